/*
 * Edits the logged-in user's own interests or role for their profile. onCreate copies the user's
 * interests and roles from UserProfile into working lists, reads the title, role flag, max and
 * parent id from the intent, and starts loading either roles or second-level interests under that
 * parent. When the matching event arrives, an adapter is built over the working list, and its
 * click callbacks edit that list and hand it back to the adapter. Done returns the edited list
 * under the key "object" and refuses an empty one with a toast; back returns RESULT_CANCELED.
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
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.RoleNetworkingAdapter;
import net.norlanex.mwc.adapters.SecondLevelNetworkingAdapter;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.events.UIThreadGetSecondLevelInterestsFiltersEvent;
import net.norlanex.mwc.events.UIThreadGetVisitorRolesFilterEvent;
import net.norlanex.mwc.interfaces.EditProfileRoleListener;
import net.norlanex.mwc.interfaces.EditProfileSecondLevelListener;
import net.norlanex.mwc.provideraccess.SecondLevelInterestsFactory;
import net.norlanex.mwc.provideraccess.VisitorRolesFactory;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class MultipleInterestSelectionActivity extends BusActivity implements View.OnClickListener, EditProfileSecondLevelListener, EditProfileRoleListener {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ENABLED_VISITOR_INTERESTS = "enabledVisitorInterests";
    /**
     * Private keys are written only by makeIntent here and read in onCreate.
     */
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_ROLE = "role";
    private static final String EXTRA_PARENT = "parent";
    public static final String EXTRA_KPI_SCREEN = "kpiScreen";
    public static final String EXTRA_LANDING = "landing";
    /**
     * Only the adapter matching isRole is created, and only once its load event has arrived.
     */
    private SecondLevelNetworkingAdapter mSecondLevelAdapter;
    private RoleNetworkingAdapter mRoleAdapter;
    private ListView mListView;

    /**
     * The option list from the last interest event; the single-choice branch of
     * onSecondLevelRadioButtonClick reads it.
     */
    private List<Interest> mInterestList;
    /**
     * Working copies made in onCreate as new ArrayLists, so adding or removing here leaves the
     * lists returned by UserProfile unchanged; the elements themselves are shared.
     */
    private List<VisitorInterest> mVisitorInterestList;
    private List<VisitorVisitorRole> mVisitorVisitorRoleList;
    private boolean isOpenedFromLanding;

    /**
     * Upper limit passed to the interest adapter; -1 when the intent carries none.
     */
    private int max;
    private boolean isRole;

    /**
     * The parent id is stored only when non-null, otherwise onCreate reads -1.
     * enabledVisitorInterest is cast to Serializable, so a non-serializable list type throws
     * ClassCastException.
     */
    public static Intent makeIntent(Context context, String title , List<VisitorInterest> enabledVisitorInterest, boolean isRole, int max, Long parent, String kpiScreen) {
        Intent intent = new Intent(context, MultipleInterestSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putBoolean(EXTRA_LANDING, false);
        bundle.putInt(EXTRA_MAX, max);
        bundle.putBoolean(EXTRA_ROLE, isRole);
        bundle.putString(EXTRA_KPI_SCREEN, kpiScreen);
        if (parent != null) {
            bundle.putLong(EXTRA_PARENT, parent);
        }
        if (enabledVisitorInterest != null) {
            bundle.putSerializable(EXTRA_ENABLED_VISITOR_INTERESTS, (Serializable) enabledVisitorInterest);
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries no role flag, max or parent, so onCreate falls back to false, -1 and -1 and loads
     * interests.
     */
    public static Intent makeIntentForLanding(Context context, String title){
        Intent intent = new Intent(context, MultipleInterestSelectionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putBoolean(EXTRA_LANDING, true);
        intent.putExtras(bundle);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_filter_selection);
        TextView title = (TextView) findViewById(R.id.header_title);
        mListView = (ListView) findViewById(R.id.filter_list);
        mVisitorInterestList = new ArrayList<>(UserProfile.getInstance().getInterests());
        mVisitorVisitorRoleList = new ArrayList<>(UserProfile.getInstance().getRoles());
        FrameLayout backButton = (FrameLayout) findViewById(R.id.back_container);
        backButton.setOnClickListener(this);
        ImageButton doneButton = (ImageButton) findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        String headerTitle = getIntent().getStringExtra(EXTRA_TITLE);
        isRole = getIntent().getBooleanExtra(EXTRA_ROLE, false);
        max = getIntent().getIntExtra(EXTRA_MAX, -1);
        // getLongExtra returns a primitive long that is boxed here; -1 when the extra is missing.
        Long parent = getIntent().getLongExtra(EXTRA_PARENT, -1);
        isOpenedFromLanding = getIntent().getBooleanExtra(EXTRA_LANDING, false);
        title.setText(headerTitle);
        try {
            if (isRole) {
                VisitorRolesFactory.getInstance().setContext(this);
                VisitorRolesFactory.getInstance().getRolesFilter();
            } else {
                SecondLevelInterestsFactory.getInstance().setContext(this);
                SecondLevelInterestsFactory.getInstance().getSecondLevelInterestsFilters(parent);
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
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView(getIntent().getStringExtra(EXTRA_KPI_SCREEN));
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_container:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.done_btn:
                if (!isOpenedFromLanding) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (isRole) {
                        if (!mVisitorVisitorRoleList.isEmpty()) {
                            // The cast holds because onCreate always creates this field as an
                            // ArrayList.
                            bundle.putSerializable("object", (ArrayList<VisitorVisitorRole>) mVisitorVisitorRoleList);
                        } else {
                            // An empty choice shows a toast and returns without setting a result,
                            // so the screen stays open.
                            emptyChoice();
                            return;
                        }
                    } else if (!mVisitorInterestList.isEmpty()) {
                        bundle.putSerializable("object", (ArrayList<VisitorInterest>) mVisitorInterestList);
                    } else {
                        emptyChoice();
                        return;
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    // The confirmation toast is shown just before finish.
                    Toast toast = Toast.makeText(this, getString(R.string.profile_edited), Toast.LENGTH_SHORT);
                    toast.show();
                    finish();
                }
            break;
        }
    }

    private void emptyChoice() {
        Toast.makeText(this, getResources().getString(R.string.edit_profile_multiple_interest_selection_select_toast), Toast.LENGTH_SHORT).show();
    }

    public void onEventMainThread(UIThreadGetSecondLevelInterestsFiltersEvent event) {
        // Kept because the single-choice branch of the click callback needs the full option list.
        mInterestList = event.getInterests();
        updateSecondLeverAdapter(mInterestList);
    }


    private void updateSecondLeverAdapter(List<Interest> interests) {
        mSecondLevelAdapter = new SecondLevelNetworkingAdapter(MultipleInterestSelectionActivity.this, interests, mVisitorInterestList, max, this);
        mListView.setAdapter(mSecondLevelAdapter);
    }

    public void onEventMainThread(UIThreadGetVisitorRolesFilterEvent event) {
        updateRoleAdapter(event.getVisitorRoles());
    }

    private void updateRoleAdapter(List<VisitorRole> visitorRoles) {
        mRoleAdapter = new RoleNetworkingAdapter(MultipleInterestSelectionActivity.this, visitorRoles, mVisitorVisitorRoleList,  this);
        mListView.setAdapter(mRoleAdapter);
    }

    /**
     * When isOne is set, every saved interest whose related id matches any option on screen is
     * removed first. Example: options 5 and 6, saved 6 and 9; clicking 5 removes 6, keeps 9, then
     * adds 5. If the id already has an entry (the last match wins), only its description text is
     * updated; otherwise a new VisitorInterest is added with the current epoch millis as its first
     * argument. Text edits use the recharge variant without NotifyDataSetChanged in its name;
     * other clicks use the one with it.
     */
    @Override
    public void onSecondLevelRadioButtonClick(Long id, String editTextString, boolean isOne, boolean isEditText) {
        if (isOne) {
            for (Interest i: mInterestList) {
                for (Iterator<VisitorInterest> it = mVisitorInterestList.iterator(); it.hasNext();) {
                    VisitorInterest v = it.next();
                    if (Objects.equals(i.getId(), v.getRelatedId())) {
                        it.remove();
                    }
                }
            }
        }
        VisitorInterest visitorInterestExist = null;
        for (VisitorInterest visitorInterest : mVisitorInterestList) {
            if (Objects.equals(visitorInterest.getRelatedId(), id)) {
                visitorInterestExist = visitorInterest;
            }
        }
        if (visitorInterestExist != null) {
            visitorInterestExist.setOtherInterestDescription(editTextString);
        } else {
            mVisitorInterestList.add(new VisitorInterest(new Date().getTime(), null, UserProfile.getInstance().getId(), id, editTextString));
        }
        if (isEditText) {
            mSecondLevelAdapter.rechargeVisitoInterestList(mVisitorInterestList);
        } else {
            mSecondLevelAdapter.rechargeVisitoInterestListNotifyDataSetChanged(mVisitorInterestList);
        }
    }

    @Override
    public void onSecondLevelRadioButtonDesClick(Long id) {
        // Finds the last entry with this related id; if there is none, remove(null) finds no match
        // and the list is unchanged.
        VisitorInterest deleteVisitorInterest = null;
        for (VisitorInterest visitorInterest : mVisitorInterestList) {
            if (Objects.equals(visitorInterest.getRelatedId(), id)) {
                deleteVisitorInterest = visitorInterest;
            }
        }
        mVisitorInterestList.remove(deleteVisitorInterest);
        mSecondLevelAdapter.rechargeVisitoInterestListNotifyDataSetChanged(mVisitorInterestList);
    }

    @Override
    public void onRoleRadioButtonClick(Long id) {
        // Clearing first keeps at most one role entry: picking a role replaces the previous one.
        mVisitorVisitorRoleList.clear();
        mVisitorVisitorRoleList.add(new VisitorVisitorRole(new Date().getTime(), null, UserProfile.getInstance().getId(), id));
        mRoleAdapter.rechargeVisitorVisitorRoleList(mVisitorVisitorRoleList);
    }

    @Override
    public void onRoleRadioButtonDesClick(Long id) {
        // Same lookup as the interest version; an unmatched id leaves the list unchanged before
        // the adapter is refreshed.
        VisitorVisitorRole deleteVisitorRole = null;
        for (VisitorVisitorRole visitorRole : mVisitorVisitorRoleList) {
            if (Objects.equals(visitorRole.getRelatedId(), id)) {
                deleteVisitorRole = visitorRole;
            }
        }
        mVisitorVisitorRoleList.remove(deleteVisitorRole);
        mRoleAdapter.rechargeVisitorVisitorRoleList(mVisitorVisitorRoleList);
    }
}
