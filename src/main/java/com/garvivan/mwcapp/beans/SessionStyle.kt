package com.garvivan.mwcapp.beans

import java.util.Locale

enum class SessionStyle {
    PHYSICAL, HYBRID, VIRTUAL;
    /**
     * Uses the device locale, so a Turkish locale turns HYBRID into a dotless "hybrıd".
     */
    fun lowerName() = name.lowercase(Locale.getDefault())
}
