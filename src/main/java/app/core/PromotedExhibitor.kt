/*
 * Defines an analytics event record holding six values, together with a hand-written serializer
 * for it. Serializer.serialize opens a structure, hands off to the companion write (base class
 * first, then elements 0 to 5) and closes it. Deserialization reads elements either in declared
 * order or by index in any order. It records which elements arrived in a six-bit mask and builds
 * the object only when every bit is set. Element positions 0 to 5 must stay in step across the
 * descriptor, childSerializers, write and deserialize, since each one addresses elements by the
 * same index.
 */
package app.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The with argument routes every lookup of this type's serializer to the Serializer object below
 * instead of a plugin-generated one.
 */
@Serializable(with = PromotedExhibitor.Serializer::class)
data class PromotedExhibitor(
    @kotlinx.serialization.SerialName("bona_event_id") val bonaEventId: Long,
    @kotlinx.serialization.SerialName("exhibitor") val exhibitor: String?,
    @kotlinx.serialization.SerialName("session_id") val sessionId: Long,
    @kotlinx.serialization.SerialName("exhibitor_id") val exhibitorId: Long?,
    // Serialized under the name `selected_event`.
    @kotlinx.serialization.SerialName("selected_event") val sessionName: String,
    @kotlinx.serialization.SerialName("is_recommended") val isRecommended: Boolean,
) : AnalyticsScreen() {

    @OptIn(ExperimentalSerializationApi::class)
    companion object {
        /**
         * Returns the same singleton that the annotation names, so both entry points behave
         * identically.
         */
        fun serializer(): KSerializer<PromotedExhibitor> {
            return Serializer
        }

        // Writes the base class fields first, then this class's elements in descriptor order.
        fun write(self: PromotedExhibitor, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            AnalyticsScreen.write(self, output, serialDesc)
            output.encodeLongElement(serialDesc, 0, self.bonaEventId)
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.exhibitor)
            output.encodeLongElement(serialDesc, 2, self.sessionId)
            output.encodeNullableSerializableElement(serialDesc, 3, Long.serializer(), self.exhibitorId)
            output.encodeStringElement(serialDesc, 4, self.sessionName)
            output.encodeBooleanElement(serialDesc, 5, self.isRecommended)
        }
    }

    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<PromotedExhibitor> {
        /**
         * The names added here are the wire names, and each is marked non-optional, which matches
         * the check that all six must be present when decoding.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("pme_agenda_detail", this, 6).apply {
                addElement("bona_event_id", false)
                addElement("exhibitor", false)
                addElement("session_id", false)
                addElement("exhibitor_id", false)
                addElement("selected_event", false)
                addElement("is_recommended", false)
            }

        /**
         * Positions must match the descriptor indices; only elements 1 and 3 are nullable, so a
         * null exhibitor or exhibitor id is accepted while the other four must carry values.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Long.serializer(),
            String.serializer().nullable,
            Long.serializer(),
            Long.serializer().nullable,
            String.serializer(),
            Boolean.serializer(),
        )

        /**
         * Each element read sets bit 1 shl its index in index; for example, reading only elements
         * 0, 2 and 5 gives 1 or 4 or 32 = 37, which fails the 63 check below.
         */
        override fun deserialize(decoder: Decoder): PromotedExhibitor {
            val dec = decoder.beginStructure(descriptor)
            var flag = true
            var index = 0
            var bonaEventId: Long = 0L
            var exhibitor: String? = null
            var sessionId: Long = 0L
            var exhibitorId: Long? = null
            var sessionName: String = ""
            var isRecommended = false
            // When the format promises elements in declared order, all six are read directly, so
            // the mask is set to 63 at once rather than bit by bit.
            if (dec.decodeSequentially()) {
                bonaEventId = dec.decodeLongElement(descriptor, 0)
                exhibitor = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                sessionId = dec.decodeLongElement(descriptor, 2)
                exhibitorId = dec.decodeNullableSerializableElement(descriptor, 3, Long.serializer(), null)
                sessionName = dec.decodeStringElement(descriptor, 4)
                isRecommended = dec.decodeBooleanElement(descriptor, 5)
                index = 63
            } else {
                while (flag) {
                    // Indices may arrive in any order, and a repeated index overwrites the earlier
                    // value and sets the same bit again; DECODE_DONE ends the loop, and any index
                    // above 5 throws.
                    when (val i = dec.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> flag = false
                        0 -> {
                            bonaEventId = dec.decodeLongElement(descriptor, 0)
                            index = index or 1
                        }
                        1 -> {
                            // The current value is passed as the previous value, which lets the
                            // decoder merge with an earlier occurrence of the same element.
                            exhibitor = dec.decodeNullableSerializableElement(
                                descriptor, 1, String.serializer(), exhibitor
                            )
                            index = index or 2
                        }
                        2 -> {
                            sessionId = dec.decodeLongElement(descriptor, 2)
                            index = index or 4
                        }
                        3 -> {
                            exhibitorId = dec.decodeNullableSerializableElement(
                                descriptor, 3, Long.serializer(), exhibitorId
                            )
                            index = index or 8
                        }
                        4 -> {
                            sessionName = dec.decodeStringElement(descriptor, 4)
                            index = index or 16
                        }
                        5 -> {
                            isRecommended = dec.decodeBooleanElement(descriptor, 5)
                            index = index or 32
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // The structure is closed before the presence check, so a missing element is reported
            // only after this object's input has been read through.
            dec.endStructure(descriptor)
            // All six elements are required.
            if ((index and 63) != 63) {
                // Receives the bits actually seen and the required mask 63, so the exception can
                // name the absent elements from the descriptor.
                throwMissingFieldException(index, 63, descriptor)
            }
            return PromotedExhibitor(
                bonaEventId,
                exhibitor,
                sessionId,
                exhibitorId,
                sessionName,
                isRecommended
            )
        }

        override fun serialize(encoder: Encoder, value: PromotedExhibitor) {
            val enc = encoder.beginStructure(descriptor)
            // Element writing is shared with the companion write, which keeps field order defined
            // in one place.
            PromotedExhibitor.write(value, enc, descriptor)
            enc.endStructure(descriptor)
        }
    }
}
