/*
 * Declares initialization with an Application, an application id and an InitCallback, listener
 * binding for an owner object, and release.
 */
package app.core;

import android.app.Application;

public interface SdkInitializer {
    void initialize(Application application, String applicationId, InitCallback callback);

    void bindListener(Object owner, OnMapReadyListener listener);

    void release();
}
