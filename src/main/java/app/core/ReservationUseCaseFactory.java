/*
 * Builds a MeetingDetailViewModel from AppControllers, ItemKeyUtils, MeetingsDataSource,
 * DateFormatter and DialogRequester, each fetched from the scope by class token with no qualifier.
 * MeetingsModule registers it under MeetingDetailViewModel with the Factory kind.
 */
package app.core;

import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource;

public final class ReservationUseCaseFactory implements U41 {

    public final Object createInstance(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        Object object = $this$factory.e(ua3.b(AppControllers.class), null, null);
        Object object2 = $this$factory.e(ua3.b(ItemKeyUtils.class), null, null);
        Object object3 = $this$factory.e(ua3.b(MeetingsDataSource.class), null, null);
        Object object4 = $this$factory.e(ua3.b(DateFormatter.class), null, null);
        DialogRequester dialogRequester = (DialogRequester) $this$factory.e(ua3.b(DialogRequester.class), null, null);
        // Only the value returned by ItemKeyUtils.getKey is passed, not the ItemKeyUtils object
        // itself, and the last constructor argument is null.
        return new MeetingDetailViewModel((AppControllers) object, ((ItemKeyUtils) object2).getKey(), (MeetingsDataSource) object3, (DateFormatter) object4, dialogRequester, null);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
