/*
 * Builds a HomeCurrentEventInfoViewModel by resolving nine dependencies from the given Scope2 by
 * class, each with null qualifier and null parameters, and passing them to its constructor in a
 * fixed order. invoke is the untyped entry point that casts its two arguments and delegates to
 * create.
 */
package app.core;

import androidx.lifecycle.ViewModel;

public final class CurrentEventInfoViewModelFactory implements Function2 {

    public final ViewModel create(Scope2 $this$viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The parameters holder is only checked; nothing from it reaches the view model.
        Intrinsics.checkNotNullParameter(it, "it");
        Object appControllers = $this$viewModel.get(Reflection.getOrCreateKotlinClass(AppControllers.class), null, null);
        Object hasCoroutineContext = $this$viewModel.get(Reflection.getOrCreateKotlinClass(HasCoroutineContext.class), null, null);
        Object channelApi = $this$viewModel.get(Reflection.getOrCreateKotlinClass(ChannelApi.class), null, null);
        // Variable names do not always match the looked-up class, and the class passed to get
        // decides which binding comes back; for example, votesInteractor holds the
        // FavoritesInteractor.
        Object eventInfo = $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventInfoRepository.class), null, null);
        Object dateTimeUtil = $this$viewModel.get(Reflection.getOrCreateKotlinClass(DateFormatter.class), null, null);
        Object votesInteractor = $this$viewModel.get(Reflection.getOrCreateKotlinClass(FavoritesInteractor.class), null, null);
        Object listAdInteractor = $this$viewModel.get(Reflection.getOrCreateKotlinClass(ListAdInteractor.class), null, null);
        Object messageSender = $this$viewModel.get(Reflection.getOrCreateKotlinClass(EventBusHolder.class), null, null);
        DialogRequester dialogRequester = (DialogRequester) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DialogRequester.class), null, null);
        // Casts run only after all lookups, so a binding of the wrong type throws
        // ClassCastException here rather than at the get call.
        EventBusHolder messageSenderCast = (EventBusHolder) messageSender;
        ListAdInteractor listAdInteractorCast = (ListAdInteractor) listAdInteractor;
        FavoritesInteractor votesInteractorCast = (FavoritesInteractor) votesInteractor;
        DateFormatter dateTimeUtilCast = (DateFormatter) dateTimeUtil;
        EventInfoRepository eventInfoCast = (EventInfoRepository) eventInfo;
        ChannelApi channelApiCast = (ChannelApi) channelApi;
        HasCoroutineContext hasCoroutineContextCast = (HasCoroutineContext) hasCoroutineContext;
        AppControllers appControllersCast = (AppControllers) appControllers;
        return new HomeCurrentEventInfoViewModel(appControllersCast, hasCoroutineContextCast, channelApiCast, eventInfoCast, dateTimeUtilCast, votesInteractorCast, listAdInteractorCast, messageSenderCast, dialogRequester);
    }

    @Override
    public Object invoke(Object scope, Object params) {
        // Arguments that are not a Scope2 and a ParametersHolder throw ClassCastException before
        // create runs.
        return create((Scope2) scope, (ParametersHolder) params);
    }
}
