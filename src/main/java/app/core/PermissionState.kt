package app.core

/**
 * Which position sources the map uses, from the event's settings: the device's location shown as
 * the blue dot (mapping.bluedot.enabled) and the indoor-maps SDK's own positioning service, which
 * no setting of this app switches on.
 */
class PermissionState(private val config: AppConfig) {
    fun isBlueDotEnabled(): Boolean = config.isMappingBluedotEnabled

    fun isPositioningEnabled(): Boolean = false
}
