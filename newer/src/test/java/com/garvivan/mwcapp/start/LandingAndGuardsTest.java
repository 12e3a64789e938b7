/*
 * Robolectric tests that build the landing, splash and closed-event activities directly and check
 * which activity each one starts, through the application's shadow. The tab layout and the initial
 * tab depend on AppConfig values fetched through ServiceLocator and on tab indices from
 * FeatureConfig. Two tests set flags on that shared AppConfig instance before building the
 * activity, because the activities read them when they are created.
 */
package com.garvivan.mwcapp.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.SplashActivity;
import com.garvivan.mwcapp.features.closetext.CloseTextActivity;
import com.garvivan.mwcapp.features.landing.LandingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppConfig;
import app.core.FeatureConfig;
import app.core.ServiceLocator;

/**
 * The landing screen with its tabs, the tab a push or link asks for, the event-closed screen,
 * the login guard of the networking tab and of the journey link.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingAndGuardsTest {

    /** The agenda and the map share the fifth place (the agenda first, when its remote flag is on): five tabs at most. */
    @Test
    public void landingShowsFiveTabsAndOpensTheOneAskedFor() {
        // Turned on so that the agenda, not the map, takes the fifth place.
        ServiceLocator.inject(AppConfig.class).getValue().agendaTabbarEnabled = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LandingActivity.class).putExtra("tabToOpen", "sessions");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
        assertEquals(5, ((TabLayout) landing.findViewById(R.id.tabs)).getTabCount());
        // The sessions tab sits at index 4, the last of the five, so the "sessions" extra must
        // select page 4.
        assertEquals(4, FeatureConfig.getSessionCount());
        assertEquals(4, ((ViewPager) landing.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theNetworkingTabOfASignedOutUserAsksForTheLogin() {
        // Built with no extras and no signed-in user.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ((ViewPager) landing.findViewById(R.id.viewpager)).setCurrentItem(FeatureConfig.getNetworkingCount());
        // Moving the pager to the networking index while signed out starts the login activity
        // instead.
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("com.garvivan.mwcapp.activities.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void theJourneyLinkOfAnIncompleteProfileAsksForTheLoginFirst() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(app, LandingActivity.class).setData(Uri.parse("mwcaction://journey"));
        Robolectric.buildActivity(LandingActivity.class, link).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.garvivan.mwcapp.activities.LoginActivity", next.getComponent().getClassName());
        // The login carries a postLoginAction extra for what follows it.
        assertEquals(true, next.hasExtra("postLoginAction"));
    }

    @Test
    public void theClosedEventFlagSendsTheSplashToTheClosedEventScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // With this flag on, the splash starts the closed-event screen.
        ServiceLocator.inject(AppConfig.class).getValue().fixedScreenEnabled = true;

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CloseTextActivity.class.getName(), next.getComponent().getClassName());
        // While the flag stays on, the closed-event screen does not finish itself.
        assertEquals(false, Robolectric.buildActivity(CloseTextActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void theClosedEventScreenLeavesOnceTheFlagIsOff() {
        AppConfig config = ServiceLocator.inject(AppConfig.class).getValue();
        // Precondition: the flag is off here, so the screen should leave straight away.
        assertEquals(false, config.isFixedScreenEnabled());
        CloseTextActivity closed = Robolectric.buildActivity(CloseTextActivity.class).setup().get();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The screen starts the splash and finishes during its own creation, so nothing else is
        // needed to trigger it.
        assertEquals(true, closed.isFinishing());
    }
}
