package app.core

/**
 * What a place on the map stands for, from its exhibitor links: a plain point of interest, one
 * exhibitor's stand (PRIMARY), a stand shared with other exhibitors (PRIMARY_WITH_SHARER), a
 * sharer's place, or several exhibitors at one spot (MULTIPLE).
 */
enum class MapEntityType {
    POI,
    PRIMARY,
    PRIMARY_WITH_SHARER,
    SHARER,
    MULTIPLE,
}
