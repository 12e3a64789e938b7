/*
 * Gathers developer-only helpers: base and push URL lookup, a stored dev-mode flag, choosing and
 * restoring the string resource source, and copying the app database into public Downloads.
 * Preferences hold the shared state under the keys devMode, devStringMode and DEV_bona_base_url,
 * and restoreStringMode reads back what the string mode dialog writes. The static navigator field
 * is filled from ServiceLocator when the class initializes. The dialog uses it through getSettings
 * to restart at the event stream screen after a choice.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Developer tools.
 */
public class DevTools {



    /**
     * Returns the current base URL for API calls.
     */
    public static String getBaseUrl() {
        // A stored override may replace the resource URL only when UiHelpers.isPrimaryFlagOff
        // returns true; otherwise the override key is never read.
        if(UiHelpers.isPrimaryFlagOff()){


           String overridedUrl =  Preferences.getString("DEV_bona_base_url", null);
            // With no override saved, the null default falls back to the BONA_BASE_URL string
            // resource.
            return overridedUrl != null ? overridedUrl : MwcApplication.requireInstance().getString(R.string.BONA_BASE_URL);

        }

        return MwcApplication.requireInstance().getString(R.string.BONA_BASE_URL);
    }

    /**
     * Returns the push service URL.
     */
    public static String getPushServiceUrl() {
        return MwcApplication.requireInstance().getString(R.string.BONA_PUSH_SERVICE_URL);
    }

    /**
     * Returns whether the application is running in development mode.
     */
    public static boolean isDevMode() {
        // Reads false when the flag was never stored.
        return Preferences.getBoolean("devMode", false);
    }

    /**
     * Stores the development mode flag.
     */
    public static void setDevMode(boolean enabled) {
        Preferences.putBoolean("devMode", enabled);
    }

    /**
     * Restores the string resource mode to the last saved developer setting.
     */
    public static void restoreStringMode() {
        // With nothing saved, the default is the DATABASE ordinal, so a fresh install restores
        // database-backed strings.
        int savedOrdinal = Preferences.getInt("devStringMode",
                StringResources.StringSource.DATABASE.ordinal());
        StringResources.StringSource devMode = StringResources.StringSource.fromOrdinal(savedOrdinal);
        StringResources.setSource(devMode);
        // reload runs after setSource so strings are read again from the newly chosen source.
        StringResources.reload();
    }

    /**
     * Creates a dialog to select the string resource mode; the choice is saved
     * and the event stream screen is opened again.
     */
    public static Dialog createStringModeDialog(Activity activity) {

        // Returns null instead of a dialog when the activity is missing, finishing or destroyed,
        // so callers must check before showing it.
        if(activity == null || activity.isFinishing() || activity.isDestroyed())
            return null;


        return new AlertDialog.Builder(activity)
                .setTitle("Select string mode")
                .setItems(StringResources.StringSource.getNames(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The clicked index is both saved and passed to fromOrdinal, so
                                // the list position doubles as the ordinal that restoreStringMode
                                // later reads back.
                                Preferences.putInt("devStringMode", which);
                                StringResources.StringSource selectedMode = StringResources.StringSource.fromOrdinal(which);
                                StringResources.setSource(selectedMode);
                                StringResources.reload();
                                dialog.dismiss();

                                // NEW_TASK together with CLEAR_TASK clears the current task, so
                                // the event stream screen starts as the only screen.
                                getSettings().navigate(activity,
                                        new Destination.Payload
                                                ("eventStream",false, false, null, null,
                                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        })
                .setCancelable(true)
                .create();
    }



    /**
     * Copies the app database into the Downloads/MWCDev folder.
     */
    public static void exportDatabase(Activity activity) {
        // Up to Android 9, ask for storage permission first and stop if it is missing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && !PermissionHelper.Companion.isGranted(activity)) {
            // The request gets a null callback and the export stops here, so it must be started
            // again once permission is granted.
            PermissionHelper.Companion.request(
                    activity,
                    null
            );
            return;
        }


        // The copy runs only while UiHelpers.isQuaternaryFlagOff returns true; otherwise the
        // method does nothing.
        if(UiHelpers.isQuaternaryFlagOff()){
            try{
                String dbPath = MwcApplication.requireInstance().getDatabasePath("mwc.db").getAbsolutePath();

                //Create the new directory.
                File newDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MWCDev");
                // An existing MWCDev folder is first emptied of plain files while subfolders stay,
                // so after an export only the newest copy sits at its top level.
                if (!newDir.exists()) newDir.mkdir();
                else {  //  Clean all files if exists
                    for (File file : newDir.listFiles()) {
                        if (file.isDirectory()) {}
                        else file.delete();
                    }
                }

                //Create new file.
                String buildType = "proGoogle";
                // The name joins the fixed build tag with the current epoch milliseconds, giving
                // MWC_DB_proGoogle_<millis>.sqlite.
                String backupDBFileName = "MWC_DB_" +buildType+ "_" + new Date().getTime() + ".sqlite";
                File backupDB = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MWCDev/" + backupDBFileName);
                backupDB.createNewFile();

                //Read file.
                InputStream fis = new FileInputStream(dbPath);
                OutputStream output = new FileOutputStream(backupDB);

                //Read & Write the file into newly created.
                byte[] buffer = new byte[1024];  // buffer size
                int length;
                // The loop ends when read returns -1 at end of stream or returns zero; each chunk
                // of up to 1024 bytes is written as it is read.
                while ((length = fis.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                //Close the streams
                fis.close();
                output.close();


                //Open Alert Dialog.
                new android.app.AlertDialog.Builder(activity)
                        .setTitle("New Database File in SD Card")
                        .setMessage("You have create a new db copy in /MWCDev/" + backupDBFileName)
                        .setPositiveButton(StringResources.getString("common.alert.button_OK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();

            }catch (Exception ex){
                // Any failure during the copy is only logged under the tag DevelopUtils with the
                // exception message, and the user sees no dialog.
                LogcatLogger.log("DevelopUtils", ex.getMessage());
            }

        }


    }

   public static ScreenNavigator getSettings(){return settings;}
   /**
    * Resolved once when the class initializes through ServiceLocator; getSettings returns this
    * shared navigator.
    */
   public static ScreenNavigator settings = ServiceLocator.inject(ScreenNavigator.class).getValue();

}
