/*
 * Static helpers that read an asset into memory, write text or bytes to a file named by joining a
 * directory path and a file name, and copy one file to another.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	public static byte[] readFromAsset(Context pContext, String pFileName) {
		AssetManager lManager = pContext.getAssets();
		byte[] lBuffer = null;
		try {
			InputStream lIs = lManager.open(pFileName);
			// Initialized after open with correct size
			int lSize = lIs.available();
			// Allocate buffer
			lBuffer = new byte[lSize];
			// The whole asset is taken in one read sized by available(); an IOException makes the
			// method return null instead of a partial buffer.
			lIs.read(lBuffer);
			lIs.close();

		} catch (IOException e) {
			Log.e("ERROR", "readFromFile", e);
			lBuffer = null;
		}
		return lBuffer;
	}

	public static void writeToFile(Context context, String dirPath, String filename, String data) {
		FileWriter f = null;
		// create local folder
		try {
			File dir = new File(dirPath);
			dir.mkdirs();

			// dirPath and filename are joined as plain strings, so dirPath must end with a
			// separator; IOExceptions are logged, not thrown, so callers get no sign of failure.
			f = new FileWriter(dirPath + filename);
			f.append(data);
		} catch (IOException e) {
			Log.e("ERROR", "writeTestFile()", e);
		} finally {
			try {
				if (f != null) {
					f.close();
				}
			} catch (IOException e) {
				Log.e("ERROR", "writeTestFile() + f.close()", e);
			}
		}
	}

	/**
	 * Unlike the text variant, this one creates no directory and passes IOExceptions to the
	 * caller.
	 */
	public static void writeToFile(String dirPath, String filename, byte[] data) throws IOException {
		FileOutputStream fs = new FileOutputStream(dirPath + filename);
		fs.write(data);
		fs.close();
	}

	public static void copyFileUsingStream(File source, File dest) throws IOException {
		InputStream is = null;
	    OutputStream os = null;
	    try {
	        is = new FileInputStream(source);
	        os = new FileOutputStream(dest);
	        byte[] buffer = new byte[1024];
	        int length;
	        while ((length = is.read(buffer)) > 0) {
	            os.write(buffer, 0, length);
	        }
	    } finally {
	        if (is != null) {
	            is.close();
	        }
	        if (os != null) {
	            os.close();
	        }
	    }
	}
	
}
