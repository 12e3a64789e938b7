/*
 * Callback told of an upload failure, with the request id, a code, the file details and the
 * exception.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.message.UploadableFileInfo;

public interface UploadCallback2 {

    void onUploadError(String requestId, int code, UploadableFileInfo fileInfo, SendbirdException e);
}
