/*
 * Lets the user pick a country, product or hall from a list. onCreate reads the "filter" extra and
 * asks the shared GetExhibitorsHomeFactory for the matching options. The answer comes back as one
 * of three EventBus events, and each handler stores the strings in options and calls goAhead.
 * goAhead sorts the strings, wraps each in an ItemForFilterSelection row, sets the adapter and
 * chooses the header title from the same filter value.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.FilterSelectionAdapter;
import net.norlanex.mwc.beans.ItemForFilterSelection;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.events.UIThreadExhibitorCountriesEvent;
import net.norlanex.mwc.events.UIThreadExhibitorHallsEvent;
import net.norlanex.mwc.events.UIThreadExhibitorProductsEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;

public class FilterSelectionActivity extends BusActivity implements View.OnClickListener {

    private ArrayList<String> options;
    private FrameLayout backButton;
    String filter;

    private void returnExhibitorList() {

        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_selection);

        backButton = (FrameLayout) findViewById(R.id.back_container);
        backButton.setOnClickListener(this);

        // The extra must be present and equal to country, product or hall; any other value
        // requests nothing, so no list is ever shown.
        filter = getIntent().getStringExtra("filter");

        try {
            GetExhibitorsHomeFactory.getInstance().setContext(this);
            switch (filter) {
                case "country":
                    GetExhibitorsHomeFactory.getInstance().getExhibitorCountries();
                    break;
                case "product":
                    GetExhibitorsHomeFactory.getInstance().getExhibitorProducts();
                    break;
                case "hall":
                    GetExhibitorsHomeFactory.getInstance().getExhibitorHalls();
                    break;
            }

        } catch (Exception e) {
            // Any failure in the request is rethrown unchecked, which stops the activity instead
            // of leaving an empty screen.
            throw new RuntimeException(e);
        }
    }

    private void goAhead() {
        // Natural String order, which is case-sensitive: "Zed" comes before "apple" because
        // uppercase letters have lower code points.
        Collections.sort(options);

        ArrayList<ItemForFilterSelection> rows = new ArrayList<>();

        for (String option : options) {
            rows.add(new ItemForFilterSelection(option));
        }

        // The list dividers are removed before the adapter is set.
        ListView listView = (ListView) findViewById(R.id.filter_list);
        listView.setDivider(null);
        FilterSelectionAdapter adapter = new FilterSelectionAdapter(this);

        if(filter.equals("hall"))
        Collections.sort(rows, new Comparator<ItemForFilterSelection>() {
            @Override
            public int compare(ItemForFilterSelection lhs, ItemForFilterSelection rhs) {
                return lhs.getText().compareTo(rhs.getText());
            }
        });

        adapter.setRows(rows);
        listView.setAdapter(adapter);

        // The title text is chosen from the same filter value; an unmatched value leaves the
        // layout's default text.
        View header = findViewById(R.id.header_filter_selection_header);

        CustomFontTextView cftv = (CustomFontTextView) header.findViewById(R.id.filter_selection_title);

        switch (filter) {
            case "country":
                cftv.setText(getString(R.string.select_country));
                break;
            case "product":
                cftv.setText(getString(R.string.select_product));
                break;
            case "hall":
                cftv.setText(getString(R.string.select_hall));
                break;
        }
    }

    /**
     * Method to give function to a FrameLayout
     */

    @Override
    public void onClick(View v) {
        // Matches by view identity against the stored back container, the only view given this
        // listener.
        if (v.equals(backButton))
            returnExhibitorList();

    }

    /**
     * All three handlers replace options completely and rebuild the whole list, so whichever event
     * arrives last decides what is shown.
     */
    public void onEventMainThread(UIThreadExhibitorCountriesEvent uiThreadExhibitorCountriesEvent) {
        options = uiThreadExhibitorCountriesEvent.getCountries();
        goAhead();
    }

    public void onEventMainThread(UIThreadExhibitorHallsEvent uiThreadExhibitorHallsEvent) {
        options = uiThreadExhibitorHallsEvent.getHalls();
        goAhead();
    }

    public void onEventMainThread(UIThreadExhibitorProductsEvent uiThreadExhibitorProductsEvent) {
        options = uiThreadExhibitorProductsEvent.getProducts();
        goAhead();
    }

    public String getFilter() {
        return filter;
    }
}
