package com.quadarix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadarix.core.errors.MIError;

import java.util.ArrayList;
import java.util.List;

import util.StringUtil;

/**
 * QuadaRix Booking Service Class
 */
public class MPBookingService {

    /**
     * Created on the first getInstance call. apiKey and authConfig live on this single instance,
     * so setting them affects every later request made through the service.
     */
    private static MPBookingService instance;

    private String apiKey;

    private MPBookingAuthConfig authConfig;


    // The service's own API key takes precedence over the global one
    private String resolveApiKey() {
        return (apiKey != null) ? apiKey : QuadaRix.getAPIKey();
    }

    /**
     * Shared by getBookableLocations and getLocationsConfiguredForBooking, since both responses
     * are parsed as a list of location ids.
     */
    private void sendGet(String url, OnResultAndDataReadyListener<List<MPLocation>> listener) {

        ApiRequest request = new ApiRequest.Builder(url).
                setAuthConfig(authConfig).
                build();

        // authConfig is read when the request is built, so a later setAuthConfig does not change
        // requests already sent.
        UrlClient.request(request, (LiveUpdateCallback) (req, content, httpsResponseCode, error) -> handleLocationsResponse(listener, req, content, httpsResponseCode, error));
    }

    private void handleLocationsResponse(OnResultAndDataReadyListener<List<MPLocation>> l, ApiRequest req, String content, int httpResponseCode, String error) {

        String s = StringUtil.normalize(content);

        List<MPLocation> locations = null;
        MIError mie = null;

        // Only 200 counts as success here. Any other code, including other 2xx and 3xx codes, is
        // reported as 7000 with the response text.
        if (httpResponseCode == 200) {
            try {
                List<String> ids = MPJsonParser.parse(s, new TypeToken<List<String>>() {}.getType());
                if (ids == null) {
                    throw new JsonSyntaxException("Unparsable response");
                }

                locations = new ArrayList<>();
                // Ids that QuadaRix.getLocationById cannot resolve are skipped, so the list can
                // be shorter than the response, or empty.
                for (String id : ids) {
                    MPLocation ml = QuadaRix.getLocationById(id);
                    if (ml != null) {
                        locations.add(ml);
                    }
                }

            } catch (JsonIOException | JsonSyntaxException ex) {
                // 7001: response could not be parsed
                mie = new MIError(7001, ex.getMessage(), httpResponseCode);
            }

        } else {
            // 7000: unsuccessful HTTP response
            mie = new MIError(7000, s, httpResponseCode);
        }

        l.onResult(locations, mie);
    }

    private void handleBookingsResponse(OnResultAndDataReadyListener<List<MPBooking>> l, ApiRequest req, String content, int httpResponseCode, String error) {

        String s = StringUtil.normalize(content);

        List<MPBooking> results = null;
        MIError mie = null;

        // Any code below 400 yields a non-null list, but only a 200 body is parsed. For example,
        // 204 gives an empty list and no error.
        if (httpResponseCode < 400) {

            results = new ArrayList<>();

            if (httpResponseCode == 200) {

                try {
                    List<MPBooking> bookings = MPJsonParser.parse(s, new TypeToken<List<MPBooking>>() {}.getType());
                    if (bookings == null) {
                        throw new JsonSyntaxException("Unparsable response");
                    }
                    for (MPBooking booking : bookings) {
                        // Attaches the locally known location. setLocation also rewrites
                        // locationId from it, so when the id is not found locally the booking ends
                        // up with a null locationId.
                        MPLocation loc = QuadaRix.getLocationById(booking.getLocationID());
                        booking = new MPBooking.Builder(booking).setLocation(loc).build();
                        if (booking != null) {
                            results.add(booking);
                        }
                    }

                } catch (JsonIOException | JsonSyntaxException ex) {
                    mie = new MIError(7001, ex.getMessage(), httpResponseCode);
                }
            }

        } else {
            mie = new MIError(7000, s, httpResponseCode);
        }

        l.onResult(results, mie);
    }

    private static void handleBookingResponse(OnResultAndDataReadyListener<MPBooking> l, ApiRequest req, String content, int httpResponseCode, String error) {

        MPBooking result = null;
        MIError mie = null;

        // 204 is accepted as well. The body is parsed without ResponseText.normalize, and any
        // other code gives 7000 without the response text.
        if (httpResponseCode == 200 || httpResponseCode == 204) {
            try {
                result = MPJsonParser.parse(content, MPBooking.class);
            } catch (JsonParseException ex) {
                mie = new MIError(7001, ex.getMessage(), httpResponseCode);
            }
        } else {
            mie = new MIError(7000, httpResponseCode);
        }

        l.onResult(result, mie);
    }

