/*
 * Builds one cache key per package from the app's version code. getSignature looks up
 * signatureCache by package name, and on a miss createSignature reads the PackageInfo and wraps
 * versionString's result in a StringKey. When the package info can't be resolved, the key holds a
 * random UUID, so that key is not tied to any version.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class AppVersionSignature {
  /**
   * Maps a package name to its Key2. It is shared by all threads, and the code shown never removes
   * entries.
   */
  public static final ConcurrentMap signatureCache = new ConcurrentHashMap();

  public static PackageInfo getPackageInfo2(Context application) {
    try {
      return application
          .getPackageManager()
          .getPackageInfo(application.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + application.getPackageName(), e);
      // Returning null here sends versionString down its random-UUID branch.
      return null;
    }
  }

  public static String versionString(PackageInfo packageInfo) {
    if (packageInfo != null) {
      return String.valueOf(packageInfo.versionCode);
    }
    // Used only when the package info is null, so each such call yields a different string.
    return UUID.randomUUID().toString();
  }

  public static Key2 getSignature(Context context) {
    String packageName = context.getPackageName();
    ConcurrentMap concurrentMap = signatureCache;
    Key2 signatureKey = (Key2) concurrentMap.get(packageName);
    if (signatureKey == null) {
      Key2 newSignatureKey =
          createSignature(context);
      // putIfAbsent returns the value another thread already stored, so every racing caller ends
      // up with the same key. A null return means our new key was the one stored.
      signatureKey =
          (Key2)
              concurrentMap.putIfAbsent(
                  packageName, newSignatureKey);
      if (signatureKey == null) {
        signatureKey = newSignatureKey;
      }
    }
    return signatureKey;
  }

  public static Key2 createSignature(Context context) {
    return new StringKey(
        versionString(getPackageInfo2(context)));
  }
}
