/*
 * Builds a GuestSelectionViewModel from five objects fetched from the scope by class token: a
 * List, AppControllers, ProfilesSource, ParamSink and BackStackHolder. ProfilesSource and
 * ParamSink are the extra tokens that MeetingsModule attaches to the ProfilesSourceImpl and
 * SnapshotStateStore definitions.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class GuestSelectionViewModelFactory implements U41 {

    public final ViewModel createInstance(Ns3 $this$viewModel, WK2 it) {
        pp1.l($this$viewModel, "$this$viewModel");
        pp1.l(it, "it");
        return new GuestSelectionViewModel((List) $this$viewModel.e(ua3.b(List.class), null, null), (AppControllers) $this$viewModel.e(ua3.b(AppControllers.class), null, null), (ProfilesSource) $this$viewModel.e(ua3.b(ProfilesSource.class), null, null), (ParamSink) $this$viewModel.e(ua3.b(ParamSink.class), null, null), (BackStackHolder) $this$viewModel.e(ua3.b(BackStackHolder.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
