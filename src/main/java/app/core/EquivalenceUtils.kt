package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Utility methods to adjust the equivalence behaviour of Flow.
 */
object EquivalenceUtils
{
  // Kept in fields so every call passes the same instance; wrapEquivalence compares lambdas by
  // reference, so a fresh lambda never matches.
  @JvmField
  val identityKey: (Any?) -> Any? = { identity(it) }

  @JvmField
  val defaultEquals: (Any?, Any?) -> Boolean = { old, new -> areEqual(old, new) }

  @JvmStatic
  fun areEqual(old: Any?, new: Any?): Boolean = old == new

  @JvmStatic
  fun identity(value: Any?): Any? = value

  /**
   * Makes the flow skip values equal to the previous one. A StateFlow already behaves this way and
   * is returned as is.
   */
  @JvmStatic
  fun <T> Flow<T>.ensureEquivalence(): Flow<T> = when (this)
  {
    is StateFlow<*> -> this
    else            -> wrapEquivalence(this, identityKey, defaultEquals)
  }

  /**
   * A replacement for distinctUntilChanged() that takes an equality predicate instead of the
   * default equality check.
   */
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun <T> Flow<T>.distinctUntilChanged(equals: (T, T) -> Boolean): Flow<T> =
    wrapEquivalence(this, identityKey, equals as (Any?, Any?) -> Boolean)

  /**
   * A replacement for distinctUntilChanged() that compares the keys extracted by [key] instead of
   * the values themselves.
   */
  @JvmStatic
  fun <T, K> Flow<T>.distinctUntilChangedBy(key: (T) -> K): Flow<T> = wrapEquivalence(this, key, defaultEquals)

  /**
   * Returns [flow] itself when it already applies the same key and equality, else wraps it.
   */
  @JvmStatic
  fun <T> wrapEquivalence(flow: Flow<T>, key: (T) -> Any?, equals: (Any?, Any?) -> Boolean): Flow<T>
  {
    // Reference checks let repeated wrapping with the same key and predicate reuse one
    // DistinctFlow instead of stacking another.
    if (flow is DistinctFlow<*> && flow.keySelector === key && flow.areEquivalent === equals)
    {
      return flow
    }
    return DistinctFlow(flow, key, equals)
  }
}
