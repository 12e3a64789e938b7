package com.callenex.icarsdk;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers of the ICAR SDK: reading a text file and logging long texts.
 */
public class IcarSDK_Utils
{
	private static final String TAG = "IcarSDK";

	/**
	 * The file's text: an absolute path is read from storage, any other from the app's assets.
	 * Empty when it cannot be read.
	 */
	public static String readFromFile( String path, Context context )
	{
		if (path == null) {
			return "";
		}
		try (InputStream in = new File(path).isAbsolute() ? new FileInputStream(path) : context.getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			Log.e(TAG, "readFromFile " + path + ": " + e);
			return "";
		}
	}

	/** Logs a text of any length, in pieces logcat accepts. */
	public static void printLog( String text )
	{
		if (text == null) {
			return;
		}
		for (int i = 0; i < text.length(); i += 4000) {
			Log.d(TAG, text.substring(i, Math.min(text.length(), i + 4000)));
		}
	}
}
