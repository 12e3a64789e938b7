/*
 * Requests a distance matrix for a venue. getMatrix fills a URL template with the venue id, API
 * key and joined origin and destination points, appends optional comma-separated lists and the
 * user roles read at construction, and sends the request through UrlClient. The reply comes back
 * via forwardResponse to parseResponse, which decides the error and calls the listener once.
 */
package com.quadarix.core;

import com.quadarix.core.errors.MIError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class VenueDistanceMatrixService implements MPDistanceMatrixServiceInterface {

    private final String venueId;
    /**
     * Raw list read once in the constructor; its elements are cast to MPUserRole when the URL is
     * built.
     */
    private final List  appUserRoles;

    public VenueDistanceMatrixService(String venueId) {
        this.venueId      = venueId;
        this.appUserRoles = QuadaRix.getAppliedUserRoles();
    }

    @Override
    public void getMatrix(List origins, List destinations, List travelModes, List transitAgencyIds, boolean useGid, final OnDistanceMatrixResultListener listener) {
        String locationsTemplateUrl = "https://api.quadarix.com/{solutionId}/api/distancematrix/" +
                                      "?graphId={graphId}&origins={origins}&destinations={destinations}";

        MPUriTemplate template = new MPUriTemplate(locationsTemplateUrl);
        // The solutionId placeholder takes the API key and graphId the venue id; origins and
        // destinations take pipe-joined point strings.
        Map<String, String> templateMap = new HashMap<>(10);

        templateMap.put("venue", this.venueId);
        templateMap.put("graphId", this.venueId);

        if (useGid) {
            templateMap.put("origins", joinLocations(origins, false));
            templateMap.put("destinations", joinLocations(destinations, false));
        } else {
            templateMap.put("origins", joinLocations(origins, false));
            templateMap.put("destinations", joinLocations(destinations, false));
        }

        templateMap.put("solutionId", QuadaRix.getAPIKey());

        StringBuilder urlBuilder = new StringBuilder(template.generate(templateMap));

        // Empty lists add no parameter; a non-empty one is joined with commas, so its elements
        // must be CharSequence at runtime, and neither list may be null.
        if (!travelModes.isEmpty()) {
            String travelModesStr = String.join(",", travelModes);
            urlBuilder.append("&avoid=").append(travelModesStr);
        }

        if (!transitAgencyIds.isEmpty()) {
            String agencyStr = String.join(",", transitAgencyIds);
            urlBuilder.append("&exclude=").append(agencyStr);
        }

        // Role keys are joined in list order, so roles with keys a and b add appUserRoleIds=a,b.
        if (appUserRoles != null && !appUserRoles.isEmpty()) {
            StringBuilder appUserRolesBuilder = new StringBuilder();
            appUserRolesBuilder.append(((MPUserRole) appUserRoles.get(0)).getKey());

            for (int i = 1, s = appUserRoles.size(); i < s; i++) {
                MPUserRole appUserRole = (MPUserRole) appUserRoles.get(i);
                appUserRolesBuilder.append(',');
                appUserRolesBuilder.append(appUserRole.getKey());
            }

            urlBuilder.append("&appUserRoleIds=").append(appUserRolesBuilder);
        }

        urlBuilder.append("&v=7");


        ApiRequest request = new ApiRequest.Builder(urlBuilder.toString()).build();
        UrlClient.request(request, (LiveUpdateCallback) (req, resp, code, message) -> forwardResponse(listener, req, resp, code, message));
    }


    /**
     * Needs at least one point, since the first is read before the loop; points a, b and c give
     * a|b|c, using formatted latitude and longitude when the flag is true and each point's
     * location string otherwise.
     */
    private String joinLocations(List points, boolean useCommaSeparator) {
        StringBuilder builder = new StringBuilder();

        if (useCommaSeparator) {
            MPPoint p = (MPPoint) points.get(0);
            builder.append(CommonUtils.formatLatLng(p.getLat(), p.getLng()));

            for (int i = 1, s = points.size(); i < s; ++i) {
                p = (MPPoint) points.get(i);
                builder.append('|').append(CommonUtils.formatLatLng(p.getLat(), p.getLng()));
            }
        } else {
            MPPoint p = (MPPoint) points.get(0);
            builder.append(p.getLocationString());

            for (int i = 1, s = points.size(); i < s; ++i) {
                p = (MPPoint) points.get(i);
                builder.append('|').append(p.getLocationString());
            }
        }

        return builder.toString();
    }


    private void forwardResponse(OnDistanceMatrixResultListener listener, ApiRequest req, String resp, int code, String message) {
        parseResponse(req, resp, code, message, listener);
    }


    /**
     * Starts from error 3002 and clears it only when the code is below 300, the body is non-empty
     * and parses, the top-level status is OK and rows exist; then at least one element with status
     * OK is required, else 3006. For two rows of three elements with one OK, the counts are 6 and
     * 1, so the error is null. A parsed response is passed on even when an error remains.
     */
    private void parseResponse(ApiRequest req, String resp, int code, String message, OnDistanceMatrixResultListener listener) {

        MIError error = new MIError(3002);
        MPDistanceMatrixResponse response = null;

        if (code < 300) {
            if (resp != null && !resp.isEmpty()) {
                response = MPJsonParser.parse(resp, MPDistanceMatrixResponse.class);
                if (response != null) {
                    if (response.getStatus().equalsIgnoreCase("OK")) {
                        List<MPDistanceMatrixResponse.Row> rows = response.getRows();

                        if (rows != null && rows.size() > 0) {
                            int numElements = 0;
                            int numSuccessfulElements = 0;

                            for (MPDistanceMatrixResponse.Row row : rows) {
                                List<MPDistanceMatrixResponse.DistanceMatrixElement> elements = row.getElements();

                                if (elements != null) {
                                    for (MPDistanceMatrixResponse.DistanceMatrixElement element : elements) {
                                        numElements++;

                                        if (element.getStatus().equalsIgnoreCase("OK")) {
                                            numSuccessfulElements++;
                                        }
                                    }
                                }
                            }

                            if ((numElements > 0 && numSuccessfulElements > 0)) {
                                error = null;
                            } else {
                                error = new MIError(3006);
                            }
                        }
                    }
                }
            }
        }

        // A 403 overrides the parse result: the listener gets no response and an error built from
        // 100 and the code.
        if (code == 403) {
            listener.onDistanceMatrixResult(null, new MIError(100, code));
        } else {
            listener.onDistanceMatrixResult(response, error);
        }
    }
}
