/*
 * Models an image view as an immutable value with structural equality and gives it a custom
 * kotlinx.serialization serializer under the serial name "image". Encoding runs serialize →
 * encodeValue → writeSelf, which writes the eight elements in descriptor order and leaves out
 * optional ones still at their defaults. Decoding reads elements either in fixed order or by
 * index, records which defaulted elements were seen, rejects input lacking type or imageUrl, and
 * fills the rest with defaults. The defaults appear in the constructor, writeSelf and deserialize,
 * so a change to one must be made in all three.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.core

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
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
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The with argument binds the class to the nested serializer, whose descriptor also uses the name
 * "image"; the two names should stay equal.
 */
@Serializable(with = ImageViewParams.Companion.ImageViewParamsSerializer::class)
@SerialName("image")
public class ImageViewParams(
    public val type: ViewType,
    override val action: ViewAction? = null,
    override val width: SizeSpec = SizeSpec(SizeUnit.Flex, 0),
    override val height: SizeSpec = SizeSpec(SizeUnit.Flex, 1),
    public val viewStyle: ViewStyle = ViewStyle(),
    public val imageUrl: String,
    public val metaData: ImageMetaData? = null,
    public val imageStyle: ImageStyle = ImageStyle(),
) : ViewParams() {

    /**
     * Compares all eight properties, so two instances decoded from the same input compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageViewParams) return false

        other as ImageViewParams
        if (type != other.type) return false
        if (action != other.action) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (viewStyle != other.viewStyle) return false
        if (imageUrl != other.imageUrl) return false
        if (metaData != other.metaData) return false
        if (imageStyle != other.imageStyle) return false

        return true
    }

    /**
     * Folds the same eight properties as equals with the usual multiply-by-31 step, letting Int
     * arithmetic wrap on overflow; a null action or metaData contributes 0, which keeps equal
     * objects' hashes equal.
     */
    public override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + viewStyle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (metaData?.hashCode() ?: 0)
        result = 31 * result + imageStyle.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order; imageUrl is printed as-is.
     */
    public override fun toString(): String = "ImageViewParams(" +
        "type=$type, " +
        "action=$action, " +
        "width=$width, " +
        "height=$height, " +
        "viewStyle=$viewStyle, " +
        "imageUrl=$imageUrl, " +
        "metaData=$metaData, " +
        "imageStyle=$imageStyle)"

    public companion object {
        // Elements still holding their default value are only written when the format asks for defaults.
        @JvmStatic
        public fun writeSelf(self: ImageViewParams, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // type and imageUrl, at indices 0 and 5, have no default and so are always written.
            output.encodeSerializableElement(serialDesc, 0, ViewType.Companion.ViewTypeSerializer, self.type)
            // A null action is written explicitly only when the format asks for defaults;
            // otherwise null means omitted and decodes back to null.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.action != null) {
                output.encodeNullableSerializableElement(serialDesc, 1,
                    ViewAction.Companion.ViewActionSerializer, self.action)
            }
            // The default check builds a fresh SizeSpec and relies on its equals, so it skips the
            // element only for a width equal to Flex 0. For example, with defaults off, width
            // SizeSpec(Flex, 0) is left out, and deserialize restores SizeSpec(Flex, 0) because
            // width$isDefined stays false.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.width != SizeSpec(SizeUnit.Flex, 0)) {
                output.encodeSerializableElement(serialDesc, 2, SizeSpecSerializer.instance, self.width)
            }
            // The height default is Flex 1, not the Flex 0 used for width; this must match the
            // constructor and deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.height != SizeSpec(SizeUnit.Flex, 1)) {
                output.encodeSerializableElement(serialDesc, 3, SizeSpecSerializer.instance, self.height)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.viewStyle != ViewStyle()) {
                output.encodeSerializableElement(serialDesc, 4, ViewStyle.Companion.ViewStyleSerializer,
                    self.viewStyle)
            }
            output.encodeStringElement(serialDesc, 5, self.imageUrl)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.metaData != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, ImageMetaDataSerializer.instance,
                    self.metaData)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.imageStyle != ImageStyle()) {
                output.encodeSerializableElement(serialDesc, 7, ImageStyle.Companion.ImageStyleSerializer,
                    self.imageStyle)
            }
        }

        public object ImageViewParamsSerializer : GeneratedSerializer<ImageViewParams> {
            /**
             * Element indices 0 to 7 are fixed by the order of addElement calls; writeSelf,
             * deserialize and childSerializers all use the same numbering. The boolean marks an
             * element as optional.
             */
            public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("image",
                ImageViewParamsSerializer, 8).apply {
                addElement("type", false)
                addElement("action", true)
                addElement("width", true)
                addElement("height", true)
                addElement("viewStyle", true)
                addElement("imageUrl", false)
                addElement("metaData", true)
                addElement("imageStyle", true)
                // Attaches the JSON class-discriminator annotation with key "type" to the
                // descriptor, which JSON reads when this class is handled polymorphically.
                pushClassAnnotation(JsonClassDiscriminator("type"))
            }

            public override fun deserialize(decoder: Decoder): ImageViewParams {
                var type: ViewType? = null
                var action: ViewAction? = null
                var width: SizeSpec? = null
                // The isDefined flags tell "absent" apart from "decoded" for the non-nullable
                // defaulted properties, so a default is substituted only when the element never
                // appeared.
                var `width$isDefined`: Boolean = false
                var height: SizeSpec? = null
                var `height$isDefined`: Boolean = false
                var viewStyle: ViewStyle? = null
                var `viewStyle$isDefined`: Boolean = false
                var imageUrl: String? = null
                var metaData: ImageMetaData? = null
                var imageStyle: ImageStyle? = null
                var `imageStyle$isDefined`: Boolean = false
                // The composite decoder must be closed with endStructure after all elements are
                // read.
                var `input$cached`: CompositeDecoder = decoder.beginStructure(this.descriptor)
                do {
                    // When the decoder reports sequential mode, every element arrives once in
                    // index order, so all eight are read without indexes and the loop is left
                    // immediately.
                    if (`input$cached`.decodeSequentially()) {
                        type = `input$cached`.decodeSerializableElement(this.descriptor, 0,
                            ViewType.Companion.ViewTypeSerializer, type)
                        action = `input$cached`.decodeNullableSerializableElement(this.descriptor, 1,
                            ViewAction.Companion.ViewActionSerializer, action)
                        width = `input$cached`.decodeSerializableElement(this.descriptor, 2,
                            SizeSpecSerializer.instance, width)
                        `width$isDefined` = true
                        height = `input$cached`.decodeSerializableElement(this.descriptor, 3,
                            SizeSpecSerializer.instance, height)
                        `height$isDefined` = true
                        viewStyle = `input$cached`.decodeSerializableElement(this.descriptor, 4,
                            ViewStyle.Companion.ViewStyleSerializer, viewStyle)
                        `viewStyle$isDefined` = true
                        imageUrl = `input$cached`.decodeStringElement(this.descriptor, 5)
                        metaData = `input$cached`.decodeNullableSerializableElement(this.descriptor, 6,
                            ImageMetaDataSerializer.instance, metaData)
                        imageStyle = `input$cached`.decodeSerializableElement(this.descriptor, 7,
                            ImageStyle.Companion.ImageStyleSerializer, imageStyle)
                        `imageStyle$isDefined` = true
                        break
                    }
                    var `input$index`: Int
                    loop@ while (run {
                        // decodeElementIndex returns the index of the next element present in the
                        // input, or -1 when the structure ends, so only the elements the input
                        // contains are visited, in input order.
                        `input$index` = `input$cached`.decodeElementIndex(this.descriptor)
                        `input$index`
                    } != -1) {
                        when (`input$index`) {
                            -1 -> break@loop
                            // The previously decoded value is passed in as previousValue, so a
                            // repeated element is read again and replaces the earlier result.
                            0 -> type = `input$cached`.decodeSerializableElement(this.descriptor, 0,
                                ViewType.Companion.ViewTypeSerializer, type)
                            1 -> action = `input$cached`.decodeNullableSerializableElement(this.descriptor, 1,
                                ViewAction.Companion.ViewActionSerializer, action)
                            2 -> {
                                width = `input$cached`.decodeSerializableElement(this.descriptor, 2,
                                    SizeSpecSerializer.instance, width)
                                `width$isDefined` = true
                            }
                            3 -> {
                                height = `input$cached`.decodeSerializableElement(this.descriptor, 3,
                                    SizeSpecSerializer.instance, height)
                                `height$isDefined` = true
                            }
                            4 -> {
                                viewStyle = `input$cached`.decodeSerializableElement(this.descriptor, 4,
                                    ViewStyle.Companion.ViewStyleSerializer, viewStyle)
                                `viewStyle$isDefined` = true
                            }
                            5 -> imageUrl = `input$cached`.decodeStringElement(this.descriptor, 5)
                            6 -> metaData = `input$cached`.decodeNullableSerializableElement(this.descriptor, 6,
                                ImageMetaDataSerializer.instance, metaData)
                            7 -> {
                                imageStyle = `input$cached`.decodeSerializableElement(this.descriptor, 7,
                                    ImageStyle.Companion.ImageStyleSerializer, imageStyle)
                                `imageStyle$isDefined` = true
                            }
                            else -> throw UnknownFieldException(`input$index`)
                        }
                    }
                } while(false)
                // Runs for both the sequential and the indexed path, because both leave the
                // do-while(false) block here.
                `input$cached`.endStructure(this.descriptor)
                // type (bit 0x1) and imageUrl (bit 0x20) have no default and must be present
                if (type == null || imageUrl == null) {
                    // The first argument is the mask of required fields seen and 0x21 is the mask
                    // of required fields; for example, input with type but no imageUrl gives seen
                    // 0x1 against 0x21, so the exception reports imageUrl as missing.
                    throwMissingFieldException((if (type != null) 0x1 else 0) or (if (imageUrl != null) 0x20 else 0),
                        0x21, this.descriptor)
                }
                // The !! on type and imageUrl cannot fail after the check above, and each
                // defaulted !! runs only when its flag was set by a completed decode.
                return ImageViewParams(type = type!!, action = action, width = if (`width$isDefined`)
                    width!! else SizeSpec(SizeUnit.Flex, 0), height = if (`height$isDefined`) height!! else
                    SizeSpec(SizeUnit.Flex, 1), viewStyle = if (`viewStyle$isDefined`) viewStyle!! else
                    ViewStyle(), imageUrl = imageUrl!!, metaData = metaData, imageStyle = if
                (`imageStyle$isDefined`) imageStyle!! else ImageStyle())
            }

            /**
             * Opens the structure, delegates every element to writeSelf and closes it, so
             * writeSelf can also be called on an encoder that is already open.
             */
            public fun encodeValue(encoder: Encoder, `value`: ImageViewParams): Unit = encoder.run {
              val `output$cached`: CompositeEncoder = beginStructure(this@ImageViewParamsSerializer.descriptor)
              writeSelf(value, `output$cached`, this@ImageViewParamsSerializer.descriptor)
              `output$cached`.endStructure(this@ImageViewParamsSerializer.descriptor)
            }

            /**
             * Serialization goes through encodeValue, so all element-writing logic stays in
             * writeSelf.
             */
            public override fun serialize(encoder: Encoder, `value`: ImageViewParams): Unit =
                encodeValue(encoder,value)

            /**
             * Serializers are given in descriptor index order; action and metaData are wrapped as
             * nullable to match their nullable element reads and writes.
             */
            public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ViewType.Companion.ViewTypeSerializer,
                    ViewAction.Companion.ViewActionSerializer.nullable,SizeSpecSerializer.instance,
                    SizeSpecSerializer.instance,ViewStyle.Companion.ViewStyleSerializer,String.serializer(),
                    ImageMetaDataSerializer.instance.nullable,ImageStyle.Companion.ImageStyleSerializer)
        }
    }
}
