/*
 * Robolectric tests on ContentJobsBase, which supplies signIn, sync, follow, idleFor and backend,
 * cover the exhibitors home, the list and its filters, the exhibitor detail and its products.
 * Screens are built directly from an intent or taken with follow from the intent a click started.
 * List screens are read by having the shadow populate the ListView and collecting the visible
 * company names. A favourite marked on one screen is expected on screens built later. One test
 * changes server content and syncs again before opening the detail.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CardExhibitorHomeNoFavouritesCardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Exhibitors home, the list with its filters, the exhibitor detail and its products. */
public class ExhibitorsJobTest extends ContentJobsBase {

    /**
     * Only rows that have a company name view and are VISIBLE count, so a favourites container
     * holding just its no-favourites card gives an empty list.
     */
    private static List<String> names(ViewGroup rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.card_row_company_name);
            if (name != null && rows.getChildAt(i).getVisibility() == View.VISIBLE) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    private static ExhibitorsListActivity list(Intent intent) {
        // Each call builds a new list activity from the intent, so a favourite marked in one list
        // shows up in lists built afterwards; idleFor(50) lets the rows load.
        ExhibitorsListActivity list = Robolectric.buildActivity(ExhibitorsListActivity.class, intent).setup().get();
        idleFor(50);
        return list;
    }

    private static List<String> shown(ExhibitorsListActivity list) {
        ListView rows = list.findViewById(R.id.search_exhibitor_list);
        // populateItems makes the ListView create its rows from the adapter, since no layout pass
        // runs in these tests.
        Shadows.shadowOf(rows).populateItems();
        return names(rows);
    }

    @Test
    public void homeShowsDiscoverExhibitorsAndKeepsTheUsersFavourites() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        ExhibitorsHomeActivity home = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        ViewGroup discover = home.findViewById(R.id.exhibitor_discover_card).findViewById(R.id.principal_card_container);
        ViewGroup favourites = home.findViewById(R.id.principal_card_container_favourite);
        // At the start, discover has three named rows and favourites has none.
        assertEquals(3, names(discover).size());
        assertEquals(0, names(favourites).size());

        // the discover card's order is random; the partner-app exhibitor's detail is its promoted page
        View first = discover.getChildAt(0);
        // The loop moves past every row whose name matches the exhibitor with a promoted page, so
        // the row it lands on opens a regular detail; i + 1 is the index of the next row tried.
        for (int i = 0; "Nimbus Cloud".equals(((TextView) first.findViewById(R.id.card_row_company_name)).getText().toString()); i++) {
            first = discover.getChildAt(i + 1);
        }
        String name = ((TextView) first.findViewById(R.id.card_row_company_name)).getText().toString();
        first.findViewById(R.id.fav_image).performClick();
        idleFor(100);
        // After the tap, that exhibitor is the only favourites row.
        assertEquals(Arrays.asList(name), names(favourites));

