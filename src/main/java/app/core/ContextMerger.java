package app.core;

/**
 * Merges an incoming {@link MessageChunk} into an existing one.
 */
public abstract class ContextMerger {

    /**
     * @param existing Existing {@link MessageChunk} that will be merged into, may be null.
     * @param incoming MessageChunk to be used to merge into the existing.
     * @return Merged {@link MessageChunk}, or {@code incoming} if there is no existing one
     */
    public static MessageChunk merge(final MessageChunk existing, final MessageChunk incoming) {
        if (existing == null) {
            return incoming;
        }
        // Merging changes existing in place; the returned object is existing itself, not a copy.
        existing.append(incoming);
        return existing;
    }
}
