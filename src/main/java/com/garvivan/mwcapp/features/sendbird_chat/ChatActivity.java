/*
 * Shows a Sendbird group chat and lets the user request a meeting with the other member. onCreate
 * checks login, sets up the toolbar and calls loadGroupChannel. loadGroupChannel either uses the
 * channel URL from the intent or first creates a distinct channel with the intent's profile and
 * stores its URL in channelUrl. fetchChannelAndShowChat then adds the styled chat fragment for
 * that URL and fetches the channel again to fill the title and bind the other member's avatar and
 * create-meeting button. Meeting choices go through ChatMeetingViewModel and a DialogRequester
 * whose dialogs render in a ComposeView, and a created meeting is confirmed by a snackbar.
 */
package com.garvivan.mwcapp.features.sendbird_chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.activities.ThemedActivity;
import com.garvivan.mwcapp.beans.UserProfile;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.Member;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;

import app.core.Analytics;
import app.core.AppControllers;
import app.core.BaseChatFragment;
import app.core.ChatMeetingViewModel;
import app.core.ResultDestination;
import app.core.ComposeDialogBridge;
import app.core.CreateChannelParams;
import app.core.Destination;
import app.core.DialogModel;
import app.core.DialogRequester;
import app.core.GroupChannel;
import app.core.GroupChannelFragment;
import app.core.ImageLoader;
import app.core.LogcatLogger;
import app.core.InputTextUiConfig;
import app.core.ProfileNavigator;
import common.AppResumeTracker;
import app.core.ScreenNavigator;
import app.core.SelectedGuestNavItem;
import app.core.SendbirdChatHelper;
import app.core.SessionDetailInfo;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

public class ChatActivity extends ThemedActivity {
    /**
     * Serves both as the log tag and as the tag of the chat fragment in its transaction.
     */
    private static final String TAG = "SB-> ChatA";
    /**
     * Set by onChannelCreated or, if still null, from the channel_url extra; every later channel
     * fetch reads it.
     */
    public String channelUrl;
    public ComposeView composeDialogHost;
    /**
     * Dependencies are resolved lazily on first getValue, except navigator, which is resolved
     * while the activity is constructed.
     */
    public Lazy appControllers = ServiceLocator.inject(AppControllers.class);
    public final Lazy dialogController = ServiceLocator.inject(DialogRequester.class);
    /**
     * Holds the fragment built in fetchChannelAndShowChat; each call builds a new one and replaces
     * the old one in the container.
     */
    public BaseChatFragment chatFragment;
    public Lazy titleFormatter = ServiceLocator.inject(SendbirdChatHelper.class);
    public ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
    public Lazy meetingViewModel = ServiceLocator.inject(ChatMeetingViewModel.class);

    /**
     * Loads the contact's avatar and makes a tap on it open that contact's profile.
     */
    public final void bindAvatar(final Member contact) {
        final String avatarUrl = contact.getProfileUrl();
        final ImageView avatar = (ImageView) findViewById(R.id.contact_bar_avatar);
        // runOnUiThread runs the load at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> loadAvatarImage(avatarUrl, avatar));
        avatar.setOnClickListener(view -> openProfile(contact, view));
    }

    public final void bindCreateMeetingButton(final Member contact) {
        MaterialButton createMeetingButton = (MaterialButton) findViewById(R.id.create_meeting_button);
        createMeetingButton.setContentDescription(StringResources.getString("create.meeting.button.description"));
        createMeetingButton.setOnClickListener(view -> onCreateMeetingClicked(contact, view));
    }

    /**
     * Both paths end in the same runnable. Without a profileId extra, the chat opens at once for
     * the channel_url extra. With one, a distinct channel containing that user is created first
     * and its URL is stored before the runnable runs.
     */
    public final void loadGroupChannel() {
        final Runnable fetchChannelAndBindListeners = () -> fetchChannelAndShowChat();
        if (getIntent().getStringExtra("profileId") == null) {
            runOnUiThread(fetchChannelAndBindListeners);
            return;
        }
        CreateChannelParams params = new CreateChannelParams();
        params.setUserIds(Collections.singletonList(getIntent().getStringExtra("profileId")));
        // A distinct channel makes Sendbird return the existing channel for the same member set
        // instead of opening a second one.
        params.setDistinct(true);
        GroupChannel.createChannel(params, (channel, e) -> onChannelCreated(fetchChannelAndBindListeners, channel, e));
    }

    /**
     * Nothing is loaded when isAlive() is false, and the avatar then keeps whatever it already
     * showed.
     */
    public final void loadAvatarImage(String avatarUrl, ImageView avatar) {
        Integer placeholder = R.drawable.ic_placeholder_nopic;
        if (isAlive()) {
            ImageLoader.loadWithPlaceholder(avatar, avatarUrl, placeholder);
        }
    }

