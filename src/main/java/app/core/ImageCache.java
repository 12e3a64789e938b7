/*
 * Defines a memory cache of images keyed by a string plus extras, and a Builder that assembles it
 * from two tiers. build picks a weak-reference tier or a no-op tier for references. It then picks
 * either a size-bounded strong tier or a delegating tier that wraps the reference tier, and joins
 * the two in TieredImageCache. When boundedSize is true, setMaxSizePercent must be called before
 * build to provide the size factory.
 */
package app.core;

import android.content.Context;

import java.util.Map;

public interface ImageCache {
    Value2 get(Key2 key);

    void trimToSize(long size);

    void put(Key2 key, Value2 value);

    long getSize();

    void clear();

    public static final class Builder {
        public Action maxSizeBytesFactory;
        /**
         * Both flags default to true, so a plain Builder throws from build unless a size factory
         * has been set.
         */
        public boolean boundedSize = true;
        public boolean weakReferencesEnabled = true;

        /**
         * For example, 0.25 with 8,000,000,000 bytes of total memory gives 2,000,000,000. The cast
         * drops any fraction.
         */
        public static final long percentToBytes(double percent, Context context) {
            return (long) (percent * MemoryUtils.totalMemoryBytes(context));
        }

        public static Builder setMaxSizePercentWithDefault(Builder builder, Context context, double d, int i, Object obj) {
            // Bit value 2 in i marks that no percent was supplied, and the context's default
            // percent replaces d. obj is ignored.
            if ((i & 2) != 0) {
                d = MemoryUtils.defaultSizePercent(context);
            }
            return builder.setMaxSizePercent(context, d);
        }

        public final Builder setMaxSizePercent(final Context context, final double percent) {
            // The comparisons are negated so that NaN fails both and is rejected, along with
            // values below 0.0 or above 1.0.
            if (!(0.0d <= percent) || !(percent <= 1.0d)) {
                throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
            }
            // The byte count is computed when build runs the factory, not when the percent is set.
            this.maxSizeBytesFactory = new Action() {
                @Override
                public final Object invoke() {
                    return ImageCache.Builder.percentToBytes(percent, context);
                }
            };
            return this;
        }

        public final ImageCache build() {
            WeakCache referenceCache;
            if (this.weakReferencesEnabled) {
                referenceCache = new WeakReferenceCache();
            } else {
                referenceCache = new NoOpCache();
            }
            StrongCache boundedCache;
            if (this.boundedSize) {
                Action action = this.maxSizeBytesFactory;
                if (action == null) {
                    throw new IllegalStateException("maxSizeBytesFactory == null");
                }
                long maxSize = ((Number) action.invoke()).longValue();
                // A size of zero or less, for example from percent 0.0, falls back to the
                // unbounded delegating tier.
                if (maxSize > 0) {
                    boundedCache = new CacheStore3(maxSize, referenceCache);
                } else {
                    boundedCache = new DelegatingCache(referenceCache);
                }
            } else {
                boundedCache = new DelegatingCache(referenceCache);
            }
            // The same referenceCache instance goes to both the strong tier and the tiered cache.
            return new TieredImageCache(boundedCache, referenceCache);
        }
    }

    /**
     * Equality and hash cover both key and extras. For example, key "a" with no extras hashes to
     * 97 × 31 + 0 = 3007.
     */
    public static final class Key2 {
        public final Map extras;
        public final String key;

        public Key2(String key) {
            this(key, null, 2, null);
        }

        public Key2(String key, Map<String, String> extras) {
            this.key = key;
            this.extras = UnmodifiableCollections.toUnmodifiableMap(extras);
        }

        public final Map getExtras() {
            return this.extras;
        }

        public Key2(String key, Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // When bit value 2 of i is set, the map argument is replaced by an empty map, which is
            // how the one-argument constructor gets its default.
            this(key, (i & 2) != 0 ? MapUtils.emptyMap() : map);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Key2)) {
                return false;
            }
            Key2 key2 = (Key2) other;
            if (!Intrinsics.areEqual(this.key, key2.key) || !Intrinsics.areEqual(this.extras, key2.extras)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.key.hashCode() * 31) + this.extras.hashCode();
        }

        @Override
        public String toString() {
            return "Key(key=" + this.key + ", extras=" + this.extras + ")";
        }
    }

    /**
     * Same shape as Key2 but holds a DrawableResult. hashCode calls image.hashCode(), so image
     * must be non-null.
     */
    public static final class Value2 {
        public final Map extras;
        public final DrawableResult image;

        public Value2(DrawableResult image) {
            this(image, null, 2, null);
        }

        public Value2(DrawableResult image, Map<String, ? extends Object> extras) {
            this.image = image;
            this.extras = UnmodifiableCollections.toUnmodifiableMap(extras);
        }

        public Value2(DrawableResult drawableResult, Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(drawableResult, (i & 2) != 0 ? MapUtils.emptyMap() : map);
        }

        public final Map getExtras() {
            return this.extras;
        }

        public final DrawableResult getImage() {
            return this.image;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Value2)) {
                return false;
            }
            Value2 value = (Value2) other;
            if (!Intrinsics.areEqual(this.image, value.image) || !Intrinsics.areEqual(this.extras, value.extras)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.image.hashCode() * 31) + this.extras.hashCode();
        }

        @Override
        public String toString() {
            return "Value(image=" + this.image + ", extras=" + this.extras + ")";
        }
    }
}
