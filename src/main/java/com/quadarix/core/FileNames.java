package com.quadarix.core;

import androidx.annotation.NonNull;

/**
 * Where a data set's files are kept: a directory named by the data set key under the SDK's file
 * store, and for each URL a file name made of its path and query ("/sync/venues?solutionId=a"
 * gives "sync_venues?solutionId=a"), so a name tells which request it holds.
 */
class FileNames {
    private final String dataSetKey;

    FileNames(@NonNull String dataSetKey) {
        this.dataSetKey = dataSetKey;
    }

    /** The data set's directory, relative to the SDK's file store. */
    public String getCacheDirectory() {
        return dataSetKey;
    }

    public static String getFileName(@NonNull String url) {
        String name = url;
        int scheme = name.indexOf("://");
        if (scheme >= 0) {
            int path = name.indexOf('/', scheme + 3);
            name = path >= 0 ? name.substring(path) : "";
        }
        name = name.replace('/', '_').replace('\\', '_');
        while (name.startsWith("_")) {
            name = name.substring(1);
        }
        return name.isEmpty() ? "index" : name;
    }
}
