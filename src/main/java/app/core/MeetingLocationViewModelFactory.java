/*
 * Builds a MeetingLocationViewModel from PoiDataSource, AppControllers, NavResultProducer,
 * ParamSink and BackStackHolder, each fetched from the scope by class token with no qualifier.
 * ParamSink and BackStackHolder are declared in the MeetingCreationActivity scope by
 * MeetingsModule.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class MeetingLocationViewModelFactory implements U41 {

    public final ViewModel createInstance(Ns3 $this$viewModel, WK2 it) {
        pp1.l($this$viewModel, "$this$viewModel");
        pp1.l(it, "it");
        return new MeetingLocationViewModel((PoiDataSource) $this$viewModel.e(ua3.b(PoiDataSource.class), null, null), (AppControllers) $this$viewModel.e(ua3.b(AppControllers.class), null, null), (NavResultProducer) $this$viewModel.e(ua3.b(NavResultProducer.class), null, null), (ParamSink) $this$viewModel.e(ua3.b(ParamSink.class), null, null), (BackStackHolder) $this$viewModel.e(ua3.b(BackStackHolder.class), null, null));
    }

    @Override
    public Object invoke(Object scope, Object params) {
        return createInstance((Ns3) scope, (WK2) params);
    }
}
