/*
 * Holds application-wide constants that are set once in a static initializer. The API key is read
 * from a string resource through the application instance and passed through ApiKeyDecoder. The
 * remaining values are fixed literals.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import android.content.Context;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;

import java.util.List;

public final class AppConstants {

    public static final AppConstants instance = new AppConstants();
    public static final String apiKey;
    public static final List resolutions;

    public static final MapType defaultFormat;
    public static final List sdkCodes;
    public static final int maxItems;

    static {
        // This block runs on first access to any member, so the application instance must already
        // exist at that point or the fallback key is decoded.
        ApiKeyDecoder decoder = ApiKeyDecoder.INSTANCE;
        Context context = MwcApplication.getInstance();
        String key;
        // Without a context or string resource the key falls back to an empty string
        if (context == null || (key = context.getString(R.string.SENDBIRD_API_KEY)) == null) {
            key = "";
        }
        apiKey = decoder.decode(key);

        defaultFormat = MapType.PDF;
        // The list order is the order callers see, and "Auto" comes last.
        resolutions = CollectionsKt.listOf(new String[]{"SD 240p", "SD 360p", "HD 720p", "HD 1080p", "Auto"});
        sdkCodes = CollectionsKt.listOf("T07");
        maxItems = 8;
    }

    public final MapType getDefaultFormat() {
        return defaultFormat;
    }

    public final List getResolutions() {
        return resolutions;
    }
}
