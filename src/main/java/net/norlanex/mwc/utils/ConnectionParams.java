/*
 * Holds remotely tunable settings as one process-wide cached instance. Each field starts at a
 * compiled-in default, and load overrides it with any key/value rows found in the params_devices
 * table. updateFromServer first writes the server's parameters to that table and then rebuilds the
 * instance from the whole table, so the table, not the server list, is the source of every value.
 * getInstance builds the instance lazily on first use. Both entry points are synchronized on the
 * class, so a rebuild never races with a first load.
 */
package net.norlanex.mwc.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.database.DatabaseHelper;
import net.norlanex.mwc.serveraccess.restobjects.BonaParam;

/**
 * Class to hold extra configuration variables, to be used to change the app's behaviour remotely.
 *
 * To add a new value, just add an attribute and set the default value. With the default value, the app should compile and run without problems but without
 * using the extra value.
 * When you want to use the variable, modify the loadFromBonaParams method with a new case and set the value you need.
 * When the server know how to do it or already did it, it should send a BonaParam with key=whatever and value=your_value, use the same key that you did on the
 * loadFromBonaParams method to access the value.
 */
public class ConnectionParams implements Serializable{

    /**
     * Null until the first getInstance call. After that, updateFromServer replaces the object
     * wholesale instead of mutating it, so a reference obtained earlier keeps its old values.
     */
    private static ConnectionParams connectionParams;

    /**
     * Defaults apply whenever params_devices has no row for the matching key; each case in
     * loadFromBonaParams overrides exactly one of these fields.
     */
    private int syncPageSize = 100;
    private boolean syncEnabled = true;
    private int readMaxRetries = 3;
    private boolean beablooEnabled = true;
    private boolean icarEnabled = true;
    private boolean mocaPushEnabled = true;
    private boolean mocaProximityEnabled = true;
    private boolean mocaGeotrackingEnabled=false;
    /**
     * These -1 values stay in place until a GSMA.exhibitorId or interest.parent.* row supplies an
     * id.
     */
    private long gsmaExhibitorId = -1;
    private long interestParentArea = -1;
    private long interestParentNetworking = -1;
    private long interestParentCma = -1;
    private long interestParentCin = -1;
    /**
     * These stay empty until the matching cba.img.* row arrives; the text is then stored as is,
     * unparsed.
     */
    private String cbaImageProduct = "";
    private String cbaImageDigitalBag = "";
    private String cbaImageEvent = "";
    private int maxRecommendationsPerUser = 3;
    private long syncDelayInMs = 1800000;//30 min in milliseconds
    private int digitalBadgeTimeout = 20000; //20 sec in milliseconds.
    private boolean eventActive = true;
    private int readTimeout = 90*1000; // 90 segundos

    /**
     * Rows are applied in list order, so if two rows share a key the later one wins.
     * Integer.parseInt and Long.parseLong throw NumberFormatException on text that is not a plain
     * number, which aborts the whole load. Boolean.parseBoolean gives true only for "true" in any
     * letter case, and false for anything else, including null. Keys match exactly and
     * case-sensitively, and a null key makes the switch throw NullPointerException.
     */
    private static void loadFromBonaParams(ConnectionParams connectionParams, List<BonaParam> params){
        for(BonaParam param : params){
            switch (param.getParamKey()){
                case "sync.page.size":
                    connectionParams.syncPageSize = Integer.parseInt(param.getParamValue());
                    break;
                case "sync.enabled":
                    connectionParams.syncEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "read.max.retry":
                    connectionParams.readMaxRetries = Integer.parseInt(param.getParamValue());
                    break;
                case "banners.beabloo.enabled":
                    connectionParams.beablooEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "icar.enabled":
                    connectionParams.icarEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "moca.push.enabled":
                    connectionParams.mocaPushEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "moca.proximity.enabled":
                    connectionParams.mocaProximityEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "moca.geotracking.enabled":
                    connectionParams.mocaGeotrackingEnabled = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "interest.parent.area":
                    connectionParams.interestParentArea = Long.parseLong(param.getParamValue());
                    break;
                case "interest.parent.networking":
                    connectionParams.interestParentNetworking = Long.parseLong(param.getParamValue());
                    break;
                case "interest.parent.cma":
                    connectionParams.interestParentCma = Long.parseLong(param.getParamValue());
                    break;
                case "interest.parent.cin":
                    connectionParams.interestParentCin = Long.parseLong(param.getParamValue());
                    break;
                case "GSMA.exhibitorId":
                    connectionParams.gsmaExhibitorId = Long.parseLong(param.getParamValue());
                    break;
                case "cba.img.product":
                    connectionParams.cbaImageProduct = param.getParamValue();
                    break;
                case "cba.img.digitalbag":
                    connectionParams.cbaImageDigitalBag = param.getParamValue();
                    break;
                case "cba.img.event":
                    connectionParams.cbaImageEvent = param.getParamValue();
                    break;
                case "max.recommendations.perUser":
                    connectionParams.maxRecommendationsPerUser = Integer.parseInt(param.getParamValue());
                    break;
                case "sync.delay":
                    // This is parsed as a long, unlike the int timeouts, so delays beyond
                    // Integer.MAX_VALUE milliseconds are accepted.
                    connectionParams.syncDelayInMs = Long.parseLong(param.getParamValue());
                    break;
                case "digital.badge.timeout":
                    connectionParams.digitalBadgeTimeout = Integer.parseInt(param.getParamValue());
                    break;
                case "event.active":
                    connectionParams.eventActive = Boolean.parseBoolean(param.getParamValue());
                    break;
                case "read.timeout":
                    connectionParams.readTimeout = Integer.parseInt(param.getParamValue());
                    break;
                //add more cases
                default:
                    // Unknown keys are only logged; they stay in the table and are seen again on
                    // every load.
                    Log.d("ConnectionParams", "Found a parameter that is not used in the app: " + param.getParamKey());
                    break;
            }
        }
    }

