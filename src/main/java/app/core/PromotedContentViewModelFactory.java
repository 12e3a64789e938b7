/*
 * Factory for the promoted-content view model. create pulls each dependency from the scope by
 * class with no qualifier or parameters, then casts them and passes them to the
 * HomePromotedContentViewModel constructor in a fixed order. invoke adapts the untyped
 * two-argument call to create.
 */
package app.core;

import androidx.lifecycle.ViewModel;

/**
 * Builds HomePromotedContentViewModel from seven scope lookups. UpcomingEventDataSource resolves
 * through the bind on the repository definition in HomeScreenModule.
 */
public final class PromotedContentViewModelFactory implements Function2 {

    public final ViewModel create(Scope2 $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The holder is only checked; it supplies nothing to the view model.
        Intrinsics.checkNotNullParameter(it, "it");
        Object appControllers = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        Object hasCoroutineContext = $this$viewModel.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null);
        Object channelApi = $this$viewModel.get(Reflection.getOrCreateKotlinClass(ChannelApi.class), null, null);
        Object upcomingEvents = $this$viewModel.get(Reflection.getOrCreateKotlinClass(UpcomingEventDataSource.class), null, null);
        Object analyticsLogger = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
        Object videoPlayback = $this$viewModel.get(Reflection.getOrCreateKotlinClass(VideoPlayback.class), null, null);
        // DateFormatter is cast at lookup, while the others are cast only after every lookup has
        // run, so a wrong-typed binding throws ClassCastException at a different point for this
        // one.
        DateFormatter dateTimeUtil = (DateFormatter) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DateFormatter.class), null, null);
        VideoPlayback videoPlaybackCast = (VideoPlayback) videoPlayback;
        AnalyticsLogger analyticsLoggerCast = (AnalyticsLogger) analyticsLogger;
        UpcomingEventDataSource upcomingEventsCast = (UpcomingEventDataSource) upcomingEvents;
        ChannelApi channelApiCast = (ChannelApi) channelApi;
        HasCoroutineContext hasCoroutineContextCast = (HasCoroutineContext) hasCoroutineContext;
        AppControllers appControllersCast = (AppControllers) appControllers;
        return new HomePromotedContentViewModel(appControllersCast, hasCoroutineContextCast, channelApiCast, upcomingEventsCast, analyticsLoggerCast, videoPlaybackCast, dateTimeUtil);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // Arguments of other types throw ClassCastException before create runs.
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
