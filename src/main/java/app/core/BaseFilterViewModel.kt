package app.core

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Base for filter screens. Subclasses supply the filters, the analytics event and the filter
 * event. This class derives whether reset and apply are enabled, and it emits events on two flows.
 * BaseFilterViewModel.java is the decompiled form of this class (its coroutine and collection helpers
 * under renamed names; Kotlin subclasses override its properties and call its member extensions)
 * and stays out of the build.
 */
abstract class BaseFilterViewModel(
    app: AppControllers,
    val stateSaver: SavedStateFlowProvider,
    val analyticsLogger: AnalyticsLogger,
) : ScopedViewModel(app) {

    /** Resolved once, so the title stays fixed for the lifetime of this view model. */
    val title: String = StringResources.getString("filters.title")

    abstract val filters: List<StateFlow<FilterState>>

    abstract val analytics: AnalyticsEvent

    abstract fun getFilterEvents(): FilterEvent

    // Lazy, so the constructor never reads the abstract filters before the subclass has assigned
    // them. The chain runs filterState, then sections, then the apply and reset flags.
    val filterState: StateFlow<List<FilterState>> by lazy { FilterStateBuilder.combineFilters(this, filters) }

    /** The visible sections in the order of filters. */
    val sections: StateFlow<ImmutableList<FilterItem>> by lazy { filterState.mapState { states -> states.map { it.item }.toImmutableList() } }

    /** Apply is enabled while at least one section differs from what the list applies. */
    val isApplyEnabled: StateFlow<Boolean> by lazy { sections.mapState { hasUnappliedFilter(it) } }

    /** Reset is enabled while at least one section has something chosen. */
    val isClearEnabled: StateFlow<Boolean> by lazy { sections.mapState { hasActiveFilter(it) } }

    // Unlimited capacity, so trySend is never refused.
    private val filterChannel = Channel<FilterEvent>(Channel.UNLIMITED)
    val filterFlow: Flow<FilterEvent> = filterChannel.receiveAsFlow()

    private val actionChannel = Channel<Unit>(Channel.UNLIMITED)
    val actionFlow: Flow<Unit> = actionChannel.receiveAsFlow()

    /** Logs the analytics event, then queues the filter event for the screen to return. */
    fun onApplyClicked() {
        analyticsLogger.logEvent(analytics)
        filterChannel.trySend(getFilterEvents())
    }

    /** The filter state value is read once, and each state's reset action runs in list order. */
    fun onClearClicked() {
        for (state in filterState.value) {
            state.resetAction()
        }
    }

    /** Closes the screen without a result. */
    fun onCloseClicked() {
        actionChannel.trySend(Unit)
    }

    fun <T> Flow<T>.sharedState(initial: T): StateFlow<T> = stateIn(scope, SharingStarted.WhileSubscribed(), initial)

    fun <T> toStateFlow(flow: Flow<T>, initial: T, sharing: SharingStarted): StateFlow<T> = flow.stateIn(scope, sharing, initial)

    fun listFlow(
        title: String,
        options: StateFlow<List<FilterOption>?>,
        selectedItems: Set<ParcelableValue>,
        isHiddenByLogic: StateFlow<Boolean> = MutableStateFlow(false),
    ): StateFlow<FilterState> = FilterStateBuilder.listStateFlow(this, title, options, selectedItems, isHiddenByLogic = isHiddenByLogic)

    fun stateFlow(
        title: String,
        isChecked: Boolean,
        isHiddenByLogic: StateFlow<Boolean> = MutableStateFlow(false),
    ): StateFlow<FilterState> = FilterStateBuilder.stateFlow(this, title, isChecked, isHiddenByLogic = isHiddenByLogic)

    /** The flow's item must be a FilterItem.Toggle or the cast throws. */
    val StateFlow<FilterState>.isChecked: Boolean
        get() = (value.item as FilterItem.Toggle).isChecked

    /** The selected options in their list order; the flow's item must be a FilterItem.MultiSelect. */
    fun StateFlow<FilterState>.getCheckedItems(): List<SelectableFilterOption> =
        (value.item as FilterItem.MultiSelect<*>).options.filter { it.isSelected }

    /** The numbers of the selected options (every one must carry a NumberValue id). */
    fun StateFlow<FilterState>.getSelectedNames(): Set<Long> =
        getCheckedItems().map { (it.option.id as ParcelableValue.NumberValue).value }.toSet()

    /** The texts of the selected options (every one must carry a TextValue id). */
    fun StateFlow<FilterState>.getSelectedValues(): Set<String> =
        getCheckedItems().map { (it.option.id as ParcelableValue.TextValue).value }.toSet()

    companion object {
        /** False for an empty list, so there is nothing to reset. */
        @JvmStatic
        fun hasActiveFilter(filters: List<FilterItem>): Boolean = filters.any { it.isActive() }

        /** True as soon as one item reports isApplied() false, and false for an empty list. */
        @JvmStatic
        fun hasUnappliedFilter(filters: List<FilterItem>): Boolean = filters.any { !it.isApplied() }
    }
}
