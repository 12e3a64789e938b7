/*
 * Pairs a numeric id with a message string.
 */
package com.garvivan.mwcapp.serveraccess.restobjects

data class EventMessageResponse (val id : Long, val message : String)
