/*
 * Immutable record pairing a vendor with app version bounds and a modification time.
 */
package com.garvivan.mwcapp.beans

data class StaticVersionsItem(
    val maxAppVersion: String,
    val minAppVersion: String,
    val modifiedDate: Long,
    val vendor: String
)
