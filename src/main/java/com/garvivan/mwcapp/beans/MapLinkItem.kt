/*
 * Points the map at an optional POI, route flag or exhibitor id.
 */
package com.garvivan.mwcapp.beans

data class MapLinkItem(
    val poi: Long?,
    val isRoute: Boolean?,
    val exhibitorId: String?,
) {

    companion object {
        fun from(poi: Long?, isRoute: Boolean?, exhibitorId: String?) = MapLinkItem(
            poi, isRoute, exhibitorId
        )

        /**
         * Here isRoute is false rather than null.
         */
        fun empty() = MapLinkItem(null, false, null)
    }

}
