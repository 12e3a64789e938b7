/*
 * Builds a MeetingCreateViewModel by calling e on the scope once per dependency, with that
 * dependency's class token and no qualifier, then casting each result. MeetingsModule registers it
 * with the Factory kind inside the MeetingCreationActivity scope, where the BackStackHolder and
 * MeetingCreationChannel definitions are also declared.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.features.meetings.create.MeetingCreateViewModel;
import com.garvivan.mwcapp.features.meetings.data.MeetingsDataSource;

public final class CreateMeetingViewModelFactory implements U41 {

    public final ViewModel createInstance(Ns3 $this$viewModel, WK2 it) {
        pp1.l($this$viewModel, "$this$viewModel");
        pp1.l(it, "it");
        Object object = $this$viewModel.e(ua3.b(AppControllers.class), null, null);
        Object object2 = $this$viewModel.e(ua3.b(MeetingParams.class), null, null);
        Object object3 = $this$viewModel.e(ua3.b(MeetingsDataSource.class), null, null);
        Object object4 = $this$viewModel.e(ua3.b(DialogRequester.class), null, null);
        Object object5 = $this$viewModel.e(ua3.b(ActivityActions.class), null, null);
        Object object6 = $this$viewModel.e(ua3.b(MeetingCreationChannel.class), null, null);
        // The argument order must follow the constructor's parameter order. BackStackHolder is
        // fetched inline as the last argument.
        return new MeetingCreateViewModel((AppControllers) object, (MeetingParams) object2, (MeetingsDataSource) object3, (DialogRequester) object4, (ActivityActions) object5, (MeetingCreationChannel) object6, (BackStackHolder) $this$viewModel.e(ua3.b(BackStackHolder.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
