/*
 * The event categories a badge can belong to, with UNKNOWN for unmatched values.
 */
package com.garvivan.mwcapp.beans

enum class BadgeEventType {
    MWC, M360, UNKNOWN
}
