package com.garvivan.mwcapp.features.transport.ui.entities

/** One tab of the transport screen: a transport POI category; type is null for a code that is no TabType. */
data class TransportTab(
    val categoryId: Long,
    val title: String,
    val iconUrl: String?,
    val contentDescription: String,
    val type: TabType?,
) {
    fun tabType(): TabType? = type
}
