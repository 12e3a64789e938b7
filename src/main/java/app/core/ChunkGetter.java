/*
 * Stateless callback that returns a GroupChannel's current message chunk; its shared INSTANCE is
 * passed to ChannelBlockRunner.withChannel to read that chunk.
 */
package app.core;

public final class ChunkGetter extends Lambda implements UnaryCallback {
    public static final ChunkGetter INSTANCE = new ChunkGetter();

    public ChunkGetter() {
        super(1);
    }

    @Override // app.core.UnaryCallback
    public Object invoke(Object obj) {
        return getChunk((GroupChannel) obj);
    }

    public final MessageChunk getChunk(GroupChannel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMessageChunk();
    }
}
