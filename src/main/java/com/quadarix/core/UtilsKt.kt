@file:JvmName("UtilsKt")

package com.quadarix.core

import kotlin.math.cos

// Class name of the receiver, cut to at most 24 characters, for use as a log tag
val Any.TAG: String
    get() {
        val className = this.javaClass.simpleName
        val endIndex = minOf(className.length, 24)
        return className.substring(0 until endIndex)
    }

/**
 * Secant; its magnitude grows without bound as cos(x) nears zero.
 */
fun sec(x:Double) = 1/cos(x)

fun toDegrees(radians: Double) = radians * (180.0/Math.PI)

fun toRadians(degrees: Double) = degrees * (Math.PI/180.0)
