/*
 * Records a single zone entry or exit detection for the current user, site and app key, stamped
 * with the UTC time at creation. Each instance joins a static list, and toJsonString renders it as
 * a one-line JSON record.
 */
package com.telmeno.naomicroservice.analyticsuploader.models;

import com.telmeno.naomicroservice.analyticsuploader.controllers.UserManager;
import com.telmeno.naomicroservice.helpers.PrefHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DetectionDataModel {
  private static final String AlertAnalyticsNearType = "1";
  private static final String AlertAnalyticsExitNearType = "2";
  private int messageType;
  private Integer siteID;
  private String zoneName;
  private String timestamp;
  private String userID;
  private String appKey;
  private boolean isEnter;
  private static List<DetectionDataModel> all = new ArrayList<DetectionDataModel>();

  /**
   * The user ID is regenerated when none exists yet or when UserManager reports that it needs
   * renewal at this moment.
   */
  public DetectionDataModel(Integer siteID, String name, boolean isEnter) {
    this.messageType = 1;
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    Date date = calendar.getTime();

    // Day comes first here, unlike AnalyticsFile's year-first names, so the timestamp starts with
    // the two-digit day.
    SimpleDateFormat full = new SimpleDateFormat("ddMMyyyyHHmmss");
    full.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.timestamp = full.format(date);
    UserManager userManager = UserManager.instance();
    this.userID = userManager.getUserId();
    if (this.userID == null || userManager.needRenewal(date)) {
      this.userID = userManager.generateUniqueUserId(date);
    }
    this.appKey = PrefHelper.instance().getString("[logger]logs_app_key");

    this.siteID = siteID;
    this.zoneName = name;
    this.isEnter = isEnter;
    all.add(this);
  }

  public static List<DetectionDataModel> all() {
    return new ArrayList<DetectionDataModel>(all);
  }

  public static void remove(DetectionDataModel detection) {
    all.remove(detection);
  }

  public static void clearAll() {
    all.clear();
  }

  public String getAppKey() {
    return this.appKey;
  }

  public Integer getSiteID() {
    return this.siteID;
  }

  public void setSiteID(Integer siteID) {
    this.siteID = siteID;
  }

  public String getName() {
    return this.zoneName;
  }

  public void setName(String name) {
    this.zoneName = name;
  }

  public String getTimestamp() {
    return this.timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public int getMessageType() {
    return this.messageType;
  }

  public void setMessageType(int messageType) {
    this.messageType = messageType;
  }

  public String getType() {
    // Gives "1" for an entrance and "2" for an exit.
    return this.isEnter? AlertAnalyticsNearType : AlertAnalyticsExitNearType;
  }

  public String getCategory() {
    String category;
    // Takes the piece after the first underscore, so "mall_shoes_3" gives "shoes"; a name with no
    // underscore gives "default".
    if (this.zoneName.contains("_")) {
      category = this.zoneName.split("_")[1];
    } else {
      category = "default";
    }
    return category;
  }

  public String toJsonString() {
    // Every value, numbers included, is written as a JSON string, e.g.
    // {"mt":"1","i":"12","n":"mall_shoes_3","t":"1",...}. appKey is left out, and isEnter appears
    // only through "t".
    return "{\"mt\":\"" + this.messageType +
        "\",\"i\":\"" + this.siteID +
        "\",\"n\":\"" + this.zoneName +
        "\",\"t\":\"" + this.getType() +
        "\",\"tt\":\"" + this.timestamp +
        "\",\"u\":\"" + this.userID + "\"}";
  }

  @Override
  public String toString() {
    return "mt:" + this.messageType +
        "," + "i:" + this.siteID +
        "," + "n:" + this.zoneName +
        "," + "t:" + this.getType() +
        "," + "tt:" + this.timestamp +
        "," + "u:" + this.userID;
  }

}
