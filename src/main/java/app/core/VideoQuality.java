/*
 * Fixed video quality presets convertible to VideoResolution, plus lookups over the resolution
 * list configured in AppConfig. getResolutions builds that list from the configured strings or
 * falls back to one entry per preset; the hls lookups search it and fall back to AUTO, while
 * fromId searches only the presets.
 */
package app.core;

import com.garvivan.mwcapp.beans.VideoResolution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum VideoQuality {
    SD240(0, "SD 240p", null),
    SD380(1, "SD 380p", null),
    HD720(2, "HD 720p", null),
    HD1080(3, "HD 1080p", null),
    /**
     * AUTO alone carries the qualityName hls that the hls lookups search for; its id is -1.
     */
    AUTO(-1, "Auto", "hls");

    public final String label;
    public final int id;
    public final String qualityName;
    public static kotlin.Lazy<AppConfig> settingsLazy = ServiceLocator.inject(AppConfig.class);

    VideoQuality(int id, String label, String qualityName) {
        this.label = label;
        this.id = id;
        this.qualityName = qualityName;
    }

    public VideoResolution toVideoResolution()  {
        return new VideoResolution(id, label, qualityName);
    }

    public static VideoResolution getHlsResolution()    {
        // Any exception, including NoSuchElementException from get when nothing matches, falls
        // back to AUTO.
        try {
            return getResolutions().stream()
                    .filter(quality ->
                            quality.getQualityName().equalsIgnoreCase("hls"))
                    .findFirst()
                    .get();
        } catch (Exception e) {
            return AUTO.toVideoResolution();
        }
    }

    /**
     * Configured ids are list positions, so for [240p, Auto, 720p] this returns 1, the index of
     * Auto.
     */
    public static int getAutoResolutionId()    {
        try {
            return getResolutions().stream()
                    .filter(quality ->
                            quality.getQualityName().equalsIgnoreCase("hls"))
                    .findFirst()
                    .get()
                    .getId();
        } catch (Exception e) {
            return AUTO.id;
        }
    }

    /**
     * Only preset ids match: fromId(2) gives HD720 and an unknown id such as 7 gives AUTO,
     * whatever the configured list holds.
     */
    public static VideoResolution fromId(int id)     {
        return Arrays.stream(values())
                .filter(profile -> profile.id == id)
                .findFirst()
                .map(VideoQuality::toVideoResolution)
                .orElseGet(AUTO::toVideoResolution);
    }

    public static List<VideoResolution> getResolutions() {

        var config = (AppConfig) settingsLazy.getValue();
        List<String> availableResolutions = config.getVimeoResolutions();
        List<VideoResolution> resolutions = new ArrayList<VideoResolution>();

        if (availableResolutions == null || availableResolutions.isEmpty()) {
            return getDefaultResolutions();
        } else {
            try {
                int id = 0;
                for (String resolution : availableResolutions)   {
                    // Ids count from 0 in list order; an entry equal to auto in any case gets
                    // qualityName hls, any other keeps its own text.
                    resolutions.add(new VideoResolution(id++, resolution, resolution.equalsIgnoreCase("auto") ? "hls" : resolution));
                }
                return resolutions;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getDefaultResolutions();
    }

    public static String[] getQualityNames() {
        var config = (AppConfig) settingsLazy.getValue();
        List<String> availableResolutions = config.getVimeoResolutions();
        // Raw configured strings, or an empty array when none are set.
        if (availableResolutions == null) {
            return new String[0];
        }
        return availableResolutions.toArray(new String[0]);
    }

    public static List<VideoResolution> getDefaultResolutions() {
        return Arrays.stream(values())
                .map(quality -> new VideoResolution(quality.id, quality.label, quality.qualityName))
                .collect(Collectors.toList());
    }

    public static VideoQuality[] values2() {
        return new VideoQuality[] {SD240, SD380, HD720, HD1080, AUTO};
    }
}
