/*
 * Player capability switches that Gson fills from JSON. Each boolean is read from the key in its
 * SerializedName annotation, for example watchlater into watchLater and scaling into
 * scalingEnabled. A key missing from the JSON leaves its field false.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerFeatureFlags implements Serializable {
    @SerializedName("like")
    private boolean liked;
    @SerializedName("watchlater")
    private boolean watchLater;
    @SerializedName("share")
    private boolean shared;
    @SerializedName("embed")
    private boolean embedded;
    @SerializedName("hd")
    private boolean hd;
    @SerializedName("fullscreen")
    private boolean fullscreen;
    @SerializedName("scaling")
    private boolean scalingEnabled;
}
