package app.core

/** The blue dot (user position) state that the map's location button shows. */
enum class LocationStatus {
    BLUEDOT_NO_LOCATION,
    BLUEDOT_NO_PERMISSION,
    BLUEDOT_NO_CENTERED,
    BLUEDOT_CENTERED;

    companion object {
        /**
         * Location services off wins over a missing permission; with both, the dot is centred once
         * the user asked for it.
         */
        @JvmStatic
        fun of(blueDotRequested: Boolean, locationEnabled: Boolean, permissionGranted: Boolean): LocationStatus =
            when {
                !locationEnabled -> BLUEDOT_NO_LOCATION
                !permissionGranted -> BLUEDOT_NO_PERMISSION
                blueDotRequested -> BLUEDOT_CENTERED
                else -> BLUEDOT_NO_CENTERED
            }
    }
}
