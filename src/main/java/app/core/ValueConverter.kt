package app.core

import com.mapbox.bindgen.Value

/**
 * Turns the plain values an expression is given (numbers, booleans, strings, lists, arrays, maps,
 * values) into Values; anything else goes in as its text.
 */
object ValueConverter {
    fun toValue(value: Any?): Value = when (value) {
        null -> Value.nullValue()
        is Value -> value
        is Boolean -> Value(value)
        is Int, is Long, is Short, is Byte -> Value((value as Number).toLong())
        is Number -> Value(value.toDouble())
        is String -> Value(value)
        is DoubleArray -> Value(value.map { Value(it) })
        is IntArray -> Value(value.map { Value(it.toLong()) })
        is LongArray -> Value(value.map { Value(it) })
        is Array<*> -> Value(value.map { toValue(it) })
        is Iterable<*> -> Value(value.map { toValue(it) })
        is Map<*, *> -> Value(HashMap(value.entries.associate { (k, v) -> k.toString() to toValue(v) }))
        else -> Value(value.toString())
    }
}
