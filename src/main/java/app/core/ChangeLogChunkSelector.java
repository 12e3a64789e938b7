/*
 * Stateless singleton function that returns a group channel's current message chunk after a null
 * check on the channel; the changelog request in MessageSyncRunner uses it to pick its base
 * timestamp.
 */
package app.core;

public final class ChangeLogChunkSelector extends BaseLambda implements UnaryFunction {
    public static final ChangeLogChunkSelector INSTANCE = new ChangeLogChunkSelector();

    public ChangeLogChunkSelector() {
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
