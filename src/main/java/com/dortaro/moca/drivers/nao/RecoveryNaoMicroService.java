/*
 * A NaoMicroService subclass held as a lazily created singleton. connect records its class name as
 * the recovery service, and overriding showNotification with an empty body suppresses alert
 * notifications.
 */
package com.dortaro.moca.drivers.nao;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.utils.MLog;
import com.telmeno.naomicroservice.lib.NaoMicroService;
import com.telmeno.naomicroservice.models.NaoAlert;

public class RecoveryNaoMicroService extends NaoMicroService {
    private static RecoveryNaoMicroService instance = null;

    public RecoveryNaoMicroService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Creates the instance on first use only when the MOCA SDK is initialized; otherwise it logs
     * and returns null, so callers must handle null.
     */
    public static RecoveryNaoMicroService getInstance() {
        if (RecoveryNaoMicroService.instance == null) {
            if(!MOCA.initialized()) {
                MLog.w("RecoveryNaoMicroService cannot be instantiated because MOCA SDK is not initialized.");
                return null;
            }
            RecoveryNaoMicroService.instance = new RecoveryNaoMicroService();
        }
        return RecoveryNaoMicroService.instance;
    }

    @Override
    public void showNotification(NaoAlert alert) {
        // Left empty as we don't need to show any notification here.
    }
}
