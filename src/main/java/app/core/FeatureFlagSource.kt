package app.core

/**
 * Where one build flavour's feature flags come from, by name.
 */
class FeatureFlagSource private constructor(val name: String) {
    companion object {
        fun create(name: String) = FeatureFlagSource(name)
    }
}
