/*
 * Edits the exhibitor list filters in a dialog. It copies country, hall, product and the notes and
 * favourite flags from the hosting ExhibitorsListActivity, shows them, and lets the user change
 * them. Country, hall and product are picked in FilterSelectionActivity, launched for result with
 * request codes 0, 1 and 2, and each has a remove button that clears it. Nothing reaches the
 * activity until the filter button writes all five values back, starts its search, refreshes its
 * label and closes the dialog. The host must be an ExhibitorsListActivity, since every exchange
 * casts getActivity to it.
 */
package net.norlanex.mwc.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.ExhibitorsListActivity;
import net.norlanex.mwc.activities.FilterSelectionActivity;
import net.norlanex.mwc.components.CustomFontTextView;

public class FilterDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout listLayout;
    private ImageButton deleteProductBtn;
    private LinearLayout hallLayout;
    private TextView selectedHall;
    private LinearLayout countryLayout;
    private TextView selectedCountry;
    private LinearLayout productLayout;
    private ImageButton switchCountry;
    private ImageButton switchHall;
    private TextView selectedProduct;
    private SwitchCompat switchNotes;
    private SwitchCompat switchFavourite;
    /**
     * Null means the filter is not set. Each of these values controls its own row's visibility
     * and, together, the divider.
     */
    private String country = null;
    private String hall = null;
    private String product = null;
    /**
     * These are Boolean objects so that an untouched flag stays null instead of becoming false.
     * The null is passed back to the host as it is.
     */
    private Boolean notes = null;
    private Boolean favourite = null;
    private FrameLayout dividerSelectedFilters;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.filter_dialog, null);

        listLayout = (LinearLayout) view.findViewById(R.id.list_layout);
        switchNotes = (SwitchCompat) listLayout.findViewById(R.id.switch_notes);
        switchFavourite = (SwitchCompat) listLayout.findViewById(R.id.switch_favourite);
        listLayout.findViewById(R.id.product_textview).setOnClickListener(this);
        listLayout.findViewById(R.id.hall_textview).setOnClickListener(this);
        listLayout.findViewById(R.id.country_textview).setOnClickListener(this);
        listLayout.findViewById(R.id.favourites_textview).setOnClickListener(this);
        listLayout.findViewById(R.id.filter_button).setOnClickListener(this);

        countryLayout = (LinearLayout) listLayout.findViewById(R.id.country_layout);

        selectedCountry = (CustomFontTextView) countryLayout.findViewById(R.id.selected_country);
        switchCountry = (ImageButton) listLayout.findViewById(R.id.remove_country);
        switchCountry.setOnClickListener(this);
        hallLayout = (LinearLayout) listLayout.findViewById(R.id.hall_layout);
        selectedHall = (CustomFontTextView) hallLayout.findViewById(R.id.selected_hall);
        switchHall = (ImageButton) listLayout.findViewById(R.id.remove_hall);
        switchHall.setOnClickListener(this);
        productLayout = (LinearLayout) listLayout.findViewById(R.id.product_layout);
        selectedProduct = (CustomFontTextView) productLayout.findViewById(R.id.selected_product);
        deleteProductBtn = (ImageButton) listLayout.findViewById(R.id.remove_product);
        deleteProductBtn.setOnClickListener(this);
        dividerSelectedFilters = (FrameLayout) listLayout.findViewById(R.id.divider_selected_filters);

        // Values are read from the host each time the dialog is created, so edits not applied with
        // the filter button are lost when it closes.
        country = ((ExhibitorsListActivity) getActivity()).getCountry();
        hall = ((ExhibitorsListActivity) getActivity()).getHall();
        product = ((ExhibitorsListActivity) getActivity()).getProduct();
        notes = ((ExhibitorsListActivity) getActivity()).isNotes();
        favourite = ((ExhibitorsListActivity) getActivity()).isFavourite();

        setSwitchNotes();
        setSwitchFavourite();

        setCountry();
        setHall();
        setProduct();

        setDividerVisibility();

        // The listeners are attached only after setSwitchNotes and setSwitchFavourite, so their
        // setChecked calls do not fire onCheckedChanged and turn a null flag into false.
        switchNotes.setOnCheckedChangeListener(this);
        switchFavourite.setOnCheckedChangeListener(this);


        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    private void setSwitchNotes() {
        // A null flag shows the switch off without changing the field.
        if (notes != null && notes) {
            switchNotes.setChecked(true);
        } else {
            switchNotes.setChecked(false);
        }
    }

    private void setSwitchFavourite() {
        if (favourite != null && favourite) {
            switchFavourite.setChecked(true);
        } else {
            switchFavourite.setChecked(false);
        }
    }


    private void setProduct() {
        // These setters only ever show a row; hiding is done by the remove buttons in onClick. A
        // null value leaves the row at its initial visibility from the layout.
        if (product != null) {
            selectedProduct.setText(product);
            productLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setHall() {
        if (hall != null) {
            selectedHall.setText(hall);
            hallLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setCountry() {
        if (country != null) {
            selectedCountry.setText(country);
            countryLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateSwitchNotes() {
        notes = switchNotes.isChecked();
    }

    private void updateSwitchFavourite() {
        favourite = switchFavourite.isChecked();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those used in onClick: 0 for country, 1 for hall, 2 for product. Any
        // result other than RESULT_OK keeps the previous value. For example, request 1 with
        // RESULT_OK and a hall extra of "3" sets hall to "3" and shows the hall row.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                country = data.getStringExtra("country");
                setCountry();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                hall = data.getStringExtra("hall");
                setHall();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                product = data.getStringExtra("product");
                setProduct();
            }
        }
        // The divider is updated after every result, since any of the three text filters may have
        // changed.
        setDividerVisibility();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by looking them up on each click rather than by stored fields. Each
        // label opens the picker for one filter.
        if (v.equals(listLayout.findViewById(R.id.country_textview))) {
            Intent i = new Intent(getActivity(), FilterSelectionActivity.class);
            i.putExtra("filter", "country");
            startActivityForResult(i, 0);
        } else if (v.equals(listLayout.findViewById(R.id.hall_textview))) {
            Intent i = new Intent(getActivity(), FilterSelectionActivity.class);
            i.putExtra("filter", "hall");
            startActivityForResult(i, 1);
        } else if (v.equals(listLayout.findViewById(R.id.product_textview))) {
            Intent i = new Intent(getActivity(), FilterSelectionActivity.class);
            i.putExtra("filter", "product");
            startActivityForResult(i, 2);
        } else if (v.equals(listLayout.findViewById(R.id.filter_button))) {
            ((ExhibitorsListActivity) getActivity()).setProduct(product);
            ((ExhibitorsListActivity) getActivity()).setNotes(notes);
            ((ExhibitorsListActivity) getActivity()).setFavourite(favourite);
            ((ExhibitorsListActivity) getActivity()).setHall(hall);
            ((ExhibitorsListActivity) getActivity()).setCountry(country);
            ((ExhibitorsListActivity) getActivity()).searchGeneral();
            ((ExhibitorsListActivity) getActivity()).writeFiltersLabel();
            // The dialog closes only after all five values are handed to the host and its search
            // and label refresh have been called.
            dismiss();

            StringBuilder sb = new StringBuilder();
            if (product != null){
                sb.append(product).append("_");
            }
            if (notes != null){
                sb.append("notes").append("_");
            }
            if (favourite != null){
                sb.append("favourite").append("_");
            }
            if (hall != null){
                sb.append(hall).append("_");
            }
            if (country != null){
                sb.append(country).append("_");
            }

        } else if (v.equals(switchCountry)) {
            // Removing a filter clears its value and hides its row, and the divider is updated
            // after the branch.
            country = null;
            countryLayout.setVisibility(View.GONE);
        } else if (v.equals(switchHall)) {
            hall = null;
            hallLayout.setVisibility(View.GONE);
        } else if (v.equals(deleteProductBtn)) {
            product = null;
            productLayout.setVisibility(View.GONE);
        }
        // This runs after every click, including picker launches, where no value has changed yet.
        setDividerVisibility();
    }

    private void setDividerVisibility() {
        // Only the three text filters count here; the switches never affect the divider.
        if (country == null && hall == null && product == null) {
            dividerSelectedFilters.setVisibility(View.GONE);
        } else {
            dividerSelectedFilters.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch copies its checked state into its field, so after the first toggle the flag
        // is true or false and never null.
        if (buttonView.equals(switchNotes)) {
            updateSwitchNotes();
        } else if (buttonView.equals(switchFavourite)) {
            updateSwitchFavourite();
        }
    }
}
