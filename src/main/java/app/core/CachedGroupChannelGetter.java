/*
 * Function object that maps a GroupChannel to its message chunk. invoke casts its untyped argument
 * to GroupChannel, and MessageRepository passes INSTANCE to ifGroupChannel when loading without
 * the cache.
 */
package app.core;

public final class CachedGroupChannelGetter extends LambdaBase implements UnaryCallback {
    public static final CachedGroupChannelGetter INSTANCE = new CachedGroupChannelGetter();

    public CachedGroupChannelGetter() {
        super(1);
    }

    public final MessageChunk getCache(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "groupChannel");
        return groupChannel.getMessageChunk();
    }

    @Override
    public Object invoke(Object obj) {
        return getCache((GroupChannel) obj);
    }
}
