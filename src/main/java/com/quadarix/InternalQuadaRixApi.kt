package com.quadarix

/**
 * Marks the SDK's internal API: callers outside the SDK opt in to use it.
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
annotation class InternalQuadaRixApi
