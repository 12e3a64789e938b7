/*
 * Callback receiving an upload's success flag, its offset, size and total counts, and any Sendbird
 * exception.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

public interface UploadCallback {
	void onComplete(boolean success, String view, long offset, long size, long total, SendbirdException e);
}
