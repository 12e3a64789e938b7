package app.core;

/**
 * An item that has a type in addition to the descriptor from TypedContainer.
 */
public interface TypedItem extends TypedContainer {

    /**
     * Retrieves the type of this item.
     *
     * @return the type
     */
    TypeBase getType();

    @Override
    DeclarationDescriptor getDescriptor();
}
