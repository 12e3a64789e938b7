/*
 * Fetches points of interest with waiting times on the service's worker thread, stores each one's
 * three icons as local files, and reports progress through local broadcasts that carry
 * PARAM_RESULT. Each run first broadcasts STARTED. It then broadcasts FINISHED with RESULT_OK
 * after a successful fetch, or RESULT_ERROR when the helper returns null. The fetched list is kept
 * in a static field that other code reads through getLastPois.
 */
package net.norlanex.mwc.mapping.advancedmap.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.mapping.visioglobemwc.utils.InputStreamUtils;
import net.norlanex.mwc.utils.WaitingTimesHelper;

/**
 * An {@link android.app.IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class LoadWaitingTimesIntentService extends IntentService {

	public static final String TASK_LOAD_WAITINGTIMES_STARTED = "es.firabcn.mwc.registration.service.LoadWaitingTimesIntentService.TASK_LOAD_WAITINGTIMES_STARTED";
	public static final String TASK_LOAD_WAITINGTIMES_FINISHED = "es.firabcn.mwc.registration.service.LoadWaitingTimesIntentService.TASK_LOAD_WAITINGTIMES_FINISHED";
    public static final String PARAM_RESULT = "es.firabcn.mwc.registration.service.LoadWaitingTimesIntentService.PARAM_RESULT";

	public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;
	
	public static final String ICONS_CACHE_PATH = "icons/"; 
	
    /**
     * Shared across runs and null until the first successful fetch; a failed fetch leaves the
     * previous list in place.
     */
    private static List<PoiWithWaitingTime> lastPois = null;

	public LoadWaitingTimesIntentService() {
		super("LoadWaitingTimesIntentService");
	}

	public static List<PoiWithWaitingTime> getLastPois() {
		return lastPois;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		notifyTaskEnded(TASK_LOAD_WAITINGTIMES_STARTED, RESULT_OK);
		// When an earlier list exists, receivers get FINISHED straight away for it and then a
		// second FINISHED once the refresh ends.
		if (lastPois != null) 
			notifyTaskEnded(TASK_LOAD_WAITINGTIMES_FINISHED, RESULT_OK);
		List<PoiWithWaitingTime> pois = WaitingTimesHelper.getPoisWithWaitingTime();
		if (pois != null) {
			File dir = new File (getCacheDir() + ICONS_CACHE_PATH);
			dir.mkdirs();
			for (PoiWithWaitingTime p : pois) {
				downloadIcon(p.getPoi().getIcon());
				downloadIcon(p.getPoi().getPoiCategory().getIcon());
				downloadIcon(p.getPoi().getPoiCategory().getPoiType().getIcon());
			}	
			// Icon download failures are only logged inside downloadIcon and do not change the
			// result sent here.
			lastPois = pois;
			notifyTaskEnded(TASK_LOAD_WAITINGTIMES_FINISHED, RESULT_OK);
		} else 
			notifyTaskEnded(TASK_LOAD_WAITINGTIMES_FINISHED, RESULT_ERROR);
	}
	
    private void notifyTaskEnded(String taskId, int result) {
    	Log.i("BROADCAST", "LoadWaitingTimesIntentService result: " + result);
        Intent intent = new Intent(taskId);
        intent.putExtra(PARAM_RESULT, result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);        
    }

	private void downloadIcon(String iconFullPath) {
		if (iconFullPath != null && !iconFullPath.equals("")) {
			// Only the last path segment names the stored file, so a source ending in /a/logo.png
			// is saved as logo.png, and any later icon with the same file name is skipped as
			// already present.
			File fileFullPath = new File (getCacheDir() + ICONS_CACHE_PATH + iconFullPath);		
			String iconFileName = fileFullPath.getName();
			File fileFileName = new File(getCacheDir() + ICONS_CACHE_PATH + iconFileName);
			if (!fileFileName.exists()) {
				InputStream is = null;
				OutputStream os = null;
				try {
					URL url = new URL(iconFullPath);
				    is = (InputStream) url.getContent();
				    os = new FileOutputStream(fileFileName);
				    byte[] b = new byte[1024];
				    int length;
				    while ((length = is.read(b)) != -1) {
				        os.write(b, 0, length);
				    }
				    os.close();
				    // Cleared so the catch block does not close it again; on failure the partial
				    // file is deleted so the exists check lets a later run retry.
				    os = null;
				} catch (Exception e) {
					Log.d("ERROR", "Downloading the icon of a WaitingTime", e);
					InputStreamUtils.closeQuietly(os);
					fileFileName.delete();
				} finally {
					InputStreamUtils.closeQuietly(is);
				}
			}
		}
	}

}
