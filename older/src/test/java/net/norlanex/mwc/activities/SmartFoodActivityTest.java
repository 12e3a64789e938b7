/*
 * Tests the Smart Food screen directly with RobolectricTestRunner rather than the shared jobs
 * base. Each test prepares the backend from OlderApp.standIn(), seeds per-outlet waiting times
 * through OnSite.setWaitingTime and syncs before building SmartFoodActivity.
 * OnSite.runStartedServices runs the services the screen started, after which the list, an
 * outlet's detail and its menu can be read. An inactive event closes the screen and returns to the
 * landing screen, and the help button opens a two-page help pager. OlderApp.endProcess runs after
 * every test.
 */
package net.norlanex.mwc.activities;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.norlanex.mwc.OlderApp;
import net.norlanex.mwc.OnSite;
import net.norlanex.mwc.R;
import standin.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart Food: the outlets with their waiting times, an outlet's menu, and the event.active gate. */
@RunWith(RobolectricTestRunner.class)
public class SmartFoodActivityTest {

    @After
    public void tearDown() {
        // Ends the app process after each test, so the synced data and started services of one
        // test do not carry over into the next.
        OlderApp.endProcess();
    }

    @Test
    public void eatNowListsTheOutletsQuickestFirstAndOneOpensWithItsMenu() {
        Backend backend = OlderApp.standIn();
        // Outlet 311 gets 12 and 8 and outlet 312 gets 4 and 6; the rows below show the third
        // argument as minutes, with a down trend for 4 after 6 and an up trend for 12 after 8.
        OnSite.setWaitingTime(backend, 311, 12, 8);
        OnSite.setWaitingTime(backend, 312, 4, 6);
        OlderApp.sync();

        SmartFoodActivity food = Robolectric.buildActivity(SmartFoodActivity.class).setup().get();
        // Services the activity started do not run on their own here, so the waiting times are
        // loaded only after this call.
        OnSite.runStartedServices();
        // The first visit shows a dialog explaining the eat-now page.
        Dialog firstRun = ShadowDialog.getLatestDialog();
        assertEquals(food.getString(R.string.mwc_smartfood_eat_now_page_description_label),
                ((TextView) firstRun.findViewById(android.R.id.message)).getText().toString());

        ListView list = food.findViewById(R.id.mwc_smartfood_eat_now_listview);
        shadowOf(list).populateItems();
        // Rows are ordered by waiting time, so 4 minutes comes before 12.
        assertRow(list, 0, "Cafe Nord", "4", R.drawable.wt_icon_down);
        assertRow(list, 1, "Mar Blau", "12", R.drawable.wt_icon_up);

        // Tapping the second row opens that outlet's detail inside the same activity, which is why
        // its header is read from food.
        shadowOf(list).performItemClick(1);
        OnSite.runStartedServices();
        assertEquals("Mar Blau", text(food, R.id.mwc_smartfood_restaurant_header_name_text));
        assertEquals("Mediterranean", text(food, R.id.mwc_smartfood_restaurant_header_category_text));
        ListView menu = food.findViewById(R.id.mwc_smartfood_restaurant_detail_list_view);
        shadowOf(menu).populateItems();
        assertEquals("Paella", ((TextView) menu.getChildAt(0).findViewById(R.id.mwc_smartfood_list_item_product_name)).getText().toString());
        // The price text includes two decimals and the euro sign.
        assertEquals("12.50 €", ((TextView) menu.getChildAt(0).findViewById(R.id.mwc_smartfood_list_item_product_price_text)).getText().toString());
    }

    @Test
    public void closedWhileTheEventIsNotActive() {
        Backend backend = OlderApp.standIn();
        // Sets the event.active param to the string "false" in the event data before the sync, so
        // the app reads it on startup.
        for (JsonElement param : backend.store().olderEvent.getAsJsonArray("params")) {
            if ("event.active".equals(param.getAsJsonObject().get("paramKey").getAsString())) {
                param.getAsJsonObject().addProperty("paramValue", "false");
            }
        }
        OlderApp.sync();

        SmartFoodActivity food = Robolectric.buildActivity(SmartFoodActivity.class).setup().get();
        // With the event inactive, the screen finishes during setup and starts LandingActivity.
        assertTrue(food.isFinishing());
        Intent next = shadowOf(food).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHelpButtonOpensTheHelpPages() {
        OlderApp.standIn();
        OlderApp.sync();
        SmartFoodActivity food = Robolectric.buildActivity(SmartFoodActivity.class).setup().get();
        food.findViewById(R.id.help).performClick();
        // The help screen is built from the intent the button started, so any extras it carries
        // are kept.
        SmartFoodHelpActivity help = Robolectric.buildActivity(SmartFoodHelpActivity.class, shadowOf(food).getNextStartedActivity()).setup().get();
        android.support.v4.view.ViewPager pager = help.findViewById(R.id.help_pager);
        assertEquals(2, pager.getAdapter().getCount());
        android.view.ViewGroup page = (android.view.ViewGroup) pager.getChildAt(0);
        // The title is the page's second child, at index 1, in the help page layout.
        assertEquals(help.getString(R.string.help_smartfood_1_title), ((TextView) page.getChildAt(1)).getText().toString());
    }

    private static void assertRow(ListView list, int position, String name, String minutes, int trend) {
        android.view.View row = list.getChildAt(position);
        assertEquals(name, ((TextView) row.findViewById(R.id.mwc_smartfood_list_item_shop_name)).getText().toString());
        assertEquals(minutes, ((TextView) row.findViewById(R.id.mwc_smartfood_list_item_shop_time_text)).getText().toString());
        ImageView trendImage = row.findViewById(R.id.mwc_smartfood_list_item_shop_time_evolution);
        // The trend image is identified by the drawable resource it was created from.
        assertEquals(trend, shadowOf(trendImage.getDrawable()).getCreatedFromResId());
    }

    private static String text(SmartFoodActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
