/*
 * Holds three prebuilt composable lambdas for the home screen's notification, profile and search
 * icons. Each is a static field created once with a fixed key and handed out through a getter.
 * Each lambda forwards to a static function that draws one white icon drawable, with a label
 * looked up by string key. That work is skipped when the composer says the group need not run. The
 * notification variant runs with a BoxScope receiver, which is why it is a Function3 while the
 * other two are Function2.
 */
package app.core;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garvivan.mwcapp.R;
import kotlin.Unit;

public final class HomeScreenComposables {
    public static final HomeScreenComposables instance = new HomeScreenComposables();
    /**
     * The integer given to composableLambdaInstance is the same key that the function later passes
     * to traceEventStart, which ties trace events to this lambda.
     */
    public static Function3 notificationIconLambda = ComposableLambdaKt.composableLambdaInstance(254989073, false,
            (Function3) (boxScope, composer, changed) -> notificationIcon((BoxScope) boxScope, (Composer) composer, (Integer) changed));
    public static Function2 profileIconLambda = ComposableLambdaKt.composableLambdaInstance(-294366986, false,
            (Function2) (composer, changed) -> profileIcon((Composer) composer, (Integer) changed));
    public static Function2 searchIconLambda = ComposableLambdaKt.composableLambdaInstance(-1156291602, false,
            (Function2) (composer, changed) -> searchIcon((Composer) composer, (Integer) changed));

    public static final Unit notificationIcon(BoxScope boxScope, Composer composer, int i) {
        // When shouldExecute returns false, skipToGroupEnd keeps the previously composed output
        // instead of drawing again; Unit is returned on both paths to satisfy the function-type
        // signature.
        if (composer.shouldExecute((i & 17) != 16, i & 1)) {
            // traceEventStart and traceEventEnd sit in the same branch and test the same flag, so
            // a started trace event is always closed before the function returns.
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(254989073, i, -1, "com.example.eventapp.features.home.ComposableSingletons$HomeScreenKt.lambda$254989073.<anonymous> (HomeScreen.kt:218)");

            // The label paired with the drawable is resolved during composition from the
            // "notifications.title" key.
            IconsKt.AppIcon2(new IconPainter.ImageSpecDrawable(R.drawable.ic_iconnotificationoffwhite, ComposeResourceStringsKt.getResString("notifications.title", null, composer, 6, 2), null, 4, null), null, 0L, composer, 0, 6);

            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit profileIcon(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-294366986, i, -1, "com.example.eventapp.features.home.ComposableSingletons$HomeScreenKt.lambda$-294366986.<anonymous> (HomeScreen.kt:227)");

            // Same pattern as the notification icon, but with the profile drawable and the
            // "bottom_bar.profile.title" key.
            IconsKt.AppIcon2(new IconPainter.ImageSpecDrawable(R.drawable.ic_iconprofilewhite, ComposeResourceStringsKt.getResString("bottom_bar.profile.title", null, composer, 6, 2), null, 4, null), null, 0L, composer, 0, 6);

            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit searchIcon(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1156291602, i, -1, "com.example.eventapp.features.home.ComposableSingletons$HomeScreenKt.lambda$-1156291602.<anonymous> (HomeScreen.kt:209)");

            // Same pattern again, using the search drawable and the "common.menu.search" key.
            IconsKt.AppIcon2(new IconPainter.ImageSpecDrawable(R.drawable.ic_iconsearchwhite, ComposeResourceStringsKt.getResString("common.menu.search", null, composer, 6, 2), null, 4, null), null, 0L, composer, 0, 6);

            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The getters return the static field, so every caller gets the same lambda object on each
     * call.
     */
    public final Function2 getSearchIconLambda() {
        return searchIconLambda;
    }

    public final Function2 getProfileIconLambda() {
        return profileIconLambda;
    }

    public final Function3 getNotificationIconLambda() {
        return notificationIconLambda;
    }
}
