/*
 * A sealed base whose serialization, both the annotated and the companion serializer, goes through
 * SerialBase2Serializer.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SerialBase2Serializer::class)
sealed class SerialBase2 {
    companion object {
        fun serializer(): KSerializer<SerialBase2> = SerialBase2Serializer
    }
}
