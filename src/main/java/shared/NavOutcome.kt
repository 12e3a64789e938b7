package shared

/**
 * What a screen read from the intent that opened it: the parameters it expected ([Success]) or
 * why they are missing ([Failure]).
 */
sealed class NavOutcome<out T>

data class Success<out T>(val value: T) : NavOutcome<T>()

data class Failure(val message: String) : NavOutcome<Nothing>()
