/*
 * Walks the app's screens in a Robolectric run, starting from the launcher activity or from the
 * class named by the tour.start property. It sets up each activity, lets its posted work settle,
 * saves a text dump and a PNG of it, then follows the next activity that screen started. The walk
 * stops when a screen starts nothing or after MAX_SCREENS screens. Opened activities are torn down
 * only at the end, so earlier screens stay alive while later ones run. Native graphics mode makes
 * draw produce real pixels.
 */
package tour;

import app.core.TestNetwork;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.backend.Backend;

/**
 * The screen tour (README): starts the newer app from its launcher activity with the back-end
 * stand-in up (port 8480) and follows every screen it opens, saving a screenshot
 * (NN-Screen.png) and the visible text (NN-Screen.txt) of each under newer/target/screen-tour/.
 * Not one of the tests (its name matches no test pattern): it runs with
 * {@code mvn -B -q test -pl stubs/mapbox,stubs/backend,libs-newer,newer -Dtest=ScreenTour -Dsurefire.failIfNoSpecifiedTests=false}.
 * -Dtour.start=<activity class> starts from another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTour {
    /**
     * Caps the walk so a screen that keeps starting another, or a loop of screens, still ends;
     * numbers stay within the two digits of the file names.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void tour() throws Exception {
        // The back end must be up before the first screen asks it for anything.
        Backend.start(8480);
        Application app = ApplicationProvider.getApplicationContext();
        // The default is relative to the working directory; mkdirs does nothing when the directory
        // already exists.
        File out = new File(System.getProperty("tour.out", "target/screen-tour"));
        out.mkdirs();
        // A device on Wi-Fi: offline, the splash waits for a version check nothing asked for.
        TestNetwork.online(true);
        Intent next = launcherIntent(app);
        List<ActivityController<?>> open = new ArrayList<>();
        // n is the screen number used in file names; a null next ends the walk before the cap.
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            // The intent must name an explicit component, as the launcher intent and the
            // tour.start intent both do.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible, so the screen is showing
            // before it is saved.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            open.add(controller);
            settle();
            Activity activity = controller.get();
            save(out, n, activity, "");
            tabs(out, n, activity);
            // Consumes one recorded activity start; null means this screen started nothing.
            next = shadowOf(app).getNextStartedActivity();
        }
        // Torn down in opening order, only after the whole walk.
        for (ActivityController<?> controller : open) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * A non-empty tour.start wins and is used as a class name in the app's package; otherwise the
     * manifest's launcher intent is used, and a manifest without one stops the tour.
     */
    private static Intent launcherIntent(Application app) {
        String start = System.getProperty("tour.start");
        if (start != null && !start.isEmpty()) {
            return new Intent().setClassName(app, start);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return intent;
    }

    /** Runs what the screen posted (timers of the splash, network answers) for a few seconds of its clock. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms advance the looper's clock by 3 seconds, while the 20 ms real
        // sleeps give background threads time to post their answers.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** A screen with tabs (the landing): each tab in turn, saved as NN-Screen-tabK. */
    private static void tabs(File out, int n, Activity activity) throws Exception {
        // Both views must exist with the expected types; any other screen keeps just its main
        // capture.
        View pager = activity.findViewById(com.garvivan.mwcapp.R.id.viewpager);
        View tabs = activity.findViewById(com.garvivan.mwcapp.R.id.tabs);
        if (!(pager instanceof ViewPager) || !(tabs instanceof TabLayout)) {
            return;
        }
        // The tab index is also used as the pager page, so the saves are named -tab0, -tab1 and so
        // on.
        for (int i = 0; i < ((TabLayout) tabs).getTabCount(); i++) {
            ((ViewPager) pager).setCurrentItem(i);
            settle();
            save(out, n, activity, "-tab" + i);
        }
    }

    private static void save(File out, int n, Activity activity, String suffix) throws IOException {
        // For example screen 3 with suffix -tab1 and an activity named LandingActivity gives
        // 03-LandingActivity-tab1.
        String name = String.format("%02d-%s%s", n, activity.getClass().getSimpleName(), suffix);
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        if (activity.getTitle() != null) {
            text.append("title: ").append(activity.getTitle()).append('\n');
        }
        View root = activity.getWindow().getDecorView().getRootView();
        collect(root, text);
        // The latest dialog is added only while it is still showing, so one dismissed on an
        // earlier screen is not dumped again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("dialog:\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        // A root that has not been laid out reports zero size; a 1080 by 1920 bitmap is used then
        // so drawing still has a canvas.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** The text of a Compose screen, node by node. */
    private static void collect(SemanticsNode node, StringBuilder text) {
        // getOrNull gives null when the node has no Text property; a node may hold several
        // strings, each written on its own line.
        List<AnnotatedString> strings = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (strings != null) {
            for (AnnotatedString s : strings) {
                text.append(s.getText()).append('\n');
            }
        }
        // Children are visited after the node's own text, giving depth-first order.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, text);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            // Text is trimmed and blank text dropped, so empty labels add no lines.
            if (s != null && s.toString().trim().length() > 0) {
                text.append(s.toString().trim()).append('\n');
            }
        }
        // A Compose host holds its text in semantics nodes rather than child TextViews, so its
        // tree is walked from the unmerged root, which keeps each node's own text.
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        // Children are walked by index after the view itself.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
