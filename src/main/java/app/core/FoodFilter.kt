/*
 * A kotlinx-serializable data class of five food filter criteria, each a string under its own
 * filter_criteria_ key, typed as an ExhibitorEvent subtype.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName replaces the class name as this type's serial name.
 */
@SerialName("food_filters")
@Serializable
data class FoodFilter(
    @SerialName("filter_criteria_food_type") val foodType: String,
    @SerialName("filter_criteria_hall") val hall: String,
    @SerialName("filter_criteria_food_availabilities") val foodAvailability: String,
    @SerialName("filter_criteria_price_range") val priceRange: String,
    @SerialName("filter_criteria_type_of_service") val typeOfService: String,
) : ExhibitorEvent()
