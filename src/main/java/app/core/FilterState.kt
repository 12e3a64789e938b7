package app.core

/**
 * What a filter section shows: nothing (hidden by the screen's rules, or a list without options),
 * a loading row while its options are being read, or its content.
 */
enum class VisibilityState { Hidden, Loading, Ready }

/**
 * One section of the common filter screen as the screen draws it, with the selection it had when
 * the screen opened (initial) so the screen knows whether anything changed since.
 */
sealed class FilterItem {
    abstract val title: String
    abstract val state: VisibilityState

    /** Something is chosen in this section, so "reset" has something to clear. */
    abstract fun isActive(): Boolean

    /** The section holds what the list already applies (its selection when the screen opened). */
    abstract fun isApplied(): Boolean

    /** An on/off filter (e.g. only sessions with notes). */
    data class Toggle(
        override val title: String,
        override val state: VisibilityState,
        val isChecked: Boolean,
        val initial: Boolean,
        val onToggle: () -> Unit,
    ) : FilterItem() {
        override fun isActive(): Boolean = isChecked

        override fun isApplied(): Boolean = isChecked == initial
    }

    /** A list of options of which any may be chosen (e.g. tracks). */
    data class MultiSelect<T>(
        override val title: String,
        override val state: VisibilityState,
        val options: List<SelectableFilterOption>,
        val initial: Set<T>,
        val onOptionClick: (T) -> Unit,
    ) : FilterItem() {
        val selectedIds: Set<ParcelableValue> get() = options.filter { it.isSelected }.map { it.option.id }.toSet()

        override fun isActive(): Boolean = options.any { it.isSelected }

        // A list still loading has no options to compare, so it does not count as changed.
        override fun isApplied(): Boolean = state != VisibilityState.Ready || selectedIds == initial
    }
}

/** A filter section and how it is cleared by the screen's reset. */
data class FilterState(val item: FilterItem, val resetAction: () -> Unit)
