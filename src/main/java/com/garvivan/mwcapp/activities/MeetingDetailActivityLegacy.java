/*
 * Shows one networking meeting and lets the user accept or decline it. onCreate takes the meeting
 * from the "meeting" extra, or if that is absent loads it by the "meetingId" extra with
 * FetchBonaTask. Either path sets virtualMeeting and then calls bindDetails, which fills every
 * view and ends with updateButtons. The buttons lead to updateStatus, which starts an
 * UpdateMeetingTask and keeps it in updateTask so onDestroy can cancel it. That task either closes
 * the screen with RESULT_OK or restores the buttons and shows an error dialog.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.MicrosoftTeamsHelper;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.components.MultiStateLayout;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal;

import java.util.Date;

import core.BonaClient;
import kotlin.Lazy;
import kotlin.Unit;

import app.core.Analytics;
import app.core.AppConfig;
import app.core.AppControllers;
import app.core.DateFormatStyle;
import app.core.DateFormatter;
import app.core.DateOrder;
import app.core.DialogFactory;
import app.core.EntityViews;
import app.core.ErrorReporter;
import app.core.ErrorDialogFragment;
import app.core.FetchBonaTask;
import app.core.LayoutState;
import app.core.ListItemViews;
import app.core.MeetingDialogs;
import app.core.MeetingStatusBinder;
import app.core.ParamsBuilder;
import app.core.ProfileNavigator;
import app.core.ResponseFetchTask;
import app.core.ServiceLocator;
import app.core.StringResources;
import app.core.WindowInsetsHelper;

@Deprecated
public class MeetingDetailActivityLegacy extends BaseCompatActivity {

    /**
     * Overlay shown while a status update runs; hidden at the end of bindDetails and again when
     * the update task finishes.
     */
    public View updatingLayout;

    public View acceptButton;
    public View declineButton;

    /**
     * The running status update, or null; held only so onDestroy can cancel it.
     */
    public UpdateMeetingTask updateTask;

    /**
     * Set in onCreate from the intent extra or from the fetch result; bindDetails, onResume and
     * the click handlers all read it, and onResume does nothing while it is still null.
     */
    public RestMeetingLegacy meeting;
    /**
     * Copied from meeting.isVirtual() before each bindDetails call, which uses it to choose the
     * access block and the type icon.
     */
    public boolean virtualMeeting = false;

    public MultiStateLayout stateLayout;
    public CustomMWCTextView meetingAccessText;

    /**
     * Lazy service lookups resolved on first getValue(); each use casts the result to its service
     * type.
     */
    public final Lazy dateFormatter = ServiceLocator.inject(DateFormatter.class);
    public final Lazy appConfig = ServiceLocator.inject(AppConfig.class);
    public final Lazy appControllers = ServiceLocator.inject(AppControllers.class);

    public boolean isDetailScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setTitle(StringResources.getString("networking.meeting.detail.title"));

        stateLayout = findViewById(R.id.multi_state_layout);
        stateLayout.setContentViewId(R.id.scroll_view);

        meeting = (RestMeetingLegacy) getIntent().getSerializableExtra("meeting");
        meetingAccessText = findViewById(R.id.meeting_access_link_text);
        // Without a passed meeting the screen stays in the loading state until the meeting is
        // fetched by id; -1 marks a missing "meetingId" extra, and then an error dialog is shown
        // and the activity finishes before anything is bound.
        if(meeting == null) {
            stateLayout.setState(LayoutState.LOADING);
            long meetingId = getIntent().getLongExtra("meetingId", -1);
            if(meetingId == -1) {
                DialogFactory.create(this, StringResources.getString("network.meetingrequests.error")).show();
                finish();
                // Returning here skips the header and inset setup below, since the activity is
                // already finishing.
                return;
            }
            // Runs the fetch by id; a failed response and a successful one without data both end
            // with the error dialog and finish().
            new FetchBonaTask(meetingId) {
                @Override
                public void onPostExecute(BonaResponse bonaResponse) {
                    super.onPostExecute(bonaResponse);

                    if (bonaResponse.isSuccess()) {
                        meeting = (RestMeetingLegacy) bonaResponse.getResponseData();

                        if (meeting == null) {
                            DialogFactory.create(MeetingDetailActivityLegacy.this,
                                StringResources.getString("network.meetingrequests.error")).show();
                            finish();
                        } else {
                            // virtualMeeting must be set before bindDetails, which reads it to
                            // pick the access link and the type icon.
                            virtualMeeting = meeting.isVirtual();
                            bindDetails();
                            stateLayout.setState(LayoutState.NORMAL);
                            // A further fetch of the same meeting id runs on a plain background
                            // thread; its return value is not used here.
                            new Thread() {
                                @Override
                                public void run() {
                                   BonaClient.fetchMeeting(meeting.getId());
                                }
                            }.start();
                        }
                    } else {
                        DialogFactory.create(MeetingDetailActivityLegacy.this,
                            StringResources.getString("network.meetingrequests.error")).show();
                        finish();
                    }
                }
            }.execute();
        } else {
            // A passed meeting is bound at once; the background refresh for this case comes from
            // onResume, where meeting is already set.
            virtualMeeting = meeting.isVirtual();
            bindDetails();
            stateLayout.setState(LayoutState.NORMAL);
        }

        ViewGroup mainGroup = findViewById(R.id.main_content);
        // The event header and window insets are set up in both branches, even while a fetch by id
        // is still pending.
        EntityViews.bindHeaderDefault(((AppControllers) appControllers.getValue()).getCommonState().getEventState(), mainGroup);
        View titleLayout = findViewById(R.id.appbar);
        View bottomInset = findViewById(R.id.bottom_inset);
        WindowInsetsHelper.applyTopBottomPadding(titleLayout, bottomInset);
    }

    @Override
    public void onDestroy() {
        // Cancelling the pending update makes its onPostExecute skip the dialogs, result and
        // finish() once this activity is destroyed.
        if(updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // meeting is still null here while a fetch by id is pending, so neither the refresh nor
        // the analytics event is sent on that first resume.
        if(meeting != null) {
            new Thread() {
                @Override
                public void run() {
                   BonaClient.fetchMeeting(meeting.getId());
                }
            }.start();
            // Analytics: meeting detail
            String meetingType = meeting.isVirtual() ? "virtual" : "physical";
            Analytics.trackScreenWithParams("nwk_meeting_detail",
                    MeetingDetailActivityLegacy.class,
                    ParamsBuilder.empty().putString("meeting_type", meetingType)
                            .getValues());
        }
    }

    /**
     * Fills every detail view from meeting and finishes by wiring the action buttons through
     * updateButtons; it assumes meeting is non-null and virtualMeeting already matches it.
     */
    public final void bindDetails() {
        boolean americanDateFormat = ((AppConfig) appConfig.getValue()).isFormatAmericanDateEnabled();
        // The app config chooses month-first or day-first ordering for the date range shown below.
        DateOrder dateOrder = americanDateFormat ? DateOrder.AMERICAN : DateOrder.EUROPEAN;

        CustomMWCTextView typeText;

        // Three cases: a virtual meeting with a join URL gets a link that opens it; a virtual one
        // without a URL shows the generic video error, and its click listener does nothing; a
        // physical meeting hides the whole access block.
        if(virtualMeeting && meeting.getJoinMeUrl() != null) {
            meetingAccessText.setText(StringResources.getString("meeting.virtual.access"));
            findViewById(R.id.meeting_access_link).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_access_header).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_access_link).setOnClickListener(this::onJoinClick);

        } else if (virtualMeeting && meeting.getJoinMeUrl() == null) {
            meetingAccessText.setText(StringResources.getString("video.generic_error"));
            findViewById(R.id.meeting_access_link).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_access_header).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_access_link).setOnClickListener(v -> {});
        } else {
            findViewById(R.id.meeting_access_link).setVisibility(View.GONE);
            findViewById(R.id.meeting_access_header).setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.meeting_detail_title)).setText(meeting.getSubject());
        ((TextView)findViewById(R.id.meeting_detail_date)).setText(((DateFormatter) dateFormatter.getValue()).formatDateWithOptions(
                DateFormatStyle.DATE_HOUR_INTERVAL, dateOrder,
                new Date(meeting.getRunningTimeFrom()),
                new Date(meeting.getRunningTimeTo()),
                true
                ));

        // A null, empty or whitespace-only body such as "  " hides both the description and its
        // header.
        if(meeting.getBody() == null || meeting.getBody().trim().isEmpty()) {
            findViewById(R.id.meeting_detail_description).setVisibility(View.GONE);
            findViewById(R.id.meeting_detail_description_header).setVisibility(View.GONE);
        } else {
            findViewById(R.id.meeting_detail_description).setVisibility(View.VISIBLE);
            findViewById(R.id.meeting_detail_description_header).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.meeting_detail_description)).setText(meeting.getBody());
        }
        // A physical meeting with a non-blank location shows that location, any virtual meeting
        // shows the virtual title, and a physical meeting with a blank location falls back to the
        // generic physical title.
        typeText = findViewById(R.id.meeting_detail_type_text);
        ImageView typeIcon = findViewById(R.id.meeting_detail_type_icon);
        //Physical Meeting
        if (!virtualMeeting && meeting.getMeetingLocation() != null && !meeting.getMeetingLocation().trim().isEmpty()) {
            typeIcon.setImageResource(R.drawable.ic_iconmeetinglocation);
            typeText.setText(meeting.getMeetingLocation());
        //Virtual Meeting
        } else if(virtualMeeting) {
            typeIcon.setImageResource(R.drawable.ic_mst);
            typeText.setText(StringResources.getString("meeting.detail.virtual.title"));
        //Other with No Location
        } else {
            typeIcon.setImageResource(R.drawable.ic_iconmeetinglocation);
            typeText.setText(StringResources.getString("meeting.detail.physical.title"));
        }
        MeetingStatusBinder.bindStatus(meeting, ((TextView)findViewById(R.id.meeting_detail_state)));

        // The creator row is listed first and the recipient row second, with a gray divider
        // inflated between them.
        final RestProfileMinimal from = meeting.getFrom();
        final RestProfileMinimal to = meeting.getTo();

        ViewGroup list = findViewById(R.id.participants_list);
        // Tapping a participant opens their profile unless that participant is the signed-in user.
        View.OnClickListener clickFrom = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!from.getUserId().equals(UserProfile.getInstance().getUserId())) {
                    ProfileNavigator.openProfile(MeetingDetailActivityLegacy.this, from.getUserId());
                }
            }
        };

        View creatorItem = ListItemViews.addNetworkingContactItem(this, list, from, clickFrom);
        // The item layout's "new" label, when present, is reused to tag this row as the meeting
        // creator.
        TextView creator = creatorItem.findViewById(R.id.networking_contact_new);
        if (creator != null) {
            creator.setText(StringResources.getString("meeting.detail.placeholder.creator"));
            creator.setTextColor(ContextCompat.getColor(this, R.color.light_blue_mwc23));
            creator.setVisibility(View.VISIBLE);
        }

        View.inflate(this, R.layout.generic_divider_gray, list);

        View.OnClickListener clickTo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!to.getUserId().equals(UserProfile.getInstance().getUserId())) {
                    ProfileNavigator.openProfile(MeetingDetailActivityLegacy.this, to.getUserId());
                }
            }
        };

        ListItemViews.addNetworkingContactItem(this, list, to, clickTo);


        // These views are looked up only here, so updateButtons and updateStatus can run only
        // after bindDetails has.
        acceptButton = findViewById(R.id.meeting_detail_accept_button);
        declineButton = findViewById(R.id.meeting_detail_decline_button);
        updatingLayout = findViewById(R.id.meeting_detail_updating_layout);
        updatingLayout.setVisibility(View.GONE);
        updateButtons();
    }

    /**
     * Accept is enabled only when networking is on, the current user is not the sender and the
     * status is 0. Decline is enabled unless networking is off or the status is 1. For example, a
     * meeting the user sent that still has status 0 can be declined but not accepted. Disabled
     * buttons are dimmed to 0.3 alpha.
     */
    public final void updateButtons() {
        if ((!UserProfile.getInstance().isNetworkingEnabled())
                || meeting.getFrom().getUserId().equals(UserProfile.getInstance().getUserId())
                || meeting.getStatus() != 0) {
            acceptButton.setEnabled(false);
            acceptButton.setAlpha(0.3f);
        } else {
            acceptButton.setEnabled(true);
        }

        if ((!UserProfile.getInstance().isNetworkingEnabled()) || meeting.getStatus() == 1) {
            declineButton.setEnabled(false);
            declineButton.setAlpha(0.3f);
        } else {
            declineButton.setEnabled(true);
        }

        // Accept first goes through a confirmation dialog, while decline calls updateStatus(1)
        // directly.
        acceptButton.setOnClickListener(this::onAcceptClick);

        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus(1);
            }
        });
    }

    /**
     * Callback handed to the save dialog; once the dialog confirms, the meeting is sent with
     * status 2.
     */
    public final Unit onAcceptSaved() {
        acceptMeeting();
        return null;
    }

    public final void onAcceptClick(View view) {
        MeetingDialogs.getInstance().showSaveLegacyDialog(this, meeting, this::onAcceptSaved);
    }

    public final void acceptMeeting() {
        updateStatus(2);
    }

    /**
     * Attached only when the meeting is virtual and has a join URL, so the URL passed here is
     * non-null.
     */
    public final void onJoinClick(View view) {
        MicrosoftTeamsHelper.INSTANCE.openLink(this, meeting.getJoinMeUrl(), getPackageManager());
    }

    /**
     * Shows the overlay and disables both buttons so a second update can't start while one runs.
     * In this class status 1 means decline and 2 means accept.
     */
    public final void updateStatus(int status) {
        updatingLayout.setVisibility(View.VISIBLE);
        acceptButton.setEnabled(false);
        declineButton.setEnabled(false);
        updateTask = new UpdateMeetingTask(meeting.getId(), status);
        updateTask.execute();
    }

    /**
     * Sends the status change for one meeting; the screen reacts in onPostExecute on the main
     * thread.
     */
    public class UpdateMeetingTask extends ResponseFetchTask {
        public UpdateMeetingTask(long meetingId, int status) {
            super(meetingId, status);
        }

        @Override
        public void onPostExecute(BonaResponse response) {
            // The overlay is hidden even after cancellation; everything else is skipped once
            // onDestroy has cancelled the task.
            updatingLayout.setVisibility(View.GONE);
            if (!isCancelled()) {
                super.onPostExecute(response);
                if (response.isSuccess()) {
                    DialogFactory.create(MeetingDetailActivityLegacy.this,
                            StringResources.getString("myevent.home.mymessaging.meeting_update.message")).show();
                    // RESULT_OK tells the launching screen that the meeting changed, just before
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }
                else {
                    // On failure the buttons are restored by the usual rules so the user can retry.
                    updateButtons();
                    String dialogMessage = null;
                    switch (response.getErrorData().getCode()) {
                        // Codes 305, 306, 705 and 706 share the generic error dialog. 302 uses its
                        // own string, and any other code is described through ErrorReporter.
                        case 305:
                        case 306:
                        case 705:
                        case 706:
                            new ErrorDialogFragment().show(getSupportFragmentManager(), "My Dialog");
                            break;
                        case 302:
                            dialogMessage = StringResources.getString("errorcode.20302");
                            DialogFactory.create(MeetingDetailActivityLegacy.this, dialogMessage).show();
                            break;
                        default:
                            dialogMessage = ErrorReporter.message(response.getErrorData().getCode());
                            DialogFactory.create(MeetingDetailActivityLegacy.this, dialogMessage).show();
                    }
                }
            }
        }
    }
}
