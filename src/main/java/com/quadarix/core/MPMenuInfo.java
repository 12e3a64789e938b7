/*
 * A plain holder filled by Gson with a menu entry's name, category key and two image URLs. Fields
 * absent from the JSON stay null, and nothing here checks them.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

/** An entry of the app's menu as the app configuration sends it. */
public class MPMenuInfo {
    @SerializedName("name") private String name;
    @SerializedName("categoryKey") private String categoryKey;
    @SerializedName("menuImageUrl") private String menuImageUrl;
    @SerializedName("iconUrl") private String iconUrl;

    public String getName() {
        return name;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getMenuImageUrl() {
        return menuImageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
