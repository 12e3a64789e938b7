package com.melnerio.android.mwc.ac;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds BLE scan and connection parameters. Each field starts at its default and only Builder
 * setters change it, each after checking its argument.
 */
public class Settings {
    
    /**
     * RSSI threshold default. The setter accepts only negative values, so zero and above are never
     * stored.
     */
    private static final int AUTHORIZATION_THRESHOLD_DEFAULT = -15;
    private static final long RESCAN_TIMER_DELAY_DEFAULT = 10000;
    private static final long CONNECTION_TIMEOUT_DEFAULT = 5000;
    /**
     * UUIDs are kept as strings and parsed on every getter call, so each call returns a new UUID.
     * The setters store only uuid.toString(), so the stored text always parses.
     */
    private static final String SERVICE_UUID_DEFAULT = "5a99cb20-8ec8-11e5-a0bf-0002a5d5c51b";
    private static final String CHARACTERISTIC_UUID_DEFAULT = "71758a00-8ec8-11e5-b19f-0002a5d5c51b";
    
    /** Default constructor initializes scan settings with low latency scan mode, and empty list of scan filters */
    public Settings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        mScanSettings = builder.build();
        // Filters start as an empty list, not null, and the setter rejects null, so getScanFilters
        // never returns null.
        mScanFilters = new ArrayList<ScanFilter>();
    }
    
    /** Returns signal strength threshold used to accept or reject RSSI during scan  */
    public int getAuthorizationThreshold() {
        return mAuthorisationThreshold;
    }
    
    /** Returns UUID of the characteristic */
    public UUID getCharacteristicUuid() {
        return UUID.fromString(mCharacteristicUuid);
    }
    
    /** Returns connection timeout */
    public long getConnectionTimeout() {
        return mConnectionTimeout;
    }

    /** Returns the delay between consecutive scans */
    public long getRescanTimerDelay() {
        return mRescanTimerDelay;
    }
    
    /** Returns list of scan filters used for filtering out different BLE devices */
    public List<ScanFilter> getScanFilters() {
        // Returns the stored list itself, so changes made by the caller show up in this Settings.
        return mScanFilters;
    }
    
    /** Returns ScanSettings instance used for scanning BLE devices */
    public ScanSettings getScanSettings() {
        return mScanSettings;
    }
    
    /** Returns UUID of the service */
    public UUID getServiceUuid() {
        return UUID.fromString(mServiceUuid);
    }
    
    
    private int mAuthorisationThreshold = AUTHORIZATION_THRESHOLD_DEFAULT;
    private long mRescanTimerDelay = RESCAN_TIMER_DELAY_DEFAULT;
    private long mConnectionTimeout = CONNECTION_TIMEOUT_DEFAULT;
    private List<ScanFilter> mScanFilters;
    private ScanSettings mScanSettings;
    private String mServiceUuid = SERVICE_UUID_DEFAULT;
    private String mCharacteristicUuid = CHARACTERISTIC_UUID_DEFAULT;
    
    
    /**
     * The Builder writes into the one Settings created in its constructor. build() returns that
     * same object every time, so setter calls made after build() still change a Settings already
     * handed out.
     */
    public static class Builder {
        
        /** Constructor */
        public Builder() {
            mInstance = new Settings();
        }
        
        /** 
         * Builds instance of Settings with the provided settings
         * 
         * @return Settings instance
         */
        public Settings build() {
            return mInstance;
        }
        
        /**
         * Sets the signal strength threshold. Must be a negative integer value.
         * 
         * @param authorisationThreshold signal strength threshold used to accept or reject RSSI during scan. 
         */
        public void setAuthorisationThreshold(int authorisationThreshold) {
            // Zero is rejected along with positive values.
            if (authorisationThreshold >= 0) {
                throw new IllegalArgumentException("authorisationThreshold cannot be zero or positive");
            } 
            mInstance.mAuthorisationThreshold = authorisationThreshold;
        }
        
        /** 
         * Sets UUID of the characteristic.
         * 
         * @param uuid UUID instance representing UUID of the characteristic.
         */
        public void setCharacteristicUuid(UUID uuid) {
            if (uuid == null) {
                throw new IllegalArgumentException("uuid cannot be null");
            }
            mInstance.mCharacteristicUuid = uuid.toString();
        }
        
        /**
         * Specifies how long MWC should wait to connect to remote GATT server. Must be a positive value.
         * 
         * @param connectionTimeout connection timeout in milliseconds
         */
        public void setConnectionTimeout(long connectionTimeout) {
            // Value is in milliseconds. Zero is rejected.
            if (connectionTimeout <= 0) {
                throw new IllegalArgumentException("connectionTimeout cannot be zero or negative");
            }
            mInstance.mConnectionTimeout = connectionTimeout;
        }
        
        /** 
         * Specifies the delay between consecutive scans. Must be a positive value.
         * 
         * @param rescanTimerDelay value of the rescan timer delay
         */
        public void setRescanTimerDelay(long rescanTimerDelay) {
            if (rescanTimerDelay <= 0){
                throw new IllegalArgumentException("rescanTimerDelay cannot be zero or negative");
            }
            mInstance.mRescanTimerDelay = rescanTimerDelay;
        }
        
        /**
         * Sets list of scan filters used for filtering out different BLE devices
         *  
         * @param scanFilter   List of ScanFilter objects used to filter out BLE devices
         */
        public void setScanFilters(List<ScanFilter> scanFilter) {
            if (scanFilter == null) {
                throw new IllegalArgumentException("scanFilters cannot be null");
            }
            // The list is kept by reference, not copied.
            mInstance.mScanFilters = scanFilter;
        }
        
        /** 
         * Sets scanning settings used for scanning BLE devices.
         * 
         * @param scanSettings ScanSettings instance representing the scan settings
         */
        public void setScanSettings(ScanSettings scanSettings) {
            if (scanSettings == null) {
                throw new IllegalArgumentException("scanSettings cannot be null");
            }
            mInstance.mScanSettings = scanSettings;
        }
        
        /** 
         * Sets UUID of the service.
         * 
         * @param uuid UUID instance representing UUID of the service
         */
        public void setServiceUuid(UUID uuid) {
            if (uuid == null) {
                throw new IllegalArgumentException("uuid cannot be null");
            }
            mInstance.mServiceUuid = uuid.toString();
        }
        
        
        private Settings mInstance;
    }
}
