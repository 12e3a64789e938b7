/*
 * Describes where an image comes from as one of two value types: a drawable resource id, or a URL
 * plus a flag for showing a shimmer while it loads. Each variant implements equals, hashCode and
 * toString over its own fields, so two instances built from the same values compare equal and hash
 * alike.
 */
package app.core;

import androidx.annotation.DrawableRes;

import java.util.Objects;


/**
 * Sealed without a permits clause, so the permitted subclasses are the nested classes declared in
 * this same file.
 */
public abstract sealed class AppImageSource
{
    public static final class ResourceSource extends AppImageSource
    {
        public final int resourceId;
        public ResourceSource(@DrawableRes int resourceId)
        {
            this.resourceId = resourceId;
        }

        public final int getResourceId()
        {
            return resourceId;
        }

        public boolean equals(Object other)
        {
            if (this == other) return true;
            // The instanceof test also rejects null, and because ResourceSource is final no
            // subclass can make equality asymmetric.
            if (!(other instanceof ResourceSource)) return false;
            final ResourceSource resourceSource = (ResourceSource) other;

            return resourceId == resourceSource.resourceId;
        }

        public int hashCode()
        {
            return Integer.hashCode(resourceId);
        }

        public String toString()
        {
            // For a resource id of 42 this yields "Resource(resource=42)".
            StringBuilder sb = new StringBuilder().append("Resource(resource=");
            sb.append(resourceId);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class UrlSource extends AppImageSource
    {
        public final String url;
        public final boolean shimmerOnLoading;

        public UrlSource(String url, boolean shimmerOnLoading)
        {
            super();
            this.url = url;
            this.shimmerOnLoading = shimmerOnLoading;
        }

        public final String getUrl()
        {
            return url;
        }

        public boolean equals(Object other)
        {
            if (this == other) return true;
            if (!(other instanceof UrlSource)) return false;
            final UrlSource urlSource = (UrlSource) other;

            // Objects.equals lets two sources with null urls compare equal.
            if (!Objects.equals(url, urlSource.url)) return false;
            return shimmerOnLoading == urlSource.shimmerOnLoading;
        }

        public int hashCode()
        {
            // Mixes both fields that equals compares; for url "a" (hashCode 97) and shimmer true
            // this gives 97 * 31 + 1231 = 4238.
            return url.hashCode() * 31 + Boolean.hashCode(shimmerOnLoading);
        }

        public String toString()
        {
            return "Url(url=" + url + ", shimmerOnLoading=" + shimmerOnLoading + ")";
        }

        // Default-argument constructor: bit 2 of the mask makes shimmerOnLoading default to true
        public UrlSource(String url, boolean shimmerOnLoading, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker)
        {
            this(url, (mask & 2) != 0 ? true : shimmerOnLoading);
        }
    }
}
