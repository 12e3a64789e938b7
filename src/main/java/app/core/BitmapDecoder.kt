/*
 * Decodes an image source into an image with the platform ImageDecoder, resizing it to the size
 * the request asks for. Every decode runs between the limiter's acquire and release, so it waits
 * its turn behind other decodes that share the same limiter. The header callback picks a target
 * size from the request and then applies the allocator, memory, color space and premultiplication
 * options. The nested factory turns down any request whose bitmap config is neither ARGB_8888 nor
 * HARDWARE. Every decoder the factory creates shares that factory's limiter.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.ImageDecoder

/** A [Decoder] that uses built-in [ImageDecoder] to decode the given input. */
class BitmapDecoder(
    private val source: ImageDecoder.Source,
    private val resource: AutoCloseable,
    private val request: ImageOptions,
    private val limiter: Limiter,
) : Decoder {

    /**
     * The acquire happens before the try, so release runs only after a slot was actually taken.
     * The finally block frees the slot even when decoding throws.
     */
    override suspend fun decode(): DecodeResult {
        limiter.acquire()
        try {
            // The header callback runs inside decodeBitmap and sets this flag, which is read once
            // the decode has finished.
            var isSampled = false
            // The use block closes the input resource once decodeBitmap returns or throws.
            val drawable = resource.use {
                ImageDecoder.decodeBitmap(
                        source,
                    ) { decoder, info, _ ->
                        val srcWidth = info.size.width
                        val srcHeight = info.size.height

                        val dstSize = DecodeUtils.computeDstSize(srcWidth, srcHeight, request.size, request.scale, ImageLimits.maxSize(request))
                        val dstWidth = dstSize.width()
                        val dstHeight = dstSize.height()

                        // No target size is set when the header reports a width or height that is
                        // not positive, or when the destination size already equals the source
                        // size.
                        if (srcWidth > 0 &&
                            srcHeight > 0 &&
                            (srcWidth != dstWidth || srcHeight != dstHeight)
                        ) {
                            val scale = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, request.scale)
                            val isValidScale = scale < 1.0
                            // The result counts as sampled only when the image is scaled down.
                            isSampled = isValidScale

                            // Upscaling happens only under EXACT precision. For example, a
                            // 1000x500 source with scale 0.5 gets a 500x250 target, while a scale
                            // of 2.0 without EXACT keeps the source size.
                            if (isValidScale || request.precision == Precision.EXACT) {
                                val targetWidth = (scale * srcWidth).roundToInt()
                                val targetHeight = (scale * srcHeight).roundToInt()
                                decoder.setTargetSize(targetWidth, targetHeight)
                            }
                        }

                        // These options are applied on every decode, whether or not a target size
                        // was set.
                        applyDecoderOptions(decoder)
                    }
                    .toImage()
            }
            return DecodeResult(drawable, isSampled)
        } finally {
            limiter.release()
        }
    }

    private fun applyDecoderOptions(decoder: ImageDecoder) {
        // Keep partially decoded images (e.g. truncated inputs) instead of failing the decode.
        decoder.setOnPartialImageListener(
            ImageDecoder.OnPartialImageListener { _ ->
                true
            },
        )

        decoder.setAllocator(
            if (OptionsUtils.config(request).isHardware()) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else {
                ImageDecoder.ALLOCATOR_SOFTWARE
            },
        )

        decoder.setMemorySizePolicy(
            if (!OptionsUtils.lowMemory(request)) {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            } else {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            },
        )

        OptionsUtils.colorSpace(request)?.let { decoder.setTargetColorSpace(it) }
        // The decoder must produce unpremultiplied pixels whenever the request does not want
        // premultiplied ones.
        decoder.setUnpremultipliedRequired(!OptionsUtils.premultiplied(request))
    }

    class ImageDecoderFactory(private val limiter: Limiter = Limiters.create(4)) : DecoderFactory {

        /**
         * Returning null declines the input, which happens when the config is unsupported or no
         * ImageDecoder source can be built from it.
         */
        override fun create(result: SourceFetchResult, options: ImageOptions, imageLoader: CoilImageLoader): Decoder? {
            if (!supportsRequest(options)) return null
            val source = SourceFactory.createSource(result.source, options, false) ?: return null
            return BitmapDecoder(source, result.source, options, limiter)
        }

        private fun supportsRequest(options: ImageOptions): Boolean {
            val config = OptionsUtils.config(options)
            return config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.HARDWARE
        }

    }
}
