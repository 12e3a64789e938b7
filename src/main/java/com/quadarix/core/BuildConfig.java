package com.quadarix.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quadarix.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 616;
  public static final String VERSION_NAME = "4.15.5";
  // Fields from product flavor: prod
  public static final String apiURL = "https://api.quadarix.com";
  public static final String bookingApiUrl = "https://booking.quadarix.com/%s/api/booking";
  public static final String liveDataApi = "https://liveapi.quadarix.com";
  public static final String liveDataMqtt = "ssl://livedata-mq.quadarix.com:8883";
}
