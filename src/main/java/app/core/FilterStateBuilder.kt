/*
 * Builds StateFlows of FilterState for boolean toggle filters and multi-select filters, and merges
 * several of them into one list of the filters that are not hidden. Each filter keeps its
 * selection in a MutableStateFlow obtained from viewModel.stateSaver under the filter's name. It
 * combines that selection with isHiddenByLogic, and for lists also with the options, into a
 * FilterItem paired with a reset action. The toggle callbacks inside each item write back to that
 * same saved flow, so the derived state re-emits after every user action. Every returned StateFlow
 * starts from a value built from the sources' current values, so readers get a valid state before
 * any collection.
 */
package app.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal object FilterStateBuilder {
    fun stateFlow(
        viewModel: BaseFilterViewModel,
        name: String,
        defaultValue: Boolean,
        sharing: SharingStarted = SharingStarted.WhileSubscribed(),
        isHiddenByLogic: StateFlow<Boolean> = MutableStateFlow(false),
    ): StateFlow<FilterState> {
        // The saved flow is keyed by name, so two filters created with the same name on one view
        // model would share this storage.
        val flag: MutableStateFlow<Boolean> = viewModel.stateSaver.create(viewModel.scope, name, defaultValue)
        // Reset always writes false, whatever defaultValue is; with defaultValue true, a reset
        // leaves the toggle off.
        val resetAction = { resetFlag(flag) }

        // Both sources are StateFlows, so combine emits as soon as it is collected and again on
        // each change to either the flag or the hidden flag.
        return combine(flag, isHiddenByLogic) { selected, hidden ->
            FilterState(createStateEntry(name, selected, defaultValue, flagAwaiter(flag), hidden), resetAction)
        }.stateIn(
            viewModel.scope,
            sharing,
            FilterState(
                buildStateEntry(name, flag.value, defaultValue, flagWaiter(flag), isHiddenByLogic.value),
                resetAction,
            ),
        )
    }

    fun listStateFlow(
        viewModel: BaseFilterViewModel,
        name: String,
        options: StateFlow<List<FilterOption>?>,
        initialValue: Set<ParcelableValue>,
        sharing: SharingStarted = SharingStarted.WhileSubscribed(),
        isHiddenByLogic: StateFlow<Boolean> = MutableStateFlow(false),
    ): StateFlow<FilterState> {
        // The selected ids persist through stateSaver under name, starting from initialValue when
        // nothing is stored yet.
        val selection: MutableStateFlow<Set<ParcelableValue>> = viewModel.stateSaver.create(viewModel.scope, name, initialValue)
        // Reset empties the selection rather than restoring initialValue. initialValue is only
        // passed on to each FilterItem.MultiSelect.
        val resetAction = { clearSelection(selection) }
        // Both the initial state and every combined emission go through this one lambda, so they
        // are built by identical rules.
        val buildItem = { optionList: List<FilterOption>?, selectedIds: Set<ParcelableValue>, hidden: Boolean ->
            buildSelectionState(name, initialValue, selection, optionList, selectedIds, hidden)
        }

        return viewModel.toStateFlow(
            combine(options, selection, isHiddenByLogic) { optionList, selectedIds, hidden ->
                FilterState(buildItem(optionList, selectedIds, hidden), resetAction)
            },
            FilterState(
                buildItem(
                    options.value,
                    selection.value,
                    isHiddenByLogic.value,
                ),
                resetAction,
            ),
            sharing,
        )
    }

    fun combineFilters(
        viewModel: BaseFilterViewModel,
        filters: List<StateFlow<FilterState>>,
        sharing: SharingStarted = SharingStarted.WhileSubscribed(),
    ): StateFlow<List<FilterState>> {
        // Upstream order is kept, so combined values arrive in the order of filters before hidden
        // ones are dropped.
        // Each collection runs its own combine, so every collector subscribes to all filter flows
        // anew.
        val combined = combine(filters) { values -> visibleItems(values.toList()) }
        // The seed applies the same visibility filter to each filter's current value, so the list
        // is correct even before anyone collects.
        return combined.stateIn(
            viewModel.scope,
            sharing,
            filterVisible(filters.map { it.value }),
        )
    }

    /**
     * Each call makes a new callback; every callback flips membership of the given id in the same
     * selection flow.
     */
    private fun selectionHandler(selection: MutableStateFlow<Set<ParcelableValue>>): (ParcelableValue) -> Unit {
        return { id: ParcelableValue -> toggleSelection(selection, id) }
    }

    private fun createStateEntry(
        name: String,
        selected: Boolean,
        resettable: Boolean,
        onToggle: Function0<Unit>,
        hidden: Boolean,
    ): FilterItem.Toggle = buildStateEntry(name, selected, resettable, onToggle, hidden)

    private fun flagAwaiter(flag: MutableStateFlow<Boolean>): Function0<Unit> = flagWaiter(flag)

    private fun visibleItems(list: List<FilterState>): List<FilterState> = filterVisible(list)

    private fun buildStateEntry(
        name: String,
        selected: Boolean,
        resettable: Boolean,
        onToggle: Function0<Unit>,
        hidden: Boolean,
    ): FilterItem.Toggle {
        // A toggle is never Loading; it is either Hidden or Ready.
        val visibility: VisibilityState = if (hidden) VisibilityState.Hidden else VisibilityState.Ready
        return FilterItem.Toggle(name, visibility, selected, resettable, onToggle)
    }

    private fun resetFlag(flag: MutableStateFlow<Boolean>) { flag.update { false } }

    private fun flagWaiter(flag: MutableStateFlow<Boolean>): Function0<Unit> = { toggleFlag(flag) }

    /**
     * update retries until its compare-and-set succeeds, so two rapid toggles each flip the value
     * once and neither is lost.
     */
    private fun toggleFlag(flag: MutableStateFlow<Boolean>) { flag.update { !it } }

    private fun buildItemState(
        name: String,
        options: List<FilterOption>?,
        selectedIds: Set<ParcelableValue>,
        initialValue: Set<ParcelableValue>,
        onToggle: (ParcelableValue) -> Unit,
        hidden: Boolean,
    ): FilterItem.MultiSelect<ParcelableValue> {
        // Hidden when hidden by logic or without options; Loading while options are not known yet.
        val visibility: VisibilityState =
            if (hidden || options != null && options.isEmpty()) VisibilityState.Hidden
            else if (options == null) VisibilityState.Loading else VisibilityState.Ready
        // While options are unknown the item carries no entries, only its Loading state.
        val items = options ?: emptyList()
        val selectable = ArrayList<SelectableFilterOption>(items.size)
        for (option in items) {
            // With options a, b, c and selection {b, z}, only b is marked selected; an id that
            // matches no option does not appear.
            selectable.add(SelectableFilterOption(option, selectedIds.contains(option.id)))
        }
        return FilterItem.MultiSelect(name, visibility, selectable, initialValue, onToggle)
    }

    private fun clearSelection(selection: MutableStateFlow<Set<ParcelableValue>>) { selection.update { emptySet() } }

    private fun buildSelectionState(
        name: String,
        initialValue: Set<ParcelableValue>,
        selection: MutableStateFlow<Set<ParcelableValue>>,
        options: List<FilterOption>?,
        selectedIds: Set<ParcelableValue>,
        hidden: Boolean,
    ): FilterItem.MultiSelect<ParcelableValue> {
        return buildItemState(name, options, selectedIds, initialValue, selectionHandler(selection), hidden)
    }

    private fun toggleSelection(selection: MutableStateFlow<Set<ParcelableValue>>, id: ParcelableValue) {
        // Example: {a} toggled with a becomes {}, and toggled with b becomes {a, b}.
        selection.update { set: Set<ParcelableValue> ->
            if (set.contains(id)) set - id else set + id
        }
    }

    private fun filterVisible(list: List<FilterState>): List<FilterState> {
        val visible = ArrayList<FilterState>()
        for (state in list) {
            // Loading and Ready both pass, so a list filter still waiting for options stays in the
            // result; input order is kept.
            if (state.item.state != VisibilityState.Hidden) {
                visible.add(state)
            }
        }
        return visible
    }
}
