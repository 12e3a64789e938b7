/*
 * Callback that returns a group channel's message chunk; ExtendMessageChunkSync passes it to
 * ChannelBlockRunner.withChannel to read a channel's chunk for logging.
 */
package app.core;

public final class ChunkSelector extends Lambda implements UnaryCallback {

    public static final ChunkSelector INSTANCE = new ChunkSelector();

    public ChunkSelector() {
        super(1);
    }

    public final MessageChunk selectChunk(GroupChannel it) {
        Intrinsics.checkNotNullParameter(it, "it" );
        return it.getMessageChunk();
    }

    @Override
    public Object invoke(Object input) {
        return selectChunk((GroupChannel) input);
    }
}
