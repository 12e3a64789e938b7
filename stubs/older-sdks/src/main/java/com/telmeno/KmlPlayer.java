package com.telmeno;

import android.location.Location;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a part of the NAO indoor-positioning SDK's device layer (sensors, native engine and
 * cloud sync are not served; the tree's own com/telmeno files are kept and built on it). A device:
 * plain stand-in, only the members the tree calls.
 */
public class KmlPlayer {
    private BridgeObserver mListener;
    private String mPath;

    public void setListener(BridgeObserver listener) { mListener = listener; }

    public void setKmlPath(String path) { mPath = path; }

    /** Plays the first coordinates of the KML file as the position, when the file is there. */
    public void start() {
        if (mPath == null || mListener == null || !new File(mPath).isFile()) return;
        try (FileInputStream in = new FileInputStream(mPath)) {
            byte[] b = new byte[(int) new File(mPath).length()];
            int n = in.read(b);
            Matcher m = Pattern.compile("<coordinates>\\s*([-0-9.]+),([-0-9.]+)").matcher(new String(b, 0, Math.max(n, 0), "UTF-8"));
            if (m.find()) {
                Location l = new Location("kml");
                l.setLongitude(Double.parseDouble(m.group(1)));
                l.setLatitude(Double.parseDouble(m.group(2)));
                l.setTime(System.currentTimeMillis());
                mListener.onNewNativeBridgePosition(l);
            }
        } catch (IOException e) {
            Log2.error(getClass().getName(), e.toString());
        }
    }

    public void stop() { mListener = null; }
}
