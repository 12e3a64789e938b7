/*
 * Shows the message thread between the logged-in user and one other visitor or exhibitor, and lets
 * the user send new messages to it. onCreate reads the participant ids from the launching intent,
 * and both the fetch task and the send task use them. The thread is fetched again on every resume,
 * after each successful send, and when a matching push arrives. The header (avatar, title and
 * profile click-through) comes from intent extras when they are present, otherwise from the first
 * successful fetch. Push refreshes, connectivity broadcasts and EventBus events are registered
 * only between onResume and onPause.
 */
package net.norlanex.mwc.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.MessagingAdapter;
import net.norlanex.mwc.asynctask.GetConversationAsyncTask;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.asynctask.SendMessageAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.NoConnectionEvent;
import net.norlanex.mwc.fragments.NotAvailableConnectionDialog;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.interfaces.PushRefreshable;
import net.norlanex.mwc.receivers.NoConnectionReceiver;
import net.norlanex.mwc.receivers.PushReceiver;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.PushUtils;
import net.norlanex.mwc.utils.UiUtils;

public class MessagingActivity extends BaseCompatActivity implements View.OnClickListener, PushRefreshable
{

    /**
     * Intent extra read in onCreate as the sending visitor id; every id extra defaults to -1 when
     * absent, and later checks treat -1 (or anything not above 0) as no id.
     */
    public static final String EXTRA_FROM_VISITOR_ID = "fromVisitorId";

    /**
     * Used only for the visitor profile click-through and the meeting request, never for fetching
     * or sending.
     */
    public static final String EXTRA_OTHER_VISITOR_ID = "otherVisitorId";

    /**
     * Compared against getGsmaExhibitorId() in onCreate and onCreateOptionsMenu to hide the input
     * box and the menu.
     */
    public static final String EXTRA_FROM_EXHIBITOR_ID = "fromExhibitorId";

    /**
     * Decides the exhibitor or visitor header branch in onCreate: above 0 means exhibitor.
     */
    public static final String EXTRA_OTHER_EXHIBITOR_ID = "otherExhibitorId";

    /**
     * Read in findViews with a default of true; after a profile save it is combined with the
     * user's networking flag to enable or disable the send button.
     */
    public static final String EXTRA_VISITOR_NETWORKING_ENABLED = "visitorNetworkingEnabled";

    /**
     * When true, onCreate shows a fixed drawable and the gsma_name string in the header and
     * attaches no click listeners.
     */
    public static final String EXTRA_IS_GSMA = "EXTRA_IS_GSMA";

    /**
     * Its presence alone makes onCreate fill the header from the intent, so later fetch results do
     * not overwrite the title.
     */
    public static final String EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE";

    /**
     * Passed to UiUtils.setImage as the avatar address; it is only read when EXTRA_SCREEN_TITLE is
     * also present.
     */
    public static final String EXTRA_SCREEN_AVATAR_URL = "EXTRA_SCREEN_AVATAR_URL";

    /**
     * When true, Up starts LandingMyEventActivity in a cleared task before this activity finishes.
     */
    public static final String EXTRA_LAUNCH_MESSAGING_ON_BACK = "launchMessagingOnBack";

    /**
     * The to ids are what the fetch, the send and the push matching use, together with the from
     * ids.
     */
    public static final String EXTRA_TO_VISITOR_ID = "toVisitorId";

    public static final String EXTRA_TO_EXHIBITOR_ID = "toExhibitorId";

    /**
     * Bound to a new MessagingAdapter on each successful fetch that returns messages.
     */
    private RecyclerView mRecyclerView;

    private MessagingAdapter adapter;

    private ProgressBar mProgressBar;

    private long fromVisitorId;

    private long fromExhibitorId;

    private long otherVisitorId;

    private long otherExhibitorId;

    private ImageButton newMessage;

    private EditText messageContentEditText;

    /**
     * Keeps the latest send task so onDestroy can cancel it.
     */
    private MySendMessageAsyncTask sendMessageAsyncTask;

    /**
     * Replaced on every fetch; only the most recent task is reachable for cancellation in
     * onDestroy.
     */
    private MyGetConversationAsyncTask getConversationAsyncTask;

