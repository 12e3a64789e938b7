/*
 * Reads and writes a pair of required integers, pixelWidth and pixelHeight, inside one structure.
 * Writing goes through ImageMetaData.write in descriptor order. Reading records which of the two
 * fields arrived in a two-bit mask and passes it, with the values, to the secondary constructor,
 * which rejects the object unless both bits are set. The descriptor's element indices tie together
 * the writer, the decode loop and the mask bits.
 */
@file:OptIn(InternalSerializationApi::class)

package app.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object ImageMetaDataSerializer : GeneratedSerializer<ImageMetaData> {
    /**
     * Element 0 is pixelWidth, which maps to mask bit 1, and element 1 is pixelHeight, which maps
     * to mask bit 2.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sendbird.message.template.model.MetaData", this, 2).apply {
            addElement("pixelWidth", false)
            addElement("pixelHeight", false)
        }

    fun encode(encoder: Encoder, value: ImageMetaData) {
        val compositeOutput = encoder.beginStructure(descriptor)
        ImageMetaData.write(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: ImageMetaData) {
        encode(encoder, value)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): ImageMetaData {
        var index: Int
        // The zero defaults only fill the locals. A field left at zero because it never arrived is
        // still rejected by the mask check.
        var pixelWidth = 0
        var pixelHeight = 0
        val seen: Int
        val input = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            pixelWidth = input.decodeIntElement(descriptor, 0)
            pixelHeight = input.decodeIntElement(descriptor, 1)
            // Sequential decoding reads both elements in order, so both bits are set, which gives
            // 3.
            seen = 3
        } else {
            var running = true
            var bitMask = 0
            while (running) {
                // If only pixelWidth arrives, the mask ends at 1, and 3 and 1 gives 1, not 3, so
                // construction throws. Unknown indices throw UnknownFieldException at once.
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> running = false
                    0 -> {
                        pixelWidth = input.decodeIntElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        pixelHeight = input.decodeIntElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            seen = bitMask
        }
        input.endStructure(descriptor)
        return ImageMetaData(
            seen,
            pixelWidth,
            pixelHeight,
            null,
        )
    }
}

@Serializable(with = ImageMetaDataSerializer::class)
internal data class ImageMetaData(
    val pixelWidth: Int,
    val pixelHeight: Int,
) {
    /**
     * The check sits inside the argument to this() because nothing may run before delegation to
     * the primary constructor.
     */
    constructor(seen1: Int, pixelWidth: Int, pixelHeight: Int, serializationConstructorMarker: Any?) : this(
        pixelWidth.also {
            // Both fields are required; fail when the decoder missed either of them.
            if (3 != (seen1 and 3)) throwMissingFieldException(seen1, 3, ImageMetaDataSerializer.descriptor)
        },
        pixelHeight,
    )

    override fun toString(): String = "MetaData(pixelWidth=$pixelWidth, pixelHeight=$pixelHeight)"

    companion object {
        @JvmStatic
        fun write(self: ImageMetaData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The order and indices must match the descriptor so that a sequential decoder reads
            // the values back into the right fields.
            output.encodeIntElement(serialDesc, 0, self.pixelWidth)
            output.encodeIntElement(serialDesc, 1, self.pixelHeight)
        }
    }
}
