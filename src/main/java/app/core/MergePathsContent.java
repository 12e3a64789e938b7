/*
 * Combines the paths of sibling shape contents into one Path, following the ShapeGroup's mode.
 * onIterate must run first: it walks back through the shared content list and moves every earlier
 * PathProvider into contents, nearest first. getPath then rebuilds resultPath from those contents.
 * In MERGE mode it simply concatenates them. Other matched modes run a Path.op between the first
 * content and the combined rest. The three Path fields are reused scratch objects, so getPath
 * returns the same mutable instance on every call.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MergePathsContent implements PathProvider, ListIteratorConsumer {
    public final List contents;
    public final Path firstPath;
    public final Path laterPaths;
    public final String name;
    public final Path resultPath;
    public final ShapeGroup shapeGroup;

    public MergePathsContent(ShapeGroup shapeGroup) {
        this.firstPath = new Path();
        this.laterPaths = new Path();
        this.resultPath = new Path();
        this.contents = new ArrayList();
        this.name = shapeGroup.getName();
        this.shapeGroup = shapeGroup;
    }

    /**
     * MERGE only appends each content's path in list order; no boolean operation resolves
     * overlaps.
     */
    public final void mergePaths() {
        int i = 0;
        while (i < this.contents.size()) {
            this.resultPath.addPath(((PathProvider) this.contents.get(i)).getPath());
            i++;
        }
    }

    @Override
    public void setContents(List list, List list2) {
        int i = 0;
        while (i < this.contents.size()) {
            ((PathProvider) this.contents.get(i)).setContents(list, list2);
            i++;
        }
    }

    // combines every content after the first into one path, then applies the op against the first
    public final void applyOp(Path.Op op) {
        Path path;
        this.laterPaths.reset();
        this.firstPath.reset();
        // Contents are walked from the end down to index 1 into laterPaths, and index 0 alone
        // becomes firstPath. contents needs at least one entry, because get(0) throws on an empty
        // list.
        for (int size = this.contents.size() - 1; size >= 1; size--) {
            PathProvider pathProvider = (PathProvider) this.contents.get(size);
            if (pathProvider instanceof ShapeTransformContent) {
                ShapeTransformContent shapeTransformContent = (ShapeTransformContent) pathProvider;
                List pathList = shapeTransformContent.getPathList();
                for (int size2 = pathList.size() - 1; size2 >= 0; size2--) {
                    path = ((PathProvider) pathList.get(size2)).getPath();
                    // Each child path of a ShapeTransformContent is transformed by that content's
                    // matrix before it is added, so the transform is part of the combined shape.
                    path.transform(shapeTransformContent.getTransformationMatrix());
                    this.laterPaths.addPath(path);
                }
            } else {
                this.laterPaths.addPath(pathProvider.getPath());
            }
        }
        PathProvider pathProvider2 = (PathProvider) this.contents.get(0);
        if (pathProvider2 instanceof ShapeTransformContent) {
            ShapeTransformContent shapeTransformContent2 = (ShapeTransformContent) pathProvider2;
            List pathList2 = shapeTransformContent2.getPathList();
            for (int i = 0; i < pathList2.size(); i++) {
                Path path2 = ((PathProvider) pathList2.get(i)).getPath();
                path2.transform(shapeTransformContent2.getTransformationMatrix());
                this.firstPath.addPath(path2);
            }
        } else {
            this.firstPath.set(pathProvider2.getPath());
        }
        // With REVERSE_DIFFERENCE, Path.op yields laterPaths minus firstPath, so SUBTRACT removes
        // the first content from the union of the rest.
        this.resultPath.op(this.firstPath, this.laterPaths, op);
    }

    @Override
    public Path getPath() {
        // Reset first so each call starts empty; a hidden group returns that empty path, as does
        // any mode not matched below.
        this.resultPath.reset();
        if (this.shapeGroup.isHidden()) {
            return this.resultPath;
        }
        switch (this.shapeGroup.getMode()) {
            case MERGE:
                mergePaths();
                break;
            case ADD:
                applyOp(Path.Op.UNION);
                break;
            case SUBTRACT:
                applyOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyOp(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyOp(Path.Op.XOR);
                break;
            default:
                break;
        }
        return this.resultPath;
    }

    @Override
    public void onIterate(ListIterator listIterator) {
        // skip back past this content, then absorb every earlier path content
        while (true) {
            if (!listIterator.hasPrevious()) {
                break;
            } else if (listIterator.previous() == this) {
                break;
            }
        }
        while (listIterator.hasPrevious()) {
            // Example: the list is [A, B, M], M is this object and the iterator is at the end. The
            // first loop stops after returning M. B and then A are added and removed, leaving
            // contents [B, A], so B becomes firstPath. Items that are not PathProviders stay in
            // the list.
            Content content = (Content) listIterator.previous();
            if (content instanceof PathProvider) {
                this.contents.add((PathProvider) content);
                listIterator.remove();
            }
        }
    }
}