    /**
     * Refreshes the view model, then acts only when canCreateMeeting currently holds true;
     * otherwise the tap does nothing. With meeting booking off, the request opens directly with
     * the flag false; with it on, a choice dialog decides the flag.
     */
    public final void onCreateMeetingClicked(Member contact, View view) {
        ((ChatMeetingViewModel) this.meetingViewModel.getValue()).refresh();
        if (((Boolean) ((ChatMeetingViewModel) this.meetingViewModel.getValue()).canCreateMeeting().getValue()).booleanValue()) {
            if (!((SessionDetailInfo) ((AppControllers) this.appControllers.getValue()).getCommonState().getEventConnectionParams().getValue()).isMeetingBookingEnabled()) {
                openMeetingRequest(false, contact);
                return;
            } else {
                ((DialogRequester) this.dialogController.getValue()).show(DialogModel.factory.createMeetingChoiceDialog(((AppControllers) this.appControllers.getValue()).getResourceProvider(), () -> onMeetingConfirmed(contact), () -> onMeetingDeclined(contact)));
            }
        }
    }

    /**
     * Both dialog outcomes dismiss the dialog before navigating; confirm opens the request with
     * the flag true, and decline with false.
     */
    public final Unit onMeetingConfirmed(Member contact) {
        ((DialogRequester) this.dialogController.getValue()).dismissDialog();
        openMeetingRequest(true, contact);
        return Unit.INSTANCE;
    }

    public final Unit onMeetingDeclined(Member contact) {
        ((DialogRequester) this.dialogController.getValue()).dismissDialog();
        openMeetingRequest(false, contact);
        return Unit.INSTANCE;
    }

    public final void fetchChannelAndShowChat() {
        try {
            // The loading overlay is hidden before the fragment is added.
            findViewById(R.id.loading_layout).setVisibility(View.GONE);
            // A URL already set by channel creation takes precedence over the intent extra.
            if (this.channelUrl == null) {
                this.channelUrl = getIntent().getStringExtra("channel_url");
            }
            // One sent-at style serves both sides' timestamps and the timeline, and one message
            // style serves both sides' message text.
            InputTextUiConfig timeLabel = new InputTextUiConfig.Builder(getApplicationContext(), R.style.ChatMessageSentAtText).setFont(R.font.inter_medium).build();
            InputTextUiConfig div = new InputTextUiConfig.Builder().setTextColor(0).build();
            InputTextUiConfig leftLabel = new InputTextUiConfig.Builder(getApplicationContext(), R.style.ChatMessageText).setFont(R.font.inter_medium).build();
            InputTextUiConfig rightLabel = new InputTextUiConfig.Builder(getApplicationContext(), R.style.ChatMessageInputText).setFont(R.font.inter_medium).build();
            // The fragment's own header is turned off; the title goes into chat_header_title,
            // filled through updateGroupChannelTitle.
            GroupChannelFragment fragment = new GroupChannelFragment();
            // Long clicks on messages are deliberately ignored
            this.chatFragment = new BaseChatFragment.Builder(this.channelUrl).setCustomFragment(fragment).setOnItemLongClickListener((view, position, item) -> {
            }).setSeparatorTextConfig(div).setSentAtTextConfigs(timeLabel, timeLabel).setInputTextConfig(rightLabel).setTimelineTextConfig(timeLabel).setMessageTextConfigs(leftLabel, leftLabel).setUseHeader(false).build();
            // The commit allows state loss, so the chat is still shown when the channel arrives
            // after the activity has saved its state.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, this.chatFragment, TAG).commitAllowingStateLoss();
            // Fetches the channel again, this time for its title and members, after the fragment
            // transaction has been committed.
            updateGroupChannelTitle();
        } catch (IllegalStateException e) {
            // An IllegalStateException anywhere in the block is only logged, and the activity
            // stays open.
            LogcatLogger.debug("ChatActivity", "IllegalException: " + e.getMessage());
        }
    }

    /**
     * An error finishes the activity; with no error and no channel, nothing happens and the chat
     * is never added.
     */
    public final void onChannelCreated(Runnable runnable, GroupChannel channel, SendbirdException e) {
        if (e != null) {
            finish();
        } else if (channel != null) {
            this.channelUrl = channel.getUrl();
            runOnUiThread(runnable);
        }
    }

