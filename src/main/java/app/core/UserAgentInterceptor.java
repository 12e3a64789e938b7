package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvivan.mwcapp.MwcApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the app, its version and the device in the User-Agent header of every request, e.g.
 * "com.garvivan.mwcapp/5.1.0 (Android 14; Pixel 7)".
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent()).build());
    }

    public static String userAgent() {
        Context context = MwcApplication.requireInstance();
        // Stays "Unknown" when the package lookup fails, as in BonaClient.checkAppVersion.
        String versionName = "Unknown";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
