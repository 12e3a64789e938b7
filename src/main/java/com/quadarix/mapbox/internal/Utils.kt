/*
 * Extension helpers: a class name capped at 24 characters, and a null-safe Boolean test.
 */
package com.quadarix.mapbox.internal

fun Any.getTAG(): String {
    return this.javaClass.simpleName.substring(0 until this.javaClass.simpleName.length.coerceAtMost(24))
}

fun Boolean?.truthy(): Boolean = this == true
