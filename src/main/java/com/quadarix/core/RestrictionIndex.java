/*
 * Gson-filled pair of a JSON index number and its list of restriction strings.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class RestrictionIndex {
    @SerializedName("index")
    public int index;
    @SerializedName("restrictions")
    public List<String> restrictions;

    public RestrictionIndex() { }
}
