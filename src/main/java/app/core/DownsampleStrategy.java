/*
 * Rules for scaling a decoded image from its source size to a requested size: each strategy
 * returns a scale factor and a SampleMode, MEMORY or QUALITY. The static block builds six shared
 * instances once, uses centerOutside as the default, and key registers that default under a fixed
 * option name through fH2.f. CenterInside derives both of its answers from fitCenter.
 */
package app.core;

public abstract class DownsampleStrategy
{
    /**
     * Always true, so FitCenter returns exact fractional ratios and QUALITY mode.
     */
    public static final boolean qualityFitEnabled = true;
    public static final DownsampleStrategy atLeast;
    public static final DownsampleStrategy atMost;
    public static final DownsampleStrategy defaultStrategy;
    public static final DownsampleStrategy fitCenter;
    public static final fH2 key;
    public static final DownsampleStrategy centerInside;
    public static final DownsampleStrategy centerOutside;
    public static final DownsampleStrategy noScale;

    public abstract SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight);

    public abstract float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight);

    static {
        atLeast = new AtLeast();
        atMost = new AtMost();
        fitCenter = new FitCenter();
        centerInside = new CenterInside();
        centerOutside = new CenterOutside();
        noScale = new NoScale();
        // Must come after centerOutside is built, and key must come after this line, otherwise
        // each would capture null.
        defaultStrategy = DownsampleStrategy.centerOutside;
        key = fH2.f("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DownsampleStrategy.defaultStrategy);
    }

    public enum SampleMode
    {
        MEMORY,
        QUALITY;
    }

    public static class AtLeast extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            // Uses integer division: source 1000×800 requested at 300×300 gives min(2, 3) = 2,
            // highestOneBit 2, factor 0.5, which keeps both sides at or above the request. A
            // requested size of zero throws ArithmeticException.
            final int min = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            // A source smaller than the request in either dimension gives 0 here, which means no
            // scaling.
            if (min == 0) {
                return 1.0f;
            }
            return 1.0f / Integer.highestOneBit(min);
        }
    }

    public static class AtMost extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            return SampleMode.MEMORY;
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            // The largest ratio, rounded up: 1000×800 to 300×300 gives ceil(3.33) = 4.
            final int factor = (int)Math.ceil(Math.max(sourceHeight / (float)requestedHeight, sourceWidth / (float)requestedWidth));
            final int max = Math.max(1, Integer.highestOneBit(factor));
            // Picks the smallest power of two at or above the ratio. A ratio of 4 stays 4, giving
            // 0.25; a ratio of 3 has highestOneBit 2, which is shifted to 4, also 0.25. A ratio of
            // 1 or less yields 1.
            return 1.0f / (max << ((max >= factor) ? 0 : 1));
        }
    }

    public static class CenterInside extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            // A factor of exactly 1 means the fit would match or enlarge the image, so no scaling
            // happens and QUALITY is reported.
            if (this.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.0f) {
                return SampleMode.QUALITY;
            }
            return DownsampleStrategy.fitCenter.getSampleMode(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            // Caps fitCenter's factor at 1 so images are only shrunk: 200×100 into 400×400 gives
            // min(1, 2) = 1.
            return Math.min(1.0f, DownsampleStrategy.fitCenter.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }
    }

    public static class CenterOutside extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            // Takes the larger ratio so both sides cover the request: 1000×800 to 300×300 gives
            // max(0.3, 0.375) = 0.375, which is 375×300.
            return Math.max(requestedWidth / (float)sourceWidth, requestedHeight / (float)sourceHeight);
        }
    }

    public static class FitCenter extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            final boolean qualityFitEnabled = DownsampleStrategy.qualityFitEnabled;
            SampleMode sampleMode;
            if (qualityFitEnabled) {
                sampleMode = SampleMode.QUALITY;
            }
            else {
                sampleMode = SampleMode.MEMORY;
            }
            return sampleMode;
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            if (DownsampleStrategy.qualityFitEnabled) {
                // Takes the smaller ratio so both sides fit inside: 1000×800 to 300×300 gives
                // min(0.3, 0.375) = 0.3, which is 300×240.
                return Math.min(requestedWidth / (float)sourceWidth, requestedHeight / (float)sourceHeight);
            }
            final int max = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            if (max == 0) {
                return 1.0f;
            }
            return 1.0f / Integer.highestOneBit(max);
        }
    }

    public static class NoScale extends DownsampleStrategy
    {
        @Override
        public SampleMode getSampleMode(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            return SampleMode.QUALITY;
        }

        @Override
        public float getScaleFactor(final int sourceWidth, final int sourceHeight, final int requestedWidth, final int requestedHeight) {
            return 1.0f;
        }
    }
}
