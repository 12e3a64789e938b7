/*
 * Groups a duration with its file variants, whose list may be null.
 */
package com.garvivan.mwcapp.beans

data class LiveVideoFiles(
    val duration: Int,
    val files: List<File>?,
)
