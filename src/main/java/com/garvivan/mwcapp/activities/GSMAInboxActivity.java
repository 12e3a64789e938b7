/*
 * Shows the inbox of notification messages. Each resume starts an InboxLoadTask, and its result
 * switches the MultiStateLayout between loading, empty, error and normal content; on a successful
 * non-empty result it installs a new NotificationAdapter on the RecyclerView. onPause cancels any
 * running task and clears the reference. Push events delivered on the main thread are prepended to
 * the current adapter, if one exists. Opening the screen also cancels the stored messages
 * notification and resets its saved id and text.
 */
package com.garvivan.mwcapp.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.Collections;
import java.util.List;

import app.core.AppControllers;
import app.core.Analytics;
import app.core.ConversationLoadTask;
import app.core.LayoutState;
import app.core.InboxPushEvent;
import app.core.NotificationAdapter;
import app.core.Preferences;
import common.AppResumeTracker;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

import kotlin.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GSMAInboxActivity extends BaseCompatActivity {

    public RecyclerView recyclerView;
    public NotificationAdapter adapter;
    public MultiStateLayout multiStateLayout;
    public InboxLoadTask loadTask;
    /**
     * Resolved on the first getValue(), which happens in onCreate when the app bar background
     * starts observing the event state.
     */
    public Lazy<AppControllers> appEnvironment = ServiceLocator.lazy(AppControllers.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsma_inbox);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View appBarLayout = findViewById(R.id.appbar);
        WindowInsetsHelper.applyTopBottomPadding(appBarLayout, findViewById(R.id.bottom_inset));
        ViewBackgrounds.observeBackground(appBarLayout, this, appEnvironment.getValue().getCommonState().getEventState());

        initViews();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancels the notification whose id was saved under this key, using 0 when none was saved.
        // Then it stores 0 and clears the saved text.
        notificationManager.cancel(Preferences.getInt("notification_id_mwc_messages", 0));
        Preferences.putInt("notification_id_mwc_messages", 0);
        Preferences.putString("notification_text_mwc_messages", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InboxPushEvent event) {
        // The adapter stays null until the first successful non-empty load, so push events that
        // arrive before then are dropped rather than shown.
        if (adapter != null) adapter.prependMessage(event.getMessage());
    }

    private void initViews() {
        multiStateLayout = findViewById(R.id.multi_state_layout);
        multiStateLayout.setContentViewId(R.id.gsma_inbox_normal_layout);
        // Starts in LOADING. The empty and error texts are set up front, so later transitions only
        // need setState.
        multiStateLayout.setState(LayoutState.LOADING);
        multiStateLayout.setTextById(R.id.empty_layout_description,
                StringResources.getString("gsma.inbox.empty.message"));
        multiStateLayout.setTextById(R.id.error_layout_description,
                StringResources.getString("gsma.inbox.error.message"));
        multiStateLayout.setOnClickListenerById(R.id.error_layout_retry_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts a fresh task and stores it, so onPause can cancel it like the one
                // started in onResume.
                loadTask = new InboxLoadTask();
                loadTask.execute();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Lays items out from the top of the list rather than anchoring them to the bottom.
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            // The task is cancelled with interruption and the reference is dropped. onResume
            // always creates a new task, so a cancelled one is never executed again.
            loadTask.cancel(true);
            loadTask = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("network_gsma_inbox", getClass());
        // A fresh task runs on every resume, so returning to the screen always reloads the inbox.
        loadTask = new InboxLoadTask();
        loadTask.execute();
    }

    @Override
    public AppResumeTracker.Source getResumeSource() {
        return AppResumeTracker.Source.PUSH_ACTIVITY_GSMA_INBOX;
    }

    public class InboxLoadTask extends ConversationLoadTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            multiStateLayout.setState(LayoutState.LOADING);
        }

        @Override
        public void onPostExecute(Object responseObject) {

            // The result is assumed to be a BonaResponse. super receives it before any layout
            // state changes.
            final BonaResponse response = (BonaResponse) responseObject;
            super.onPostExecute(response);

            if (response.isSuccess()) {

                final List notifications = (List) response.getResponseData();

                // A null or empty list shows the empty layout. No adapter is created in that case,
                // so the adapter field keeps whatever it held before.
                if (notifications == null || notifications.size() == 0) {
                    multiStateLayout.setState(LayoutState.EMPTY);

                } else {
                    // Reverses the returned list in place before the adapter is built. Each
                    // successful load creates a new adapter that replaces any earlier one, so
                    // later push events go to the newest adapter.
                    Collections.reverse(notifications);
                    adapter = new NotificationAdapter((List) response.getResponseData(),
                            GSMAInboxActivity.this);

                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    multiStateLayout.setState(LayoutState.NORMAL);
                }
            } else {
                // Any unsuccessful response shows the error layout, whose retry button starts a
                // new load.
                multiStateLayout.setState(LayoutState.ERROR);
            }
        }
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
