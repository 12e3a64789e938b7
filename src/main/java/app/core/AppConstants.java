package app.core;

import android.content.Context;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;

import java.util.List;

/**
 * App-wide constants set once in the static initializer.
 */
public final class AppConstants {

    public static final AppConstants instance = new AppConstants();
    public static final String apiKey;
    public static final List resolutions;

    public static final FileFormat defaultFormat;
    public static final List sdkCodes;
    public static final int maxItems;

    static {
        ApiKeyDecoder decoder = ApiKeyDecoder.INSTANCE;
        Context context = MwcApplication.Companion.getAppContext();
        String key;
        // Without a context or string resource the key falls back to an empty string
        if (context == null || (key = context.getString(R.string.SENDBIRD_API_KEY)) == null) {
            key = "";
        }
        // Read once during class initialisation, so a context that becomes available later is not
        // picked up.
        apiKey = decoder.decode(key);

        defaultFormat = FileFormat.PDF;
        // Five choices in this fixed order, with Auto last.
        resolutions = EmptyLists.listOf(new String[]{"SD 240p", "SD 360p", "HD 720p", "HD 1080p", "Auto"});
        sdkCodes = ListUtils2.listOf("T07");
        maxItems = 8;
    }

    public final FileFormat getDefaultFormat() {
        return defaultFormat;
    }

    public final List getResolutions() {
        return resolutions;
    }
}
