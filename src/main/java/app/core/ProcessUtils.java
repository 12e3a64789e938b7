package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Which process of the app the code runs in. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** True in the app's main process (named after the package); a process list that can't be read counts as main. */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
