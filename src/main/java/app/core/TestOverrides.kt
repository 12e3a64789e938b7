package app.core

/** Overrides for test runs of the social pairing. This build sets none, so the pairing sends the caller's own user token. */
object TestOverrides {
    fun isEnabled(): Boolean = false

    fun value(): String = throw IllegalStateException("no test override is set")
}
