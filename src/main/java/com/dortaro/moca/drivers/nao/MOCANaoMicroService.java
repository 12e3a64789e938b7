package com.dortaro.moca.drivers.nao;

import com.dortaro.moca.MOCA;
import com.dortaro.moca.utils.MLog;
import com.telmeno.naomicroservice.lib.NaoMicroService;

// NAO micro service used by the NAO proximity driver
public class MOCANaoMicroService extends NaoMicroService {

	private static MOCANaoMicroService instance = null;

	public MOCANaoMicroService() {
		super();
	}
	
	
	@Override
	public void onCreate() {				    
	    super.onCreate();
	}
	

	// Singleton. Only created once MOCA SDK is initialized
	public static synchronized MOCANaoMicroService getInstance() {
		if (instance == null) {
			if (!MOCA.initialized()) {
				MLog.w("MOCANaoMicroService cannot be instantiated because MOCA SDK is not initialized.");
				return null;
			} else {
				instance = new MOCANaoMicroService();
			}
		}
		return instance;
	}

}