    /**
     * Intent-driven flag; false keeps the send button disabled after a profile save even when the
     * user's networking is on.
     */
    boolean isVisitorNetworkingEnabled = true;

    /**
     * True from the moment a send starts until a fetch completes or the send fails; whichever path
     * ends the send re-enables the input and resets this flag.
     */
    boolean isSendingNewMessage = false;

    /**
     * Set when onCreate fills the header from extras; while true, fetch results leave the header
     * alone.
     */
    boolean hasLoadedHeaderFromIntent = false;

    private ImageView noMessageImageView;

    private TextView noMessageTextView;

    // Avatar of the member you are chatting with
    private ImageView otherUserAvatarImage;

    private ProgressBar otherUserAvatarImageProgressBar;

    private TextView messagingHeaderTitle;

    /**
     * Started only when the user accepts the opt-in dialog after a failed send.
     */
    private MySaveMyUserProfileAsyncTask saveMyUserProfileAsyncTask;

    /**
     * -1 when absent; compared as-is in refreshFromPush and in the getGsmaExhibitorId() checks.
     */
    private long toVisitorId;

    private long toExhibitorId;

    /**
     * Hidden in onCreate for conversations involving the getGsmaExhibitorId() exhibitor, so no
     * message can be typed there.
     */
    private View sendMessageLayout;