        first.findViewById(R.id.clickable_layout).performClick();
        ExhibitorDetailActivity detail = follow(home, ExhibitorDetailActivity.class).get();
        // The detail is waited on until its name view matches the tapped row's company name.
        idleUntil(() -> name.equals(((TextView) detail.findViewById(R.id.exhibitor_detail_name_layout)).getText().toString()));
    }

    @Test
    public void signingInAgainShowsOneNoFavouritesCard() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        ExhibitorsHomeActivity home = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        // Sign out and back in on the same home screen; exactly one visible no-favourites card
        // must remain, not one per sign-in.
        signOut(home);
        signIn("ana.visitor@example.com", "Visitor#1");
        ViewGroup favourites = home.findViewById(R.id.principal_card_container_favourite);
        int shown = 0;
        for (int i = 0; i < favourites.getChildCount(); i++) {
            if (favourites.getChildAt(i) instanceof CardExhibitorHomeNoFavouritesCardView
                    && favourites.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void signedOutTheFavouritesCardOffersTheSignIn() {
        sync();
        ExhibitorsHomeActivity home = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        // Signed out, only the sign-in banner shows, and tapping it starts LoginActivity.
        assertTrue(home.findViewById(R.id.exhibitor_banner_unsigned_favourites_card).isShown());
        assertTrue(!home.findViewById(R.id.exhibitor_favourites_card).isShown());
        home.findViewById(R.id.exhibitor_banner_unsigned_favourites_card).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFilterDialogNarrowsTheListToAChosenCountry() {
        sync();
        ExhibitorsHomeActivity home = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        home.findViewById(R.id.button_discover_exhibitors_show_all).performClick();
        ExhibitorsListActivity list = follow(home, ExhibitorsListActivity.class).get();
        // The unfiltered list shows all five exhibitors in name order.
        assertEquals(Arrays.asList("Aurora Networks", "Brightline Devices", "Cobalt Robotics", "Event Organiser", "Nimbus Cloud"), shown(list));

        list.findViewById(R.id.search_icon_filter).performClick();
        idleFor(50);
        // The dialog is an android.app.DialogFragment, so it is looked up by its tag in the
        // platform fragment manager, not the support one.
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("Dialog Fragment");
        dialog.getDialog().findViewById(R.id.country_textview).performClick();
        // The country field starts FilterSelectionActivity for a result; the test builds it from
        // that same intent.
        Intent pick = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        FilterSelectionActivity countries = Robolectric.buildActivity(FilterSelectionActivity.class, pick).setup().get();
        ListView options = countries.findViewById(R.id.filter_list);
        Shadows.shadowOf(options).populateItems();
        // Four countries are offered, and the third row is the one picked.
        assertEquals(4, options.getCount());
        assertEquals("United Kingdom", ((TextView) options.getChildAt(2).findViewById(R.id.item_textview)).getText().toString());
        options.getChildAt(2).findViewById(R.id.letter_container).performClick();
        // Robolectric passes no result between activities on its own, so receiveResult hands the
        // picker's result intent back to the list.
        Shadows.shadowOf(list).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(countries).getResultIntent());

        dialog.getDialog().findViewById(R.id.filter_button).performClick();
        idleFor(50);
        // Applying the filter leaves one exhibitor, and the active-filters text shows the chosen
        // country.
        assertEquals(Arrays.asList("Brightline Devices"), shown(list));
        assertEquals("United Kingdom", ((TextView) list.findViewById(R.id.text_filters_actived)).getText().toString());
    }

    @Test
    public void hallProductAndFavouriteFiltersAndASearchWithoutHits() {
        signIn("ana.visitor@example.com", "Visitor#1");
        sync();
        // Each list intent pairs type with an extra whose key is the type's value, such as hall
        // with Hall 2 and product with Devices.
        Intent byHall = new Intent().putExtra("type", "hall").putExtra("hall", "Hall 2");
        assertEquals(Arrays.asList("Brightline Devices", "Cobalt Robotics", "Nimbus Cloud"), shown(list(byHall)));
        Intent byProduct = new Intent().putExtra("type", "product").putExtra("product", "Devices");
        assertEquals(Arrays.asList("Aurora Networks", "Brightline Devices"), shown(list(byProduct)));

        ExhibitorsListActivity all = list(new Intent().putExtra("type", "all"));
        ListView rows = all.findViewById(R.id.search_exhibitor_list);
        Shadows.shadowOf(rows).populateItems();
        // The third row of the full list is marked as a favourite, so the fav list then shows only
        // that exhibitor while the notes list shows none.
        rows.getChildAt(2).findViewById(R.id.fav_image).performClick();
        idleFor(50);
        assertEquals(Arrays.asList("Cobalt Robotics"), shown(list(new Intent().putExtra("type", "fav"))));
        assertEquals(0, shown(list(new Intent().putExtra("type", "notes"))).size());

        SearchView search = all.findViewById(R.id.mSearchView);
        // setQuery with submit true runs the search. No exhibitor matches, so the list is empty
        // and no_exhibitors_layout is shown.
        search.setQuery("zeppelin", true);
        idleFor(50);
        assertEquals(0, shown(all).size());
        assertTrue(all.findViewById(R.id.no_exhibitors_layout).isShown());
    }

    @Test
    public void theDetailShowsTheExhibitorAndOpensAProductAndItsPicture() {
        sync();
        // The detail for exhibitor 101 is built directly from its id, with no list in front of it.
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 101L)).setup().get();
        idleFor(50);
        assertEquals("Radio access for dense venues.", ((TextView) detail.findViewById(R.id.expandable_description_layout)).getText().toString());
        ViewGroup stands = detail.findViewById(R.id.exhibitor_detail_locations_layout);
        assertEquals("Aurora Networks stand", ((TextView) stands.getChildAt(0).findViewById(R.id.exhibitor_detail_locations_layout_stand_text)).getText().toString());
        ViewGroup products = detail.findViewById(R.id.exhibitor_detail_products_layout);
        // Exhibitor 101 has two products and one downloadable.
        assertEquals(2, products.getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.exhibitor_detail_downloadables_layout)).getChildCount());

        products.getChildAt(0).findViewById(R.id.exhibitor_detail_name_product).performClick();
        ProductDetailActivity product = follow(detail, ProductDetailActivity.class).get();
        idleFor(50);
        assertEquals("Indoor 5G small cell.", ((TextView) product.findViewById(R.id.product_detail_description)).getText().toString());
        GridView pictures = product.findViewById(R.id.product_detail_grid_view);
        Shadows.shadowOf(pictures).populateItems();
        // Clicking the first picture must start ProductImageViewerActivity, which follow checks.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        follow(product, ProductImageViewerActivity.class);
    }

    @Test
    public void anExhibitorChangedOnTheServerKeepsOneCopyOfItsDownloadables() {
        sync();
        // The store clock moves 60 seconds and exhibitor 101 is stored again, so the second sync
        // sees it as changed; its single downloadable must not be added a second time.
        backend.store().advance(60_000);
        backend.store().olderContent.put("exhibitor", backend.store().olderContent.find("exhibitor", "101"));
        sync();
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 101L)).setup().get();
        idleFor(50);
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.exhibitor_detail_downloadables_layout)).getChildCount());
    }
}
