/*
 * Stateless singleton function that returns a group channel's current message chunk after a null
 * check; MessageSyncRunner applies it for a fetch-type params only to log the chunk.
 */
package app.core;

public final class FetchChunkSelector extends BaseLambda implements UnaryFunction {
    public static final FetchChunkSelector INSTANCE = new FetchChunkSelector();

    public FetchChunkSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return getChunk((GroupChannel) p1);
    }

    public final MessageChunk getChunk(GroupChannel groupChannel) {
        NullChecks.checkNotNullParameter(groupChannel, "groupChannel");
        return groupChannel.getMessageChunk();
    }
}
