package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

/**
 * Static helpers for argument checks, manifest flags and URL shortening.
 */
public class AppUtils {

  /** Null if it has not been computed yet, otherwise the value read from the manifest. */
  public static Boolean perfLogcatEnabled = null;

  public static void checkArgument(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(errorMessage);
    }
  }


  /**
   * Checks if the application configuration has the Logcat option extra set.
   *
   * Note: This requires the following entry in the app's Android Manifest file:
   *
   * <pre>{@code
   * <meta-data>
   * android:name="firebase_performance_logcat_enabled"
   * android:value="true"
   * </meta-data>
   * }</pre>
   *
   * @param context The Application Context
   * @return {@code true}, if the value is set in the AndroidManifest, {@code false} otherwise
   */
  public static boolean isPerfLogcatEnabled(Context context) {

    // If set return the value
    if (perfLogcatEnabled != null) {
      return perfLogcatEnabled;
    }
    // Only a successful read is cached. After a failure the method returns false and reads the
    // manifest again on the next call.
    try {
      ApplicationInfo applicationInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      // metaData is null when the app declares no meta-data, which raises the NullPointerException
      // caught below.
      return perfLogcatEnabled = applicationInfo.metaData.getBoolean(
          "firebase_performance_logcat_enabled", false);
    }
    catch (PackageManager.NameNotFoundException | NullPointerException e) {
      PerfLogger logger = PerfLogger.getInstance();
      logger.log("No perf logcat meta data found " + e.getMessage());
    }
    return false;
  }

  /**
   * Returns the input long as an int. Returns {@link Integer#MAX_VALUE} or {@link
   * Integer#MIN_VALUE} on overflow (depending upon the direction of the overflow).
   *
   * @param value value of type long
   * @return value of type int
   */
  public static int toIntClamped(long value) {

    if (value > Integer.MAX_VALUE) {
      return Integer.MAX_VALUE;
    }

    if (value < Integer.MIN_VALUE) {
      return Integer.MIN_VALUE;
    }

    return (int) value;
  }

  /**
   * Strips the userInfo (username/password), query string, and fragment from a URL string,
   * keeping only scheme + host + port + path. Returns the input unchanged if it is not a valid
   * absolute URL.
   *
   * @param value URL string to strip
   * @return sanitized URL string containing only scheme, host, port, and path
   */
  public static String stripUrlCredentials(@NonNull String value) {
    // HttpUrl.parse returns null for anything that is not an absolute http or https URL.
    okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(value);
    if (parsed == null) {
      return value;
    }
    return parsed.newBuilder()
        .username("")
        .password("")
        .query(null)
        .fragment(null)
        .toString();
  }

  /**
   * Shortens a URL string to at most {@code index} characters, cutting back to the last '/'
   * before that position where possible.
   *
   * @param value URL string
   * @param index maximum length of the result
   * @return the shortened URL string
   */
  public static String truncateToPath(String value, int index) {
    if (value.length() <= index) {
      return value;
    }
    if (value.charAt(index) == '/') {
      return value.substring(0, index);
    }
    okhttp3.HttpUrl urlHttp = okhttp3.HttpUrl.parse(value);
    if (urlHttp == null) {
      return value.substring(0, index);
    }
    if (urlHttp.encodedPath().lastIndexOf('/') >= 0) {
      int l = value.lastIndexOf('/', index - 1);
      if (l >= 0) {
        return value.substring(0, l);
      }
    }
    return value.substring(0, index);
  }
}
