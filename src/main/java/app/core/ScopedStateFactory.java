/*
 * Builds a SnapshotStateStore through its no-argument constructor. In the MeetingCreationActivity
 * scope it is also exposed as ParamSink and ParamSource.
 */
package app.core;

public final class ScopedStateFactory implements U41 {

    public final Object createInstance(Ns3 $this$scoped, WK2 it) {
        pp1.l($this$scoped, "$this$scoped");
        pp1.l(it, "it");
        return new SnapshotStateStore();
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
