/*
 * Holds a user's boolean feature flags, each defaulting to false.
 */
package com.garvivan.mwcapp.serveraccess.restobjects.entities

import androidx.annotation.Keep

@Keep
data class RestAuthorities @JvmOverloads constructor(
    val hasPremiumVisuals: Boolean = false,
    val hasLinkedinFeatures: Boolean = false,
    val canAccessNetworking: Boolean = false,
    val canHyperFilter: Boolean = false,
    val isBoost: Boolean = false,
    val canAccessBnetwork: Boolean = false,
    val canShowMWCContent: Boolean = false,
    val canShow4YFNContent: Boolean = false,
)
