/*
 * Builds a readable label for a media track from its format fields, using string resources.
 * describe picks a kind with getRoleType and joins the matching pieces. Kind 2 gets role,
 * resolution and bitrate. Kind 1 gets the language-and-role label, channel layout and bitrate. Any
 * other kind gets only the language-and-role label. joinNonEmpty drops empty pieces, so an
 * all-empty result falls back to the unknown-track string.
 */
package app.core;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public class TrackLabelFormatter implements SampleNameProvider {
    public final Resources resources;

    public TrackLabelFormatter(Resources resources) {
        this.resources = (Resources) Assertions.checkNotNull(resources);
    }

    /**
     * Decides in order. A known track type from the first lookup wins. Otherwise a video MIME type
     * gives 2 and an audio one gives 1. Otherwise either of the fields getResolutionDescription
     * reads as width and height gives 2. Failing that, the channel-count field or the one checked
     * with it gives 1 if set, else -1.
     */
    public static int getRoleType(com.google.android.exoplayer2.m format) {
        int trackType = MimeTypeHelper.trackTypeOf(format.l);
        if (trackType != -1) {
            return trackType;
        }
        if (MimeTypeHelper.videoMimeTypeOf(format.i) != null) {
            return 2;
        }
        if (MimeTypeHelper.audioMimeTypeOf(format.i) != null) {
            return 1;
        }
        if (format.z == -1 && format.A == -1) {
            return (format.H == -1 && format.I == -1) ? -1 : 1;
        }
        return 2;
    }

    @Override
    public String describe(com.google.android.exoplayer2.m format) {
        int roleType = getRoleType(format);
        String joinNonEmpty = roleType == 2 ? joinNonEmpty(getRoleDescription(format), getResolutionDescription(format), getBitrateDescription(format)) : roleType == 1 ? joinNonEmpty(getDefaultLabel(format), getChannelDescription(format), getBitrateDescription(format)) : getDefaultLabel(format);
        return joinNonEmpty.length() == 0 ? this.resources.getString(StringRes.trackUnknown) : joinNonEmpty;
    }

    public final String getChannelDescription(com.google.android.exoplayer2.m format) {
        int channelCount = format.H;
        // Counts below 1, including -1, give no text. 1 and 2 map to mono and stereo, 6 or 7 to
        // the 5.1 string and 8 to 7.1. Any other count, such as 3 or 10, gets the generic surround
        // string.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        if (channelCount == 1) {
            return this.resources.getString(StringRes.trackMono);
        }
        if (channelCount == 2) {
            return this.resources.getString(StringRes.trackStereo);
        }
        if (channelCount == 6 || channelCount == 7) {
            return this.resources.getString(StringRes.trackSurround51);
        }
        if (channelCount != 8) {
            return this.resources.getString(StringRes.trackSurround);
        }
        return this.resources.getString(StringRes.trackSurround71);
    }

    public final String getBitrateDescription(com.google.android.exoplayer2.m format) {
        int bitrate = format.h;
        // Bits per second become megabits as a float; e.g. 2500000 is passed as 2.5 to the bitrate
        // string.
        return bitrate == -1 ? "" : this.resources.getString(StringRes.trackBitrate, Float.valueOf(bitrate / 1000000.0f));
    }

    public final String getLabelOrEmpty(com.google.android.exoplayer2.m format) {
        return TextUtils.isEmpty(format.b_3) ? "" : format.b_3;
    }

    public final String getDefaultLabel(com.google.android.exoplayer2.m format) {
        String joinNonEmpty = joinNonEmpty(getLanguageName(format), getRoleDescription(format));
        return TextUtils.isEmpty(joinNonEmpty) ? getLabelOrEmpty(format) : joinNonEmpty;
    }

    public final String getLanguageName(com.google.android.exoplayer2.m format) {
        String language = format.c;
        if (TextUtils.isEmpty(language)) {
            return "";
        }
        // The und code yields no name rather than a display name for it.
        if ("und".equals(language)) {
            return "";
        }
        Locale forLanguageTag = PlatformUtil.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        Locale displayLocale = PlatformUtil.getDisplayLocale();
        String displayName = forLanguageTag.getDisplayName(displayLocale);
        if (TextUtils.isEmpty(displayName)) {
            return "";
        }
        try {
            // Upper-cases only the first code point, in the display locale, e.g. français becomes
            // Français; a surrogate pair counts as one character.
            int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
            return displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + displayName.substring(offsetByCodePoints);
        } catch (IndexOutOfBoundsException unused) {
            return displayName;
        }
    }

    public final String getResolutionDescription(com.google.android.exoplayer2.m format) {
        int width = format.z;
        int height = format.A;
        return (width == -1 || height == -1) ? "" : this.resources.getString(StringRes.trackResolution, Integer.valueOf(width), Integer.valueOf(height));
    }

    public final String getRoleDescription(com.google.android.exoplayer2.m format) {
        String bitrateDescription = (format.e & 2) != 0 ? this.resources.getString(StringRes.trackRoleAlternate) : "";
        if ((format.e & 4) != 0) {
            bitrateDescription = joinNonEmpty(bitrateDescription, this.resources.getString(StringRes.trackRoleSupplementary));
        }
        if ((format.e & 8) != 0) {
            bitrateDescription = joinNonEmpty(bitrateDescription, this.resources.getString(StringRes.trackRoleCommentary));
        }
        // Mask 1088 covers bits 64 and 1024, so either bit adds the closed-captions text. Roles
        // are joined in the fixed order alternate, supplementary, commentary, captions.
        return (format.e & 1088) != 0 ? joinNonEmpty(bitrateDescription, this.resources.getString(StringRes.trackRoleClosedCaptions)) : bitrateDescription;
    }

    public final String joinNonEmpty(String... parts) {
        String result = "";
        for (String part : parts) {
            if (part.length() > 0) {
                // The first non-empty part is taken as is. Each later one is combined with the
                // running result through the list-item string, e.g. parts A, empty, B give list(A,
                // B).
                result = TextUtils.isEmpty(result) ? part : this.resources.getString(StringRes.trackItemList, result, part);
            }
        }
        return result;
    }
}
