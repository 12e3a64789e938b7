/*
 * Holds two compile-time integer limits: a package age and an event count.
 */
package com.quadarix.log

const val MAX_PACKAGE_AGE = 60000

const val MAX_LOG_EVENTS = 2000