    private void handlePerformBookingResponse(OnResultAndDataReadyListener<MPBooking> l, ApiRequest req, String content, int httpResponseCode, String error) {

        String s = StringUtil.normalize(content);

        MPBooking result = null;
        MIError mie = null;

        if (httpResponseCode < 400) {

            MPBooking b = null;
            try {
                // The body is parsed for every code below 400, before the code is checked. A parse
                // failure is reported at once as 7001 and the method stops here.
                b = MPJsonParser.parse(content, new TypeToken<MPBooking>() {}.getType());
            } catch (JsonParseException ex) {
                l.onResult(null, new MIError(7001, s, httpResponseCode));
                return;
            }

            // Only 200, 201 and 206 produce a booking. Any other code below 400 ends with both
            // result and error null.
            if (httpResponseCode == 200 || httpResponseCode == 201 || httpResponseCode == 206) {
                if (b != null) {
                    MPLocation loc = QuadaRix.getLocationById(b.getLocationID());
                    // As with booking lists, a location id not found locally leaves both the
                    // location and locationId null.
                    b = new MPBooking.Builder(b).setLocation(loc).build();

                    if (b != null) {
                        result = b;
                    } else {
                        mie = new MIError(7001, content, httpResponseCode);
                    }

                } else {
                    mie = new MIError(7001, s, httpResponseCode);
                }
            }

        } else {
            mie = new MIError(7000, s, httpResponseCode);
        }

        l.onResult(result, mie);
    }


    private MPBookingService() {}

    @NonNull
    static public MPBookingService getInstance() {

        // The null check is repeated inside the lock so a thread that waited on the lock does not
        // create a second instance.
        if (instance == null) {
            synchronized (MPBookingService.class) {
                if (instance == null) {
                    instance = new MPBookingService();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes/cancels an existing booking
     *
     * @param booking The booking to cancel
     * @param l       A callback to be invoked on completion.
     */
    public void cancelBooking(@NonNull MPBooking booking, @NonNull OnResultAndDataReadyListener<MPBooking> l) {
        String url = BookingUrls.getBookingLocationUrl(booking, resolveApiKey());

        ApiRequest request = new ApiRequest.Builder(url).
                setMethod(ApiRequest.HttpMethod.DELETE).
                setAuthConfig(authConfig).
                build();

        UrlClient.request(request, (LiveUpdateCallback) (req, content, httpsResponseCode, error) -> handleBookingResponse(l, req, content, httpsResponseCode, error));
    }

    /**
     * Performs a query for locations available for booking
     *
     * @param query The query to use
     * @param l     A callback to be invoked on completion.
     */
    public void getBookableLocations(@NonNull MPBookableQuery query, @NonNull OnResultAndDataReadyListener<List<MPLocation>> l) {
        // A null URL means the query could not be turned into a request. No request is sent, and
        // the callback fires synchronously with 7002.
        String url = BookingUrls.getAvailableUrl(query, resolveApiKey());
        if (url != null) {
            sendGet(url, l);
        } else {
            l.onResult(null, new MIError(7002, "Invalid query object", 400));
        }
    }

    /**
     * Performs a query for pre-booked booking entries
     *
     * @param query The query to use
     * @param l     A callback to be invoked on completion.
     */
    public void getBookingsUsingQuery(@NonNull MPBookingsQuery query, @NonNull OnResultAndDataReadyListener<List<MPBooking>> l) {
        String url = BookingUrls.getBookingsUrl(query, resolveApiKey());
        if (url != null) {
            ApiRequest request = new ApiRequest.Builder(url).
                    setAuthConfig(authConfig).
                    build();

            UrlClient.request(request, (LiveUpdateCallback) (req, content, httpsResponseCode, error) -> handleBookingsResponse(l, req, content, httpsResponseCode, error));

        } else {
            l.onResult(null, new MIError(7002, "Invalid query object", 400));
        }
    }

    /**
     * Retrieves the list of locations configured for booking
     *
     * @param l A callback to be invoked on completion.
     */
    public void getLocationsConfiguredForBooking(@NonNull OnResultAndDataReadyListener<List<MPLocation>> l) {
        String url = BookingUrls.getBookableUrl(resolveApiKey());
        sendGet(url, l);
    }

    /**
     * Perform a new booking on the QuadaRix booking platform
     *
     * @param booking The booking object to base the booking on
     * @param l       A callback to be invoked on completion.
     */
    public void performBooking(@NonNull MPBooking booking, @NonNull OnResultAndDataReadyListener<MPBooking> l) {

        String url = BookingUrls.getBookingUrl(booking, resolveApiKey());
        String json = BookingUrls.toJson(booking);
        // When the booking cannot be turned into JSON, nothing is sent and the callback is never
        // invoked.
        if (json == null) {
            return;
        }

        ApiRequest request = new ApiRequest.Builder(url).
                setBody(json).
                setContentType(ApiRequest.ContentType.JSON).
                setMethod(ApiRequest.HttpMethod.POST).
                setAuthConfig(authConfig).
                build();

        UrlClient.request(request, (LiveUpdateCallback) (req, content, httpsResponseCode, error) -> handlePerformBookingResponse(l, req, content, httpsResponseCode, error));
    }

    /**
     * Sets a custom API key to be used solely by the Booking Service
     *
     * @param key The API key to use
     */
    public void setApiKey(@Nullable String key) {
        // With null, the next request falls back to the global QuadaRix key (see
        // resolveApiKey).
        apiKey = key;
    }

    /**
     * Sets credentials to be used by the Booking Service in accessing a specific booking provider
     *
     * @param config The configuration to use
     */
    public void setAuthConfig(@Nullable MPBookingAuthConfig config) {
        authConfig = config;
    }

}
