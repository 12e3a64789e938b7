/*
 * Unzips a zip file into a target directory on the IntentService worker thread and reports the
 * outcome through a local broadcast. For each intent, onHandleIntent reads the zip path and target
 * directory from the extras, opens the file only if it exists and its name ends in "zip", and
 * walks its entries much like UnzipAssetThread. It also drops a .nomedia file into each directory
 * entry and records the first directory entry as the extraction root. It then broadcasts
 * BROADCAST_MAP_UNZIPPED with EXTRA_RESULT set to SUCCESS or FAIL, adds EXTRA_UNZIP_LOCATION_ROOT
 * when a root was found, and prints the elapsed time through Chrono.
 */
package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.app.AlertDialog;
import android.app.IntentService;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.norlanex.mwc.R;
import net.norlanex.mwc.utils.Chrono;

public class UnzipIntentService extends IntentService {


    /**
     * An {@link IntentService} subclass for handling asynchronous task requests in
     * a service on a separate handler thread.
     */
    public static final Integer SUCCESS = 0;
    /**
     * SUCCESS and FAIL are the values sent under EXTRA_RESULT.
     */
    public static final Integer FAIL = 1;
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static final String BROADCAST_MAP_UNZIPPED = "messageUnzipped";
    public static final String EXTRA_RESULT = "extraResult";
    public static final String EXTRA_UNZIP_MESSAGE = "com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipMessage";
    /**
     * EXTRA_UNZIP_PATH and EXTRA_UNZIP_LOCATION must both be present; EXTRA_UNZIP_MESSAGE is
     * optional.
     */
    public static final String EXTRA_UNZIP_PATH = "com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipPath";
    public static final String EXTRA_UNZIP_LOCATION = "com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipLocation";
    public static final String EXTRA_UNZIP_LOCATION_ROOT = "com.visioglobe.VisioSample.Utils.UnzipHelper.extra.unzipLocationRoot";
    private String mUnzipMessage;
    public File mUnzipPath;
    public File mUnzipLocation;
    public File mUnzipLocationRoot;
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    /**
     * These fields hold per-intent state and are set anew by each onHandleIntent call.
     */
    File mUnzipTo = null;
    File mUnzipToRoot = null;

    public UnzipIntentService() {
        // The name passed to the superclass names the worker thread.
        super("UnzipIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // DEBUG TIME
        Chrono chrono = new Chrono();

        // Checking available external storage stuff
        mExternalStorageWriteable = true;
        mExternalStorageAvailable = true;

        // Check if external storage available
        if (mExternalStorageAvailable && mExternalStorageWriteable) {

            // The extras bundle and both path strings must be present: a null string makes new
            // File throw a NullPointerException, which the IOException handlers below do not
            // catch, so no result would be broadcast.
            mUnzipPath = new File(intent.getExtras().getString(EXTRA_UNZIP_PATH));
            mUnzipLocation = new File(intent.getExtras().getString(EXTRA_UNZIP_LOCATION));
            // Without the optional extra the message becomes an empty string.
            mUnzipMessage = intent.hasExtra(EXTRA_UNZIP_MESSAGE) ? intent.getExtras().getString(EXTRA_UNZIP_MESSAGE) : "";

        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("");
            alertbox.setIcon(android.R.drawable.ic_dialog_alert);

            alertbox.setMessage(R.string.externalStorageError);
            alertbox.setNeutralButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                // report the failure when the button is clicked
                @Override
                public void onClick(DialogInterface pDialogInterface, int pWhich) {

                    Intent intent = new Intent(BROADCAST_MAP_UNZIPPED);
                    intent.putExtra(EXTRA_RESULT, FAIL);

                    //return result to Android Context
                    LocalBroadcastManager.getInstance(UnzipIntentService.this).sendBroadcast(intent);

                }
            });

            alertbox.create()
                    .show();

        }

        // Set unzip location
        mUnzipTo = mUnzipLocation;
        // The root is reset so that a directory found for an earlier intent is not reported for
        // this one.
        mUnzipToRoot = null;

