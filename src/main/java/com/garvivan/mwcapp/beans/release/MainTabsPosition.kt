/*
 * Plain value holder pairing six named tabs with integer positions, plus a maximum tab count.
 */
package com.garvivan.mwcapp.beans.release

data class MainTabsPosition(
    val networking: Int,
    val eventStream: Int,
    val myEvent: Int,
    val exhibitors: Int,
    val sessions: Int,
    val maps: Int,
    val maxNumberTabs: Int
)
