package app.core

/** What a screen read from its launching intent: the parameters it expects, or why they are missing. */
sealed class NavParamsResult {
    abstract val value: Any
}

data class ResultValue(override val value: Any) : NavParamsResult()

data class ResultError(override val value: Any) : NavParamsResult()
