package common;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen that starts others for a result through app.core.ActivityResultRouter: the router
 * launches with launchForResult and hands every result back to onActivityResult, which passes it
 * on to onActivityResultReceived.
 */
public interface ActivityResultHost {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResultReceived(int requestCode, int resultCode, Intent data);

    void launchForResult(Intent intent, int requestCode, Bundle options);
}
