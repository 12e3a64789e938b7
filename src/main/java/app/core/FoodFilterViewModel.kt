package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * The food screen's filters (FoodFragment): food type (the FOOD places' categories), hall, food
 * availability, price range and type of service, each over the current event. The search text
 * stays with the list.
 */
@Suppress("UNCHECKED_CAST")
class FoodFilterViewModel(
    app: AppControllers,
    private val initialFilter: FoodFilterSelection,
    stateSaver: SavedStateFlowProvider,
    analyticsLogger: AnalyticsLogger,
) : BaseFilterViewModel(app, stateSaver, analyticsLogger) {

    private val database get() = MainDatabaseHolder.instance.getDatabase()

    /** The category id of each food type code, as the last read found them. */
    private var foodTypeIds = emptyMap<String, Long>()

    /** The list keeps the chosen food types by code, with the category's id. */
    private val foodTypeFilter = listFlow(
        StringResources.getString("food.filters.food_type"),
        onEvent { flow { emit(foodTypes()) } }.sharedState(null),
        ParcelableValue.FACTORY.fromStrings((initialFilter.foodTypeCodes as Map<String, Long>).keys) as Set<ParcelableValue>
    )

    private val hallFilter = listFlow(
        StringResources.getString("common.filters.hall"),
        onEvent { database.buildingRepository().observeBuildingNames(it) as Flow<List<BuildingName>> }
            .map { halls -> halls.map { FilterOption(it.name, ParcelableValue.NumberValue(it.id)) } }.sharedState(null),
        ParcelableValue.FACTORY.fromNumbers(initialFilter.hallIds) as Set<ParcelableValue>
    )

    private val availabilityFilter = listFlow(
        StringResources.getString("food.filters.food_availabilities"),
        onEvent { flow { emit(database.itemStore().getAll(it)) } }
            .map { items -> items.map { FilterOption(it.name, ParcelableValue.NumberValue(it.id)) } }.sharedState(null),
        ParcelableValue.FACTORY.fromNumbers(initialFilter.foodAvailabilityIds) as Set<ParcelableValue>
    )

    private val priceFilter = listFlow(
        StringResources.getString("food.filters.price_range"),
        texts { database.foodMenuDao().getPriceRanges(it) as Flow<List<String>> },
        ParcelableValue.FACTORY.fromStrings(initialFilter.priceRanges) as Set<ParcelableValue>
    )

    private val serviceFilter = listFlow(
        StringResources.getString("food.filters.type_of_service"),
        texts { database.foodMenuDao().getServiceTypes(it) as Flow<List<String>> },
        ParcelableValue.FACTORY.fromStrings(initialFilter.serviceTypes) as Set<ParcelableValue>
    )

    override val filters = listOf(foodTypeFilter, hallFilter, availabilityFilter, priceFilter, serviceFilter)

    override fun getFilterEvents(): FilterEvent.Food {
        val codes = foodTypeFilter.getSelectedValues()
        // A code chosen before (on the list's category strip) keeps its id when the read lacks it.
        val foodTypes = codes.associateWith { foodTypeIds[it] ?: (initialFilter.foodTypeCodes as Map<String, Long>).getValue(it) }
        // Positional: copy is Java; the search text stays as the list had it.
        return FilterEvent.Food(
            initialFilter.copy(
                foodTypes,
                hallFilter.getSelectedNames(),
                availabilityFilter.getSelectedNames(),
                priceFilter.getSelectedValues(),
                serviceFilter.getSelectedValues(),
                initialFilter.searchText
            )
        )
    }

    /** The food places' categories of the current event (POI type FOOD), by their description. */
    private fun foodTypes(): List<FilterOption> {
        val rows = DaoSupport.list(
            database,
            "SELECT c.* FROM `poi_category` c INNER JOIN `poi_type` t ON t.`_id` = c.`idType` WHERE t.`code` = ? ORDER BY c.`_id`",
            { it.bindText(1, "FOOD") }
        ) { row -> Triple(DaoSupport.text(row, "code"), DaoSupport.num(row, "_id"), DaoSupport.text(row, "description")) }
        foodTypeIds = rows.associate { it.first to it.second }
        return rows.map { FilterOption(it.third ?: it.first, ParcelableValue.TextValue(it.first)) }
    }

    /** The options follow the current event: each change drops the previous event's read. */
    private fun <T> onEvent(read: (Long) -> Flow<T>): Flow<T> =
        app.commonState.eventState.transformLatest { emitAll(read(it.eventId.id)) }

    private fun texts(read: (Long) -> Flow<List<String>>) =
        onEvent(read).map { values -> values.map { FilterOption(it, ParcelableValue.TextValue(it)) } }.sharedState(null)

    override val analytics: AnalyticsEvent
        get() = FoodFilter(
            foodTypeFilter.getSelectedValues().joinToString(),
            hallFilter.getCheckedItems().joinToString { it.option.title },
            availabilityFilter.getCheckedItems().joinToString { it.option.title },
            priceFilter.getSelectedValues().joinToString(),
            serviceFilter.getSelectedValues().joinToString()
        )
}
