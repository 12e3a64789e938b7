/*
 * Serializable quote record: only id is required, every other field may be null.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

import java.io.Serializable

data class RestQuote(
    val id: Long,
    val titleEN: String?,
    val descriptionEN: String?,
    val pictureUrl: String?,
    val videoUrl: String?,
    val bonaEventId: Int?
) : Serializable
