/*
 * Tree node contract for declarations: it can collect matches by qualified name, accept visitors,
 * compare identity, list children, expose a key and resolve names to references. Defaults supplies
 * the shared visitor dispatch and a root-level parent.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface Visitable extends DeclarationDescriptor {

    Collection collect(FqName fqName, UnaryCallback unaryCallback);

    Object accept(NodeVisitor nodeVisitor);

    boolean isSameAs(Visitable visitable);

    List getChildren();

    NodeKey getKey();

    NodeReference resolve(FqName fqName);

    public abstract class Defaults {
        /**
         * Double dispatch: the visitor's visit receives this node plus the caller's extra
         * argument, and its result is passed back unchanged.
         */
        public static Object acceptVisitor(Visitable visitable,
                EntityVisitor entityVisitor, Object obj) {
            Intrinsics.checkNotNullParameter(entityVisitor, "visitor");
            return entityVisitor.visit(visitable, obj);
        }

        /**
         * Default parent lookup: every node using it reports no parent.
         */
        public static DeclarationDescriptor getSuperNode(Visitable visitable) {
            return null;
        }
    }

}
