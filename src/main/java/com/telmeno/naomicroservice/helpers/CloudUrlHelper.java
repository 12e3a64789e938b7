/*
 * Builds request URLs for a remote service from fixed templates by substituting placeholder
 * tokens. The email and password go through URL encoding; the service key does not.
 */
package com.telmeno.naomicroservice.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CloudUrlHelper {

	public static final String CLOUD_ROOT_URL = "https://www.cloud-service.example";
	
	public static final String APPLICATIONS_URL = CLOUD_ROOT_URL + "/nao_applications.json?email=MYEMAIL&password=MYPASSWORD";
	public static final String REGIONS_URL = CLOUD_ROOT_URL + "/regions.json?email=MYEMAIL&password=MYPASSWORD";
	public static final String REGIONS_UPLOAD_URL = CLOUD_ROOT_URL + "/regions/setup";

	public static final String NAO_ALERTS_UPLOAD_URL = CLOUD_ROOT_URL + "/nao_applications/upload_detections";
	
	/**
	 * SERVICE_KEY is a path placeholder that alertsJsonUrl replaces.
	 */
	public static final String ALERTS_URL ="https://alerts.cloud-service.example/SERVICE_KEY/alerts.json";
	
	
	/**
	 * Placeholders are replaced as literal text and values are inserted URL-encoded. The email is
	 * replaced before the password.
	 */
	public static String regionsUrl(String email, String password){
		return REGIONS_URL.replace("MYEMAIL", encode(email)).replace("MYPASSWORD", encode(password));

	}
	
	/**
	 * Same substitution as regionsUrl, applied to the applications template.
	 */
	public static String applicationsUrl(String email, String password){
		return APPLICATIONS_URL.replace("MYEMAIL", encode(email)).replace("MYPASSWORD", encode(password));

	}
	public static String alertsJsonUrl(String service_key){
		// The key is inserted as given, without URL encoding.
		return ALERTS_URL.replace("SERVICE_KEY", service_key);
	}

	/**
	 * URLEncoder turns spaces into "+" and escapes reserved characters; UTF-8 is always available
	 * on Java, so the checked exception is rethrown unchecked instead of being declared.
	 */
	private static String encode(String value){
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
