/*
 * Tests the QR reader screen, which starts the scanner as soon as it is created and then acts on
 * the scanner's result. Each test takes the scanner request the screen has started, answers it
 * with a made-up result through scanned, and checks what the screen did with it. An mwcaction link
 * is handed on as a view intent and the screen finishes; any other code keeps the screen open with
 * an error and a button that launches the scanner again.
 */
package com.garvivan.mwcapp.features.qrreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.core.Destination;
import app.core.FeatureConfig;
import app.core.FirstRun;
import app.core.NavigationHelper;
import io.github.g00fy2.quickie.QRScannerActivity;
import standin.quadarix.ContentServer;

/**
 * The QR reader as the map's QR icon opens it: the scanner (quickie's QRScannerActivity)
 * starts at once; a scanned mwcaction link is opened, any other code shows the error and a rescan.
 */
@RunWith(RobolectricTestRunner.class)
public class QrReaderActivityTest {

    @Test
    public void anMwcactionCodeOpensItsLink() {
        // open builds its intent through the app's navigation, so this test also checks that the
        // QR destination resolves to this screen.
        QrReaderActivity reader = open();
        scanned(reader, "mwcaction://agenda");

        // The link is passed on as an ACTION_VIEW intent whose data is the scanned text, and
        // isFinishing shows the reader closes itself once it has passed it on.
        Intent view = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("mwcaction://agenda"), view.getData());
        assertTrue(reader.isFinishing());
    }

    @Test
    public void aForeignCodeShowsTheErrorAndScansAgain() {
        // This test reaches the reader from the landing screen, so the backend and the content
        // server must be running before FirstRun.start builds that screen.
        FirstRun.backend();
        ContentServer.start(ContentServer.DEFAULT_PORT);
        Activity landing = FirstRun.start();
        ((TabLayout) landing.findViewById(R.id.tabs)).getTabAt(FeatureConfig.getMapCount()).select();
        // The tab at index getMapCount is selected just before this; waitFor polls until that
        // tab's layout contains the QR action and then taps it.
        FirstRun.<View>waitFor(() -> landing.findViewById(R.id.action_read_qr)).performClick();
        QrReaderActivity reader = (QrReaderActivity) FirstRun.over(FirstRun.next(QrReaderActivity.class));
        scanned(reader, "https://example.com/offer");

        assertFalse(reader.isFinishing());
        TextView error = reader.findViewById(R.id.try_again_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        int window = ((ColorDrawable) reader.getWindow().getDecorView().getBackground()).getColor();
        // 4.5 is the WCAG AA contrast ratio for normal text. The cast needs the window background
        // to be a ColorDrawable, or the test fails with a ClassCastException.
        assertTrue(ColorUtils.calculateContrast(error.getCurrentTextColor(), window) >= 4.5);
        // scanned has already taken the first scanner request off the queue, so the next request
        // found here can only come from the retry tap.
        reader.findViewById(R.id.try_again_button).performClick();
        assertEquals(QRScannerActivity.class.getName(),
                shadowOf(reader).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static QrReaderActivity open() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new NavigationHelper().intentFor(app, Destination.QRReader.INSTANCE);
        assertEquals(QrReaderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QrReaderActivity.class, intent).setup().get();
    }

    /** The scanner's answer for a plain-text code, as quickie returns it. */
    private static void scanned(QrReaderActivity reader, String value) {
        // Each call to getNextStartedActivityForResult takes one request off the shadow's queue,
        // so each scanned call answers exactly one scanner launch.
        ShadowActivity.IntentForResult scan = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent result = new Intent()
                .putExtra(QRScannerActivity.EXTRA_RESULT_VALUE, value)
                .putExtra(QRScannerActivity.EXTRA_RESULT_BYTES, value.getBytes())
                .putExtra(QRScannerActivity.EXTRA_RESULT_TYPE, 7);
        // receiveResult delivers RESULT_OK with these extras as if the scanner had returned,
        // matched to the request intent taken above.
        shadowOf(reader).receiveResult(scan.intent, Activity.RESULT_OK, result);
    }
}
