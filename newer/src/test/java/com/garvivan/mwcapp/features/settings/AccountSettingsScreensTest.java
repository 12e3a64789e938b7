package com.garvivan.mwcapp.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.SettingsActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Parameter;
import com.garvivan.mwcapp.features.developoptions.DevelopOptionsActivity;
import com.garvivan.mwcapp.features.developoptions.DevelopOptionsParamsActivity;
import com.garvivan.mwcapp.features.dsact.DsactActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DeviceUtils;
import app.core.FirstRun;
import app.core.ParamsAdapter;

import app.core.Preferences;
import com.garvivan.mwcapp.features.meetings.MeetingTestAccounts;
import standin.backend.Backend;

/**
 * The account screens behind Settings. The DSA row opens the DSA page, whose back action closes
 * it. The advanced settings' delete-account button asks first; closing the question keeps
 * the account, confirming it deletes the account on the stand-in and ends the session. The developer
 * options Settings opens show the device id (once the privacy notice was accepted), a touch copies it, and their params
 * entry lists the current event's params as synced from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsScreensTest {
    private static final String LOGIN = "ana.visitor@example.com";
    /**
     * JUnit makes a new test instance for each test method, so this field is evaluated for every
     * test, and tearDown() resets it afterwards.
     */
    private final Backend backend = Backend.start(8480);

    @After
    public void tearDown() {
        // Clears the static signed-in profile so the next test does not start logged in.
        UserProfile.reset();
        backend.reset();
    }

    @Test
    public void theDsaRowOpensTheDsaPageAndItsBackClosesIt() {
        FirstRun.startAndLeave();
        Activity page = openFromSettings(R.id.dsact_layout, DsactActivity.class);
        // The top bar's back button is the page's only clickable.
        click(firstClickable(rootNode(page)));
        // Invoking the back action finishes the page rather than opening another screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void deletingTheAccountReachesTheServerAndEndsTheSession() throws Exception {
        logIn();
        DialogFragment question = askToDelete();
        question.requireDialog().findViewById(R.id.delete_account).performClick();
        // The deletion completes after the click returns. The loop idles the main looper every 20
        // ms until the user is logged out or 10 seconds of wall time pass; if time runs out, the
        // assertions below fail.
        long end = System.currentTimeMillis() + 10_000;
        while (UserProfile.isLoggedIn() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(UserProfile.isLoggedIn());
        // Ending the session also removes the stored user token from preferences.
        assertEquals(null, Preferences.getString("auth_token_user", null));
        assertFalse(accountExists());
    }

    @Test
    public void closingTheQuestionKeepsTheAccount() throws Exception {
        logIn();
        DialogFragment question = askToDelete();
        question.requireDialog().findViewById(R.id.dialog_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isAdded());
        assertTrue(UserProfile.isLoggedIn());
        assertTrue(accountExists());
    }

    @Test
    public void theDeveloperOptionsShowTheDeviceIdAndListTheEventsSyncedParams() throws Exception {
        logIn();
        // Settings' developer row handler (the row itself stays hidden in this build).
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Calls the row's handler directly with a null view, then builds the next activity from
        // the intent it started.
        settings.openDevelopSettings(null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DevelopOptionsActivity.class.getName(), next.getComponent().getClassName());
        Activity options = Robolectric.buildActivity(DevelopOptionsActivity.class, next).setup().get();

        TextView deviceId = options.findViewById(R.id.deviceIdValue);
        assertEquals(DeviceUtils.getDeviceId(options), deviceId.getText().toString());
        // A single ACTION_DOWN at (1, 1) is enough: the clipboard check below shows the copy
        // happens on the touch, with no up event or click.
        deviceId.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        ClipboardManager clipboard = options.getSystemService(ClipboardManager.class);
        assertEquals(DeviceUtils.getDeviceId(options), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        options.findViewById(R.id.paramSelection).performClick();
        Intent paramsIntent = shadowOf(options).getNextStartedActivity();
        assertEquals(DevelopOptionsParamsActivity.class.getName(), paramsIntent.getComponent().getClassName());
        Activity paramsScreen = Robolectric.buildActivity(DevelopOptionsParamsActivity.class, paramsIntent).setup().get();
        // Idles so the params list is loaded into the adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> listed = new HashMap<>();
        // Reads the adapter's params field into a key-to-value map; for a duplicate key, the last
        // value wins.
        for (Parameter param : ((ParamsAdapter) ((RecyclerView) paramsScreen.findViewById(R.id.list_param)).getAdapter()).params) {
            listed.put(param.getParamKey(), param.getParamValue());
        }
        // event 25's params on the stand-in (newer/events.json)
        assertEquals("true", listed.get("event.active"));
        assertEquals("25000", listed.get("read.timeout"));
        ArrayList<View> rows = new ArrayList<>();
        // Checks that the key is also drawn on screen as text, not only held by the adapter.
        paramsScreen.getWindow().getDecorView().findViewsWithText(rows, "read.timeout", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(rows.isEmpty());
    }

    private DialogFragment askToDelete() {
        // Reaches the advanced settings screen through its Settings row and casts it to
        // FragmentActivity to get at its fragment manager.
        FragmentActivity screen = (FragmentActivity) openFromSettings(R.id.advanced_settings_layout, AdvancedSettingsActivity.class);
        // The delete-account button is the screen's last clickable (after back, the switch and the video row).
        click(lastClickable(rootNode(screen)));
        shadowOf(Looper.getMainLooper()).idle();
        // The question is looked up by the tag it is shown under, as it stands; null here means
        // the click opened no dialog.
        DialogFragment question = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ExhibitorsFilterDialogFragment");
        assertNotNull(question);
        return question;
    }

    private static Activity openFromSettings(int row, Class<? extends Activity> expected) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The click starts the next activity through Settings' shadow. The intent is taken from
        // there, its target is checked against expected, and the screen is built from that same
        // intent so it gets the extras Settings set.
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private boolean accountExists() {
        // Holds the store's monitor while iterating the accounts, so the loop does not overlap any
        // code that changes them under the same lock.
        synchronized (backend.store()) {
            for (standin.backend.Account account : backend.store().accounts.values()) {
                if (LOGIN.equals(account.login)) return true;
            }
        }
        return false;
    }

    /** After the app's first run (its privacy notice accepted), Ana signs in. */
    private static void logIn() {
        FirstRun.startAndLeave();
        MeetingTestAccounts.logIn(LOGIN, "Visitor#1");
    }

    /**
     * Takes the unmerged semantics root of the first Compose host in the window, so clickable
     * children stay separate nodes instead of merging into their parent.
     */
    private static SemanticsNode rootNode(Activity activity) {
        View compose = find(activity.getWindow().getDecorView());
        assertNotNull("no Compose view", compose);
        return ((ViewRootForTest) compose).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /**
     * Depth-first, pre-order search of the view tree; it returns the first ViewRootForTest it
     * finds, or null if there is none.
     */
    private static View find(View view) {
        if (view instanceof ViewRootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pre-order: a node is checked before its children, so the first clickable in layout order
     * wins, and a clickable parent hides any clickable inside it.
     */
    private static SemanticsNode firstClickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = firstClickable(child);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The mirror of firstClickable(): children are tried from last to first and the node itself
     * only after them, so the last and deepest clickable wins. For a clickable root whose children
     * are A and a clickable B, the result is B.
     */
    private static SemanticsNode lastClickable(SemanticsNode node) {
        List<SemanticsNode> children = node.getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            SemanticsNode found = lastClickable(children.get(i));
            if (found != null) return found;
        }
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? node : null;
    }

    /**
     * Invokes the node's onClick semantics action directly instead of sending touches, then idles
     * the main looper so the work the click posts has run before the caller checks.
     */
    private static void click(SemanticsNode node) {
        assertNotNull("nothing to click", node);
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
