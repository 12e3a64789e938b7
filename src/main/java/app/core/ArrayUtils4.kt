package app.core

import java.util.Arrays

/**
 * Returns an array of length i, all null, with the same runtime element type as reference; a
 * negative i throws NegativeArraySizeException.
 */
fun arrayOfNulls(reference: Array<Any?>, i: Int): Array<Any?> {
    val element = reference.javaClass.componentType
    // Using java reflection to create array, as Kotlin's arrayOfNulls requires a type parameter at compile time
    // or a helper. This is the runtime equivalent.
    @Suppress("UNCHECKED_CAST")
    val newArray = java.lang.reflect.Array.newInstance(element, i) as Array<Any?>
    return newArray
}

fun deepHashCode(os: Array<Any?>): Int {
    return Arrays.deepHashCode(os)
}

/**
 * Equal values pass; only i greater than i1 throws.
 */
fun checkRangeOrder(i: Int, i1: Int) {
    if (i > i1) {
        throw IndexOutOfBoundsException("toIndex ($i) is greater than size ($i1).")
    }
}
