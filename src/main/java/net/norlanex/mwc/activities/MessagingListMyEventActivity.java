/*
 * Shows the signed-in user's event conversations as a vertical list. onCreate loads a saved map of
 * per-conversation stamps through MessagingUtils, then starts a background fetch of conversation
 * statuses; on success with a non-empty result, the inner task builds an adapter from those
 * statuses and that same map. While in the foreground the screen registers with PushUtils as the
 * push-refresh target. On pause it unregisters and writes the map back if the user is still logged
 * in, and on destroy it cancels the fetch.
 */
package net.norlanex.mwc.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.MessagingMyEventAdapter;
import net.norlanex.mwc.asynctask.GetConversationsStatusAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.interfaces.PushRefreshable;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.PushUtils;

public class MessagingListMyEventActivity extends BaseCompatActivity implements PushRefreshable {

    private RecyclerView mRecyclerView;
    /**
     * Kept so the inner task can hand the activity to the adapter as its context.
     */
    private Activity activity = this;
    private MyGetConversationsStatusAsyncTask getConversationsStatusAsyncTask;
    /**
     * The same map object goes to the adapter and is saved in onPause, so both see one instance.
     */
    private Map<String, Long> conversationsStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_event_messaging);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // initialize recyclerview
        mRecyclerView = (RecyclerView) findViewById(R.id.my_event_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Loaded before the task starts, so the field is already set when onPostExecute passes it
        // to the adapter.
        conversationsStamp = MessagingUtils.loadMap(this);
        getConversationsStatusAsyncTask = new MyGetConversationsStatusAsyncTask();
        getConversationsStatusAsyncTask.execute();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("my_event_messaging_list");
        // Paired with onPause, which clears the registration, so only the visible screen is
        // registered.
        PushUtils.setPushRefreshableActivity(this);
    }

    @Override
    protected void onPause() {
        // Cleared before anything else so push handling no longer points at this paused screen.
        PushUtils.setPushRefreshableActivity(null);
        // The map is written only while a user is logged in; after a logout the save is skipped.
        if (UserProfile.isLoggedIn()) {
            MessagingUtils.saveMap(this, conversationsStamp);
        }
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // AsyncTask.cancel makes the framework call onCancelled instead of onPostExecute, so a
        // late result doesn't touch the views of a destroyed activity.
        if (getConversationsStatusAsyncTask != null) {
            getConversationsStatusAsyncTask.cancel(true);
            getConversationsStatusAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's home arrow, enabled in onCreate, closes the screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean refreshFromPush(Long fromVisitorId, Long fromExhibitorId, Long toVisitorId, Long toExhibitorId) {
        return true;
    }


    /**
     * Its onPostExecute runs on the UI thread after the base task has fetched the statuses.
     */
    private class MyGetConversationsStatusAsyncTask extends GetConversationsStatusAsyncTask {
        @Override
        protected void onPostExecute(BonaResponse<List<ConversationStatus>> v) {
            super.onPostExecute(v);
            if (v.isSuccess()) {
                // Existing rows are cleared before a new adapter is set from the fresh result.
                mRecyclerView.removeAllViews();
                if (!v.getResponseData().isEmpty()) {
                    MessagingMyEventAdapter adapter = new MessagingMyEventAdapter(activity, v.getResponseData(), conversationsStamp);
                    mRecyclerView.setAdapter(adapter);
                }
            }

        }

    }
}
