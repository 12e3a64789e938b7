/*
 * Copies the map bundle named by the DataManifest.xml asset into the activity's files directory on
 * the calling thread and returns the path of its config file. extractMapBundleToSdCard parses the
 * manifest and requires an "asset" URI whose path does not end in ".zip". It copies that asset
 * tree with copyFileOrDir and copyFile to filesDir plus the asset path, then searches the copy
 * with getLocalConfigPathForMap. Problems are shown as Toasts or logged, and "" is returned in
 * those cases, so the method must run on a thread with a Looper, such as the activity's main
 * thread.
 */
package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.norlanex.mwc.R;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/// <summary>  Class for importing a map bundle into the app's files directory </summary>

public class MapBundleExtractor {

	/**
	 * Supplies the assets, files directory, strings and Toast context; every method uses it.
	 */
	Activity mActivity;

	public MapBundleExtractor(Activity pActivity) {

		mActivity = pActivity;
	}

	/**
	 * Always reports the storage as available
	 */
	public boolean isExternalStorageAvailable() {
		return true;
	}

	/**
	 * Always reports the storage as writable
	 */
	public boolean isExternalStorageWritable() {
		return true;
	}

	/**
	 * Return the path to the data config filename (vg_config) after extracting from the DataManifest, if any
	 */
	public String extractMapBundleToSdCard() {
		// Stays "" unless the copy step is reached, so callers get "" for a missing manifest,
		// parse error, bad URI, wrong scheme, zipped bundle or empty listing.
		String lConfigFilePath = "";
		InputStream lStream;
		try
		{
			lStream = mActivity.getAssets().open("DataManifest.xml");
		} catch (IOException e)
		{
			Toast.makeText(mActivity, mActivity.getString(R.string.error_datamanifest_missing), Toast.LENGTH_LONG).show();
			return lConfigFilePath;
		}

		DocumentBuilderFactory lFactory = DocumentBuilderFactory.newInstance();
		Document lDom = null;
		try
		{
			DocumentBuilder lBuilder = lFactory.newDocumentBuilder();
			lDom = lBuilder.parse(lStream);
		}
		catch (Exception e)
		{
			Log.e("Vg", e.getMessage());
			return lConfigFilePath;
		}
		finally
		{
			InputStreamUtils.closeQuietly(lStream);
		}

		Element lRoot = lDom.getDocumentElement();

		String lRootNodeName = lRoot.getNodeName();

		if (lRootNodeName.contentEquals("archive") || lRootNodeName.contentEquals("archives")) {
			String lMapBundleSource = (lRoot.getAttribute("source"));

			URI lArchUri;

			try {
				lArchUri = new URI(lMapBundleSource);
			} catch (URISyntaxException e) {
				Toast.makeText(mActivity, mActivity.getString(R.string.error_datamanifest_invalid_path), Toast.LENGTH_LONG).show();
				return lConfigFilePath;
			}

			String lArchProtocol = lArchUri.getScheme();
			if (lArchProtocol != null && lArchProtocol.contentEquals("asset")) {
				File lExternalStoragePath = mActivity.getFilesDir();
				String lAssetBundlePath = lArchUri.getPath().replaceAll("^/", "");
				if (lAssetBundlePath.endsWith(".zip"))
				{
					// zipped bundles are not supported here
					Toast.makeText(mActivity, mActivity.getString(R.string.error_map_bundle_zipped), Toast.LENGTH_LONG).show();
				} else
				{
					// Copy the bundle to the files directory
					AssetManager assets = mActivity.getAssets();
					String assets_list[];
					try
					{
						assets_list = assets.list(lAssetBundlePath);
					} catch (IOException e)
					{
						Log.e("Vg", e.getMessage());
						return lConfigFilePath;
					}
					// An asset path that lists no entries is reported as not found, so only a
					// bundle that is a directory in the assets gets copied.
					if (assets_list.length == 0) {
						Toast.makeText(mActivity, mActivity.getString(R.string.error_datamanifest_map_bundle_not_found), Toast.LENGTH_LONG).show();

					} else {
						Toast.makeText(mActivity, mActivity.getString(R.string.extracting_map_to) + lExternalStoragePath + "/" + lAssetBundlePath +  "\"", Toast.LENGTH_LONG).show();
						// Copy errors are only logged, so the search below runs on whatever was
						// written and can return "".
						copyFileOrDir(lAssetBundlePath, lExternalStoragePath + "/" + lAssetBundlePath);
						lConfigFilePath = getLocalConfigPathForMap(lExternalStoragePath + "/" + lAssetBundlePath);
					}
				}
			} else {
				Toast.makeText(mActivity, mActivity.getString(R.string.error_datamanifest_assets_no_exist), Toast.LENGTH_LONG).show();
			}
		}
		return lConfigFilePath;
	}

	/**
	 * Recursively copies an asset file or directory to the given path
	 */
	private void copyFileOrDir(String pFromAssetPath, String pToPath) {
		AssetManager assets = mActivity.getAssets();
		String assets_list[];
		try {
			assets_list = assets.list(pFromAssetPath);
			// Zero children means the path is copied as a single file; otherwise the directory is
			// created and each child is recursed into, mirroring the asset tree.
			if (assets_list.length == 0) {
				copyFile(pFromAssetPath, pToPath);
			} else {
				String fullPath = pToPath;
				File dir = new File(fullPath);
				if (!dir.exists())
					dir.mkdirs();
				for (String element : assets_list) {
					copyFileOrDir(pFromAssetPath + "/" + element, pToPath + "/" + element);
				}
			}
		} catch (IOException e) {
			Log.e("Vg", e.getMessage());
		}
	}

	private void copyFile(String filename, String pToPath) {
		// Streams the asset in 1024-byte chunks, replacing any existing file; errors are logged
		// and the finally block closes both streams.
		AssetManager assets = mActivity.getAssets();
		InputStream in = null;
		OutputStream out = null;

		try {
			in = assets.open(filename);
			new File(pToPath).createNewFile();
			out = new FileOutputStream(pToPath);
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.e("Vg", e.getMessage());
		} finally {
			InputStreamUtils.closeQuietly(in);
			InputStreamUtils.closeQuietly(out);
		}

	}

	/**
	 * Return the path to the data config filename (vg_config) for the given path of embedded map
	 *
	 * @param  pFromPath  The path to the embedded map.
	 *
	 * @return The path to the dataset file
	 */

	public String getLocalConfigPathForMap(String pFromPath) {
		File lFile;
		File lDataElementFile = new File(pFromPath);
		// The whole tree is searched for vg_config.xml before vg_config.vge, with name matching by
		// contains; "" means neither was found.
		lFile = findFile(lDataElementFile, "vg_config.xml");
		if ((lFile != null) && lFile.exists()) {
			return lFile.getAbsolutePath();
		}
		lFile = findFile(lDataElementFile, "vg_config.vge");
		if ((lFile != null) && lFile.exists()) {
			return lFile.getAbsolutePath();
		}
		return "";
	}

	/**
	 * Depth-first search that returns the first file, in listFiles order, whose name contains
	 * pToFind, or null if none does.
	 */
	private File findFile(File pFile, String pToFind) {
		if (pFile.isFile() && pFile.getName().contains(pToFind)) {
			return pFile;
		}
		if (pFile.isDirectory()) {
			for (File lFile : pFile.listFiles()) {
				File lReturn = findFile(lFile, pToFind);
				if (lReturn != null) {
					return lReturn;
				}
			}
		}
		return null;
	}

}
