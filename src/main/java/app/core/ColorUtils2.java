package app.core;

/** utility class for merging colors **/
public class ColorUtils2  {
    /**
     * Converts an RGB value from the sRGB color space to linear space (gamma decoding).
     * 
     * @param c The RGB component value in sRGB space
     * @return The RGB component value in linear space
     */
    public static float srgbToLinear(float c) {
        // Below the 0.04045 threshold the curve is linear; e.g. 0.02 maps to about 0.00155.
        if (c <= 0.04045f) {
            return c / 12.92f;
        } else {
            return (float)Math.pow((c + 0.055f) / 1.055f, 2.4f);
        }
    }
    
    /**
     * Converts an RGB value from linear space to the sRGB color space (gamma encoding).
     * 
     * @param c The RGB component value in linear space
     * @return The RGB component value in sRGB space
     */
    public static float linearToSrgb(float c) {
        // This is the inverse of srgbToLinear: 0.0031308 is the linear-side threshold, equal to
        // 0.04045 / 12.92.
        if (c <= 0.0031308f) {
            return c * 12.92f;
        } else {
            return (float) (Math.pow(c, 1.0f / 2.4f) * 1.055f - 0.055f);
        }
    }
    
    /**
     * Blends two colors by a fraction, interpolating the RGB channels in linear space
     * and the alpha channel directly.
     * 
     * @param ratio A value between 0 and 1 that controls the blend (0 = fully fromArgb, 1 = fully toArgb)
     * @param fromArgb The first color as an ARGB integer (packed as 0xAARRGGBB)
     * @param toArgb The second color as an ARGB integer (packed as 0xAARRGGBB)
     * @return The blended color as an ARGB integer (packed as 0xAARRGGBB)
     */
    public static int blendColors(float ratio, int fromArgb, int toArgb) {
        // Equal colors or a ratio at or below 0 return fromArgb untouched, skipping the float
        // round trip.
        if (fromArgb == toArgb || ratio <= 0f) return fromArgb;
        if (ratio >= 1f) return toArgb;

        // Extract components (0..1)
        final float a0 = ((fromArgb >>> 24) & 0xFF) / 255f;
        final float r0 = srgbToLinear(((fromArgb >>> 16) & 0xFF) / 255f);
        final float g0 = srgbToLinear(((fromArgb >>>  8) & 0xFF) / 255f);
        final float b0 = srgbToLinear(( fromArgb         & 0xFF) / 255f);

        final float a1 = ((toArgb >>> 24) & 0xFF) / 255f;
        final float r1 = srgbToLinear(((toArgb >>> 16) & 0xFF) / 255f);
        final float g1 = srgbToLinear(((toArgb >>> 8) & 0xFF) / 255f);
        final float b1 = srgbToLinear(( toArgb        & 0xFF) / 255f);

        // Interpolate and convert back
        final float r = linearToSrgb(r0 + (r1 - r0) * ratio) * 255f;
        final float g = linearToSrgb(g0 + (g1 - g0) * ratio) * 255f;
        final float b = linearToSrgb(b0 + (b1 - b0) * ratio) * 255f;
        final float a = a0 + (a1 - a0) * ratio;

        // Alpha is interpolated directly. For ratios strictly between 0 and 1 every channel rounds
        // into 0..255, so the shifts never overlap.
        return (Math.round(a * 255f) << 24)
                | (Math.round(r) << 16)
                | (Math.round(g) << 8)
                |  Math.round(b);
    }
    
}
