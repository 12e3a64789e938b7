package app.core

/**
 * The build the app runs as: whether its pro features are on and whether it is a debug build.
 */
interface Engine {
    fun isEnabled(): Boolean

    fun isDebug(): Boolean = false
}
