/*
 * Builds absolute paths under a hidden .nao folder on external storage.
 */
package com.telmeno.naomicroservice.helpers;

import android.os.Environment;

public class LocalPathHelper {

    public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String NAOMICRO_ROOT_DIR = "/.nao/";
    public static String ALERTS_JSON_FILENAME = "alerts.json";

    public LocalPathHelper() {
    }

    public static String logFilePath() {
        return SDCARD_PATH + NAOMICRO_ROOT_DIR + "log.txt";
    }

    public static String applicationDir(String key) {
        // Key "abcdefghij" gives <sdcard>/.nao/abcdefg/. A key shorter than seven characters
        // throws StringIndexOutOfBoundsException.
        return SDCARD_PATH + NAOMICRO_ROOT_DIR + key.substring(0,7) +"/";
    }
    public static String alertsJsonPath(String key) {
        return applicationDir(key) + ALERTS_JSON_FILENAME;
    }
}
