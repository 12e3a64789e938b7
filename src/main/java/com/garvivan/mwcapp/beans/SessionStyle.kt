package com.garvivan.mwcapp.beans

import java.util.Locale

enum class SessionStyle {
    PHYSICAL, HYBRID, VIRTUAL;
    /**
     * Uses the root locale, so the result is the same on every device.
     */
    fun lowerName() = name.lowercase(Locale.ROOT)
}
