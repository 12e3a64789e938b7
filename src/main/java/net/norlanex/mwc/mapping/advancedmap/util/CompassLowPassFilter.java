/*
 * Smooths compass headings in degrees by moving one static, shared value 5% of the way toward each
 * reading, going the short way across 0/360: old 350 and new 10 gives (350 + 0.05 * 20 + 360) %
 * 360 = 351.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

public class CompassLowPassFilter {

	public static float oldCompass = 0;
	static float SmoothFactorCompass = 0.05f;
	
	private CompassLowPassFilter(){
		super();
	}
	
	public static float filter(float newCompass){
		
		if(Math.abs(newCompass - oldCompass) < 180) {
            oldCompass += SmoothFactorCompass * (newCompass - oldCompass);
        } else {
            if( oldCompass > newCompass) {
                oldCompass = (oldCompass + SmoothFactorCompass * ((360+ newCompass - oldCompass) % 360) + 360) % 360;
            } else {
                oldCompass = (oldCompass - SmoothFactorCompass * ((360 - newCompass + oldCompass) % 360) + 360) % 360;
            }
        }
		return oldCompass;
	}
	
	
}
