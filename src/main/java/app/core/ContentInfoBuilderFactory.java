package app.core;

import android.view.ContentInfo;

/**
 * Factory class for ContentInfo.Builder objects.
 * Creates builders initialised from an existing ContentInfo.
 */
public abstract class ContentInfoBuilderFactory {
    public static ContentInfo.Builder newBuilder(ContentInfo source) {
        // The builder starts from a copy of source's fields, so unset values carry over.
        return new ContentInfo.Builder(source);
    }
}
