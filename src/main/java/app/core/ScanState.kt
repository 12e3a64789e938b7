package app.core

/** The badge the face check's camera screen was opened for (its token, when one was handed on). */
data class ScanState(val badgeToken: String? = null)
