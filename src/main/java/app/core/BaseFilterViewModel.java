/*
 * Base for filter screens: a subclass supplies the filter list, an analytics event and a filter
 * event, and this class turns the list into shared state. getFilters() goes through
 * FilterStateFactory into filterState, a StateFlow of FilterState; resettableFilters maps that to
 * the plain items, and applyEnabled and resetEnabled map the items to booleans. All four are Lazy
 * and resolve along that chain on first access. Two channels carry one-off outputs:
 * reportFilterChange logs analytics and then sends getFilterEvents() to filterChannel, and
 * sendAction sends Unit to actionChannel. The other helpers read selected or checked options from
 * one filter's StateFlow.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseFilterViewModel extends ScopedViewModel {

    public final SavedStateFlowProvider stateSaver;

    public final AnalyticsLogger analyticsLogger;

    public final String title;

    public final Lazy filterState;

    public final Lazy resettableFilters;

    public final Lazy resetEnabled;

    public final Lazy applyEnabled;

    public final ChannelSender filterChannel;
    public final Flow filterFlow;

    public final ChannelSender actionChannel;
    public final Flow actionFlow;

    public BaseFilterViewModel(AppControllers app, SavedStateFlowProvider stateSaver, AnalyticsLogger analyticsLogger) {
        super(app, null, 2, null);
        Intrinsics.l(app, "app");
        Intrinsics.l(stateSaver, "stateSaver");
        Intrinsics.l(analyticsLogger, "analyticsLogger");

        this.stateSaver = stateSaver;
        this.analyticsLogger = analyticsLogger;

        // Resolved once, here, from the "filters.title" key; every later getTitle call returns
        // this same string.
        title = Translations.text(app.getResourceProvider(), "filters.title", null, 2, null);

        // Lazy, so the abstract getFilters() is not called while this constructor runs, before a
        // subclass has set its own fields. The four lines may stay in any order: resettableFilters
        // pulls filterState, and applyEnabled and resetEnabled pull resettableFilters, each on its
        // first getValue().
        filterState = LazyFactory.create(() -> createFilterState(this));
        resettableFilters = LazyFactory.create(() -> createResettableFilters(this));
        applyEnabled = LazyFactory.create(() -> createApplyEnabled(this));
        resetEnabled = LazyFactory.create(() -> createResetEnabled(this));

        // Receives getFilterEvents() each time reportFilterChange runs, and filterFlow is built
        // from it.
        filterChannel = ChannelFactory.create(Integer.MAX_VALUE, null, null, 6, null);
        filterFlow = FlowKt.U(filterChannel);

        // Receives Unit each time sendAction runs, and actionFlow is built from it.
        actionChannel = ChannelFactory.create(Integer.MAX_VALUE, null, null, 6, null);
        actionFlow = FlowKt.U(actionChannel);
    }

    /**
     * Reads resettableFilters rather than filterState, so the first access to applyEnabled also
     * builds those two flows.
     */
    public static final StateFlow createApplyEnabled(BaseFilterViewModel viewModel) {
        return viewModel.createApplyFlow(viewModel.getResettableFilters(),
                Durations.Companion.create(Durations.COMPANION, 0L, 0L, 3, null));
    }

    public static final StateFlow createResetEnabled(BaseFilterViewModel viewModel) {
        return viewModel.createResetFlow(viewModel.getResettableFilters(),
                Durations.Companion.create(Durations.COMPANION, 0L, 0L, 3, null));
    }

    public static final StateFlow createResettableFilters(BaseFilterViewModel viewModel) {
        return StateFlowMapper.map(viewModel, viewModel.getFilterState(), null,
                given -> collectFilterItems((List) given), 1, null);
    }

    /**
     * Keeps order and length: [stateA, stateB] gives [stateA.getItem(), stateB.getItem()], and an
     * empty list gives an empty list. An element that is not a FilterState throws
     * ClassCastException.
     */
    public static final ReadOnlyList collectFilterItems(List resettableFilters) {
        Intrinsics.l(resettableFilters, "resettableFilters");
        Collection collection = new ArrayList<>(CollectionSizes.sizeOrDefault(resettableFilters, 10));
        Iterator iterator = resettableFilters.iterator();
        while (iterator.hasNext()) {
            collection.add(((FilterState) iterator.next()).getItem());
        }
        return ReadOnlyLists.copyOf(collection);
    }

    public static final StateFlow createFilterState(BaseFilterViewModel viewModel) {
        return FilterStateFactory.create(viewModel, viewModel.getFilters(), null, 2, null);
    }

    /**
     * Stops at the first active item: [inactive, active, inactive] returns true after two checks.
     * An empty list, or one with no active item, gives false, and that keeps reset disabled.
     */
    public static final boolean hasActiveFilter(List filters) {
        Intrinsics.l(filters, "filters");
        if (filters.isEmpty()) {
            return false;
        }
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            if (((FilterItem) iterator.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if at least one item reports isApplied() false: [applied, unapplied] gives true, while
     * [applied, applied] and an empty list give false. This drives applyEnabled.
     */
    public static final boolean hasUnappliedFilter(List filters) {
        Intrinsics.l(filters, "filters");
        if (filters.isEmpty()) {
            return false;
        }
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            if (!((FilterItem) iterator.next()).isApplied()) {
                return true;
            }
        }
        return false;
    }

    public final Flow getActionFlow() {
        return actionFlow;
    }

    public final Flow getFilterFlow() {
        return filterFlow;
    }

    public final StateFlow getApplyEnabled() {
        return (StateFlow) applyEnabled.getValue();
    }

    public final StateFlow getResetEnabled() {
        return (StateFlow) resetEnabled.getValue();
    }

    public final StateFlow getResettableFilters() {
        return (StateFlow) resettableFilters.getValue();
    }

    public final StateFlow getFilterState() {
        return (StateFlow) filterState.getValue();
    }

    /**
     * Reads the filter's current value, whose item must be a FilterItem.Multi or the cast throws.
     * Two selected options with the same entry id give one id in the set.
     */
    public final Set getSelectedIds(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        Iterable iterable = getSelectedItems(stateFlow);
        Collection collection = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
        for (FilterOption option : (Iterable<FilterOption>) iterable) {
            collection.add(option.getEntry().getId());
        }
        return ListUtils3.toSet(collection);
    }

    public final SavedStateFlowProvider getStateSaver() {
        return stateSaver;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Only valid for a filter whose item is a FilterItem.Toggle; any other item kind throws
     * ClassCastException.
     */
    public final boolean isFilterChecked(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        return ((FilterItem.Toggle) ((FilterState) stateFlow.getValue()).getItem()).isChecked();
    }

    /**
     * Logs first, then sends; the return value of trySend is not examined.
     */
    public final void reportFilterChange() {
        analyticsLogger.logEvent(getAnalytics());
        filterChannel.trySend_JP2dKIU(getFilterEvents());
    }

    public final void invokeResetActions() {
        // Reads filterState's value once and runs each FilterState's reset action in list order;
        // it sends nothing on either channel.
        for (FilterState filterState1 : (Iterable<FilterState>) getFilterState().getValue()) {
            filterState1.getResetAction().invoke();
        }
    }

    public final void sendAction() {
        // Each call adds one Unit to actionChannel, so two quick calls queue two.
        actionChannel.trySend_JP2dKIU(Unit.a);
    }

    /**
     * Same selection as getSelectedIds, but each entry's data must be an OptionData.Named; equal
     * names collapse into one set element.
     */
    public final Set getSelectedNames(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        Iterable iterable = getSelectedItems(stateFlow);
        Collection collection = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
        for (FilterOption option : (Iterable<FilterOption>) iterable) {
            collection.add(((OptionData.Named) option.getEntry().getData()).getName());
        }
        return ListUtils3.toSet(collection);
    }

    /**
     * Uses getCheckedItems and needs each entry's data to be an OptionData.Valued, otherwise the
     * cast throws.
     */
    public final Set getSelectedValues(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        Iterable iterable = getCheckedItems(stateFlow);
        Collection collection = new ArrayList<>(CollectionSizes.sizeOrDefault(iterable, 10));
        for (FilterOption option : (Iterable<FilterOption>) iterable) {
            collection.add(((OptionData.Valued) option.getEntry().getData()).getValue());
        }
        return ListUtils3.toSet(collection);
    }

    public final List getSelectedItems(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        Iterable iterable = ((FilterItem.Multi) ((FilterState) stateFlow.getValue()).getItem()).getOptions();
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            if (((FilterOption) element).isSelected()) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Keeps options whose isSelected() is true, the same test as getSelectedItems, so both return
     * the same options in the same order.
     */
    public final List getCheckedItems(StateFlow stateFlow) {
        Intrinsics.l(stateFlow, "<this>");
        Iterable iterable = ((FilterItem.Multi) ((FilterState) stateFlow.getValue()).getItem()).getOptions();
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            if (((FilterOption) element).isSelected()) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Source of resetEnabled: the list mapped through hasActiveFilter by mapState with the given
     * duration.
     */
    public final StateFlow createResetFlow(StateFlow stateFlow, Durations duration) {
        return mapState(stateFlow, duration, given -> hasActiveFilter((List) given));
    }

    /**
     * Source of applyEnabled: the list mapped through hasUnappliedFilter by mapState with the
     * given duration.
     */
    public final StateFlow createApplyFlow(StateFlow stateFlow, Durations duration) {
        return mapState(stateFlow, duration, given -> hasUnappliedFilter((List) given));
    }

    public abstract AnalyticsEvent getAnalytics();

    /**
     * Read once, when filterState is first resolved; the Lazy keeps that result from then on.
     */
    public abstract List getFilters();

    /**
     * Called anew on every reportFilterChange, after the analytics event is logged.
     */
    public abstract FilterEvent getFilterEvents();
}
