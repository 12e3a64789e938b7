/*
 * Builds absolute paths under a hidden ".nao" folder in external storage: the log file, a
 * per-service folder that holds the cached alerts JSON, and the analytics detections tree. Every
 * path starts from SDCARD_PATH, which is read once when the class loads.
 */
package com.telmeno.naomicroservice.analyticsuploader.helpers;

import android.os.Environment;

public class LocalPathHelper {
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String NAOMICRO_ROOT_DIR = "/.nao/";
    public static String DETECTIONS_DIR = "naoanalytics/";
    public static String DETECTIONS_UPLOADING_DIR = "detections/processing/";

    public static String ALERTS_JSON_FILENAME = "alerts.json";
    public static String ROOT_S3_KEY_DIR = "raw/";

    public static String logFilePath() {
        return SDCARD_PATH + NAOMICRO_ROOT_DIR + "log.txt";
    }
    /**
     * The folder name is the first 7 characters of serviceKey, so a key shorter than 7 characters
     * throws StringIndexOutOfBoundsException.
     */
    public static String applicationDir(String serviceKey) {
        return SDCARD_PATH + NAOMICRO_ROOT_DIR + serviceKey.substring(0, 7) + "/";
    }
    public static String alertsJsonPath(String serviceKey) {
        return applicationDir(serviceKey) + ALERTS_JSON_FILENAME;
    }
    public static String detectionsDir() {
        return SDCARD_PATH + NAOMICRO_ROOT_DIR + DETECTIONS_DIR;
    }

    public static String rootDir() {
        // Gives the detections folder followed by "raw/", which is the prefix that AnalyticsFile
        // keys start with.
        return detectionsDir() + ROOT_S3_KEY_DIR;
    }
}