        ZipInputStream lZipStream;
        // The result starts as SUCCESS, and each failure path below replaces it with FAIL.
        Integer lResult = SUCCESS;
        /** Open zip file. */
        try {

            File lUnzipFile = mUnzipPath;
            ZipInputStream in = null;

            // Only an existing file whose name ends in "zip" is opened. Otherwise the stream stays
            // null, nothing is extracted, and the result below is FAIL.
            if (lUnzipFile.exists() && lUnzipFile.toString().endsWith("zip")){
                    in = new ZipInputStream(new FileInputStream(lUnzipFile));
            } else {
                lResult = FAIL;
            }

            lZipStream = in;

            /** Extract zip file. */
            try{
                // Nothing to extract when the file is missing or not a zip
                if (lZipStream != null) {
                ZipEntry lZipEntry;
                for (lZipEntry = lZipStream.getNextEntry(); lZipEntry != null; lZipEntry = lZipStream.getNextEntry()) {


                    File lOutFile = new File(mUnzipTo.getPath() + "/" + lZipEntry.getName());
                    // A rejected entry throws an IOException, which the catch below turns into
                    // FAIL; files already written stay on disk.
                    if (!isInside(new File(mUnzipTo.getPath() + "/"), lOutFile)) {
                        throw new IOException("Zip entry is outside of the target directory: " + lZipEntry.getName());
                    }

                    if (!lZipEntry.isDirectory()) {

                        lOutFile.getParentFile().mkdirs();
                        OutputStream lOutStream = new FileOutputStream(lOutFile);
                        try {
                            byte[] lBuff = new byte[1024];
                            int lNumReadBytes;
                            // read returns -1 at the end of the current entry, not at the end of
                            // the archive.
                            while ((lNumReadBytes = lZipStream.read(lBuff)) != -1) {
                                lOutStream.write(lBuff, 0, lNumReadBytes);
                            }
                            lOutStream.flush();
                        } finally {
                            lOutStream.close();
                        }
                    } else {


                        // Only the first directory entry becomes the root; for example, entries
                        // "venue/" then "venue/img/" give a root of the target path plus
                        // "/venue/".
                        if (mUnzipToRoot == null){
                            mUnzipToRoot = new File(mUnzipTo.getPath() + "/" + lZipEntry.getName());
                        }


                        lOutFile.mkdirs();


                        File noMediaFile;
                        // A .nomedia file tells the Android media scanner to skip the folder, but
                        // only directories listed as entries get one, not the parents created for
                        // file entries.
                        noMediaFile = new File(lOutFile, ".nomedia");

                        if (!noMediaFile.exists()) {
                            noMediaFile.createNewFile();
                        }


                    }


                    lZipStream.closeEntry();
                }
                }
            }catch (IOException e){
                e.printStackTrace();
                lResult = FAIL;
            } finally {
                // If close throws, the outer catch sets the result to FAIL.
                if (lZipStream != null) {
                    lZipStream.close();
                }
            }



        } catch (IOException e) {
            e.printStackTrace();
            // The outer catch covers failures to open the FileInputStream and failures to close
            // the stream.
            lResult = FAIL;
        }

        // The result is FAIL when the file was missing or not a zip, or an IO error stopped the
        // extraction above.
        Intent resultIntent = new Intent(BROADCAST_MAP_UNZIPPED);
        resultIntent.putExtra(EXTRA_RESULT, lResult);

        // Send intent root
        if (mUnzipToRoot != null) {
            // This extra is added only when the archive has a directory entry, so receivers must
            // handle its absence.
            resultIntent.putExtra(EXTRA_UNZIP_LOCATION_ROOT, mUnzipToRoot.toString());
        }

        //return result to Android Context
        LocalBroadcastManager.getInstance(UnzipIntentService.this).sendBroadcast(resultIntent);

        //  END DEBUG
        chrono.print("UnzipIntentService.onHandleIntent()");

    }

    private static boolean isInside(File pBase, File pFile) throws IOException {
        String lBase = pBase.getCanonicalPath();
        String lPath = pFile.getCanonicalPath();
        // The trailing separator stops a sibling directory that shares the base path as a prefix
        // from counting as inside it.
        String lPrefix = lBase.endsWith(File.separator) ? lBase : lBase + File.separator;
        return lPath.equals(lBase) || lPath.startsWith(lPrefix);
    }


}
