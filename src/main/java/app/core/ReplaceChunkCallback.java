/*
 * Callback that overwrites a GroupChannel's message chunk with the chunk given at construction,
 * logging the chunk being replaced.
 */
package app.core;

public final class ReplaceChunkCallback extends Lambda implements UnaryCallback {
    public final MessageChunk newChunk;

    public ReplaceChunkCallback(MessageChunk newChunk) {
        super(1);
        this.newChunk = newChunk;
    }

    @Override // app.core.UnaryCallback
    public Object invoke(Object obj) {
        replaceChunk((GroupChannel) obj);
        // Returns Unit because the callback must yield an Object; CreateMessageChunkSync ignores
        // this result.
        return Unit.INSTANCE;
    }

    public final void replaceChunk(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
        Logger5.INSTANCE.info(LogCategory.MESSAGE_SYNC, "replace with new chunk. " + groupChannel.getMessageChunk());
        groupChannel.resetMessageChunk(this.newChunk);
    }
}
