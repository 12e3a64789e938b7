/*
 * A function object that ignores its argument and always returns null.
 */
package app.core

internal object NullFunction : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Nothing? {
        return null
    }
}
