/*
 * Repeating alarm receiver that restarts the host app's service when its process looks gone.
 * startAlarm schedules an inexact RTC_WAKEUP repeat for this receiver, starting now. cancelAlarm
 * builds an equal PendingIntent (same target class, request code 0), so the system matches and
 * cancels that alarm. On each firing, onReceive looks for the package name stored in PrefHelper
 * among running processes and, if none counts as alive, starts the service class named by another
 * preference.
 */
package com.telmeno.naomicroservice.controllers;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.naomicroservice.helpers.LogHelper;
import com.telmeno.naomicroservice.helpers.PrefHelper;

import java.util.List;

public class ServiceAlarm extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isProcessAlive = false;
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list2 = am.getRunningAppProcesses();
		// PrefHelper is given the application context before any preference is read in this
		// receiver.
		PrefHelper.instance().setActivity(context.getApplicationContext());
		String appPackageName = PrefHelper.instance().getString("[logger]app_name");
		for( ActivityManager.RunningAppProcessInfo ti : list2){
				if (ti.processName.equalsIgnoreCase(appPackageName)){
				// A matching process counts as alive only when its importance is not
				// IMPORTANCE_SERVICE; one running only as a service leads to the service being
				// started.
				if (ti.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE){
					LogHelper.debug(appPackageName + " is Alive");
					isProcessAlive = true;
				}
			}
		}
		
		if (!isProcessAlive){
			try {
				// The class name comes from preferences; if that class is not found, the stack
				// trace is printed and no service is started.
				Intent intentService = new Intent(context, Class.forName(PrefHelper.instance().getString("[logger]recovery_service")));
				LogHelper.debug("Starting Recovery service ............. "+ appPackageName);
				context.startService(intentService);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void startAlarm(Context ctx, long interval){
		Intent myAlarmIntent = new Intent(ctx, ServiceAlarm.class);
		PendingIntent myAlarmPendingintent = PendingIntent.getBroadcast(ctx, 0, myAlarmIntent, 0);
        AlarmManager myAlarm = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
         // Inexact, so the system may shift firings; the first is due now and the interval is in
         // ms, such as the 10000 passed by GeofencingReceiver.
         myAlarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, myAlarmPendingintent);
	}

	public static void cancelAlarm(Context ctx){
		AlarmManager myAlarm = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		Intent myAlarmIntent = new Intent(ctx, ServiceAlarm.class);
		PendingIntent myAlarmPendingintent = PendingIntent.getBroadcast(ctx, 0, myAlarmIntent, 0);
        myAlarm.cancel(myAlarmPendingintent);
	}
}
