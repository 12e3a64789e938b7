/*
 * Lets the user build a networking contacts filter from visitor roles, interests under three
 * parent categories, and a notes switch, then passes it to a DialogCallback when the filter button
 * is pressed. All selected interests share one list, filterInterests. Each category button opens
 * MultipleInterestFilterActivity with only the interests whose parent matches that category's id
 * from ConnectionParams, and the returned selection replaces just that slice. Every selected
 * interest and role appears as a removable tag row, and removing a tag also removes it from its
 * list. The lists, notes flag and callback are meant to be set before the dialog is shown.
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
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MultipleInterestFilterActivity;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.utils.ConnectionParams;

/**
 * Serves as the click listener for the four category buttons and the filter button, and as the
 * change listener for the notes switch.
 */
public class NetworkingContactsFilterDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "NetworkingContactsFilterDialog";

    /**
     * The public keywords are passed to the MultipleInterestFilterActivity intent builders, one
     * per category button.
     */
    public static final String ROLE_KEYWORD = "Role";


    public static final String ORGANIZATION_KEYWORD = "Company Main Activity";

    /**
     * Request codes tell onActivityResult which picker returned; each matches one button and its
     * keyword.
     */
    private static final int ROLE_REQUEST_CODE = 1001;
    private static final int INTEREST_REQUEST_CODE = 1002;
    public static final String NOTES_KEYWORD = "Notes";
    private static final int AREA_REQUEST_CODE = 1003;
    private static final int ORGANIZATION_REQUEST_CODE = 1004;
    public static final String AREA_KEYWORD = "Area of Responsibility";
    public static final String INTERESTS_KEYWORD = "Networking Interests";

    /**
     * setSkillMapAndNotes replaces both lists with the caller's lists, which the dialog then edits
     * in place; a role pick swaps filterRoles for a new list.
     */
    private List<VisitorRole> filterRoles = new ArrayList<>();
    private List<Interest> filterInterests = new ArrayList<>();
    /**
     * Holds one tag row per selected item; mTagLayoutLayout wraps it and is shown only while at
     * least one tag row has been added.
     */
    private LinearLayout mTagLayout;
    private LinearLayout mTagLayoutLayout;
    private DialogCallback mCallback;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Null means unset, and the switch then starts unchecked; it is updated only when the switch
     * changes.
     */
    private Boolean filterByNotes = null;
    private SwitchCompat mSwitchButton;


    /**
     * Should be called before the dialog is created; otherwise the host activity is used. Both the dialog inflater and the tag-row
     * inflater (mInflater) come from this context.
     */
    public void setContext(Context context){
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

    }


    /**
     * Stores references, not copies, so tag removals and category picks modify these same lists.
     * Both must be non-null because updateFilterView iterates them.
     */
    public void setSkillMapAndNotes(List<Interest> filterInterests, List<VisitorRole> filterRoles, boolean hasNotes){

        this.filterInterests = filterInterests;
        this.filterRoles = filterRoles;
        this.filterByNotes = hasNotes;

    }

    public void setFilterCallback(DialogCallback callback){this.mCallback = callback;}


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Going through setContext also sets mInflater, which inflateSkillLayout needs for the tag
        // rows.
        if (context == null) {
            setContext(getActivity());
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.dialog_networking_filter, null);


        TextView filterRolesButton = (TextView) customView.findViewById(R.id.role_textview);
        filterRolesButton.setOnClickListener(this);

        TextView filterAreaButton = (TextView) customView.findViewById(R.id.area_textview);
        filterAreaButton.setOnClickListener(this);

        TextView filterInterestButton = (TextView) customView.findViewById(R.id.interests_textview);
        filterInterestButton.setOnClickListener(this);

        TextView filterOrganizationButton = (TextView) customView.findViewById(R.id.organization_textview);
        filterOrganizationButton.setOnClickListener(this);


        TextView filterButton = (TextView)customView.findViewById(R.id.filter_button);
        filterButton.setOnClickListener(this);
        mSwitchButton = (SwitchCompat) customView.findViewById(R.id.switch_notes);
        mTagLayout = (LinearLayout) customView.findViewById(R.id.tags_layout);
        mTagLayoutLayout = (LinearLayout)customView.findViewById(R.id.tags_layout_layout);

        // The saved state is applied before the listener is attached, so this programmatic change
        // does not run updateToggleSwitch.
        setToggleSwitch();
        mSwitchButton.setOnCheckedChangeListener(this);

        return new AlertDialog.Builder(getActivity())
                .setView(customView)
                .setCancelable(false)
                .create();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.filter_button){

                // Passes the same lists the dialog has been editing in place. A dialog restored by
                // the system has no callback and only closes.
                if (mCallback != null) {
                    mCallback.doFilter(filterInterests, filterRoles, filterByNotes);
                }
            dismiss();

        } else {
            Intent i = null;
            int requestCode = 0;
            if(id == R.id.role_textview){

                requestCode = ROLE_REQUEST_CODE;
                // Roles are sent as the full list, while the interest buttons below send only the
                // slice that belongs to their category.
                i  = MultipleInterestFilterActivity.makeIntentForFilter(getActivity(), ROLE_KEYWORD, filterRoles);
            } else if(id == R.id.area_textview){
                requestCode = AREA_REQUEST_CODE;
                // Example: with filterInterests [a1 (area), n1 (networking)], this sends [a1].
                i = MultipleInterestFilterActivity.makeIntentForFilterInterests(getActivity(), AREA_KEYWORD, getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentArea()));

            } else if(id == R.id.interests_textview){
                requestCode = INTEREST_REQUEST_CODE;
                i = MultipleInterestFilterActivity.makeIntentForFilterInterests(getActivity(), INTERESTS_KEYWORD, getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentNetworking()));
            } else if(id == R.id.organization_textview){
                requestCode = ORGANIZATION_REQUEST_CODE;
                i = MultipleInterestFilterActivity.makeIntentForFilterInterests(getActivity(), ORGANIZATION_KEYWORD, getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentCma()));
            }
            startActivityForResult(i,requestCode);

        }

    }

    /**
     * Returns a new list of the interests whose getParent equals the given parent id, or an empty
     * list when filterInterests is null. Because the list is new, it can be handed to removeAll on
     * filterInterests without changing the list it was built from while it is read.
     */
    private List<Interest> getSelectedElementsForParent(long interestParentNetworking) {
        List<Interest> results;
        if(filterInterests == null){
            results = new ArrayList<>();
        }else {
            results = new ArrayList<>();
            for(Interest interest: filterInterests){
                if(interest.getParent() == interestParentNetworking){
                    results.add(interest);
                }
            }
        }
        return results;
    }

    /**
     * Treats a null flag as off.
     */
    private void setToggleSwitch() {
        if (filterByNotes != null && filterByNotes) {
            mSwitchButton.setChecked(true);
        } else {
            mSwitchButton.setChecked(false);

        }
    }


    private void updateToggleSwitch(){
        filterByNotes = mSwitchButton.isChecked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result, such as a cancelled picker, leaves the filter unchanged.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == AREA_REQUEST_CODE) {

                // Replaces only the area slice: with [a1, a2 (area), n1] and a returned [a3], the
                // list becomes [n1, a3]. Interests of other categories stay ahead of the new ones.
                List<Interest> interests = getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentArea()) ;
                filterInterests.removeAll(interests);
                filterInterests.addAll((List<Interest>) data.getSerializableExtra("selectedInterests"));

            } else if (requestCode == ROLE_REQUEST_CODE) {

                // Replaces the list object itself, so doFilter then receives this new list instead
                // of the one given to setSkillMapAndNotes.
                filterRoles = (List<VisitorRole>) data.getSerializableExtra("selectedRoles");
            } else if (requestCode == INTEREST_REQUEST_CODE) {
                List<Interest> interests = getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentNetworking()) ;
                filterInterests.removeAll(interests);
                filterInterests.addAll((List<Interest>) data.getSerializableExtra("selectedInterests"));

            }else if(requestCode == ORGANIZATION_REQUEST_CODE){
                List<Interest> interests = getSelectedElementsForParent(ConnectionParams.getInstance().getInterestParentCma()) ;
                filterInterests.removeAll(interests);
                filterInterests.addAll((List<Interest>) data.getSerializableExtra("selectedInterests"));

            }

                updateFilterView();
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // Clearing first keeps rows from piling up across resumes. The container stays hidden
        // unless inflateSkillLayout adds a row.
        mTagLayout.removeAllViewsInLayout();
        mTagLayoutLayout.setVisibility(View.GONE);
        updateFilterView();
    }

    /**
     * Interests are listed before roles.
     */
    private void updateFilterView() {
        for(Interest interest: filterInterests){
            inflateSkillLayout(interest);
        }

        for(VisitorRole role: filterRoles){
            inflateSkillLayout(role);
        }
    }

    /**
     * Any object that is not an Interest is treated as a VisitorRole for its label. The object is
     * stored as the row's tag so the remove button can tell which list entry to drop.
     */
    private void inflateSkillLayout(Object skill){
        mTagLayoutLayout.setVisibility(View.VISIBLE);
        View v = mInflater.inflate(R.layout.dialog_networking_filter_item, mTagLayout, false);
        v.setTag(skill);
        TextView textInflated = (TextView) v.findViewById(R.id.selected_product);
        if(skill instanceof  Interest){
            textInflated.setText(((Interest)skill).getLabel());
        } else {
            textInflated.setText(((VisitorRole)skill).getName());
        }

        ImageButton removeInterest =  (ImageButton)v.findViewById(R.id.remove_product);
        removeInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewGroup parentViewGroup = (ViewGroup)v.getParent();
                // The remove button's direct parent must be the inflated row root, since that is
                // where the tag was set.
                Object tag = parentViewGroup.getTag();
                if(tag instanceof Interest){
                    // Removing from the list first lets hideSkillsLayoutIfNeeded decide from the
                    // lists instead of the views.
                    filterInterests.remove(tag);

                } else {
                    filterRoles.remove(tag);
                }

                mTagLayout.removeView(parentViewGroup);
                hideSkillsLayoutIfNeeded();
            }
        });

        mTagLayout.addView(v);
    }

    private void hideSkillsLayoutIfNeeded() {
        // Checks the lists, not the child count of mTagLayout.
        if(filterInterests.size() == 0 && filterRoles.size() == 0){
            mTagLayoutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Keeps filterByNotes in step with the switch, so the filter button sends the current
        // state.
        if(buttonView.getId() == R.id.switch_notes)
            updateToggleSwitch();
    }

    /**
     * Implemented by the host to receive the final selection; the interests list mixes all three
     * categories.
     */
    public static interface DialogCallback{
        void doFilter(List<Interest> networkingInterests, List<VisitorRole> roles, boolean onlyNotes);
    }
}
