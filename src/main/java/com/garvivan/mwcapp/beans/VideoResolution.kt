/*
 * Immutable video resolution entry with an id, a name and an optional quality name.
 */
package com.garvivan.mwcapp.beans

data class VideoResolution(
    val id: Int,
    val name: String,
    val qualityName: String?
)
