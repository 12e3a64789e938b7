/*
 * Builds, per call, a ReservationEntryProvider from the stored metadata and content plus the scope
 * passed in. MeetingsModule registers it as a Scoped G41 under the Attendees destination's
 * qualifier.
 */
package app.core;

import java.util.Map;

public final class ReservationEntryFactory implements U41 {
    public final Map $metadata;
    public final X41 $content;

    public ReservationEntryFactory(Map metadata, X41 content) {
        this.$metadata = metadata;
        this.$content = content;
    }

    public final G41 createInstance(Ns3 $this$_scopedInstanceFactory, WK2 it) {
        pp1.l($this$_scopedInstanceFactory, "$this$_scopedInstanceFactory");
        pp1.l(it, "it");
        return new ReservationEntryProvider(this.$metadata, this.$content, $this$_scopedInstanceFactory);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
