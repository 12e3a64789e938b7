package com.garvivan.mwcapp.features.transport.ui.entities

/** What a transport tab shows: the free ticket (INFOTR), public or private transport (the POI category's code). */
enum class TabType { INFOTR, PUBLIC, PRIVATE }
