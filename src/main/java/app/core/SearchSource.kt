package app.core

/** Which screen the map's bottom sheet shows; the map fragments switch on it and hand it on. */
enum class SearchSource {
    SEARCH_FRAGMENT,
    DESCRIPTION_FRAGMENT,
    ROUTING_FRAGMENT,
    DIRECTION_FRAGMENT,
    FILTER_FRAGMENT,
    MULTIPLE_FRAGMENT
}
