package app.core

/**
 * The remote feature flags of one build flavour, by name.
 */
class RemoteFlagStore private constructor(val name: String) {
    companion object {
        fun create(name: String) = RemoteFlagStore(name)
    }
}