    /**
     * Registered in onResume and unregistered in onPause; these calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private BroadcastReceiver mConnReceiver = new NoConnectionReceiver();

    /**
     * Replaced with a fresh instance each time a disconnection event arrives.
     */
    private NotAvailableConnectionDialog mConnectionDialog = new NotAvailableConnectionDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //Check if user is logged in or show login.
        if (!UserProfile.isLoggedIn())
        {
            // finish() only schedules the close, so the remaining setup below still runs for this
            // instance.
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        else
        {
            // Clears the push badge count through PushReceiver once a logged-in user opens a
            // conversation.
            PushReceiver.resetBadgeCount(this);
        }

        setContentView(R.layout.activity_messaging);
        //TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Up presses arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent intent = getIntent();
        // findViews must run before the header code below, because it looks up the avatar and
        // title views that code writes to; it also reads EXTRA_VISITOR_NETWORKING_ENABLED.
        findViews(intent);

        //Get the ids of my user and other user
        fromVisitorId = getIntent().getLongExtra(EXTRA_FROM_VISITOR_ID, -1);
        // A missing extra gives -1, which the getGsmaExhibitorId() checks below rule out
        // explicitly.
        fromExhibitorId = getIntent().getLongExtra(EXTRA_FROM_EXHIBITOR_ID, -1);
        otherVisitorId = getIntent().getLongExtra(EXTRA_OTHER_VISITOR_ID, -1);
        otherExhibitorId = getIntent().getLongExtra(EXTRA_OTHER_EXHIBITOR_ID, -1);
        toVisitorId = getIntent().getLongExtra(EXTRA_TO_VISITOR_ID, -1);
        toExhibitorId = getIntent().getLongExtra(EXTRA_TO_EXHIBITOR_ID, -1);

        // This branch wins over EXTRA_SCREEN_TITLE; no header click listeners are attached in this
        // case.
        if (intent.getBooleanExtra(EXTRA_IS_GSMA, false))
        {
            otherUserAvatarImage.setImageDrawable(getResources().
                    getDrawable(R.drawable.ic_messaging_gsma, null));
            messagingHeaderTitle.setText(R.string.gsma_name);
            hasLoadedHeaderFromIntent = true;
        }
        else if (intent.hasExtra(EXTRA_SCREEN_TITLE))
        {
            // Load the name and photo of the other user from the intent
            if (intent.getBooleanExtra(EXTRA_IS_GSMA, false))
            {
                otherUserAvatarImage.setImageDrawable(getResources().
                        getDrawable(R.drawable.ic_messaging_gsma, null));
            }
            else
            {
                // The fallback drawable passed to setImage depends on otherExhibitorId, for
                // example 42 gives thumb_exhibitor and -1 gives thumb_contact_messaging.
                new UiUtils(this).setImage(intent.getStringExtra(EXTRA_SCREEN_AVATAR_URL), otherUserAvatarImage,
                        otherUserAvatarImageProgressBar, otherExhibitorId > 0 ?
                                R.drawable.thumb_exhibitor :
                                R.drawable.thumb_contact_messaging, false);
                // An id of 0 or -1 falls through to the visitor branch, which opens the profile of
                // otherVisitorId.
                if (otherExhibitorId > 0)
                {
                    // Set click listeners on the header elements for the exhibitor's profile
                    View.OnClickListener clickListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Networking is checked when the header is tapped, not when the
                            // listener is built, so a later opt-in takes effect without recreating
                            // the activity.
                            if (UserProfile.getInstance().isNetworkingEnabled())
                            {
                                Intent intent = new Intent(MessagingActivity.this, ExhibitorDetailActivity.class);
                                // CLEAR_TOP removes any activities above an existing instance of
                                // the target, so repeated header taps do not stack profile
                                // screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The exhibitor id is sent as a long under "idExhibitor".
                                intent.putExtra("idExhibitor", otherExhibitorId);
                                startActivity(intent);
                            }
                            else
                            {
                                NetworkingUtils.displayInformativeDialog(MessagingActivity.this);
                            }
                        }
                    };
                    otherUserAvatarImage.setOnClickListener(clickListener);
                    messagingHeaderTitle.setOnClickListener(clickListener);
                }
                else
                {
                    // Set click listeners on the header elements for the visitors's profile
                    View.OnClickListener clickListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (UserProfile.getInstance().isNetworkingEnabled())
                            {
                                Intent intent = new Intent(MessagingActivity.this, PublicProfileVisitorActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The visitor id is sent as a String, unlike the exhibitor id in
                                // the branch above.
                                intent.putExtra("visitorId", Long.toString(otherVisitorId));
                                startActivity(intent);
                            }
                            else
                            {
                                NetworkingUtils.displayInformativeDialog(MessagingActivity.this);
                            }
                        }
                    };
                    otherUserAvatarImage.setOnClickListener(clickListener);
                    messagingHeaderTitle.setOnClickListener(clickListener);
                }
            }
            // The title is set from the extra in both the exhibitor and visitor cases.
            messagingHeaderTitle.setText(intent.getStringExtra(EXTRA_SCREEN_TITLE));
            hasLoadedHeaderFromIntent = true;
        }
        // Starts with no send in flight, so the first fetch does not clear or re-enable the input.
        isSendingNewMessage = false;
        // The != -1 guards keep an absent id from matching; for example, if getGsmaExhibitorId()
        // returned -1, a conversation with no exhibitors would otherwise lose its input box.
        if ((toExhibitorId != -1 && toExhibitorId == ConnectionParams.getInstance().getGsmaExhibitorId()) ||
                (fromExhibitorId != -1 && fromExhibitorId == ConnectionParams.getInstance().getGsmaExhibitorId()))
        {
            sendMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean mustBeLogged()
    {
        // Tells BaseCompatActivity that this screen requires a logged-in user.
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling keeps onPostExecute from running against views of a destroyed activity, since
        // AsyncTask calls onCancelled instead once it is cancelled.
        if (getConversationAsyncTask != null)
        {
            getConversationAsyncTask.cancel(true);
            getConversationAsyncTask = null;
        }
        if (sendMessageAsyncTask != null)
        {
            sendMessageAsyncTask.cancel(true);
            sendMessageAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("my_event_conv");
        // EventBus delivers NoConnectionEvent to onEventMainThread only while registered; onPause
        // unregisters in the matching step.
        EventBus.getDefault().register(this);

        // Fetches the thread on every resume, so returning from another screen shows new messages.
        makeServiceCall(true);
        // Sets this activity as the PushRefreshable target only while it is in the foreground;
        // onPause clears it to null.
        PushUtils.setPushRefreshableActivity(this);
        // NoConnectionReceiver listens for connectivity changes while this screen is visible.
        registerReceiver(mConnReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause()
    {
        // Teardown mirrors onResume so that no receiver or subscriber outlives the visible state.
        PushUtils.setPushRefreshableActivity(null);
        unregisterReceiver(mConnReceiver);
        EventBus.getDefault().unregister(this);
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void findViews(Intent intent)
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short thread anchored to the bottom, next to the input
        // box.
        linearLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noMessageImageView = (ImageView) findViewById(R.id.no_message_image);
        noMessageTextView = (TextView) findViewById(R.id.no_message_text);
        // The progress bar shows from creation until the first fetch completes.
        mProgressBar.setVisibility(View.VISIBLE);
        newMessage = (ImageButton) findViewById(R.id.ic_message_new_message);
        messageContentEditText = (EditText) findViewById(R.id.message_text);
        newMessage.setOnClickListener(this);
        otherUserAvatarImage = (ImageView) findViewById(R.id.contact_bar_avatar);
        otherUserAvatarImageProgressBar = (ProgressBar) findViewById(R.id.contact_bar_avatar_progress_bar);
        messagingHeaderTitle = (TextView) findViewById(R.id.messaging_header_title);
        sendMessageLayout = findViewById(R.id.send_message_layout);

        // Missing extra means networking is treated as enabled.
        isVisitorNetworkingEnabled = intent.getBooleanExtra(EXTRA_VISITOR_NETWORKING_ENABLED, true);
    }

    private void makeServiceCall(boolean showProgressBar)
    {
        // Push-triggered refreshes pass false so the current list is not covered by the spinner.
        if (showProgressBar)
        {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        // The fetch uses the from and to ids; the other ids play no part in it.
        getConversationAsyncTask = new MyGetConversationAsyncTask(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);
        getConversationAsyncTask.execute();
    }

    @Override
    public boolean refreshFromPush(Long fromVisitorId, Long fromExhibitorId, Long toVisitorId, Long toExhibitorId)
    {
        // Matches the conversation in either direction: a stored pair from visitor 5 to visitor 9
        // with both exhibitor ids -1 matches a push from 9 to 5 with exhibitor ids -1, through the
        // reversed visitor clause and the direct exhibitor clause. The Long parameters are unboxed
        // for these comparisons, so each must be non-null.
        boolean refreshed = false;
        // Refresh if the from and to are the same
        if (((fromVisitorId == this.fromVisitorId && toVisitorId == this.toVisitorId) ||
                (fromVisitorId == this.toVisitorId && toVisitorId == this.fromVisitorId)) &&
                ((fromExhibitorId == this.fromExhibitorId && toExhibitorId == this.toExhibitorId) ||
                        (fromExhibitorId == this.toExhibitorId && toExhibitorId == this.fromExhibitorId)))
        {
            makeServiceCall(false);
            refreshed = true;
        }

        // Tells the caller whether this screen took the push by starting a refresh.
        return refreshed;
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.ic_message_new_message)
        {
            // With networking off, the informative dialog is shown and nothing is sent.
            if (UserProfile.getInstance().isNetworkingEnabled())
            {
                checkValues();
            }
            else
            {
                NetworkingUtils.displayInformativeDialog(this);
            }
        }

        else if (id == R.id.back_container)
        {
            // Closes the screen without the LandingMyEventActivity redirect that Up can trigger.
            finish();
        }
    }

    private void checkValues()
    {
        // Only the exact empty string is rejected below; whitespace-only text is sent.
        String messageValue = messageContentEditText.getText().toString();

        //Check Empty Values
        if (!"".equals(messageValue))
        {
            // The button and field stay disabled until the follow-up fetch or a send failure
            // re-enables them, which blocks a second send while one is in flight.
            newMessage.setEnabled(false);
            messageContentEditText.setEnabled(false);
            isSendingNewMessage = true;
            // Messages are sent with an empty subject.
            sendMessageAsyncTask = new MySendMessageAsyncTask("", messageValue, fromVisitorId, toVisitorId,
                    fromExhibitorId, toExhibitorId);
            sendMessageAsyncTask.execute();
        }
        else
        {
            Toast.makeText(this, getString(R.string.empty_fields), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles the send result on the UI thread and chains the refresh fetch on success.
     */
    private class MySendMessageAsyncTask extends SendMessageAsyncTask
    {
        public MySendMessageAsyncTask(String subject, String body, long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId)
        {
            super(subject, body, fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);
        }

        @Override
        protected void onPostExecute(BonaResponse<GetConversationResponse> getConversationResponseBonaResponse)
        {
            super.onPostExecute(getConversationResponseBonaResponse);
            // Success leaves the input disabled and isSendingNewMessage true; the fetch started
            // here clears and re-enables the input when it completes.
            if (getConversationResponseBonaResponse.isSuccess())
            {
                GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_messaging_sent");
                // Started directly rather than through makeServiceCall, so the progress bar is not
                // shown over the list.
                getConversationAsyncTask = new MyGetConversationAsyncTask(MessagingActivity.this.fromVisitorId,
                        MessagingActivity.this.toVisitorId, MessagingActivity.this.fromExhibitorId,
                        MessagingActivity.this.toExhibitorId);
                getConversationAsyncTask.execute();
            }
            else
            {
                // Error code 303 shows the sender_receiver_are_equal message; every other code is
                // passed to handleOptInError together with a callback for the opt-in dialog.
                if (getConversationResponseBonaResponse.getErrorData().getCode() == 303)
                {
                    Toast.makeText(MessagingActivity.this, getString(R.string.sender_receiver_are_equal), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    NetworkingUtils.handleOptInError(MessagingActivity.this, getConversationResponseBonaResponse.getErrorData(),
                            new ToggleNetworkingFragment.NetworkingDialogCallback()
                            {
                                @Override
                                public void onAcceptedDialog()
                                {
                                    // The local networking flag is set before the profile save,
                                    // and MySaveMyUserProfileAsyncTask reads it again when the
                                    // save completes.
                                    UserProfile.getInstance().setNetworkingEnabled(true);
                                    saveMyUserProfileAsyncTask = new MySaveMyUserProfileAsyncTask();
                                    saveMyUserProfileAsyncTask.execute();
                                }

                                @Override
                                public void onCanceledDialog()
                                {
                                    // do nothing
                                }
                            });
                }
                // Every failed send re-enables the input and keeps the typed text, so the user can
                // retry.
                newMessage.setEnabled(true);
                messageContentEditText.setEnabled(true);
                isSendingNewMessage = false;
            }
        }
    }


    /**
     * Applies a fetched thread to the list, the header and any pending send state.
     */
    private class MyGetConversationAsyncTask extends GetConversationAsyncTask
    {
        public MyGetConversationAsyncTask(long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId)
        {
            super(fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);
        }

        @Override
        protected void onPostExecute(BonaResponse<GetConversationResponse> responseBonaResponse)
        {
            super.onPostExecute(responseBonaResponse);
            if (responseBonaResponse.isSuccess())
            {

                // Refresh the map that saves the key for each network message
                Map<String, Long> conversationsStamp = MessagingUtils.loadMap(MessagingActivity.this);

                String conversationKey = MessagingUtils.getConversationKey(responseBonaResponse.getResponseData(),
                        UserProfile.getInstance().getId());

                // A null map or an empty message list skips the update. Otherwise the stored stamp
                // is the modified date of the list's last element plus one, so a last modifiedDate
                // of 1000 is stored as 1001.
                if (conversationsStamp != null && responseBonaResponse.getResponseData().getMessages() != null
                        && responseBonaResponse.getResponseData().getMessages().size() > 0)
                {
                    conversationsStamp.put(conversationKey, responseBonaResponse.getResponseData().getMessages()
                            .get(responseBonaResponse.getResponseData().getMessages().size() - 1).getModifiedDate() + 1);

                    MessagingUtils.saveMap(MessagingActivity.this, conversationsStamp);
                }

                // Success and failure both hide the progress bar, whether it was shown or not.
                mProgressBar.setVisibility(View.GONE);
                GetConversationResponse data = responseBonaResponse.getResponseData();
                // With no messages, only the placeholders are shown, and the RecyclerView keeps
                // whatever adapter and visibility it already had.
                if (data.getMessages() == null || data.getMessages().size() == 0)
                {
                    noMessageImageView.setVisibility(View.VISIBLE);
                    noMessageTextView.setVisibility(View.VISIBLE);
                }
                else
                {
                    // A new adapter is built on each fetch, and the list then scrolls to the last
                    // item at index getItemCount() - 1.
                    adapter = new MessagingAdapter(MessagingActivity.this, responseBonaResponse.getResponseData());
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noMessageImageView.setVisibility(View.GONE);
                    noMessageTextView.setVisibility(View.GONE);
                }

                // The header is built from the response's "to" party, first the exhibitor and then
                // the visitor; if neither is set, the header is left empty.
                if (!hasLoadedHeaderFromIntent)
                {
                    if (data.getToExhibitor() != null)
                    {
                        // Here the id from getGsmaExhibitorId() is matched with a > 0 guard
                        // instead of the != -1 guard used in onCreate.
                        if ((data.getToExhibitorId() > 0 && data.getToExhibitorId() == ConnectionParams.
                                getInstance().getGsmaExhibitorId()) ||
                                (data.getFromExhibitorId() > 0 && data.getFromExhibitorId() == ConnectionParams.
                                        getInstance().getGsmaExhibitorId()))
                        {
                            otherUserAvatarImage.setImageDrawable(getResources().
                                    getDrawable(R.drawable.ic_messaging_gsma, null));
                        }
                        else
                        {
                            new UiUtils(MessagingActivity.this).setImage(data.getToExhibitor().getLogoUrl(),
                                    otherUserAvatarImage,
                                    otherUserAvatarImageProgressBar,
                                    R.drawable.thumb_exhibitor_messaging, false);
                            // Set click listeners on the header elements for the exhibitor's profile
                            View.OnClickListener clickListener = new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    if (UserProfile.getInstance().isNetworkingEnabled())
                                    {
                                        Intent intent = new Intent(MessagingActivity.this, ExhibitorDetailActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        // The listener reads the id from the captured response
                                        // each time it is tapped.
                                        intent.putExtra("idExhibitor", data.getToExhibitor().getId());
                                        startActivity(intent);
                                    }
                                    else
                                    {
                                        NetworkingUtils.displayInformativeDialog(MessagingActivity.this);
                                    }
                                }
                            };
                            otherUserAvatarImage.setOnClickListener(clickListener);
                            messagingHeaderTitle.setOnClickListener(clickListener);
                        }
                        // The exhibitor name becomes the title in both sub-branches, including the
                        // fixed-avatar one.
                        messagingHeaderTitle.setText(data.getToExhibitor().getName());
                    }
                    else if (data.getToVisitor() != null)
                    {
                        new UiUtils(MessagingActivity.this).setImage(data.getToVisitor().getPhotoUrl(),
                                otherUserAvatarImage,
                                otherUserAvatarImageProgressBar,
                                R.drawable.thumb_contact_messaging, false);
                        // Set click listeners on the header elements for the visitor's profile
                        View.OnClickListener clickListener = new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if (UserProfile.getInstance().isNetworkingEnabled())
                                {
                                    Intent intent = new Intent(MessagingActivity.this, PublicProfileVisitorActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("visitorId",
                                            Long.toString(data.getToVisitor().getId()));
                                    startActivity(intent);
                                }
                                else
                                {
                                    NetworkingUtils.displayInformativeDialog(MessagingActivity.this);
                                }
                            }
                        };
                        otherUserAvatarImage.setOnClickListener(clickListener);
                        messagingHeaderTitle.setOnClickListener(clickListener);
                        // The title is the first and last names joined by one space.
                        messagingHeaderTitle.setText(data.getToVisitor().getFirstNames() + " " +
                                data.getToVisitor().getLastNames());
                    }
                }

                // Reaching here while a send is in flight means the sent message is now in the
                // list, so the field is cleared as well as re-enabled.
                if (isSendingNewMessage)
                {
                    newMessage.setEnabled(true);
                    messageContentEditText.setText("");
                    messageContentEditText.setEnabled(true);
                    isSendingNewMessage = false;
                }
            }
            else
            {
                // Code 1001 closes the screen and shows conversation_not_available; code 303 shows
                // the same message as a failed send.
                if (responseBonaResponse.getErrorData().getCode() == 1001)
                {
                    finish();
                    Toast.makeText(MessagingActivity.this, getString(R.string.conversation_not_available), Toast.LENGTH_SHORT).show();
                }
                else if (responseBonaResponse.getErrorData().getCode() == 303)
                {
                    Toast.makeText(MessagingActivity.this, getString(R.string.sender_receiver_are_equal), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    NetworkingUtils.handleOptInError(MessagingActivity.this, responseBonaResponse.getErrorData(), null);
                }
                // Failures show the no-message placeholders even if an older list is still bound
                // to the adapter.
                mProgressBar.setVisibility(View.GONE);
                noMessageImageView.setVisibility(View.VISIBLE);
                noMessageTextView.setVisibility(View.VISIBLE);
                // Unlike the success path, a failed fetch keeps the typed text.
                if (isSendingNewMessage)
                {
                    newMessage.setEnabled(true);
                    messageContentEditText.setEnabled(true);
                    isSendingNewMessage = false;
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Both checks use the same != -1 guards as onCreate; the method returns true even when no
        // menu is inflated.
        if (((toExhibitorId != -1) && (toExhibitorId == ConnectionParams.getInstance().getGsmaExhibitorId())) ||
                ((fromExhibitorId != -1) && (fromExhibitorId == ConnectionParams.getInstance().getGsmaExhibitorId())))
        {
            // no need to inflate the request meeting icon if chatting with the GSMA
        }
        else
        {
            getMenuInflater().inflate(R.menu.menu_messaging_conversation, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean response;
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The flag is read from the launching intent; in both cases this activity finishes
                // afterwards.
                if (getIntent().getBooleanExtra(EXTRA_LAUNCH_MESSAGING_ON_BACK, false))
                {
                    Intent intent = new Intent(this, LandingMyEventActivity.class);
                    // NEW_TASK with CLEAR_TASK replaces the whole task, so the landing screen
                    // becomes its root.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
                response = true;
                break;
            case R.id.action_request_meeting:
                // The meeting request needs networking on, just as sending does; either way the
                // item counts as handled.
                if (UserProfile.getInstance().isNetworkingEnabled())
                {
                    Intent intent = new Intent(this, MeetingRequestActivity.class);
                    // otherVisitorId is sent twice, under "visitorId" and under "otherVisitorId".
                    intent.putExtra("visitorId", otherVisitorId);
                    intent.putExtra("fromVisitorId", fromVisitorId);
                    intent.putExtra("fromExhibitorId", fromExhibitorId);
                    intent.putExtra("otherExhibitorId", otherExhibitorId);
                    intent.putExtra("otherVisitorId", otherVisitorId);
                    intent.putExtra("toVisitorId", toVisitorId);
                    intent.putExtra("toExhibitorId", toExhibitorId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    response = true;
                }
                else
                {
                    NetworkingUtils.displayInformativeDialog(this);
                    response = true;
                }
                break;
            default:
                // Other items, if any, go to the base class.
                response = super.onOptionsItemSelected(item);
        }
        return response;
    }

    /**
     * Runs after the opt-in profile save and updates the send button to the resulting networking
     * state.
     */
    private class MySaveMyUserProfileAsyncTask extends SaveMyUserProfileAsyncTask
    {
        @Override
        protected void onPostExecute(BonaResponse<Boolean> booleanBonaResponse)
        {
            super.onPostExecute(booleanBonaResponse);
            if (booleanBonaResponse.isSuccess())
            {
                // Enabled only when the user's networking flag and the intent's visitor-networking
                // extra are both true; the off drawable marks the disabled state.
                boolean isEnabled = UserProfile.getInstance().isNetworkingEnabled() && isVisitorNetworkingEnabled;
                newMessage.setEnabled(isEnabled);

                if (!isEnabled)
                {
                    newMessage.setBackgroundResource(R.drawable.ic_message_new_message_off);
                }
                else
                {
                    newMessage.setBackgroundResource(R.drawable.ic_message_new_message);
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread while the activity is registered between onResume and
     * onPause. Only disconnection events act here: a non-null fragment manager means the previous
     * dialog is still attached, so it is dismissed before a new, non-cancelable one is shown under
     * the "NO CONNECTION DIALOG" tag.
     */
    public void onEventMainThread(NoConnectionEvent event)
    {
        if (!event.isConnected())
        {
            if (mConnectionDialog.getFragmentManager() != null)
                mConnectionDialog.dismiss();
            mConnectionDialog = new NotAvailableConnectionDialog();
            mConnectionDialog.setCancelable(false);
            mConnectionDialog.show(getFragmentManager(), "NO CONNECTION DIALOG");
        }
    }
}
