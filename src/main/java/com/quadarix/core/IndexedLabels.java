/*
 * Gson-mapped pair of an index and a map of labels, read from the keys index and labels.
 */
package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Index and labels representation.
 */
class IndexedLabels {

    @SerializedName("index")
    int index;

    @SerializedName("labels")
    HashMap<String, String> labels;
}
