/*
 * Serializable highlight record: display texts, image and link URLs, ordering number, active flag
 * and an optional event id.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.syncEntities

import java.io.Serializable

data class RestHighlight(
    val id: Long,
    val bonaEventId: Long?,
    val title: String,
    val description: String,
    val backgroundImage: String,
    val linkUrl: String,
    val code: String,
    val ordering: Int,
    val textBackgroundColor: String,
    val active: Boolean
) : Serializable
