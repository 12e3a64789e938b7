/*
 * Installs the map bundle named by the DataManifest.xml asset into the EmbeddedMaps folder under
 * the app's files directory, then reports the outcome as a local broadcast. onHandleIntent reads
 * the preferences file name from the intent and gets the asset path from
 * getMapBundlePathInAssetsDirectory. It deletes any earlier EmbeddedMaps folder, then unzips the
 * asset if its path ends in ".zip" and copies the asset tree recursively otherwise. On success,
 * success() searches the installed tree for a vg_config.xml or vg_config.vge file, stores its path
 * under "vg_config_xml" and broadcasts SUCCESS; the failure paths broadcast FAIL.
 * mExternalStoragePath and mCopyFailed are instance state that the copy and extraction helpers
 * read or set, so they must be set before those helpers run.
 */
package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.norlanex.mwc.utils.Chrono;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An {@link IntentService} subclass that installs the embedded map bundle from the assets
 * on a separate handler thread.
 * <p/>
 * The result is sent through the {@link android.support.v4.content.LocalBroadcastManager LocalBroadcastManager}
 * as a {@link #BROADCAST_MAP_INSTALLED} broadcast carrying {@link #EXTRA_RESULT}.
 */
public class InstallIntentService extends IntentService {

	/**
	 * Action of the local broadcast sent by fail() and success(); receivers read EXTRA_RESULT from
	 * it to get SUCCESS or FAIL.
	 */
	public static final String BROADCAST_MAP_INSTALLED = "messageInstalled";
	public static final String EXTRA_RESULT = "extraResult";

	public static final int DIALOG_SPINNER_TYPE = 0;

	/**
	 * Boxed results that onHandleIntent compares with equals(); the same values travel in the
	 * broadcast's EXTRA_RESULT extra.
	 */
	public static final Integer SUCCESS = 0;
	public static final Integer FAIL = 1;

	/**
	 * Subfolder under getFilesDir() that onHandleIntent deletes and refills on each run.
	 */
	protected static String mscEmbeddedMapsFolder = "EmbeddedMaps";

	/**
	 * Set by onHandleIntent to filesDir + "/EmbeddedMaps"; the copy in startCopyMapBundle,
	 * extractArchive and success() all read this field, so it must be set before any of them run.
	 */
	protected String mExternalStoragePath;

	public ProgressDialog mProgressDialog;
	protected String mPreferencesFile = null;
	/**
	 * The copy helpers catch their own I/O errors, so they set this flag to true instead of
	 * throwing; startCopyMapBundle resets it before the copy and checks it afterwards.
	 */
	private boolean mCopyFailed;

	public InstallIntentService()
	{
		super("InstallIntentService");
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
	 * Return the path to the map data archive to extract
	 */
	public String getMapBundlePathInAssetsDirectory()
	{
		// Stays null on every failure path (missing manifest, parse error, bad URI, non-asset
		// scheme, other root name), which onHandleIntent turns into a FAIL broadcast.
		String lMapBundlePathInAssetsDirectory = null;
		InputStream lStream;
		try
		{
			lStream = getAssets().open("DataManifest.xml");
		} catch (IOException e)
		{
			Log.e("Vg", "Error: \"DataManifest.xml\" is missing from the \"assets\" directory");
			return lMapBundlePathInAssetsDirectory;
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
			return lMapBundlePathInAssetsDirectory;
		}
		finally
		{
			InputStreamUtils.closeQuietly(lStream);
		}
		Element lRoot = lDom.getDocumentElement();

		String lRootNodeName = lRoot.getNodeName();

		if (lRootNodeName.contentEquals("archive") || lRootNodeName.contentEquals("archives"))
		{
			String lMapBundleSource = (lRoot.getAttribute("source"));

			URI	lArchUri;
			try {
				lArchUri = new URI(lMapBundleSource);
			} catch (URISyntaxException e)
			{
				Log.e("Vg", "Error: The source attribute within the \"DataManifest.xml\" contains an invalid path");
				return lMapBundlePathInAssetsDirectory;
			}

			String	lArchProtocol = lArchUri.getScheme();
			if (lArchProtocol != null && lArchProtocol.contentEquals("asset"))
			{
				// Strips one leading slash so the path is relative to the assets root, e.g.
				// "/maps/bundle.zip" becomes "maps/bundle.zip", the form AssetManager.open and
				// list take.
				lMapBundlePathInAssetsDirectory = lArchUri.getPath().replaceAll("^/", "");
			} else
			{
				Log.e("Vg", "Error: The \"asset\" protocol doesn't exist within the \"DataManifest.xml\" file");
			}
		}
		return lMapBundlePathInAssetsDirectory;
	}

	/**
	 * Copies the map bundle from the assets to the storage path
	 */

	private Integer startCopyMapBundle(String pMapBundleAssetPath, String pExternalStoragePath)
	{
		AssetManager	assets = getAssets();
		String[]	lAssetObjects;
		try
		{
			// The listing is taken before the copy; an empty one makes the method return FAIL
			// below with a bundle-not-found log, whatever the copy did.
			lAssetObjects = assets.list(pMapBundleAssetPath);
			// Reset before the recursive copy, since the helpers only ever set it to true.
			mCopyFailed = false;
			copyFileOrDir(this, pMapBundleAssetPath, mExternalStoragePath);
		} catch (IOException e)
		{
			Log.e("Vg", e.getMessage());
			return FAIL;
		}
		if (lAssetObjects.length == 0)
		{
			Log.e("Vg", "Error: The map bundle identified within \"DataManifest.xml\" was not found");
			return FAIL;
		}
		if (mCopyFailed)
		{
			return FAIL;
		}
		return SUCCESS;
	}

	/**
	 * Unzips the map bundle from the assets to the storage path
	 */

	private Integer startUnzipMapBundle(String pMapBundleAssetPath, String pExternalStoragePath)
	{
		ZipInputStream lZipStream;
		try
		{
			// ACCESS_STREAMING opens the asset for sequential reading, which is all ZipInputStream
			// needs.
			lZipStream = new ZipInputStream(getAssets().open(pMapBundleAssetPath, AssetManager.ACCESS_STREAMING));
		} catch (IOException e)
		{
			Log.e("Vg", e.getMessage());
			return FAIL;
		}
		try
		{
			// Any exception from extraction becomes FAIL; entries already written stay on disk
			// until the next run deletes the folder.
			extractArchive(lZipStream);
		} catch (Exception e)
		{
			Log.e("Vg", e.getMessage());
			return FAIL;
		}
		finally
		{
			InputStreamUtils.closeQuietly(lZipStream);
		}
		return SUCCESS;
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
		// vg_config.xml is searched across the whole tree before vg_config.vge, so an .xml
		// anywhere wins; matching uses contains, so a name like "old_vg_config.xml" also matches.
		// Returns "" when neither is found.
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

	/**
	 * Children go first because File.delete only removes empty directories; delete results are not
	 * checked.
	 */
	void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}

	/**
	 * Action for failing installation of map bundle
	 */

	public void fail() {

		Log.i("FLOW", "InstallIntentService.fail()");

		// posting to anyone who's interested
		Intent lBroadcastIntent = new Intent(BROADCAST_MAP_INSTALLED);
		lBroadcastIntent.putExtra(EXTRA_RESULT, FAIL);
		LocalBroadcastManager.getInstance(this).sendBroadcast(lBroadcastIntent);
	}

	/**
	 * Action for succeeding installation of map bundle
	 */

	public void success() {

		Log.i("FLOW", "InstallIntentService.success()");
		String lConfigPath;
		// Searches the freshly installed tree; when nothing matches, "" is stored and the
		// broadcast is still SUCCESS.
		lConfigPath = getLocalConfigPathForMap(mExternalStoragePath);

		// save config path in shared preferences
		SharedPreferences lPrefs = getSharedPreferences(mPreferencesFile, MODE_PRIVATE);
		// apply() updates the in-memory preferences at once and writes to disk later, so a
		// receiver reading "vg_config_xml" after the broadcast sees the new path.
		lPrefs.edit().putString("vg_config_xml", lConfigPath).apply();

		Intent lBroadcastIntent = new Intent(BROADCAST_MAP_INSTALLED);
		lBroadcastIntent.putExtra(EXTRA_RESULT, SUCCESS);
		LocalBroadcastManager.getInstance(this).sendBroadcast(lBroadcastIntent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try
		{
			Log.i("FLOW", "InstallIntentService.onHandleIntent() start");
			Chrono lChrono = new Chrono();
			// The caller must supply the "preferenceID" extra. Without it, the exception is caught
			// below and a FAIL broadcast is sent.
			mPreferencesFile = intent.getExtras().getString("preferenceID");

			// Make sure storage is writable
			if (isExternalStorageWritable())
			{
				String	lMapBundleAssetPath = getMapBundlePathInAssetsDirectory();
				File lExternalStoragePath = getFilesDir();
				Log.d("lExternalStoragePath", lExternalStoragePath.toString());
				Log.d("mscEmbeddedMapsFolder", mscEmbeddedMapsFolder);
				// For example, a files directory of /data/data/pkg/files gives
				// /data/data/pkg/files/EmbeddedMaps.
				mExternalStoragePath = lExternalStoragePath.toString() + "/" + mscEmbeddedMapsFolder;
				File lExternalEmbeddedMapStoragePath = new File(mExternalStoragePath);
				// Removes the previous install so files from an older bundle do not remain next to
				// the new ones.
				if (lExternalEmbeddedMapStoragePath.exists() == true) {
					deleteRecursive(lExternalEmbeddedMapStoragePath);
				}
				Integer lResult;
				if (lMapBundleAssetPath != null)
				{
					// The choice between unzip and copy rests only on the ".zip" suffix of the
					// manifest path.
					if (lMapBundleAssetPath.endsWith(".zip"))
					{
						lResult = startUnzipMapBundle(lMapBundleAssetPath, mExternalStoragePath);
						if (lResult.equals(SUCCESS))
						{
							lChrono.print("InstallIntentService.onHandleIntent()");
							success();
						} else
						{
							lChrono.print("InstallIntentService.onHandleIntent()");
							fail();
						}
					} else
					{
						lResult = startCopyMapBundle(lMapBundleAssetPath, mExternalStoragePath);
						if (lResult.equals(SUCCESS))
						{
							lChrono.print("InstallIntentService.onHandleIntent()");
							success();
						} else
						{
							lChrono.print("InstallIntentService.onHandleIntent()");
							fail();
						}
					}
				} else
				{
					lChrono.print("InstallIntentService.onHandleIntent()");
					fail();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception ends the run here with a FAIL broadcast for receivers waiting for
			// BROADCAST_MAP_INSTALLED.
			Log.w("ExternalStorage", "Error writing " + e);
			fail();
		}
	}

	/**
	 * An asset path that lists no children is copied as a file; otherwise the destination
	 * directory is created and each child is recursed into, mirroring the asset tree. An
	 * IOException from list ends this level and sets mCopyFailed.
	 */
	private void copyFileOrDir(Context context, String pFromAssetPath, String pToPath) {
		AssetManager assets = context.getAssets();
		String assets_list[];
		try {
			assets_list = assets.list(pFromAssetPath);
			if (assets_list.length == 0) {
				copyFile(context, pFromAssetPath, pToPath);
			} else {
				String fullPath = pToPath;
				File dir = new File(fullPath);
				if (!dir.exists())
					dir.mkdirs();
				for (String element : assets_list) {
					copyFileOrDir(context, pFromAssetPath + "/" + element, pToPath + "/" + element);
				}
			}
		} catch (IOException e) {
			mCopyFailed = true;
			Log.e("Vg", e.getMessage());
		}
	}

	/**
	 * Streams the asset in 1024-byte chunks, replacing any existing file at pToPath; errors set
	 * mCopyFailed, and the finally block closes both streams on every path.
	 */
	private void copyFile(Context context, String filename, String pToPath) {
		AssetManager assets = context.getAssets();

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
			mCopyFailed = true;
			Log.e("Vg", e.getMessage());
		} finally {
			InputStreamUtils.closeQuietly(in);
			InputStreamUtils.closeQuietly(out);
		}

	}

	/**
	 * Writes each entry to mExternalStoragePath plus its archive name; parent directories are
	 * created for file entries, so the archive need not contain directory entries.
	 */
	protected void extractArchive(ZipInputStream pZipStream) throws Exception
	{
		ZipEntry	lZipEntry;
		OutputStream
				lOutStream;
		File		lOutFile;

		lZipEntry = pZipStream.getNextEntry();
		while (lZipEntry != null) {
			// Extract data
			lOutFile = new File(mExternalStoragePath + "/" + lZipEntry.getName());
			if (!lZipEntry.isDirectory())
			{
				lOutFile.getParentFile().mkdirs();
				lOutStream = new FileOutputStream(lOutFile);
				try
				{
					byte[] lBuff = new byte[1024];
					int lNumReadBytes;
					// read() on a ZipInputStream returns -1 at the end of the current entry, so
					// this loop copies exactly one entry.
					while (((lNumReadBytes = pZipStream.read(lBuff)) != -1))
					{
						lOutStream.write(lBuff, 0, lNumReadBytes);
					}
					lOutStream.flush();
				}
				finally
				{
					lOutStream.close();
				}
			}
			else
			{
				lOutFile.mkdirs();
			}
			// Closes the current entry before getNextEntry moves on to the next one; a null entry
			// ends the loop.
			pZipStream.closeEntry();
			lZipEntry = pZipStream.getNextEntry();
		}
	}
}
