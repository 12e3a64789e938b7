/*
 * Supplies a node's children for a Traversal by casting the node to FunctionDescriptor and mapping
 * its items; one shared instance is used.
 */
package app.core;

public class ViewTreeSequencer implements Traversal.Neighbors {
    public static final ViewTreeSequencer INSTANCE;
    
    static {
        INSTANCE = new ViewTreeSequencer();
    }
    
    @Override
    public Iterable children(final Object obj) {
        return ItemMapper.mapItems((FunctionDescriptor)obj);
    }
}
