/*
 * Shows the signed-in user's contacts as a list that grows 20 profiles per server call. loadPage
 * fetches one page off the main thread and then, on the main thread, appends it to contacts and
 * the adapter, advances pageNumber, records totalCount and switches the multi-state layout between
 * loading, empty, normal and error. Pages are requested from onCreate, from the error layout's
 * retry button, and, only when no load is running and fewer than totalCount contacts are held,
 * from the scroll listener or a LoadNextPageEvent. The LiveData fields are the state these paths
 * share, and MessageEvents open or close a progress dialog.
 */
package com.garvivan.mwcapp.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.Analytics;
import app.core.AppControllers;
import app.core.AsyncTaskBase;
import core.BonaClient;
import app.core.DialogUtils;
import app.core.ErrorDialogFragment;
import app.core.LayoutState;
import app.core.LoadNextPageEvent;
import app.core.MessageEvent;
import app.core.ProfileClickMode;
import app.core.ProfileListAdapter;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.SyncManager;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

import kotlin.Lazy;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MyContactsActivity extends BaseCompatActivity {

    /**
     * Resolved once, when the class is loaded, and shared by every instance; loadPage calls it
     * after each fetch.
     */
    public static SyncManager syncManager = ServiceLocator.inject(SyncManager.class).getValue();
    public LinearLayoutManager layoutManager;
    public ProfileListAdapter adapter;
    public MultiStateLayout multiStateLayout;
    public RecyclerView recyclerView;

    /**
     * Zero-based index of the next page to request; it goes up by one after each successful load.
     */
    public final MutableLiveData<Integer> pageNumber = new MutableLiveData<Integer>(0);
    /**
     * Number of contacts the server reports; it stays 0 until the first successful response.
     */
    public final MutableLiveData<Integer> totalCount = new MutableLiveData<Integer>(0);
    /**
     * True from onPreExecute until onPostExecute; isLoading reads it to keep two loads from
     * overlapping.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>(false);
    /**
     * Stays true until the first page succeeds; after that, later loads show the snackbar.
     */
    public final MutableLiveData<Boolean> loadOnStart = new MutableLiveData<Boolean>(true);

    /**
     * Holds every profile loaded so far; its size drives the empty check and hasReachedTotal.
     */
    public final MutableLiveData<List> contacts = new MutableLiveData<List>(new ArrayList());

    public Snackbar snackbar;

    public Dialog progressDialog = null;
    public Lazy appComponent = ServiceLocator.inject(AppControllers.class);

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(LoadNextPageEvent event) {
        // Before the first page arrives, both contacts and totalCount are 0, so hasReachedTotal is
        // true and this event loads nothing.
        if (!this.isLoading() && !this.hasReachedTotal()) {
            this.loadPage();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(MessageEvent event) {
        // Type 2 shows a dialog, types 0 and 1 only close the current one
        switch (event.getType()) {
            // Any earlier dialog is dismissed first, so progressDialog only ever refers to the one
            // progress dialog on screen.
            case 2:
                this.dismissDialog();
                progressDialog = DialogUtils.showProgressDialog(this);
                progressDialog.show();
                break;
            case 0:
            case 1:
                this.dismissDialog();
        }

        Log.d("FAV_TG", event.toString());
    }

    public final void dismissDialog() {

        // progressDialog keeps its reference after dismissal; a second call does nothing because
        // isShowing() is then false.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * A missing extra counts as false, so taps open the profile unless the caller asked for a new
     * chat.
     */
    public final ProfileClickMode getOpenMode() {
        boolean newChatRequest = getIntent().getBooleanExtra("is_new_chat_request",
                false);

        if (newChatRequest) {
            return ProfileClickMode.CHAT;
        } else {
            return ProfileClickMode.PROFILE;
        }
    }

    public final void loadPage() {
        (new AsyncTaskBase<Void, Void, BonaResponse>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                loading.postValue(true);
            }

            @Override
            public BonaResponse runInBackground(Void... voids) {
                // The first load relies on the LOADING layout instead; each later page shows the
                // snackbar while it is fetched.
                if (!loadOnStart.getValue()) {
                    snackbar.show();
                }

                // The page size of 20 matches the item threshold used by the scroll listener.
                BonaResponse response = BonaClient.fetchNetworkingPair(pageNumber.getValue(),
                        20L);
                // Runs on the same background thread, so the attributes are synced before
                // onPostExecute sees the result.
                syncManager.syncProfileAttributes();
                return response;
            }

            @Override
            public void onPostExecute(BonaResponse responseData) {
                if (responseData.isSuccess()) {
                    loadOnStart.setValue(false);
                    // The element count is both the stop limit for paging and the number shown in
                    // the title.
                    totalCount.setValue(responseData.getElements());
                    pageNumber.setValue(pageNumber.getValue() + 1);
                    List profiles = (List) responseData.getResponseData();
                    contacts.getValue().addAll(profiles);
                    adapter.addProfiles(profiles);
                    // contacts only grows, so the empty layout can only appear when the first page
                    // comes back with no profiles.
                    if (contacts.getValue().size() == 0) {
                        multiStateLayout.setState(LayoutState.EMPTY);
                        multiStateLayout.setTextById(R.id.empty_layout_description,
                                StringResources.getString("network.mycontacts.error.no_data"));
                    } else {
                        multiStateLayout.setState(LayoutState.NORMAL);
                    }

                    updateTitle(responseData.getElements());
                } else if (isAlive()) {
                    // A failed first page leaves the loading state for the error layout, whose
                    // retry button loads it again.
                    if (contacts.getValue().size() == 0) {
                        multiStateLayout.setState(LayoutState.ERROR);
                        multiStateLayout.setTextById(R.id.error_layout_description,
                                StringResources.getString("common.dialog.connection.failed.message"));
                    }
                    // The error dialog appears on every failure, even when earlier pages are still
                    // on screen; the guard skips it once the fragment manager is destroyed.
                    ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance("card.error.general.message");
                    if (!getSupportFragmentManager().isDestroyed())
                        dialogFragment.show(getSupportFragmentManager(), "My Dialog");
                }

                // Cleared on both outcomes so that the next scroll or event can start a load; the
                // snackbar must already exist here.
                loading.setValue(false);
                snackbar.dismiss();
                // After a success pageNumber is at least 1, so every successful page nudges the
                // list 60 px to reveal new rows.
                if (responseData.isSuccess() && pageNumber.getValue() != null && pageNumber.getValue() > 0) {
                    recyclerView.smoothScrollBy(0, 60);
                }

            }
        }).execute(new Void[0]);
    }

    /**
     * For example, 40 loaded of 45 gives false and paging continues; at 45 of 45 it returns true.
     */
    public final boolean hasReachedTotal() {
        return contacts.getValue().size() >= totalCount.getValue();
    }

    public final boolean isLoading() {
        return loading.getValue();
    }

    public final void setupScrollListener() {
        // Loads the next page once the end of the list becomes visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                if (!isLoading() && !hasReachedTotal()) {
                    // With 20 rows, the first visible at 14 and 6 on screen, 6 + 14 >= 20 loads
                    // the next page; -1 means no visible row, and fewer than 20 rows means the
                    // only page was short.
                    if (visibleItemCount + firstVisibleItemPos >= totalItemCount &&
                            firstVisibleItemPos >= 0 && totalItemCount >= 20) {
                        loadPage();
                    }
                }
            }
        });
    }

    /**
     * A count of 45 gives "<title> (45)"; 0 or less shows the title alone, as before the first
     * page. Locale.US keeps the digits in Latin script.
     */
    public final void updateTitle(int count) {
        if (count > 0) {
            this.setTitle(String.format(Locale.US, "%s (%d)", StringResources.getString(
                    "network.mycontacts.title"), count));
        } else {
            this.setTitle(String.format(Locale.US, "%s", StringResources.getString("network" +
                    ".mycontacts.title")));
        }

    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_networking_contacts);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        this.updateTitle(0);
        this.multiStateLayout = (MultiStateLayout) this.findViewById(R.id.multi_state_layout);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.multiStateLayout.setContentView((View) this.recyclerView);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // 1 is DividerItemDecoration.VERTICAL, matching the vertical LinearLayoutManager.
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.recyclerView.getContext(),
                1));
        // The adapter starts empty and only loadPage adds to it, through addProfiles.
        this.adapter = new ProfileListAdapter(this, new ArrayList(), this.getOpenMode());
        this.recyclerView.setAdapter(this.adapter);
        this.multiStateLayout.setState(LayoutState.LOADING);
        // Created before any load, because onPostExecute always dismisses it and later loads show
        // it.
        this.snackbar = this.createLoadingSnackbar();

        if (loadOnStart.getValue()) {
            this.loadPage();
        }

        this.setupScrollListener();
        // Retry skips the isLoading and hasReachedTotal checks and goes back to the loading layout
        // before fetching again.
        this.multiStateLayout.setOnClickListenerById(R.id.error_layout_retry_button, v -> {
            multiStateLayout.setState(LayoutState.LOADING);
            loadPage();
        });

        final View mainContainer = findViewById(R.id.appbar);
        final View scroller = findViewById(R.id.recycler_view);

        // Pads the app bar and the list for system bar insets, and the app bar's background
        // follows the event state.
        WindowInsetsHelper.applyTopBottomPadding(mainContainer, scroller);

        ViewBackgrounds.observeBackground(mainContainer, this, ((app.core.AppControllers) appComponent.getValue()).getCommonState().getEventState());
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so each visit counts as a screen view.
        Analytics.trackScreen("nwk_my_contacts", this.getClass());
    }
}
