package app.core;

/**
 * canSync returns isSuper, and startSyncTask skips channels for which it is true.
 */
public final class GroupChannelFilter2 extends LambdaBase implements UnaryCallback {
    public static final GroupChannelFilter2 INSTANCE = new GroupChannelFilter2();

    public GroupChannelFilter2() {
        super(1);
    }

    public final Boolean canSync(GroupChannel groupChannel) {
        pp1.l(groupChannel, "groupChannel");
        return groupChannel.isSuper();
    }

    @Override
    public Object invoke(Object obj) {
        return canSync((GroupChannel) obj);
    }
}
