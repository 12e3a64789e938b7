package com.garvivan.mwcapp.features.digitalAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.digitalAccess.ui.qr.FullScreenQRActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Destination;
import app.core.DigitalBadgeModel;
import app.core.DigitalPassTheme;
import app.core.FaceRecognitionResult;
import app.core.FirstRun;
import app.core.LocationCoordinates;
import app.core.NavigationHelper;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import standin.backend.Backend;

/**
 * The digital pass as the profile's "digital badge" opens it: the middleware's badge of a
 * paid registration is EXPIRED until a face check, so the screen asks for one; a selfie the
 * stand-in matches makes the badge MATCH, and the pass is shown, with the holder's name and the QR; a tap on its QR shows it at full screen, and the QR is renewed when it
 * falls due. A camera that gives no picture shows the error screen, whose retry asks for the face check again. A denied badge shows the
 * pass as not valid.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalPassScreenTest {
    private final Backend backend = Backend.start(8480);

    @After
    public void tearDown() {
        UserProfile.reset();
        backend.reset();
    }

    @Test
    public void expiredBadgeAsksForAFaceCheckThenAMatchShowsThePass() throws Exception {
        logIn("ana.visitor@example.com", "Visitor#1");
        FragmentActivity activity = openDigitalBadge();

        awaitFragment(activity, "FACE_RECOGNITION");

        ((DigitalPassActivity) activity).updateFaceData(new FaceRecognitionResult(selfie(), new LocationCoordinates(41.35, 2.13)));
        Fragment pass = awaitFragment(activity, "PASS");

        // A tap on the loaded QR opens it at full screen, with the holder's line under it.
        ImageView qr = pass.requireView().findViewById(R.id.qrImage);
        for (long end = System.currentTimeMillis() + 10_000; !qr.isClickable() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pass shows the holder's name and the QR, each with room on the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(pass.requireView().findViewById(R.id.holderNameText));
        assertShown(qr);
        qr.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        Activity screenQr = Robolectric.buildActivity(FullScreenQRActivity.class, full).setup().get();
        for (long end = System.currentTimeMillis() + 10_000; ((ImageView) screenQr.findViewById(R.id.qr)).getDrawable() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((ImageView) screenQr.findViewById(R.id.qr)).getDrawable());
        assertEquals(((TextView) pass.requireView().findViewById(R.id.holderSubtitleText)).getText().toString(),
                ((TextView) screenQr.findViewById(R.id.tv_identifier)).getText().toString());

        // The QR falls due after the middleware's recommended refresh (a minute): the open pass fetches it again.
        String firstQr = qrShown(activity);
        backend.store().advance(60_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        for (long end = System.currentTimeMillis() + 10_000; firstQr.equals(qrShown(activity)) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(firstQr, qrShown(activity));
    }

    /** The camera gave no picture within its five seconds: the error screen, whose retry fetches the badge and asks for the check again. */
    @Test
    public void aPictureNotTakenShowsTheErrorScreenWhoseRetryAsksAgain() throws Exception {
        logIn("ana.visitor@example.com", "Visitor#1");
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = openDigitalBadge();

        Fragment camera = awaitFragment(activity, "FACE_RECOGNITION");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.requireView().findViewById(R.id.submitButton).performClick();
        Fragment error = awaitFragment(activity, "FACE_RECOGNITION_ERROR");

        error.requireView().findViewById(R.id.primaryButton).performClick();
        awaitFragment(activity, "FACE_RECOGNITION");
    }

    /** Blocked and denied badges win over any face status: the pass is shown, themed not valid. */
    @Test
    public void aDeniedBadgeShowsThePassAsNotValid() throws Exception {
        logIn("ana.visitor@example.com", "Visitor#1");
        synchronized (backend.store()) {
            for (standin.backend.Account account : backend.store().accounts.values()) {
                if ("ana.visitor@example.com".equals(account.login)) account.registrations.put(25L, "PEN");
            }
        }
        FragmentActivity activity = Robolectric.buildActivity(DigitalPassActivity.class).setup().get();

        Fragment pass = awaitFragment(activity, "PASS");
        DigitalBadgeModel model = pass.requireArguments().getParcelable("DIGITAL_BADGE_MODEL");
        assertEquals(DigitalPassTheme.NOT_VALID, model.getUiState().getTheme());
    }

    /** The digital pass as the profile's "digital badge" opens it. */
    private static FragmentActivity openDigitalBadge() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new NavigationHelper().intentFor(app, Destination.DigitalBadge.INSTANCE);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> screen = (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertShown(View view) {
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static String qrShown(FragmentActivity activity) {
        DigitalBadgeModel model = activity.getSupportFragmentManager().findFragmentByTag("PASS").requireArguments().getParcelable("DIGITAL_BADGE_MODEL");
        return model.getUiState().getQrBase64();
    }

    private static Fragment awaitFragment(FragmentActivity activity, String tag) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        Fragment shown = null;
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = activity.getSupportFragmentManager().findFragmentByTag(tag);
            Thread.sleep(20);
        }
        java.util.List<String> tags = new java.util.ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) tags.add(f.getTag());
        assertNotNull("no " + tag + " screen: " + tags, shown);
        return shown;
    }

    private static String selfie() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    /** After the app's first run, the account signs in. */
    private static void logIn(String login, String password) {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn(login, password);
    }
}
