package app.core

/**
 * A callback of one argument. Java sees kotlin.jvm.functions.Function1.
 */
typealias UnaryCallback<T> = (T) -> Unit
