package com.garvivan.mwcapp.features.transport.ui.entities

/** The transport screen's banners and their links (the event's transport look and feel); all null by default. */
data class TransportLookAndFeel2(
    val transportTicketBanner: String? = null,
    val transportCollectedTicketBanner: String? = null,
    val transportTicketLink: String? = null,
    val transportCollectedTicketLink: String? = null,
    val publicTransportBanner: String? = null,
    val publicTransportLink: String? = null,
) {
    fun primaryText(): String? = transportTicketBanner

    fun secondaryText(): String? = publicTransportBanner
}
