/*
 * ComponentMapper adapts ItemMapper.mapItem to the UnaryCallback interface so it can be passed
 * where a one-argument callback is expected.
 */
package app.core;

public class ComponentMapper implements UnaryCallback {
    public static final ComponentMapper instance = new ComponentMapper();

    public ComponentMapper() {
    }

    @Override
    public Object invoke(Object item) {
        // The cast fails with ClassCastException for anything that is not a TypeBase, and null is
        // passed through to mapItem.
        return ItemMapper.mapItem((TypeBase) item);
    }
}
