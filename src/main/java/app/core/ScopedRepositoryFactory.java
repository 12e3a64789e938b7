/*
 * Builds a MeetingCreationCoordinator around the ServiceImpl fetched from the scope.
 * MeetingsModule declares it as Scoped in the MeetingCreationActivity scope, with the
 * MeetingCreationViewModel and MeetingCreationChannel tokens.
 */
package app.core;

public final class ScopedRepositoryFactory implements U41 {

    public final Object createInstance(Ns3 $this$scoped, WK2 it) {
        pp1.l($this$scoped, "$this$scoped");
        pp1.l(it, "it");
        return new MeetingCreationCoordinator((ServiceImpl) $this$scoped.e(ua3.b(ServiceImpl.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
