// Stand-in for the Mapbox Maps SDK v11 (not served): com.mapbox.bindgen.Value, a JSON-like value
// (null, boolean, long, double, string, list, map) with the members the code calls.
package com.mapbox.bindgen

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one JSON kind in contents, copying lists and maps when built, and compares values by
 * contents. fromJson parses with org.json, widening Int to Long and other numbers to Double, and
 * returns a parse failure as an error instead of throwing.
 */
open class Value private constructor(private val contents: Any?, @Suppress("UNUSED_PARAMETER") raw: Unit) {
    constructor(value: Long) : this(value, Unit)
    constructor(value: Double) : this(value, Unit)
    constructor(value: Boolean) : this(value, Unit)
    constructor(value: String) : this(value, Unit)
    constructor(value: List<Value>) : this(ArrayList(value), Unit)
    constructor(value: HashMap<String, Value>) : this(HashMap(value), Unit)

    fun getContents(): Any? = contents

    fun toJson(): String = toJsonObject(this).let { if (it is String) JSONObject.quote(it) else it.toString() }

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents
    override fun hashCode(): Int = contents?.hashCode() ?: 0
    override fun toString(): String = toJson()

    companion object {
        @JvmStatic fun valueOf(value: Long) = Value(value)
        @JvmStatic fun valueOf(value: Double) = Value(value)
        @JvmStatic fun valueOf(value: Boolean) = Value(value)
        @JvmStatic fun valueOf(value: String) = Value(value)
        @JvmStatic fun valueOf(value: List<Value>) = Value(value)
        @JvmStatic fun valueOf(value: HashMap<String, Value>) = Value(value)
        @JvmStatic fun nullValue() = Value(null, Unit)

        @JvmStatic
        fun fromJson(json: String): Expected<String, Value> = try {
            ExpectedFactory.createValue(fromJsonObject(org.json.JSONTokener(json).nextValue()))
        } catch (e: Exception) {
            ExpectedFactory.createError(e.message ?: "invalid json")
        }

        private fun fromJsonObject(o: Any?): Value = when (o) {
            null, JSONObject.NULL -> nullValue()
            is Boolean -> Value(o)
            is Int -> Value(o.toLong())
            is Long -> Value(o)
            is Number -> Value(o.toDouble())
            is String -> Value(o)
            is JSONArray -> Value((0 until o.length()).map { fromJsonObject(o.get(it)) })
            is JSONObject -> Value(HashMap(o.keys().asSequence().associateWith { fromJsonObject(o.get(it)) }))
            else -> Value(o.toString())
        }

        private fun toJsonObject(v: Value): Any = when (val c = v.contents) {
            null -> JSONObject.NULL
            is List<*> -> JSONArray().also { a -> c.forEach { a.put(toJsonObject(it as Value)) } }
            is Map<*, *> -> JSONObject().also { o -> c.forEach { (k, e) -> o.put(k as String, toJsonObject(e as Value)) } }
            else -> c
        }
    }
}