    /**
     * Runs after a delay, so it first checks that the activity is still usable.
     */
    public final void showMeetingRequestSuccess() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showSnackBar("networking.meeting.request.successful");
    }

    /**
     * Step applied to each of the view model's dialog events: the dialog is shown at once and the
     * continuation is not used.
     */
    public final Object handleMeetingAction(DialogModel.InformativeDialog dialog, Continuation continuation) {
        ((DialogRequester) this.dialogController.getValue()).show(dialog);
        return Unit.INSTANCE;
    }

    /**
     * A null channel, with or without an error, clears the title and closes the activity.
     */
    public final void onGroupChannelLoaded(GroupChannel channel, SendbirdException e) {
        if (channel == null) {
            LogcatLogger.debug(TAG, "Error, Group Channel is null");
            ((TextView) findViewById(R.id.chat_header_title)).setText("");
            finish();
            return;
        }
        ((TextView) findViewById(R.id.chat_header_title)).setText(((SendbirdChatHelper) this.titleFormatter.getValue()).getChannelTitle(channel));
        // Every member other than the signed-in user is bound. With several such members, each
        // binding replaces the previous listeners and contact id, so the last one wins. For
        // example, members A, B and self leave the avatar and button tied to B.
        for (final Member contact : channel.getMembers()) {
            if (!contact.getUserId().equals(UserProfile.getInstance().getUserId())) {
                bindAvatar(contact);
                bindCreateMeetingButton(contact);
                ((ChatMeetingViewModel) this.meetingViewModel.getValue()).setContactId(contact.getUserId());
            }
        }
    }

    /**
     * IDs with the EX- prefix open a timed item: EX-42 becomes item 42 once the prefix is removed.
     * Any exception, such as one from a non-numeric remainder, shows an error snackbar instead.
     */
    public final void openProfile(Member contact, View view) {
        try {
            String userId = contact.getUserId();
            if (userId.startsWith("EX-")) {
                Destination destination = new Destination.TimedItem(Long.parseLong(userId.replace("EX-", "")));
                this.navigator.navigate(this, destination);
            } else {
                ProfileNavigator.openProfile(this, contact.getUserId());
            }
        } catch (Exception e) {
            showSnackBar("sendbird.error.profile.open");
        }
    }

    /**
     * A null member is ignored. Otherwise the contact's id, avatar URL and nickname go into a
     * SelectedGuestNavItem, which is dispatched as a ChannelCommand carrying the
     * initiatedBySendPlease flag.
     */
    public final void openMeetingRequest(boolean initiatedBySendPlease, Member member) {
        if (member != null) {
            SelectedGuestNavItem deepLink = new SelectedGuestNavItem(member.getUserId(), member.getProfileUrl(), member.getNickname(), null, null, null, null);
            this.navigator.dispatchScreen(this, this, new ResultDestination.ChannelCommand(201, deepLink, false, initiatedBySendPlease));
        }
    }

    public final void showSnackBar(String translationKey) {
        LogcatLogger.debug(TAG, "showSnackBar()");
        // The key is resolved through the resource provider, so callers pass translation keys, not
        // display text.
        String text = ((AppControllers) this.appControllers.getValue()).getResourceProvider().getString(translationKey);
        View parent = findViewById(R.id.messageInputParent);
        // The anchor keeps the snackbar above the message input.
        Snackbar mySnackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        mySnackbar.setAnchorView(parent);
        mySnackbar.show();
    }

    @Override
    public AppResumeTracker.Source getResumeSource() {
        return AppResumeTracker.Source.PUSH_ACTIVITY_SENDBIRD;
    }

    public final void updateGroupChannelTitle() {
        LogcatLogger.debug(TAG, "updateGroupChannelTitle");
        GroupChannel.getChannel(this.channelUrl, (channel, e) -> onGroupChannelLoaded(channel, e));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success message is shown 200 ms later, and only when the result reports a created
        // meeting.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("extraMeetingCreated", false)) {
            View root = getWindow().getDecorView();
            root.postDelayed(() -> showMeetingRequestSuccess(), 200L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These permission requests run before the login check, so they happen even for a
        // logged-out user.
        requestPermissions2(1);
        requestPermissions2(100);
        requestPermissions2(201);
        // finish() does not end onCreate, so a logged-out user returns here after navigating to
        // preferences and the layout, toolbar and channel load below are skipped.
        if (!UserProfile.isLoggedIn()) {
            finish();
            Destination destination = new Destination.Preferences();
            this.navigator.navigate(this, destination);
            return;
        }
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        loadGroupChannel();
        View view = findViewById(R.id.appbar);
        WindowInsetsHelper.applyViewInsetsIme(view, findViewById(R.id.content_layout), true);
        // The app bar background follows the event state held in the shared common state.
        ViewBackgrounds.observeBackground(view, this, ((AppControllers) this.appControllers.getValue()).getCommonState().getEventState());
        this.composeDialogHost = (ComposeView) findViewById(R.id.compose_dialog_host);
        // Dialogs requested through the DialogRequester are drawn inside this ComposeView.
        ComposeDialogBridge.setDialogContent(this.composeDialogHost, (DialogRequester) this.dialogController.getValue());
        // Dialog events are collected in the activity's lifecycle scope, so collection stops when
        // the activity is destroyed.
        FlowKt.launchIn(FlowKt.onEach(((ChatMeetingViewModel) this.meetingViewModel.getValue()).getDialogEvents(), (dialog, continuation) -> handleMeetingAction((DialogModel.InformativeDialog) dialog, (Continuation) continuation)), LifecycleOwnerKt.getLifecycleScope(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not only on creation.
        Analytics.trackScreen("nwk_chat", getClass());
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.white;
    }
}
