/*
 * Declares a request type that carries an OkHttp request body on top of the BaseRequest2
 * parameters. The nested Defaults holder supplies shared implementations: each static method takes
 * the provider and forwards it to the matching BaseRequest2.RequestParamsDefaults method.
 * Implementing classes can delegate their own interface methods here instead of repeating that
 * logic.
 */
package app.core;

import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

/**
 * Provides a body for HTTP requests.
 */
public interface BodyProvider extends BaseRequest2 {
	/**
	 * @return the body of the request
	 */
	RequestBody getBody();

	/**
	 * Each helper only forwards, so a change to any default has to be made in
	 * RequestParamsDefaults, where it applies to every caller of that method.
	 */
	abstract class Defaults {
		public static String getName(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.getName(bodyProvider);
		}

		public static boolean shouldCache(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.shouldCache(bodyProvider);
		}

		public static String getEndpoint(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.getEndpoint(bodyProvider);
		}

		public static Map getQueryParams(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.getQueryParams(bodyProvider);
		}

		public static boolean isCompressed(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.isCompressed(bodyProvider);
		}

		public static SyncMode getSyncType(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.getSyncType(bodyProvider);
		}

		public static boolean isRetryable(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.isRetryable(bodyProvider);
		}

		public static Set getFieldNames(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.getFieldNames(bodyProvider);
		}

		public static boolean isSecure(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.isSecure(bodyProvider);
		}

		public static boolean isAuthenticated(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.isAuthenticated(bodyProvider);
		}

		public static boolean isDebug(BodyProvider bodyProvider) {
			return BaseRequest2.RequestParamsDefaults.isDebug(bodyProvider);
		}
	}
}
