/*
 * Builds a ProfilesSourceImpl without using the scope or parameters. MeetingsModule also exposes
 * it under the ProfilesSource token.
 */
package app.core;

public final class RemoteStoreFactory implements U41 {

    public final Object createInstance(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        return new ProfilesSourceImpl();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
