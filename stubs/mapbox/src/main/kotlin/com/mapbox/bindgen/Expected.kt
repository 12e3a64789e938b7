// Stand-in for the Mapbox Maps SDK v11 (not served): com.mapbox.bindgen.Expected, a value or an error.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(val error: E?, val value: V?) {
    val isValue: Boolean get() = error == null
    val isError: Boolean get() = error != null
    fun getValueOrElse(fallback: (E) -> V): V = if (isValue) value as V else fallback(error as E)
}

object ExpectedFactory {
    @JvmStatic fun <E, V> createValue(value: V): Expected<E, V> = Expected(null, value)
    @JvmStatic fun <E, V> createError(error: E): Expected<E, V> = Expected(error, null)
}
