/*
 * Holds a named shape path's settings (name, index, path type, closed flag) in final fields. Its
 * method a builds an sJ3 from the render context, the callback and this instance.
 */
package app.core;

public class ShapePath implements h70 {
    @Override
    public A60 a(OM1 renderContext, kM1 parseContext, Tp callback) {
        sJ3 content = new sJ3(renderContext, callback, ShapePath.this);
        return content;
    }

    public String getName() {
        return name;
    }

    public cb getPathType() {
        return pathType;
    }

    public boolean isClosed() {
        return closed;
    }

    public final String name;
    public final int index;
    public final cb pathType;
    public final boolean closed;

    public ShapePath(String name, int index, cb pathType, boolean closed) {
        this.index = index;
        this.name = name;
        this.pathType = pathType;
        this.closed = closed;
    }

    @Override
    public String toString() {
        // Only the name and index are printed; the path type and closed flag are left out.
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }
}
