/*
 * Describes a carousel view (its type, optional action, width and height specs, view style, item
 * list and carousel style) and converts it to and from kotlinx.serialization formats under the
 * serial name "carouselView". Decoding goes through CarouselViewParamsSerializer.deserialize. It
 * reads elements by index and records each one as a bit in a mask. It then rejects input that
 * lacks type or items, and fills omitted optional fields with the constructor's defaults. Encoding
 * opens a structure and passes field writing to write$Self, which skips optional fields equal to
 * their defaults unless the format asks for defaults. equals, hashCode and toString cover all
 * seven properties.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
data class CarouselViewParams(
    override val type: ViewType,
    override val action: ViewAction? = null,
    override val width: SizeSpec = SizeSpec(SizeUnit.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeUnit.Flex, 1),
    override val viewStyle: ViewStyle = ViewStyle(),
    val items: List<CarouselItem>,
    val carouselStyle: CarouselStyle = CarouselStyle()
) : StandardViewParams() {

    companion object {
        object CarouselViewParamsSerializer : GeneratedSerializer<CarouselViewParams> {
            /**
             * Seven elements in constructor order. The index of each addElement is what
             * decodeElementIndex returns and what every decode and encode call below passes, so
             * this order, childSerializers and the constructor must stay aligned. The boolean
             * marks an element optional, so only type and items are required.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("carouselView", this, 7).apply {
                addElement("type", false)
                addElement("action", true)
                addElement("width", true)
                addElement("height", true)
                addElement("viewStyle", true)
                addElement("items", false)
                addElement("carouselStyle", true)
                // Attaches a JsonClassDiscriminator naming "type" as the property that tells
                // polymorphic subtypes apart in JSON.
                pushClassAnnotation(JsonClassDiscriminator("type"))
            }
            override fun deserialize(decoder: Decoder): CarouselViewParams {
                val decoder = decoder.beginStructure(descriptor)
                // Bit mask of decoded elements: index i sets bit 1 shl i, so 0x10 is viewStyle and
                // 0x40 is carouselStyle.
                var seen = 0
                var type: ViewType? = null
                var action: ViewAction? = null
                var width: SizeSpec? = null
                var height: SizeSpec? = null
                var viewStyle: ViewStyle? = null
                var items: List<CarouselItem>? = null
                var carouselStyle: CarouselStyle? = null
                // A format that reports sequential decoding supplies every element once in index
                // order, so all seven are read straight through without asking for indices; JSON
                // normally takes the loop branch instead.
                if (decoder.decodeSequentially()) {
                    type = decoder.decodeSerializableElement(descriptor, 0, ViewType.ViewTypeSerializer, type)
                    action = decoder.decodeNullableSerializableElement(descriptor, 1, ViewAction.Serializer, action)
                    width = decoder.decodeSerializableElement(descriptor, 2, SizeSpec.SizeSpecSerializer, width)
                    height = decoder.decodeSerializableElement(descriptor, 3, SizeSpec.SizeSpecSerializer, height)
                    viewStyle = decoder.decodeSerializableElement(descriptor, 4, ViewStyle.Serializer, viewStyle)
                    items = decoder.decodeSerializableElement(
                        descriptor,
                        5,
                        ListSerializer(CarouselItem.Serializer),
                        items
                    )
                    carouselStyle = decoder.decodeSerializableElement(descriptor, 6, CarouselStyle.Serializer, carouselStyle)
                    // 127 has bits 0 through 6 set, marking all seven elements present.
                    seen = 127
                } else {
                    var shouldLoop = true
                    while (shouldLoop) {
                        // Indices arrive in whatever order the input holds them. A repeated key
                        // decodes again with the earlier value passed in as the old value. An
                        // index outside 0..6 raises UnknownFieldException.
                        when (val index = decoder.decodeElementIndex(descriptor)) {
                            DECODE_DONE -> shouldLoop = false
                            0 -> {
                                type = decoder.decodeSerializableElement(descriptor, 0, ViewType.ViewTypeSerializer, type)
                                seen = seen or 1
                            }
                            1 -> {
                                action = decoder.decodeNullableSerializableElement(descriptor, 1, ViewAction.Serializer, action)
                                seen = seen or 2
                            }
                            2 -> {
                                width = decoder.decodeSerializableElement(descriptor, 2, SizeSpec.SizeSpecSerializer, width)
                                seen = seen or 4
                            }
                            3 -> {
                                height = decoder.decodeSerializableElement(descriptor, 3, SizeSpec.SizeSpecSerializer, height)
                                seen = seen or 8
                            }
                            4 -> {
                                viewStyle = decoder.decodeSerializableElement(
                                    descriptor,
                                    4,
                                    ViewStyle.Serializer,
                                    viewStyle
                                )
                                seen = seen or 0x10
                            }
                            5 -> {
                                items = decoder.decodeSerializableElement(
                                    descriptor,
                                    5,
                                    ListSerializer(CarouselItem.Serializer),
                                    items
                                )
                                seen = seen or 0x20
                            }
                            6 -> {
                                carouselStyle = decoder.decodeSerializableElement(
                                    descriptor,
                                    6,
                                    CarouselStyle.Serializer,
                                    carouselStyle
                                )
                                seen = seen or 0x40
                            }
                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                decoder.endStructure(descriptor)
                // "type" (bit 0) and "items" (bit 5) are required
                if ((seen and 33) != 33) {
                    // Example: input with only type and items gives seen = 1 or 0x20 = 33 and
                    // passes. Input without items gives seen = 1, and 1 and 33 = 1, so this
                    // throws, naming the missing elements from the descriptor.
                    throwMissingFieldException(seen, 33, descriptor)
                }
                // The required check above ensures type and items were set before the !!
                // assertions. Absent optional fields take the constructor defaults, so a missing
                // height becomes SizeSpec(Flex, 1), and action stays null when absent or given as
                // null.
                return CarouselViewParams(
                    type!!,
                    action,
                    width ?: SizeSpec(SizeUnit.Flex, 0),
                    height ?: SizeSpec(SizeUnit.Flex, 1),
                    viewStyle ?: ViewStyle(),
                    items!!,
                    carouselStyle ?: CarouselStyle()
                )
            }
            /**
             * Opens the structure with this descriptor, lets write$Self emit the fields, then
             * closes it.
             */
            override fun serialize(encoder: Encoder, value: CarouselViewParams) {
                val encoder = encoder.beginStructure(descriptor)
                CarouselViewParams.`write$Self`(value, encoder, descriptor)
                encoder.endStructure(descriptor)
            }
            /**
             * Element serializers in descriptor index order; action's is nullable because that
             * property is nullable.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                ViewType.ViewTypeSerializer,
                ViewAction.Serializer.nullable,
                SizeSpec.SizeSpecSerializer,
                SizeSpec.SizeSpecSerializer,
                ViewStyle.Serializer,
                ListSerializer(CarouselItem.Serializer),
                CarouselStyle.Serializer
            )
        }
        @JvmStatic
        fun `write$Self`(
            self: CarouselViewParams,
            encoder: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Properties of StandardViewParams are written first through its own write$Self, using
            // the same descriptor.
            StandardViewParams.`write$Self`(self, encoder, serialDesc)
            encoder.encodeSerializableElement(serialDesc, 0, ViewType.ViewTypeSerializer, self.type)
            // Each optional element is written when the format requests defaults or when its value
            // differs from the default. The default for action is null, so a null action is
            // normally left out.
            if (encoder.shouldEncodeElementDefault(serialDesc, 1) || self.action != null) {
                encoder.encodeNullableSerializableElement(serialDesc, 1, ViewAction.Serializer, self.action)
            }
            // Defaults are checked by data equality against freshly built values matching the
            // constructor: width SizeSpec(Flex, 0) is omitted, while SizeSpec(Flex, 2) is written.
            if (encoder.shouldEncodeElementDefault(serialDesc, 2) || self.width != SizeSpec(SizeUnit.Flex, 0)) {
                encoder.encodeSerializableElement(serialDesc, 2, SizeSpec.SizeSpecSerializer, self.width)
            }
            if (encoder.shouldEncodeElementDefault(serialDesc, 3) || self.height != SizeSpec(SizeUnit.Flex, 1)) {
                encoder.encodeSerializableElement(serialDesc, 3, SizeSpec.SizeSpecSerializer, self.height)
            }
            if (encoder.shouldEncodeElementDefault(serialDesc, 4) || self.viewStyle != ViewStyle()) {
                encoder.encodeSerializableElement(serialDesc, 4, ViewStyle.Serializer, self.viewStyle)
            }
            // items, like type, has no default and is always written.
            encoder.encodeSerializableElement(serialDesc, 5, ListSerializer(CarouselItem.Serializer), self.items)
            if (encoder.shouldEncodeElementDefault(serialDesc, 6) || self.carouselStyle != CarouselStyle()) {
                encoder.encodeSerializableElement(serialDesc, 6, CarouselStyle.Serializer, self.carouselStyle)
            }
        }
        /**
         * Returns the single serializer object for this class.
         */
        fun serializer(): KSerializer<CarouselViewParams> = CarouselViewParamsSerializer
    }
    /**
     * Equal only when all seven properties are equal, with items compared as lists element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselViewParams) return false
        if (type != other.type) return false
        if (action != other.action) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (viewStyle != other.viewStyle) return false
        if (items != other.items) return false
        if (carouselStyle != other.carouselStyle) return false
        return true
    }
    /**
     * Folds the seven property hashes with multiplier 31 in declaration order; a null action
     * contributes 0.
     */
    override fun hashCode(): Int = (((((type.hashCode() * 31 + (action?.hashCode() ?: 0)) * 31 + width.hashCode()) * 31 +
        height.hashCode()) * 31 + viewStyle.hashCode()) * 31 + items.hashCode()) * 31 + carouselStyle.hashCode()
    override fun toString(): String = "CarouselViewParams(type=$type, action=$action, width=$width, height=$height, viewStyle=$viewStyle, items=$items, carouselStyle=$carouselStyle)"
}
