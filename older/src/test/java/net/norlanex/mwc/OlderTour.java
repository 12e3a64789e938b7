/*
 * Screens are built with their own Robolectric controllers rather than through OlderApp.launch and
 * next, so the task list there stays empty and home is never paused while another screen opens
 * over it. Each capture goes through save, which takes its number from the shared count, so the
 * PNG, TXT and error files of one run sort in the order they were made. visitAll catches any
 * failure per menu item and hands it to error, so one broken section leaves a numbered error file
 * and the walk goes on. The tearDown call to OlderApp.endProcess empties the singletons the walk
 * filled.
 */
package net.norlanex.mwc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.asynctask.OauthLoginAsyncTask;
import net.norlanex.mwc.beans.UserProfile;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: a walk through the older edition as a user would take it, with the back-end
 * stand-in up. It starts the launcher activity, lets the version check run, lets the sync the
 * app asked for run (as the system's sync manager would), and on the home screen opens the side
 * menu and taps each section in turn; then signs a visitor in and does the same for the sections
 * of signed-in visitors. Each screen it reaches is saved
 * as older/target/tour/NN-name.png and NN-name.txt (the text on screen). Run with
 * -Dtest=OlderTour (the name keeps it out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
public class OlderTour {

    /**
     * Side-menu item ids in the order visit taps them; visit saves the picture of the open menu
     * only before the first one, MENU[0], so reordering changes which tap gets that capture.
     */
    private static final int[] MENU = {R.id.exhibitors, R.id.agenda, R.id.speakers, R.id.myevent, R.id.networking,
            R.id.promoted_exhibitors, R.id.mapping, R.id.smarttransport, R.id.smartfood, R.id.myBadge, R.id.mwc_live,
            R.id.sidemenu_settings, R.id.attendee};

    /**
     * Resolved against the working directory; tour() creates it before the first save, and both
     * save and error write into it.
     */
    private final File dir = new File("target/tour");
    /**
     * Shared sequence for every file name: save and error each pre-increment it, so the first
     * capture is 01 and an error takes the next number as a screen would; %02d pads only below
     * 100.
     */
    private int count;

    @After
    public void tearDown() {
        // Runs even when tour() fails partway, so the database helper and singletons filled by the
        // walk do not stay behind in the shared class loader.
        OlderApp.endProcess();
    }

    @Test
    public void tour() throws Exception {
        // Started before the launcher activity so the splash's first requests find the back end;
        // the returned Backend is not needed here.
        OlderApp.standIn();
        dir.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher activity from the manifest by the same query the system uses,
        // taking the first match; get(0) throws when the package declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the splash is drawable
        // and can start its next screen.
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        save("splash", splash);

        // The intent the splash started is reused to build home, so its extras reach
        // LandingActivity.
        Intent next = waitForNext(splash);
        // Run before home is built, so what the sync stores is already there when home is created.
        OlderApp.sync();
        LandingActivity home = Robolectric.buildActivity(LandingActivity.class, next).setup().get();
        // getLatestDialog returns the last dialog shown in the process, which may be an older one,
        // hence the isShowing check before saving and clicking its negative button.
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        if (disclaimer != null && disclaimer.isShowing()) {
            save("home-first-run-disclaimer", home);
            ((android.app.AlertDialog) disclaimer).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        }
        // After the content layout turns visible, one more idleUntil(() -> true) runs a single 50
        // ms looper step so what that change posted is drawn before the capture.
        OlderApp.idleUntil(() -> home.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        OlderApp.idleUntil(() -> true);
        save("home", home);

        visitAll(home, MENU);

        // Signed in (the sign-in that the login screen runs, with a visitor the stand-in holds):
        // the home tiles change and the sections for signed-in visitors open.
        new OauthLoginAsyncTask(home, "ana.visitor@example.com", "Visitor#1", null, null).execute();
        // The sign-in reports only through UserProfile, so its login state is the signal;
        // idleUntilQuiet then waits out background work the sign-in started before the signed-in
        // home is saved.
        OlderApp.idleUntil(UserProfile::isLoggedIn);
        OlderApp.idleUntilQuiet();
        save("home-signed-in", home);
        visitAll(home, new int[]{R.id.myevent, R.id.networking, R.id.myBadge});
    }

    /**
     * Resource entry names such as exhibitors become the file-name part; catching Throwable,
     * AssertionError included, turns a 20 s timeout in one item into that item's error file
     * instead of ending the tour.
     */
    private void visitAll(LandingActivity home, int[] items) throws IOException {
        for (int id : items) {
            String name = home.getResources().getResourceEntryName(id);
            try {
                visit(home, id, name);
            } catch (Throwable t) {
                error(name, "menu item " + name, t);
            }
        }
    }

    /** Opens the side menu, taps the item and records where it leads: a screen or a dialog. */
    private void visit(LandingActivity home, int id, String name) throws IOException {
        // The menu is opened before every tap, and settle runs 60 frames of 16 ms so the slide has
        // finished before anything is clicked or drawn.
        home.findViewById(R.id.toogleMenu_container).performClick();
        OlderApp.settle(home);
        if (id == MENU[0]) {
            save("menu", home);
        }
        // Reset so a dialog left from an earlier step is not taken for the result of this tap.
        ShadowDialog.reset();
        home.findViewById(id).performClick();
        OlderApp.settle(home);
        // A started activity takes precedence over a dialog; when neither appears, nothing is
        // saved for this item.
        Intent target = waitForNextOrNull(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (target != null) {
            open(name, target);
        } else if (dialog != null && dialog.isShowing()) {
            save("menu-" + name + "-dialog", home);
            dialog.dismiss();
            home.findViewById(R.id.toogleMenu_container).performClick();
            OlderApp.settle(home);
        }
    }

    /**
     * The target gets a fresh controller, so home stays resumed under it; finish and a second
     * settle let it close before the next item, and a failure becomes an error file named after
     * the item.
     */
    private void open(String name, Intent intent) throws IOException {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            OlderApp.settle(activity);
            save(name, activity);
            activity.finish();
            OlderApp.settle(activity);
        } catch (Throwable t) {
            error(name, intent.toString(), t);
        }
    }

    private void error(String name, String what, Throwable t) throws IOException {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        // The file holds the description (menu item or intent) then the full stack trace, for
        // example 05-agenda.error.txt.
        Files.write(new File(dir, String.format("%02d-%s.error.txt", ++count, name)).toPath(),
                (what + "\n" + trace).getBytes(StandardCharsets.UTF_8));
    }

    private Intent waitForNext(Activity from) {
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait, because
        // getNextStartedActivity removes it from the queue and a second call would not return it.
        OlderApp.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private Intent waitForNextOrNull(Activity from) {
        // Polls at most 20 times, each one 50 ms looper step, so a tap that starts nothing costs
        // one second of looper time instead of a 20 s timeout as in waitForNext.
        for (int i = 0; i < 20; i++) {
            OlderApp.idleUntil(() -> true);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** The activity's window and any dialog showing over it, as a picture and as text. */
    private void save(String name, Activity activity) throws IOException {
        String base = String.format("%02d-%s", ++count, name);
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        View decor = roots.get(0);
        // Sized from the activity window, at least 1x1 because createBitmap rejects a zero width
        // or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (root != decor) {
                text.append("--- dialog ---\n");
                // Each dialog is drawn centred over a scrim of black at alpha 0x99 (about 60
                // percent), keeping its own size.
                canvas.drawColor(0x99000000);
                canvas.save();
                canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
                root.draw(canvas);
                canvas.restore();
            } else {
                root.draw(canvas);
            }
            // Text follows the drawing order: the window first, then each dialog after a marker
            // line.
            collectText(root, text);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collectText(View view, StringBuilder out) {
        // A view that is not shown is skipped with all its children; buttons are TextViews, so
        // their labels are collected too, while empty texts are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
