/*
 * Runs each request on the IntentService worker thread, one at a time. It opens the URL, adds
 * Basic authentication when a user name is given, and streams the body into a file in the
 * requested folder. It always ends by sending the local "messageDownloaded" broadcast, which
 * carries the method and SUCCESS or FAIL.
 */
package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file of the map manager (the map list or a map bundle) into a folder and tells the
 * map screen with a local "messageDownloaded" broadcast carrying the method, the result and the
 * downloaded file.
 */
public class DownloadMapIntentService extends IntentService {

    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    public static final String EXTRA_URL = "extraUrl";
    public static final String EXTRA_USERNAME = "extraUsername";
    public static final String EXTRA_PASSWORD = "extraPassword";
    public static final String EXTRA_METHOD = "extraMethod";
    public static final String EXTRA_RESULT = "extraResult";
    /**
     * Also used as the key for the saved file's name in the result broadcast.
     */
    public static final String EXTRA_DOWNLOAD_FILENAME = "com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadFilename";
    /**
     * In the request this holds the target folder; in the result broadcast the same key holds the
     * saved file's full path.
     */
    public static final String EXTRA_DOWNLOAD_PATH = "com.visioglobe.VisioSample.Utils.DownloadHelper.extra.downloadPath";

    public DownloadMapIntentService() {
        super("DownloadMapIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String fileName = intent.getStringExtra(EXTRA_DOWNLOAD_FILENAME);
        File target = new File(intent.getStringExtra(EXTRA_DOWNLOAD_PATH), fileName);
        Intent result = new Intent("messageDownloaded");
        result.putExtra(EXTRA_METHOD, intent.getStringExtra(EXTRA_METHOD));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra(EXTRA_URL)).openConnection();
            String username = intent.getStringExtra(EXTRA_USERNAME);
            // Without a user name no Authorization header is sent; the password is joined as
            // given, so a missing one becomes the text "null".
            if (username != null && !username.isEmpty()) {
                String credentials = username + ":" + intent.getStringExtra(EXTRA_PASSWORD);
                // The header value is "user:password" encoded as UTF-8 and then Base64 on one
                // line, which is why NO_WRAP is used.
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
            }
            // The folder is created here if it is missing, since FileOutputStream does not create
            // folders.
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] chunk = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which stops the loop.
                while ((read = in.read(chunk)) > 0) {
                    out.write(chunk, 0, read);
                }
            }
            result.putExtra(EXTRA_RESULT, SUCCESS);
            result.putExtra(EXTRA_DOWNLOAD_FILENAME, fileName);
            result.putExtra(EXTRA_DOWNLOAD_PATH, target.getAbsolutePath());
        } catch (Exception e) {
            Log.e("DownloadMapIntentService", "Download failed", e);
            result.putExtra(EXTRA_RESULT, FAIL);
        }
        // The broadcast is sent in both cases, so listeners always hear how each request ended.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}
