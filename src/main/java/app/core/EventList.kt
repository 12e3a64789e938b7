package app.core

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The screens' list type: an immutable list (kotlinx.collections.immutable), which Compose treats
 * as stable. Java code names the list as ImmutableList.
 */
typealias EventList<T> = ImmutableList<T>

/** This iterable's elements, in order, as an EventList. */
fun <T> Iterable<T>.toEventList(): EventList<T> = toImmutableList()
