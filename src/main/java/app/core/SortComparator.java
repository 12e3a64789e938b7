/*
 * Adapts DeclarationOrdering.compare to a two-argument callback, passing both stored containers
 * along with the two arguments cast to DeclarationNode and returning the result as given.
 */
package app.core;

public class SortComparator implements BinaryCallback {
    public final TypedContainer primary;
    public final TypedContainer secondary;

    public SortComparator(TypedContainer primary, TypedContainer secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return DeclarationOrdering.compare(primary, secondary, (DeclarationNode) first, (DeclarationNode) second);
    }

}
