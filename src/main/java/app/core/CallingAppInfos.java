/*
 * Static factory that passes a package name, SigningInfo and origin straight to the platform
 * CallingAppInfo constructor.
 */
package app.core;

import android.content.pm.SigningInfo;
import android.service.credentials.CallingAppInfo;

public abstract class CallingAppInfos {
    public static CallingAppInfo create(String packageName, SigningInfo signingInfo, String origin) {
        return new CallingAppInfo(packageName, signingInfo, origin);
    }
}
