/*
 * Extracts a zip bundle from the app's assets into a directory path given at construction. It runs
 * as an AsyncTask: onPreExecute shows dialog 0 on the activity, doInBackground opens the asset
 * named by its first argument and passes the stream to extractArchive, and onPostExecute dismisses
 * the dialog and calls the activity's success or fail. extractArchive writes each file entry,
 * creates each directory entry, and uses isInside to stop at any entry whose canonical path leaves
 * the target directory. Any exception while opening or extracting makes the result FAIL.
 */
package net.norlanex.mwc.mapping.visioglobemwc.utils;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssetThread extends AsyncTask<String, String, Integer> {


    /**
     * SUCCESS and FAIL are boxed result codes returned by doInBackground and compared by value in
     * onPostExecute.
     */
    Integer SUCCESS = 0;
    Integer FAIL = 1;
    InstallActivity mActivity;
    String mExternalStoragePath = null;

    public UnzipAssetThread(InstallActivity pActivity, String pExternalStoragePath){
        mActivity = pActivity;
        mExternalStoragePath = pExternalStoragePath;
    }

    /**
     * Before starting background thread
     * Show Progress Bar Dialog
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mActivity.showDialog(0);

    }

    /**
     * Unzipping map bundle as background thread
     */
    @Override
    protected Integer doInBackground(String... pAssetBundlePath) {

        // Only the first argument is read, so execute must be given at least one asset path.
        String lAssetBundlePath = pAssetBundlePath[0];

        ZipInputStream lZipStream;
        /** Open zip file. */
        try {
            // ACCESS_STREAMING opens the asset for sequential reading, which is all ZipInputStream
            // needs.
            lZipStream = new ZipInputStream(mActivity.getAssets().open(lAssetBundlePath, AssetManager.ACCESS_STREAMING));
        } catch (IOException e) {
            Log.e("Vg", e.getMessage());
            return FAIL;
        }
        /** Extract zip file. */
        try {
            extractArchive(lZipStream);
        } catch (Exception e) {
            Log.e("Vg", e.getMessage());
            return  FAIL;
        } finally {
            // The stream is closed whether extraction finished or threw, and the result already
            // chosen is kept.
            InputStreamUtils.closeQuietly(lZipStream);
        }
        return  SUCCESS;
    }

    /**
     * After completing background task
     **/
    @Override
    protected void onPostExecute(Integer pResult) {
        // dismiss the dialog after the archive was extracted
        mActivity.dismissDialog(0);


        // Objects.equals compares values, so a boxed 0 matches SUCCESS even when it is a different
        // Integer instance.
        if (Objects.equals(SUCCESS, pResult)) {
            this.mActivity.success();
        }else{
            this.mActivity.fail();
        }


    }

    protected void extractArchive(ZipInputStream pZipStream) throws Exception {
        ZipEntry lZipEntry;
        // Entries are handled in stream order, and each entry's data is read before moving to the
        // next.
        for (lZipEntry = pZipStream.getNextEntry(); lZipEntry != null; lZipEntry = pZipStream.getNextEntry()) {


            File lOutFile = new File(mExternalStoragePath+"/" + lZipEntry.getName());
            // An escaping entry stops the whole extraction with an IOException, so doInBackground
            // returns FAIL and files written before it stay on disk.
            if (!isInside(new File(mExternalStoragePath+"/"), lOutFile)) {
                throw new IOException("Zip entry is outside of the target directory: " + lZipEntry.getName());
            }

            if (!lZipEntry.isDirectory()) {

                // Parent directories are created here because an archive can list a file before
                // its directory entry, or omit that entry.
                lOutFile.getParentFile().mkdirs();
                OutputStream lOutStream = new FileOutputStream(lOutFile);
                try {
                    byte[] lBuff = new byte[1024];
                    int lNumReadBytes;
                    // read returns -1 at the end of the current entry; for example, a 2500-byte
                    // entry is copied as 1024, 1024 and 452 bytes.
                    while ((lNumReadBytes = pZipStream.read(lBuff)) != -1) {
                        lOutStream.write(lBuff, 0, lNumReadBytes);
                    }
                    lOutStream.flush();
                } finally {
                    // Closing in finally releases the file even when a write throws.
                    lOutStream.close();
                }
            } else {
                lOutFile.mkdirs();
            }


            pZipStream.closeEntry();
        }
    }

    private static boolean isInside(File pBase, File pFile) throws IOException {
        String lBase = pBase.getCanonicalPath();
        String lPath = pFile.getCanonicalPath();
        // Adding the separator stops a sibling such as "/data/maps2" from matching the base
        // "/data/maps".
        String lPrefix = lBase.endsWith(File.separator) ? lBase : lBase + File.separator;
        // Equality admits an entry that resolves to the base directory itself, such as "./".
        return lPath.equals(lBase) || lPath.startsWith(lPrefix);
    }
}
