/*
 * Persists a ConfigContainer as UTF-8 JSON text in an app-private file and reads it back.
 * getInstance hands out one store per file name. read, write and delete are synchronized on that
 * store, so calls on one store never overlap.
 */
package app.core;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigFileStore {
    // One store per file name.
    public static final Map<String, RemoteConfigFileStore> instances = new HashMap<>();
    public final Context context;
    public final String fileName;

    public RemoteConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public static synchronized RemoteConfigFileStore getInstance(Context context, String fileName) {
        // The first caller's context is kept for that name, and contexts passed in later calls are
        // ignored.
        if (!instances.containsKey(fileName)) {
            instances.put(fileName, new RemoteConfigFileStore(context, fileName));
        }

        return instances.get(fileName);
    }

    public synchronized Void delete() {
        this.context.deleteFile(this.fileName);
        return null;
    }

    public String getFileName() {
        return this.fileName;
    }

    public synchronized ConfigContainer read() throws IOException {
        FileInputStream inputStream = null;

        ConfigContainer config;
        try {
            inputStream = this.context.openFileInput(this.fileName);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            String contents = new String(buffer, "UTF-8");
            config = ConfigContainer.copyOf(new JSONObject(contents));
        } catch (JSONException | FileNotFoundException e) {
            return null;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

        }

        return config;
    }

    public synchronized Void write(ConfigContainer config) throws IOException {
        // Mode 0 opens the file privately and replaces any earlier contents, so each write leaves
        // only the latest config.
        FileOutputStream outputStream = this.context.openFileOutput(this.fileName, 0);

        try {
            String configString = config.toString();
            outputStream.write(configString.getBytes("UTF-8"));
            return null;
        } finally {
            outputStream.close();
        }
    }
}
