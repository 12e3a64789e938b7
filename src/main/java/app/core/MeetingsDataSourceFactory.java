/*
 * Serves as the definition body for MeetingsDataSourceImpl. It fetches MeetingsConfig,
 * MeetingReservationRemoteSource, DaoProvider and Bounds from the scope by class token and passes
 * them to the constructor in that order. The remote source comes from MeetingsModule's
 * createRemoteSource definition, which itself needs MeetingReservationApi.
 */
package app.core;

import com.garvivan.mwcapp.features.meetings.data.MeetingReservationRemoteSource;
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSourceImpl;

public final class MeetingsDataSourceFactory implements U41 {

    public final Object createInstance(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        Object object = $this$factory.e(ua3.b(MeetingsConfig.class), null, null);
        Object object2 = $this$factory.e(ua3.b(MeetingReservationRemoteSource.class), null, null);
        Object object3 = $this$factory.e(ua3.b(DaoProvider.class), null, null);
        return new MeetingsDataSourceImpl((MeetingsConfig) object, (MeetingReservationRemoteSource) object2, (DaoProvider) object3, (Bounds) $this$factory.e(ua3.b(Bounds.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
