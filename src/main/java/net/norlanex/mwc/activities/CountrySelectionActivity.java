/*
 * Lets a logged-in user pick a country from an alphabetical list. onCreate wires the back button
 * and asks GetCountriesFactory for all countries. The result arrives as
 * UIThreadGetAllCountriesEvent, whose country names are gathered into options. goAhead then sorts
 * the names, wraps each in an ItemForFilterSelection row, and hands the rows together with the
 * Country list to the adapter.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.CountrySelectionAdapter;
import net.norlanex.mwc.beans.ItemForFilterSelection;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.entityobjects.Country;
import net.norlanex.mwc.events.UIThreadGetAllCountriesEvent;
import net.norlanex.mwc.provideraccess.GetCountriesFactory;

public class CountrySelectionActivity extends BusActivity implements View.OnClickListener {
	private ArrayList<String> options;
	private ArrayList<Long> optionsId;
	private FrameLayout backButton;

	private void returnExhibitorList() {
		finish();
	}

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_selection);
		backButton = (FrameLayout) findViewById(R.id.back_container);
		backButton.setOnClickListener(this);

		try {
			GetCountriesFactory.getInstance().setContext(this);
			GetCountriesFactory.getInstance().getAllCountries();
		} catch (final Exception ex) { ex.printStackTrace(); }
	}

	@Override public boolean mustBeLogged() {return true;}

	private void goAhead(ArrayList<Country> countries) {
		// options must already be filled; onEventMainThread builds it just before calling here.
		Collections.sort(options);
		ArrayList<ItemForFilterSelection> rows  = new ArrayList<>();
        for (String option : options) {
            rows.add(new ItemForFilterSelection(option));
        }
		final ListView listView = (ListView) findViewById(R.id.filter_list);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);

		final CountrySelectionAdapter adapter = new CountrySelectionAdapter(this,countries);
		adapter.setRows(rows);
		listView.setAdapter(adapter);
		View header = findViewById(R.id.header_filter_selection_header);
		CustomFontTextView cftv = (CustomFontTextView) header.findViewById(R.id.filter_selection_title);
		cftv.setText(getString(R.string.select_country));
	}

	@Override public void onClick(final View v) {
		// Only the back container is registered with this listener, so other views are ignored.
		if (v.equals(backButton)) {
			returnExhibitorList();
		}
	}

	/**
	 * Both lists are recreated on each event, so a repeated event replaces the names rather than
	 * appending to them.
	 */
	public void onEventMainThread(UIThreadGetAllCountriesEvent uiThreadGetAllCountriesEvent){
		options = new ArrayList<>();
		optionsId = new ArrayList<>();
		for (Country country : uiThreadGetAllCountriesEvent.getCountries()) {
			options.add(country.getName());
		}
		goAhead(uiThreadGetAllCountriesEvent.getCountries());
	}
}