    /**
     * The database is read only on the first call; later calls return the cached object until
     * updateFromServer replaces it.
     */
    public static synchronized ConnectionParams getInstance(){
        if(connectionParams == null){
            connectionParams = load();
        }
        return connectionParams;
    }

    /**
     * Rows whose keys are absent from serverProfile are not deleted and keep applying, so the new
     * instance merges old and new values. If persist or load throws, the assignment never happens
     * and the previous cached instance stays in use.
     */
    public static synchronized void updateFromServer(List<BonaParam> serverProfile){
        persist(serverProfile);
        connectionParams = load();
    }

    private static ConnectionParams load(){
        // A fresh default object means any key missing from the table falls back to its
        // compiled-in default.
        ConnectionParams connectionParams = new ConnectionParams();
        List<BonaParam> params= new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getHelper().getReadableDatabase();
        // The query has no ORDER BY, so if duplicate keys exist, which one wins follows the row
        // order SQLite returns.
        Cursor cursor = db.rawQuery("SELECT paramKey,paramValue,version FROM params_devices", null);
        while (cursor.moveToNext()) {
            params.add(new BonaParam(cursor.getString(0),cursor.getString(1),cursor.getInt(2)));
        }
        cursor.close();
        loadFromBonaParams(connectionParams, params);
        return connectionParams;
    }

    /**
     * Each row is inserted separately, with no enclosing transaction, so every insert is committed
     * on its own.
     */
    private static void persist(List<BonaParam> params){
        SQLiteDatabase db = DatabaseHelper.getHelper().getWritableDatabase();
        for (BonaParam param : params) {
            ContentValues values = new ContentValues();
            values.put("paramKey", param.getParamKey());
            values.put("paramValue", param.getParamValue());
            values.put("version", param.getVersion());
            // CONFLICT_REPLACE deletes any existing row that the insert would clash with under a
            // uniqueness constraint of params_devices, then inserts the new row.
            db.insertWithOnConflict("params_devices", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public int getSyncPageSize() {
        return syncPageSize;
    }

    public int getMaxRecommendationsPerUser() {
        return maxRecommendationsPerUser;
    }

    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    public int getReadMaxRetries() {
        return readMaxRetries;
    }

    public boolean isBeablooEnabled() {
        return beablooEnabled;
    }

    public boolean isIcarEnabled() {
        return icarEnabled;
    }

    public boolean isMocaPushEnabled() {
        return mocaPushEnabled;
    }

    public boolean isMocaProximityEnabled() {
        return mocaProximityEnabled;
    }

    public boolean isMocaGeotrackingEnabled(){return mocaGeotrackingEnabled; }

    public long getGsmaExhibitorId() {
        return gsmaExhibitorId;
    }

    public long getInterestParentArea() {
        return interestParentArea;
    }

    public long getInterestParentNetworking() {
        return interestParentNetworking;
    }

    public long getInterestParentCma() {
        return interestParentCma;
    }

    public long getInterestParentCin() {
        return interestParentCin;
    }

    public String getCbaImageProduct() {
        return cbaImageProduct;
    }

    public String getCbaImageDigitalBag() {
        return cbaImageDigitalBag;
    }

    public String getCbaImageEvent() {
        return cbaImageEvent;
    }

    public long getSyncDelayInMs() {
        return syncDelayInMs;
    }

    public int getDigitalBadgeTimeout() {
        return digitalBadgeTimeout;
    }

    public boolean isEventActive() {
        return eventActive;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
