/*
 * Models the entries of a journey response as a closed set of kinds, each a data class that
 * carries a shared time and title plus fields of its own. Every subtype overrides time and title
 * and passes the same values to the base constructor, so code holding the base type can order or
 * label any item without knowing its kind. Because the class is sealed, a when over the five
 * subtypes can be exhaustive.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

import com.google.gson.annotations.SerializedName
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestAuthorities
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestFoodAvailability

/**
 * Subtypes:
 * - [Session]
 * - [Attendee]
 * - [Food]
 * - [Exhibitor]
 * - [Informative]
 */
sealed class MyJourneyResponseItem(
    @SerializedName("baseTime") open val time: Long,
    @SerializedName("baseTitle") open val title: String
) {
    /**
     * Carries startTime and endTime apart from the shared time, and its preregistration status,
     * location and location URL may be null.
     */
    data class Session(
        override val time: Long,
        override val title: String,
        val tagColor: String,
        val id: Long,
        val favourite: Boolean,
        val startTime: Long,
        val endTime: Long,
        val preregisterAvailability: String,
        val preregisterStatus: String?,
        val preregisterButtonLiteralKey: String,
        val preregisterStatusLiteralKey: String,
        val physicalAvailability: String,
        val locationId: Long,
        val location: String?,
        val locationUrl: String?,
    ) : MyJourneyResponseItem(time = time, title = title)

    /**
     * The exhibitorId is nullable, so an attendee need not be linked to an exhibitor.
     */
    data class Attendee(
        override val time: Long,
        override val title: String,
        val tagColor: String,
        val id: Long,
        val userId: String,
        val favourite: Boolean,
        val jobFunction: String?,
        val companyName: String?,
        val imageUrl: String?,
        val authorities: RestAuthorities,
        val exhibitorId: Long?,
    ) : MyJourneyResponseItem(time = time, title = title)

    /**
     * A null dietaryAvailabilities list is a separate state from an empty one.
     */
    data class Food(
        override val time: Long,
        override val title: String,
        val tagColor: String,
        val id: Long,
        val locationId: Long,
        val location: String?,
        val locationUrl: String?,
        val foodType: String,
        val dietaryAvailabilities: List<RestFoodAvailability>?,
        val imageUrl: String?
    ) : MyJourneyResponseItem(time = time, title = title)

    data class Exhibitor(
        override val time: Long,
        override val title: String,
        val tagColor: String,
        val id: Long,
        val favourite: Boolean,
        val locationId: Long,
        val location: String?,
        val locationUrl: String?,
        val imageUrl: String?,
        val standCode: String?,
    ) : MyJourneyResponseItem(time = time, title = title)

    /**
     * Unlike the other kinds, this one has no id or tagColor, and its description, button text and
     * button URL are all non-null.
     */
    data class Informative(
        override val time: Long,
        override val title: String,
        val description: String,
        val buttonText: String,
        val urlButton: String,
    ) : MyJourneyResponseItem(time = time, title = title)
}
