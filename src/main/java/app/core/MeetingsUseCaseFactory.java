/*
 * Builds a MeetingListViewModel from AppControllers, MeetingsDataSource, DateFormatter and
 * DialogRequester, each fetched from the scope by class token with no qualifier. MeetingsModule
 * registers it under MeetingListViewModel with the Factory kind. The MeetingsDataSource it
 * requests is the extra token attached to MeetingsDataSourceImpl.
 */
package app.core;

import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource;

public final class MeetingsUseCaseFactory implements U41 {

    public final Object createInstance(Ns3 $this$factory, WK2 it) {
        pp1.l($this$factory, "$this$factory");
        pp1.l(it, "it");
        Object object = $this$factory.e(ua3.b(AppControllers.class), null, null);
        Object object2 = $this$factory.e(ua3.b(MeetingsDataSource.class), null, null);
        Object object3 = $this$factory.e(ua3.b(DateFormatter.class), null, null);
        return new MeetingListViewModel((AppControllers) object, (MeetingsDataSource) object2, (DateFormatter) object3, (DialogRequester) $this$factory.e(ua3.b(DialogRequester.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
