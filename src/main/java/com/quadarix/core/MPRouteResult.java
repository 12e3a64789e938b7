package com.quadarix.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The routing server's answer: a status ("OK" or why not), the routes, and an error message. */
public class MPRouteResult {
    @SerializedName("status") private String status;
    @SerializedName("routes") private List<MPRoute> routes;
    @SerializedName("error_message") public String errorMessage;

    public String getStatus() {
        return status != null ? status : "";
    }

    public List<MPRoute> getRoutes() {
        return routes != null ? routes : new ArrayList<>();
    }
}
