/*
 * Location service subclass that keeps its latest created instance in a static field; getInstance
 * returns null until onCreate has run.
 */
package net.norlanex.mwc.indoorlocation;

import com.telmeno.NaoLocationService;

public class MyNaoLocationService extends NaoLocationService {

	private static MyNaoLocationService instance;
	
	@Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }
	
	public static MyNaoLocationService getInstance(){
		return instance;
	}
}
