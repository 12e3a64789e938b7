/*
 * Carries a mutable list of items and an enabled flag, registered under one TypeKey shared by all
 * instances, with equality over both mutable fields.
 */
package app.core

class TypeExtensionMetadata : TypeExtension {
  companion object {
    @JvmField
    val type = TypeKey(TypeExtensionMetadata::class)
  }

  override val type: TypeKey
    get() = Companion.type
  val items = mutableListOf<Any>()
  var enabled = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so a subclass instance never compares equal.
    if (javaClass != other?.javaClass) return false

    other as TypeExtensionMetadata

    if (enabled != other.enabled) return false
    if (items != other.items) return false

    return true
  }

  /**
   * The hash follows the mutable items and enabled, so changing them alters the hash.
   */
  override fun hashCode(): Int {
    var result = enabled.hashCode()
    result = 31 * result + items.hashCode()
    return result
  }
}
