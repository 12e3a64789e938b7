package app.core;

import android.content.pm.ApplicationInfo;

import com.garvivan.mwcapp.MwcApplication;

/** What kind of build runs: a debuggable one or a release one. */
public final class BuildInfo {
    private BuildInfo() {
    }

    public static boolean isDebugBuild() {
        MwcApplication application = MwcApplication.getInstance();
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
