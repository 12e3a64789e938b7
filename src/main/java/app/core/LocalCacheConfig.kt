/*
 * Holds local cache settings: optional SqlCipher settings, a maximum size defaulting to 256, a
 * clear order, an optional comparator and an auto-resend flag, with hand-written equality.
 */
package app.core

import java.util.Comparator

data class LocalCacheConfig(
    val sqlCipherConfig: SqlCipherConfig? = null,
    val maxSize: Long = 256L,
    val clearOrder: CacheClearOrder = CacheClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
    val customClearOrderComparator: Comparator<*>? = null,
    val enableAutoResend: Boolean = true
) {
    // The comparator takes no part in equality; hashing also leaves out enableAutoResend.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so only another LocalCacheConfig can be equal.
        if (javaClass != other?.javaClass) return false
        other as LocalCacheConfig
        if (sqlCipherConfig != other.sqlCipherConfig) return false
        if (maxSize != other.maxSize) return false
        if (clearOrder != other.clearOrder) return false
        return enableAutoResend == other.enableAutoResend
    }

    /**
     * Hashing only fields that equals also compares keeps equal configs on equal hashes.
     */
    override fun hashCode(): Int {
        var result = sqlCipherConfig?.hashCode() ?: 0
        result = 31 * result + maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }
}
