package com.telmeno.naomicroservice.analyticsuploader.controllers;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.telmeno.naomicroservice.analyticsuploader.helpers.FileHelper;
import com.telmeno.naomicroservice.analyticsuploader.helpers.LocalPathHelper;
import com.telmeno.naomicroservice.analyticsuploader.helpers.NetworkHelper;
import com.telmeno.naomicroservice.analyticsuploader.models.AnalyticsFile;
import com.telmeno.naomicroservice.analyticsuploader.models.DetectionDataModel;
import com.telmeno.naomicroservice.analyticsuploader.models.Synchronizable;
import com.telmeno.naomicroservice.helpers.PrefHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The upload manager sends the analytics files waiting for upload to S3
 */
public class UploadManager extends Synchronizable {
    private Context context;

    //* AWS Credentials *//
    private static final String ACCESS_KEY = "YOUR_AWS_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_AWS_SECRET_KEY";
    private static final String BUCKET_NAME = "ansmeas";
    private BasicAWSCredentials provider = new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY);

    //region Construction
    //==============================================================================================

    public UploadManager() {
        //* Move current detection to new management*//
        int countFiles = UploadManager.uploadOldDetections();
        // Constructing the manager re-registers detection files already on disk, so files left
        // from an earlier run are queued again.
        Log.i(getClass().getName(), "DetectionManager init : " + countFiles + " detection files found.");
    }

    /**
     * Allows to define the context where the Upload Manager operates
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return true if the context exist
     */
    public boolean isEnabled() {
        // Without a context, needToSynchronize returns false and sync returns null; setContext
        // must be called first.
        return (context != null);
    }

    //endregion

    //region Synchronizable method(s)
    //==============================================================================================

    /**
     * Check if the manager is enabled and can synchronize
     *
     * @return true or false
     */
    @Override
    public boolean needToSynchronize() {
        return isEnabled();
    }

    /**
     * Process all the analytics files to upload them to S3
     *
     * @return the upload result, or null on failure, without network or when disabled
     */
    @Override
    public String sync() {
        // null tells didSuccess the sync failed; this also covers the disabled and offline cases.
        String result = null;

        if (isEnabled()) {
            //* Check for internet connection *//
            if (NetworkHelper.isNetworkAvailable(context)) {
                result = uploadToS3();
            } else {
                Log.w(getClass().getName(), "Network unavailable");
            }
        }

        return result;
    }

    /**
     * Function that check if the result of the sync methods returned a OK statement
     *
     * @return true or false to indicates success
     */
    @Override
    public boolean didSuccess(String result) {
        // Any result other than "success", ignoring case, counts as a failure, null included.
        return ((result != null) && (result.equalsIgnoreCase("success")));
    }

    //endregion

    //region S3 Upload
    //==============================================================================================

    public synchronized String uploadToS3() {
        // Stays "success" when no file needs uploading; any failure sets it to null and stops the
        // loop.
        String result = "success";
        List<AnalyticsFile> allDetectionFiles = AnalyticsFile.all();

        // One TransferManager per call, using the credentials held by this instance.
        TransferManager transferManager = new TransferManager(this.provider);

        for (AnalyticsFile detectionfile : allDetectionFiles) {
            Log.d(this.getClass().getName(), String.format("detectionfile status : %s", detectionfile.getStatus()));

            // Status becomes UPLOADING before the transfer and goes back to TO_BE_UPLOADED on any
            // failure, so a failed file is tried again on the next sync.
            if (detectionfile.isToBeUploaded()) {
                //* Change the status of the file *//
                detectionfile.setStatus(AnalyticsFile.DetectionFileStatus.UPLOADING);

                //* Prepare the upload to S3 *//
                InputStream stream = null;
                try {
                    final File file = new File(detectionfile.getFilePath());
                    stream = new FileInputStream(file);

                    // Set the Object Metadata.
                    ObjectMetadata objectMetadata = new ObjectMetadata();
                    objectMetadata.setContentType("text/plain");
                    // Giving the length up front lets the SDK stream the file instead of buffering
                    // it to find its size.
                    objectMetadata.setContentLength(file.length());

                    //* Upload to S3 *//
                    Upload upload = transferManager.upload(BUCKET_NAME, detectionfile.getS3Key(), stream, objectMetadata);

                    while (!upload.isDone()) {
                        //* Wait for the end of the upload *//
                    }

                    // The state is compared by its enum name; only "Completed" counts as success.
                    result = upload.getState().name();
                    Log.i(this.getClass().getName(), "[Analytics] - Upload state : " + result);
                    if (result.equals("Completed")) {
                        // The local file is deleted and its record removed only after a completed
                        // upload.
                        file.delete();
                        detectionfile.setStatus(AnalyticsFile.DetectionFileStatus.UPLOADED);
                        AnalyticsFile.remove(detectionfile);
                    } else {
                        Log.e(this.getClass().getName(), "[Analytics] - Upload of file : " + file.getPath() + " failed");
                        detectionfile.setStatus(AnalyticsFile.DetectionFileStatus.TO_BE_UPLOADED);
                        result = null;
                        // The first failure stops the loop, so the remaining files stay queued for
                        // a later sync.
                        break;
                    }

                } catch (AmazonClientException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    detectionfile.setStatus(AnalyticsFile.DetectionFileStatus.TO_BE_UPLOADED);
                    result = null;
                    break;
                } catch (FileNotFoundException e) {
                    Log.e(this.getClass().getName(), e.getMessage());
                    detectionfile.setStatus(AnalyticsFile.DetectionFileStatus.TO_BE_UPLOADED);
                    result = null;
                    break;
                } finally {
                    // The stream is closed on every path; a close failure is ignored because the
                    // outcome is already decided.
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            //* Ignored *//
                        }
                    }
                }
            }
        }

        return result;
    }

    //endregion

    //region Other methods
    //==============================================================================================

    public String getBucketName() {
        return BUCKET_NAME;
    }

    public BasicAWSCredentials getProvider() {
        return this.provider;
    }

    /**
     * Recurse through the app key folder and register all found detection files that were not uploaded yet
     *
     * @return the number of files found
     */
    public static int uploadOldDetections() {
        // Files are looked for under rootDir followed by the app key saved under the logger
        // preference key.
        String appKey = PrefHelper.instance().getString("[logger]logs_app_key");
        String folderPath = LocalPathHelper.rootDir() + appKey;
        File rootFolder = new File(folderPath);
        List<File> filesToUpload = FileHelper.getFileRecursively(rootFolder);
        for(File file : filesToUpload) {
            String fileName = file.getName();

            // File name format : userId_siteId_category_date.ext
            String[] splitedName = fileName.split("_");
            // A file with fewer than four parts or a non-numeric site id is skipped, like one whose
            // date does not parse, and still counted. For example u1_42_cat_D.txt gives user u1,
            // site 42, category cat and date text D.
            if (splitedName.length < 4 || !splitedName[1].matches("-?\\d+")) {
                continue;
            }
            String userIdFromFile = splitedName[0];
            int siteIdFromFile = Integer.parseInt(splitedName[1]);
            String categoryFromFile = splitedName[2];
            // Only the text before the first dot is kept, which drops the extension.
            String dateFromSplit = splitedName[3].split("[.]")[0];


            // The date text is read as yyyyMMddHHmmss in UTC; a name that does not parse is logged
            // and skipped but still counted in the return value.
            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyyMMddHHmmss");
            formattedDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date initializedWithDate = formattedDate.parse(dateFromSplit);
                new AnalyticsFile(categoryFromFile,siteIdFromFile, userIdFromFile, initializedWithDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return filesToUpload.size();
    }

    /**
     * Resets all DetectionDataModel and AnalyticsFiles
     */
    public static void reset() {
        //* Delete all previous detection file data *//
        AnalyticsFile.clearAll();
        // Pending detection models are cleared together with the analytics files.
        DetectionDataModel.clearAll();
    }

    //endregion
}
