/*
 * Function object that maps a GroupChannel to its message chunk, like CachedGroupChannelGetter.
 * MessageRepository passes INSTANCE to ifGroupChannel when deciding whether a load can be served
 * from the cache.
 */
package app.core;

public final class ChannelCacheGetter extends LambdaBase implements UnaryCallback {
    public static final ChannelCacheGetter INSTANCE = new ChannelCacheGetter();

    public ChannelCacheGetter() {
        super(1);
    }

    public final MessageChunk getCache(GroupChannel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getMessageChunk();
    }

    @Override
    public Object invoke(Object obj) {
        return getCache((GroupChannel) obj);
    }
}
