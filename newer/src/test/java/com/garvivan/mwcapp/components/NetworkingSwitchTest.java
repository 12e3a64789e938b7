package com.garvivan.mwcapp.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.FirstRun;
import app.core.NetworkingOptInDialog;

/**
 * The networking opt-in gate: the switch asks before it changes anything. Turning
 * networking on without a profile photo asks for a photo first, turning it off asks for a
 * confirmation, and declining puts the switch back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MwcApplication.class)
public class NetworkingSwitchTest {

    @Test
    public void turningOnWithoutAPhotoAsksForAPhoto() {
        NetworkingSwitch toggle = switchFor("fred.private@example.com", "Private#6");
        toggle.setChecked(true);
        idle();
        assertEquals(NetworkingOptInDialog.DialogMode.USER_WITHOUT_PHOTO, toggle.optInDialog.mode);
    }

    @Test
    public void turningOffAsksAndDecliningPutsTheSwitchBack() {
        NetworkingSwitch toggle = switchFor("ana.visitor@example.com", "Visitor#1");
        toggle.setChecked(false);
        idle();
        assertEquals(NetworkingOptInDialog.DialogMode.ACCEPT_TO_DISABLE, toggle.optInDialog.mode);
        assertFalse(toggle.isChecked());
        toggle.onDeclined();
        assertTrue(toggle.isChecked());
        assertTrue(UserProfile.getInstance().isNetworkingEnabled());
    }

    /** The switch of the account signed in (Fred has networking off, Ana on; neither has a photo). */
    private static NetworkingSwitch switchFor(String user, String password) {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn(user, password);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.Theme_Material3_Light_NoActionBar);
        NetworkingSwitch toggle = new NetworkingSwitch(host);
        host.setContentView(toggle);
        toggle.setEnableDialogs(true);
        return toggle;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
