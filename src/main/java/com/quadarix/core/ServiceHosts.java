package com.quadarix.core;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where the SDK's servers are. Each service has its usual address; an app string resource can
 * point it elsewhere (quadarix_api_url for the content and routing API, quadarix_booking_url for
 * bookings, quadarix_live_url for live data, mapbox_api_url for outdoor directions). Requests are
 * sent to the resolved address.
 */
public final class ServiceHosts {
    private static final String[][] SERVICES = {
            {"quadarix_api_url", BuildConfig.apiURL},
            {"quadarix_api_url", "https://api.venue-service.example"},
            {"quadarix_booking_url", "https://booking.example"},
            {"quadarix_booking_url", "https://booking.quadarix.com"},
            {"quadarix_live_url", BuildConfig.liveDataApi},
            {"mapbox_api_url", "https://api.mapbox.com"},
    };

    private static final Map<String, String> overrides = new LinkedHashMap<>();

    private ServiceHosts() {
    }

    /** Reads the app's settings; services without one keep their usual address. */
    public static synchronized void init(Context context) {
        overrides.clear();
        for (String[] service : SERVICES) {
            int id = context.getResources().getIdentifier(service[0], "string", context.getPackageName());
            if (id != 0) {
                String value = context.getString(id).trim();
                if (!value.isEmpty()) {
                    overrides.put(service[1], value.replaceAll("/+$", ""));
                }
            }
        }
    }

    /** The URL with its service address replaced by the configured one, if any. */
    @Nullable
    public static synchronized String resolve(@Nullable String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<String, String> e : overrides.entrySet()) {
            if (url.startsWith(e.getKey())) {
                return e.getValue() + url.substring(e.getKey().length());
            }
        }
        return url;
    }
}
