/*
 * Walks the partner-app exhibitor pages from the exhibitors home. The promoted list is populated,
 * its only row opens the detail, and the detail's background colour and three page entries are
 * checked. Each entry is then tapped in turn to reach the products grid and one product's
 * pictures, the events list and one event, and the digital bag. The second test checks that the
 * ordinary exhibitor detail forwards a partner-app exhibitor straight to the promoted detail under
 * a different extra key.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.norlanex.mwc.ContentJobsBase;
import net.norlanex.mwc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** A promoted (partner-app) exhibitor's pages in its own colours: products, events and digital bag. */
public class PromotedExhibitorsJobTest extends ContentJobsBase {

    /**
     * Reads a TextView's text by id; an id missing from the layout gives null and a
     * NullPointerException, and a non-text view gives a ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void thePromotedPagesShowTheExhibitorsProductsEventsAndDigitalBag() {
        sync();
        ExhibitorsHomeActivity home = Robolectric.buildActivity(ExhibitorsHomeActivity.class).setup().get();
        home.findViewById(R.id.button_promoted_exhibitors_show_all).performClick();
        PromotedExhibitorsActivity promoted = follow(home, PromotedExhibitorsActivity.class).get();
        ListView list = promoted.findViewById(R.id.promoted_exhibitor_list);
        // Makes the shadow ListView create its row views, so getChildAt returns real rows.
        Shadows.shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        list.getChildAt(0).performClick();

        PromotedExhibitorDetailActivity detail = follow(promoted, PromotedExhibitorDetailActivity.class).get();
        idleFor(50);
        assertEquals("Nimbus Cloud", text(detail, R.id.promoted_exhibitor_detail_name_layout));
        // The detail layout's background must be a ColorDrawable in the exhibitor's colour, parsed
        // from the same hex string.
        assertEquals(Color.parseColor("#0D47A1"),
                ((ColorDrawable) detail.findViewById(R.id.promoted_exhibitor_detail_layout).getBackground()).getColor());
        ViewGroup pages = detail.findViewById(R.id.promoted_exhibitor_products_layout);
        // Index 0 is products, 1 events and 2 the digital bag, which the taps below rely on.
        assertEquals(3, pages.getChildCount());

        pages.getChildAt(0).performClick();
        CBAProductsActivity products = follow(detail, CBAProductsActivity.class).get();
        idleFor(50);
        RecyclerView grid = products.findViewById(R.id.cba_products_recycler_view);
        // Checks the adapter's item count rather than the laid-out children, so off-screen items
        // are counted too.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        CBAProductDetailActivity product = follow(products, CBAProductDetailActivity.class).get();
        idleFor(50);
        assertEquals("Nimbus Edge Node", text(product, R.id.cba_product_detail_title));
        ViewPager pictures = product.findViewById(R.id.pager);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        follow(product, CBAProductDetailImagesActivity.class);

        // The detail activity is still available, so its page entries can be tapped again after
        // returning from products.
        pages.getChildAt(1).performClick();
        CBAEventsActivity events = follow(detail, CBAEventsActivity.class).get();
        idleFor(50);
        assertEquals("Nimbus live demo", text(events, R.id.cba_event_card_row_session_name));
        events.findViewById(R.id.cba_event_session_clickable_layout).performClick();
        CBAEventDetailActivity event = follow(events, CBAEventDetailActivity.class).get();
        idleFor(50);
        // The event description is read from the expandable layout's text.
        assertEquals("Edge nodes running a stadium feed.", text(event, R.id.expandable_cba_event_description_layout));

        pages.getChildAt(2).performClick();
        CBADigitalBagActivity bag = follow(detail, CBADigitalBagActivity.class).get();
        idleFor(50);
        assertEquals("Nimbus brochure", text(bag, R.id.cba_digitalbag_download_expandable_title));
    }

    @Test
    public void theExhibitorDetailHandsAPartnerAppExhibitorOnToItsPromotedPage() {
        sync();
        // Exhibitor 106 is a partner-app exhibitor, so the detail starts the promoted detail as
        // soon as it is created.
        ExhibitorDetailActivity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class,
                new Intent().putExtra("idExhibitor", 106L)).setup().get();
        idleFor(50);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(PromotedExhibitorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The same id travels under "idCBA" instead of "idExhibitor".
        assertEquals(106L, next.getLongExtra("idCBA", -1));
    }
}
