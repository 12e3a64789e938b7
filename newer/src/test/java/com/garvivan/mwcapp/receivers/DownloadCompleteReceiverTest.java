/*
 * Calls the receiver's openDownloadedFile() directly and checks the view intent it starts, whose
 * MIME type comes from the file's extension.
 */
package com.garvivan.mwcapp.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A finished download opens in the viewer for its type. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteReceiverTest {

    @Test
    public void opensWithTheTypeOfItsExtensionOrAsText() {
        Application app = ApplicationProvider.getApplicationContext();
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();

        // A .pdf path gives ACTION_VIEW with application/pdf. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start comes from the application context, not from an activity.
        receiver.openDownloadedFile(Uri.parse("file:///sdcard/Download/floorplan.pdf"), app);
        Intent pdf = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertTrue((pdf.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        receiver.openDownloadedFile(Uri.parse("file:///sdcard/Download/notes"), app);
        assertEquals("text/*", Shadows.shadowOf(app).getNextStartedActivity().getType());
    }
}
