/*
 * Builds the request URLs of the sync API. Each builder writes a template with {name} placeholders
 * and picks the variant according to which optional arguments are non-null. It then fills a
 * parameter map and lets MPUriTemplate substitute the values. getSyncUrls combines the builders
 * into the full list for the current language and a set of venues. Every URL except the log
 * package one ends with the same fixed v parameter.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

abstract class SyncUrls {

	public static String getDatasetUrl( String apiKey, Collection venueIds, String desiredLanguage ) {
		// The solution id is filled from the apiKey argument.
		StringBuilder urlTemplate = new StringBuilder("https://api.quadarix.com/sync/dataset?solutionId={solutionId}");
		HashMap<String, String> params = new HashMap<>(2);
		params.put("solutionId", apiKey);

        // A null language omits lr entirely.
        if (desiredLanguage != null) {
            urlTemplate.append( "&lr={lang}" );
            params.put( "lang", desiredLanguage );
        }

        // Venue ids go straight into the template text rather than into params. A null collection
        // adds nothing, and an empty one adds a bare venueIds= with no value. Ids a and b give
        // &venueIds=a&venueIds=b before the trailing v parameter.
        if (venueIds != null) {

            if (venueIds.isEmpty()) {
                urlTemplate.append("&venueIds=");
            } else {
                for (Object o : venueIds) {
                    String id = (String) o;
                    urlTemplate.append("&venueIds=").append(id);
                }
            }
		}
        urlTemplate.append( "&v=7" );

		MPUriTemplate uriTemplate = new MPUriTemplate(urlTemplate.toString());
		return uriTemplate.generate(params);

	}

	public static String getDerivedGeometryUrl(String subType, String apiKey, String venueId) {
		// Unlike most builders here, this URL has no lr parameter, so the result does not depend
		// on language.
		String urlTemplate = "https://api.quadarix.com/sync/derivedgeometry?solutionId={solutionId}&geometryTypes={geometryType}";


		if( venueId != null ){
			urlTemplate += "&venueId={venueId}";
		}

		urlTemplate += "&v=7";

		HashMap<String, String> params = new HashMap<>(1);
		MPUriTemplate uriTemplate = new MPUriTemplate(urlTemplate);

		if( venueId != null ){
			params.put("venueId", venueId);
		}
		params.put("solutionId", apiKey);
		params.put("geometryType", subType);

		return uriTemplate.generate(params);
	}

	public static String getAppUserRolesUrl(String apiKey, String language) {

		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate("https://api.quadarix.com/sync/appuserroles?solutionId={solutionId}&lr={lang}&v=7");
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);

	}

	public static String getVenuesUrl(String apiKey, String language) {
		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate("https://api.quadarix.com/sync/venues?solutionId={solutionId}&lr={lang}&v=7");
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getGraphUrl( String apiKey, String language, String venueId ) {

		String urlTemplate = "https://api.quadarix.com/sync/graph?solutionId={solutionId}&lr={lang}&v=7";

		// The venueId placeholder and its parameter are added together, so a null venueId leaves
		// neither in the URL.
		if( venueId != null ) {
			urlTemplate = "https://api.quadarix.com/sync/graph?solutionId={solutionId}&lr={lang}&venueId={venueId}&v=7";
		}

		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate( urlTemplate );

		if( venueId != null ){
			params.put("venueId", venueId);
		}
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getRouteLayerUrl( String apiKey, String language, String venueId ) {

		String urlTemplate = "https://api.quadarix.com/sync/routelayer?solutionId={solutionId}&lr={lang}&v=7";

		if( venueId != null ) {
			urlTemplate = "https://api.quadarix.com/sync/routelayer?solutionId={solutionId}&lr={lang}&venueId={venueId}&v=7";
		}

		HashMap<String, String> params = new HashMap<>( 2 );
		MPUriTemplate uriTemplate = new MPUriTemplate( urlTemplate );

		if( venueId != null ){
			params.put( "venueId", venueId );
		}
		params.put( "solutionId", apiKey );
		params.put( "lang", language );

		return uriTemplate.generate( params );
	}

	public static String getSolutionsUrl(String apiKey) {

		HashMap<String, String> params = new HashMap<>(1);
		MPUriTemplate uriTemplate = new MPUriTemplate("https://api.quadarix.com/sync/solutions?solutionId={solutionId}&v=7");
		params.put("solutionId", apiKey);

		return uriTemplate.generate(params);
	}

	public static String getBuildingsUrl(String apiKey, String language, String venueId) {

		String urlTemplate = "https://api.quadarix.com/sync/buildings?solutionId={solutionId}&lr={lang}&v=7";

		if( venueId != null ){
			urlTemplate = "https://api.quadarix.com/sync/buildings?solutionId={solutionId}&lr={lang}&venueId={venueId}&v=7";
		}

		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate(urlTemplate);

		if( venueId != null ){
			params.put("venueId", venueId);
		}
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getCategoriesUrl(String apiKey, String language) {

		HashMap<String, String> params = new HashMap<>(1);
		MPUriTemplate uriTemplate = new MPUriTemplate("https://api.quadarix.com/sync/categories?solutionId={solutionId}&lr={lang}&v=7");
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getLocationsUrl(String apiKey, String language, List appUserRoles, String venueId) {

		String urlTemplate = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&v=7";

		// One of four templates is chosen by whether the role list is non-empty and whether
		// venueId is non-null; a null or empty role list falls back to a template with no
		// appUserRoleIds placeholder.
		if ( (appUserRoles != null && !appUserRoles.isEmpty()) && venueId != null) {
			urlTemplate = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&appUserRoleIds={appUserRoleIds}&venueId={venueId}&v=7";

		} else if (appUserRoles != null && !appUserRoles.isEmpty()) {
			urlTemplate = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&appUserRoleIds={appUserRoleIds}&v=7";

		} else if (venueId != null) {
			urlTemplate = "https://api.quadarix.com/sync/locations?solutionId={solutionId}&lr={lang}&venueId={venueId}&v=7";
		}

		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate(urlTemplate);

		// An empty but non-null list still stores an empty string here, although the chosen
		// template has no appUserRoleIds placeholder for it.
		if (appUserRoles != null) {
			StringBuilder stringBuilder = new StringBuilder();
			for(Object aRole : appUserRoles) {
				MPUserRole appUserRole = (MPUserRole) aRole;
				// Keys are joined with commas and no leading separator, so roles with keys r1 and
				// r2 give r1,r2.
				if( stringBuilder.length() == 0 ) {
					stringBuilder.append(appUserRole.getKey());
				} else {
					stringBuilder.append( "," ).append( appUserRole.getKey() );
				}
			}

			params.put("appUserRoleIds", stringBuilder.toString());
		}

		if( venueId != null ){
			params.put("venueId", venueId);
		}

		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getAppConfigUrl(String apiKey, String language) {
		HashMap<String, String> params = new HashMap<>(2);
		MPUriTemplate uriTemplate = new MPUriTemplate("https://api.quadarix.com/sync/appconfig?solutionId={solutionId}&lr={lang}&v=7");
		params.put("solutionId", apiKey);
		params.put("lang", language);

		return uriTemplate.generate(params);
	}

	public static String getLogPackageUrl(String environment) {
		// An empty environment is returned as is, giving an empty string instead of a URL; a null
		// one throws NullPointerException from isEmpty.
		if (environment.isEmpty()) {
			return environment;
		}
		// Otherwise the environment is inserted unencoded as a path segment.
		return "https://api.quadarix.com/" + environment + "/api/logPackage";
	}

	/**
	 * The list starts, for the current language, with four URLs per venue (route layer, buildings,
	 * graph, locations), or four unscoped ones when venueIds is null. App config, venues, app user
	 * roles and categories follow, then three derived geometry URLs per venue or unscoped, then
	 * solutions. With n venues that gives 7n + 5 URLs, or 12 when venueIds is null. An empty
	 * collection gives only 5, since neither venue loop runs and the null branches are skipped.
	 */
	public static List getSyncUrls( String apiKey, Collection venueIds ) {

        // Only the current language is used, through a one-element list, so the outer loop runs
        // once.
        List languages = Collections.singletonList(QuadaRix.getLanguage());
		List urls = new ArrayList();

        for (Object languageObj : languages) {
            String language = (String) languageObj;

            if (venueIds != null) {
                for (Object venueIdObj : venueIds) {
                    String venueId = (String) venueIdObj;

                    urls.add(getRouteLayerUrl(apiKey, language, venueId));
                    urls.add(getBuildingsUrl(apiKey, language, venueId));
                    urls.add(getGraphUrl(apiKey, language, venueId));
                    // Locations are requested without role filtering.
                    urls.add(getLocationsUrl(apiKey, language, null, venueId));
                }
            } else {
                urls.add(getRouteLayerUrl(apiKey, language, null));
                urls.add(getBuildingsUrl(apiKey, language, null));
                urls.add(getGraphUrl(apiKey, language, null));
                urls.add(getLocationsUrl(apiKey, language, null, null));
            }

            urls.add(getAppConfigUrl(apiKey, language));
            urls.add(getVenuesUrl(apiKey, language));
            urls.add(getAppUserRolesUrl(apiKey, language));
            urls.add(getCategoriesUrl(apiKey, language));
        }

		if (venueIds != null) {
			for (Object venueIdObj : venueIds) {
				String venueId = (String) venueIdObj;

				// Derived geometry URLs are added once per venue outside the language loop,
				// matching their lack of an lr parameter.
				urls.add(getDerivedGeometryUrl("extrusion", apiKey, venueId));
				urls.add(getDerivedGeometryUrl("wall", apiKey, venueId));
				urls.add(getDerivedGeometryUrl("floorplan", apiKey, venueId));
			}
		} else{
			urls.add(getDerivedGeometryUrl("extrusion", apiKey, null));
			urls.add(getDerivedGeometryUrl("wall", apiKey, null));
			urls.add(getDerivedGeometryUrl("floorplan", apiKey, null));
		}

		urls.add(getSolutionsUrl(apiKey));

		return urls;
	}
}
