/*
 * Lets the user pick several interests or visitor roles to filter a visitor list. Callers build
 * the intent with one of three factories, and the type label picks the header text and what gets
 * loaded: roles, or interests under one of three parent ids from ConnectionParams. The load is
 * started through a factory singleton, and the rows are shown when a matching event reaches an
 * onEventMainThread handler, which installs an adapter sharing the selection list. Adapter
 * callbacks add to or remove from that list. Done either opens the visitor list (landing mode) or
 * returns the selection as the activity result; back returns RESULT_CANCELED.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.RoleNetworkingFilterAdapter;
import net.norlanex.mwc.adapters.SecondLevelNetworkingFilterAdapter;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.events.UIThreadGetSecondLevelInterestsFiltersEvent;
import net.norlanex.mwc.events.UIThreadGetVisitorRolesFilterEvent;
import net.norlanex.mwc.interfaces.FilterRoleListener;
import net.norlanex.mwc.interfaces.FilterSecondLevelListener;
import net.norlanex.mwc.provideraccess.SecondLevelInterestsFactory;
import net.norlanex.mwc.provideraccess.VisitorRolesFactory;
import net.norlanex.mwc.utils.ConnectionParams;

public class MultipleInterestFilterActivity extends BusActivity implements View.OnClickListener, FilterSecondLevelListener, FilterRoleListener {

    /**
     * Extra keys are shared by the intent factories, onCreate and the result sent from onClick.
     */
    public static final String EXTRA_SELECTED_INTERESTS = "selectedInterests";
    public static final String EXTRA_SELECTED_ROLES = "selectedRoles";
    public static final String EXTRA_LANDING = "landing";
    public static final String EXTRA_TYPE = "type";

    public static final String KPI_SCREEN = "kpi_screen";

    private ListView mListView;
    private List<Interest> selectedInterests;
    private List<VisitorRole> selectedRoles;

    /**
     * Read from EXTRA_LANDING; decides whether Done opens VisitorListActivity or returns a result.
     */
    private boolean isOpenedFromLanding;
    /**
     * True only for the "Role" type; chooses which factory is called and which list Done returns.
     */
    private boolean isRole;
    /**
     * Set only for the three interest types; for "Role" it stays 0 and is not passed anywhere.
     */
    private long parentId;

    String type;

    /**
     * The selection is copied into an ArrayList so the extra is Serializable whatever list type
     * the caller holds; a null selectedRoles throws NullPointerException in that constructor.
     */
    public static Intent makeIntentForFilter(Context context, String type, List<VisitorRole> selectedRoles) {
        Intent intent = new Intent(context, MultipleInterestFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putBoolean(EXTRA_LANDING, false);
        bundle.putSerializable(EXTRA_SELECTED_ROLES, new ArrayList<VisitorRole>(selectedRoles));
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent makeIntentForFilterInterests(Context context, String type, List<Interest> selectedInterests) {
        Intent intent = new Intent(context, MultipleInterestFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putBoolean(EXTRA_LANDING, false);
        bundle.putSerializable(EXTRA_SELECTED_INTERESTS, new ArrayList<Interest>(selectedInterests));
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * No selection extra is added, so onCreate starts with both lists empty.
     */
    public static Intent makeIntentForLanding(Context context, String type) {
        Intent intent = new Intent(context, MultipleInterestFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TYPE, type);
        bundle.putBoolean(EXTRA_LANDING, true);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_filter_selection);
        // Every open starts with the selection passed in, or an empty one.
        selectedInterests = new ArrayList<>();
        selectedRoles = new ArrayList<>();
        // Null when the extra is absent, as with the landing intent, so the list stays empty; the
        // cast is unchecked.
        List<Interest> passedInterests = (List<Interest>) getIntent().getSerializableExtra(EXTRA_SELECTED_INTERESTS);
        if (passedInterests != null) {
            selectedInterests.addAll(passedInterests);
        }
        List<VisitorRole> passedRoles = (List<VisitorRole>) getIntent().getSerializableExtra(EXTRA_SELECTED_ROLES);
        if (passedRoles != null) {
            selectedRoles.addAll(passedRoles);
        }
        TextView title = (TextView) findViewById(R.id.header_title);
        mListView = (ListView) findViewById(R.id.filter_list);
        FrameLayout backButton = (FrameLayout) findViewById(R.id.back_container);
        backButton.setOnClickListener(this);
        ImageButton doneButton = (ImageButton) findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        // The type must be one of the four labels below; any other value throws RuntimeException,
        // and a missing extra gives null, which makes the string switch throw
        // NullPointerException.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        switch (type) {
            case "Area of Responsibility":
                title.setText("Area of Responsibility");
                isRole = false;
                // Example: type "Area of Responsibility" sets isRole false and loads interests
                // under ConnectionParams' area parent id.
                parentId = ConnectionParams.getInstance().getInterestParentArea();
                break;
            case "Networking Interests":
                title.setText("Networking Interests");
                isRole = false;
                parentId = ConnectionParams.getInstance().getInterestParentNetworking();
                break;
            case "Company Main Activity":
                title.setText("Company Main Activity");
                isRole = false;
                parentId = ConnectionParams.getInstance().getInterestParentCma();
                break;
            case "Role":
                title.setText("Role");
                isRole = true;
                break;
            default:
                throw new RuntimeException("Called with an unknown type!");
        }
        isOpenedFromLanding = getIntent().getBooleanExtra(EXTRA_LANDING, false);
        // Nothing here fills the list; rows appear only when a matching event reaches
        // onEventMainThread. An exception is only printed, leaving the screen open with no
        // adapter.
        try {
            if (isRole) {
                VisitorRolesFactory.getInstance().setContext(this);
                VisitorRolesFactory.getInstance().getRolesFilter();
            } else {
                SecondLevelInterestsFactory.getInstance().setContext(this);
                SecondLevelInterestsFactory.getInstance().getSecondLevelInterestsFilters(parentId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_container:
                // Back discards any changes made here and returns RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.done_btn:
                // In landing mode both lists are passed on, and the callbacks have filled only the
                // one matching the type.
                if (isOpenedFromLanding){
                    startActivity(VisitorListActivity.makeIntentForLandingFilter(this,selectedInterests, selectedRoles));
                    finish();
                }else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Only the list for the current type is returned, copied into a new ArrayList
                    // under the same extra key the factory used, so the caller reads it back with
                    // that key.
                    if (isRole) {
                        bundle.putSerializable(EXTRA_SELECTED_ROLES, new ArrayList<>(selectedRoles));
                    } else {
                        bundle.putSerializable(EXTRA_SELECTED_INTERESTS, new ArrayList<>(selectedInterests));
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Each event replaces the adapter; it gets selectedInterests itself, so rows passed in by the
     * caller and later picks use one shared list.
     */
    public void onEventMainThread(UIThreadGetSecondLevelInterestsFiltersEvent event) {
        updateSecondLeverAdapter(event.getInterests());
    }

    private void updateSecondLeverAdapter(List<Interest> interests) {
        SecondLevelNetworkingFilterAdapter secondLevelAdapter = new SecondLevelNetworkingFilterAdapter(MultipleInterestFilterActivity.this, interests, selectedInterests, this);
        mListView.setAdapter(secondLevelAdapter);
    }


    /**
     * Role counterpart of the interest handler; the adapter shares selectedRoles the same way.
     */
    public void onEventMainThread(UIThreadGetVisitorRolesFilterEvent event) {
        updateRoleAdapter(event.getVisitorRoles());
    }

    private void updateRoleAdapter(List<VisitorRole> visitorRoles) {
        RoleNetworkingFilterAdapter roleAdapter = new RoleNetworkingFilterAdapter(MultipleInterestFilterActivity.this, visitorRoles, selectedRoles, this);
        mListView.setAdapter(roleAdapter);
    }

    @Override
    public void onSecondLevelRadioButtonClick(Interest interest) {
        // The list is not checked for an existing equal entry before adding.
        selectedInterests.add(interest);
    }

    @Override
    public void onSecondLevelRadioButtonDesClick(Interest interest) {
        // List.remove takes out the first element equal to the interest; if none is equal, nothing
        // changes.
        selectedInterests.remove(interest);
    }

    @Override
    public void onRoleRadioButtonClick(VisitorRole role) {
        selectedRoles.add(role);
    }

    @Override
    public void onRoleRadioButtonDesClick(VisitorRole role) {
        selectedRoles.remove(role);
    }
}
