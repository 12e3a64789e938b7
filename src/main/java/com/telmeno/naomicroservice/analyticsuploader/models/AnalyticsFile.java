/*
 * Tracks analytics text files on external storage, one for each user, site, category and creation
 * time, each with an upload status. Every instance registers itself in a static list, and lookups,
 * copies and removals act on that list. The status separates the file still being filled from
 * files being uploaded or already uploaded. storeDataToFile appends JSON lines to a path built
 * from the S3 key, so the local layout mirrors the upload key.
 */
package com.telmeno.naomicroservice.analyticsuploader.models;

import android.util.Log;

import com.telmeno.naomicroservice.analyticsuploader.helpers.FileHelper;
import com.telmeno.naomicroservice.analyticsuploader.helpers.LocalPathHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AnalyticsFile {
    private static final String FORMAT_VERSION = "1";
    public enum DetectionFileStatus { TO_BE_UPLOADED, UPLOADING, UPLOADED }
    private DetectionFileStatus status;
    private String category;
    private int siteId;
    private Date date;
    private String appKey;
    private String userId;
    /**
     * Holds every instance created, in creation order; entries leave only through remove or
     * clearAll.
     */
    private static List<AnalyticsFile> all = new ArrayList<AnalyticsFile>();

    /**
     * A null date means the current time, and appKey is read from preferences rather than passed
     * in.
     */
    public AnalyticsFile(String category, int siteId, String userId, Date date) {
        this.category = category;
        this.siteId = siteId;
        this.appKey = PrefHelper.instance().getString("[logger]logs_app_key");
        this.status = DetectionFileStatus.TO_BE_UPLOADED;
        this.userId = userId;
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        if (date != null) {
          this.date = date;
        } else
        {
          this.date = calendar.getTime();
        }
        all.add(this);
    }

    /**
     * Scans the list for TO_BE_UPLOADED files matching all four values, comparing strings without
     * regard to case, and keeps the one with the latest date. On equal dates the earlier
     * registered file stays. Returns null when nothing matches, for example once every match has
     * moved to UPLOADING.
     */
    public static AnalyticsFile getDetectionFileByCategory(String category, String appKey, int siteId, String userId) {
        AnalyticsFile res = null;
        for (AnalyticsFile detectionFile : all) {
            if (detectionFile.status == DetectionFileStatus.TO_BE_UPLOADED &&
                detectionFile.category.equalsIgnoreCase(category) &&
                detectionFile.siteId == siteId &&
                detectionFile.userId.equalsIgnoreCase(userId) &&
                detectionFile.appKey.equalsIgnoreCase(appKey)) {
              if (res == null) {
                res = detectionFile;
              } else {
                if (detectionFile.date.getTime() > res.date.getTime()) {
                  res = detectionFile;
                }
              }
            }
        }
        return res;
    }

    public DetectionFileStatus getStatus() {
        return this.status;
    }

    public void setStatus(DetectionFileStatus status) {
        this.status = status;
    }

    public static List<AnalyticsFile> all() {
        // Returns a copy, so callers can remove entries while they iterate over the result.
        return new ArrayList<AnalyticsFile>(all);
    }

    public static void remove(AnalyticsFile detectionFile) {
      all.remove(detectionFile);
    }

    public static void clearAll() {
        all.clear();
    }

    public String getFileName() {
        SimpleDateFormat ftime = new SimpleDateFormat("yyyyMMddHHmmss");
        ftime.setTimeZone(TimeZone.getTimeZone("UTC"));
        // With userId "u1", siteId 12 and category "shop", this gives "u1_12_shop_" followed by
        // the 14-digit UTC time and ".txt".
        return this.userId + "_" + this.siteId + "_" + this.category + "_" + ftime.format(date) + ".txt";
    }

    public String getFilePath() {
        String detectionsDir = LocalPathHelper.detectionsDir();
        return (detectionsDir + this.getS3Key());
    }

    public String getS3Key() {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        SimpleDateFormat fyear = new SimpleDateFormat("yyyy");
        fyear.setTimeZone(utcTimeZone);
        SimpleDateFormat fmonth = new SimpleDateFormat("MM");
        fmonth.setTimeZone(utcTimeZone);
        SimpleDateFormat fday = new SimpleDateFormat("dd");
        fday.setTimeZone(utcTimeZone);

        // The year, month and day folders use UTC, like the file name, so a file created near
        // local midnight can land in the neighbouring day's folder.
        String key = "raw/" +
            this.appKey + "/" +
            this.siteId + "/" +
            this.category + "/" +
            fyear.format(this.date) + "/" +
            fmonth.format(this.date) + "/" +
            fday.format(this.date) + "/" +
            getFileName();
        return key;
    }

    public boolean isToBeUploaded() {
        return this.status == DetectionFileStatus.TO_BE_UPLOADED;
    }

    public boolean storeDataToFile(String json) {
        boolean res = false;
        // Appending is refused while the file is being uploaded.
        if (this.status == DetectionFileStatus.UPLOADING)
            return false;
        String filePath = this.getFilePath();
        // The header is written only when the file does not exist yet, so it always forms the
        // first two lines.
        if (!FileHelper.exist(filePath)) {
            writeFileHeader(filePath);
        }
        try {
            FileHelper.addStringToFile(json + "\r\n", filePath);
            // A successful append puts an UPLOADED file back into TO_BE_UPLOADED, so it can be
            // picked up again.
            this.status = DetectionFileStatus.TO_BE_UPLOADED;
            res = true;
        } catch (IOException e) {
            Log.e("[Analytics] - " + DetectionDataModel.class, e.getMessage());
        }
        return res;
    }

    /**
     * Writes a version line and a user-agent line taken from the http.agent property. A write
     * error is only logged, and storeDataToFile still tries to append the data.
     */
    private void writeFileHeader(String filePath) {
        try {
            String version = "Version " + FORMAT_VERSION + "\r\n";
            FileHelper.addStringToFile(version, filePath);

            String ua = "ua: " + System.getProperty("http.agent") + "\r\n";
            FileHelper.addStringToFile(ua, filePath);
        } catch (IOException e) {
          Log.e(this.getClass().getName(), e.getMessage());
        }
    }

}
