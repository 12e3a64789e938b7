package com.telmeno.naomicroservice.analyticsuploader.controllers;

import com.telmeno.naomicroservice.analyticsuploader.models.AnalyticsFile;
import com.telmeno.naomicroservice.analyticsuploader.models.DetectionDataModel;

import java.util.List;

/**
 * Turns zone entrances and exits into detection records and appends them to analytics files kept
 * per category, app key, site and user.
 */
public class DetectionManager {

    /**
     * The instance is created on the first call to instance(), and class loading makes that
     * creation thread-safe.
     */
    private static class DetectionManagerSingletonHolder {
        private static DetectionManager instance = new DetectionManager();
    }

    /**
     * Static getter to access the singleton, should not call directly the constructor
     *
     * @return Singleton instance of this class.
     */
    public static DetectionManager instance() {
        return DetectionManagerSingletonHolder.instance;
    }

    /**
     * Called when an entrance in a zone is detected, stores the detection in an analytics file
     *
     * @param appKey the application key
     * @param siteId the id of the site
     * @param zoneId the name of the zone
     */
    public void sendDetectionEntrance(String appKey, int siteId, String zoneId) {
        // Detections with a site id of zero or less are dropped.
        if (siteId > 0) {
            processDetection(appKey, siteId, zoneId, true, false);
        }

    }

    /**
     * Called when an exit from a zone is detected, stores the detection in an analytics file
     *
     * @param appKey the application key
     * @param siteId the id of the site
     * @param zoneId the name of the zone
     */
    public void sendDetectionExit(String appKey, int siteId, String zoneId) {
        // Same rule as for entrances: a site id of zero or less is ignored.
        if (siteId > 0) {
            processDetection(appKey, siteId, zoneId, false, false);
        }
    }

    /**
     * Builds the detection datamodel, then stores every pending datamodel into its analytics file
     *
     * @param appKey the application key
     * @param siteId the id of the site
     * @param zoneId the name of the zone
     * @param isEnter true for an entrance, false for an exit
     * @param forceNewDetectionFile if true a new analytics file is always created
     */
    public void processDetection(String appKey, int siteId, String zoneId, boolean isEnter, boolean forceNewDetectionFile) {

        //* Create data model *//
        new DetectionDataModel(siteId, zoneId, isEnter);
        // The new model is not kept in a variable, so it reaches the loop only through all(),
        // together with any model still pending.
        List<DetectionDataModel> datamodelsToUpload = DetectionDataModel.all();

        for (DetectionDataModel datamodel : datamodelsToUpload) {
            //* Get Detection file *//
            AnalyticsFile detectionfile = null;
            // Unless forced, reuse the existing file for this category, app key, site and user; a
            // new file is created only when none is found.
            if (!forceNewDetectionFile) {
                detectionfile = AnalyticsFile.getDetectionFileByCategory(datamodel.getCategory(), appKey, siteId, UserManager.instance().getUserId());
            }
            if (detectionfile == null) {
                detectionfile = new AnalyticsFile(datamodel.getCategory(),siteId, UserManager.instance().getUserId(), null);
            }

            String dataToStore = datamodel.toJsonString();

            // A model is removed only after its JSON was written, so a failed write keeps it
            // pending for a later call.
            if (detectionfile.storeDataToFile(dataToStore)) {
                DetectionDataModel.remove(datamodel);
            }
        }
    }

}
