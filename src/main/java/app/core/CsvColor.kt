/*
 * Decodes and encodes one required string field, "color", and picks one comma-separated entry from
 * it for a theme. The serializer writes through CsvColor.write inside a single structure. On
 * reading, it collects the field and a bit mask of the fields it saw, then passes both to the
 * secondary constructor, which fails when bit 1 is missing. colorForTheme only splits the stored
 * string when it is called and does no parsing at decode time.
 */
@file:OptIn(InternalSerializationApi::class)

package app.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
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

internal object CsvColorSerializer : GeneratedSerializer<CsvColor> {
    /**
     * Holds one element at index 0, and the writer and the decode loop must both use that same
     * index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sendbird.message.template.internal.model.CSVColor", this, 1).apply {
            addElement("color", false)
        }

    @Suppress("DuplicatedCode")
    fun encode(encoder: Encoder, value: CsvColor) {
        val compositeOutput = encoder.beginStructure(descriptor)
        CsvColor.write(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun serialize(encoder: Encoder, value: CsvColor) {
        encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): CsvColor {
        var index: Int
        val seen1: Int
        val color: String?
        val input = decoder.beginStructure(descriptor)
        // In sequential mode the format gives every element in order, so the field is read
        // directly and its bit is set without a loop.
        if (input.decodeSequentially()) {
            color = input.decodeStringElement(descriptor, 0)
            seen1 = 1
        } else {
            var running = true
            var bitMask = 0
            var tmpColor: String? = null
            while (running) {
                // Fields may arrive in any order, and each read ORs its bit into the mask. Any
                // index other than 0 raises UnknownFieldException.
                index = input.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> running = false
                    0 -> {
                        tmpColor = input.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            seen1 = bitMask
            color = tmpColor
        }
        input.endStructure(descriptor)
        // The third argument is only a marker that tells this constructor apart from the primary
        // one.
        return CsvColor(
            seen1,
            color,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}

@Serializable(with = CsvColorSerializer::class)
internal data class CsvColor(
    val color: String,
) {
    constructor(seen1: Int, color: String?, serializationConstructorMarker: Any?) : this(
        color.also {
            // "color" is required; fail when the decoder never saw it.
            if (1 != (seen1 and 1)) throwMissingFieldException(seen1, 1, CsvColorSerializer.descriptor)
        } as String,
    )

    /**
     * A null theme returns the raw string unsplit, and a single entry such as "#fff" serves every
     * theme. Otherwise theme.value picks an entry by position: "#fff,#000" with value 1 gives
     * "#000", and a value past the last entry throws IndexOutOfBoundsException.
     */
    fun colorForTheme(theme: ThemeMode?): String {
        if (theme == null) return color
        val colorSplit: List<String> = this.color.split(",")
        if (colorSplit.isEmpty()) throw SerializationException("color value must have value")
        if (colorSplit.size == 1) return colorSplit[0]
        return colorSplit[theme.value]
    }

    override fun toString(): String = "CSVColor(color=$color)"

    companion object {
        @JvmStatic
        fun write(self: CsvColor, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.color)
        }
    }
}
