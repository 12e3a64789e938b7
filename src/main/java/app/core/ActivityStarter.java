package app.core;

import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen for a result on behalf of a host (written from its one implementation,
 * ActivityResultHandler, which MeetingListActivity hands to ScreenNavigator.dispatchScreen).
 */
public interface ActivityStarter {
    void startActivity(Intent intent, int requestCode, Bundle options);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
