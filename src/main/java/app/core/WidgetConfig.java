/*
 * Gson-mapped widget settings: each private field is bound to the JSON key named in its
 * SerializedName annotation, and the class is Serializable.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WidgetConfig implements Serializable {
  @SerializedName("uri")
  private String uri;
  @SerializedName("html")
  private HtmlContent html;
  @SerializedName("buttons")
  private PlayerFeatureFlags buttons;
  @SerializedName("title")
  private TitleText title;
  /**
   * volume and playbar stay false when their keys are absent from the JSON.
   */
  @SerializedName("volume")
  private boolean volume;
  @SerializedName("playbar")
  private boolean playbar;
  @SerializedName("color")
  private String color;
}
