/*
 * Shows one meeting message from the launching Intent, along with the visitor and exhibitor
 * records for its sender and recipient, and lets the logged-in user accept or decline it. onCreate
 * reads the extras, binds the views and fills them, then sets which response buttons are usable
 * from the networking flag and the message status. Declining sends status 1 at once. Accepting
 * first asks whether to add the meeting to the calendar and then sends status 2. Both go through
 * one background task: on success it shows a toast and closes the screen, on failure it hands the
 * error to the opt-in handler, and onDestroy cancels it.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.UpdateMeetingStatusAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NetworkingHelper;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.UiUtils;

/**
 * A meeting detail screen
 *
 */
public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ConversationMessage
     */
    private GetConversationResponse.ConversationMessage message;
    /**
     * The sender
     */
    private GetConversationResponse.ConversationVisitor fromVisitor;
    /**
     * Recipient records. Which of these four extras is shown depends on whether the current user
     * sent the message and whether it carries an exhibitor (see fillViews).
     */
    private GetConversationResponse.ConversationVisitor toVisitor;
    private GetConversationResponse.ConversationExhibitor fromExhibitor;
    private GetConversationResponse.ConversationExhibitor toExhibitor;

    private TextView meetingStatus;
    private TextView meetingSentDate;
    private FrameLayout back;
    private ImageView contactImage;
    private ProgressBar contactProgress;
    private TextView fromName;
    private TextView fromJobTitle;
    private TextView meetingDate;
    private TextView meetingTime;
    private TextView meetingLocation;
    private TextView meetingName;
    private TextView meetingDescription;
    private ImageButton accept;
    private ImageButton decline;
    private ProgressBar acceptProgress;
    private ProgressBar declineProgress;
    /**
     * The last status update started. It is kept so onDestroy can cancel it.
     */
    private MyUpdateMeetingStatusAsyncTask updateMeetingStatusAsyncTask;
    /**
     * Set in fillViews when the message has an exhibitor sender. It only chooses the analytics
     * action label sent on accept and decline.
     */
    private boolean isExhibitor = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_meeting_detail);

        // The launcher must supply "message", because fillViews and enableUpdateButtons read it
        // without a null check. An absent extra yields null from getSerializableExtra.
        message = (GetConversationResponse.ConversationMessage) this.getIntent().getSerializableExtra("message");
        fromVisitor = (GetConversationResponse.ConversationVisitor) this.getIntent().getSerializableExtra("fromVisitor");
        toVisitor = (GetConversationResponse.ConversationVisitor) this.getIntent().getSerializableExtra("toVisitor");
        fromExhibitor = (GetConversationResponse.ConversationExhibitor) this.getIntent().getSerializableExtra("fromExhibitor");
        toExhibitor = (GetConversationResponse.ConversationExhibitor) this.getIntent().getSerializableExtra("toExhibitor");
        // Views must be bound before fillViews and enableUpdateButtons write into them.
        findViews();
        fillViews();

        enableUpdateButtons();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("my_event_meeting_detail");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // cancel(true) may interrupt the running request. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so no toast or finish reaches a destroyed screen.
        if (updateMeetingStatusAsyncTask != null) {
            updateMeetingStatusAsyncTask.cancel(true);
            updateMeetingStatusAsyncTask = null;
        }

        super.onDestroy();
    }

    private void enableUpdateButtons() {

        // Accept needs three things: networking on, the current user not being the sending
        // visitor, and status 0. For example, status 2, the value finishTransaction sends, leaves
        // accept dimmed.
        if (UserProfile.getInstance().isNetworkingEnabled() && message.getFromVisitor() != UserProfile.getInstance().getId()) {
            if (message.getStatus() == 0) {
                accept.setEnabled(true);
            } else {
                accept.setEnabled(false);
                // An alpha of 80 out of 255 dims a disabled button. The enabled branch leaves
                // alpha untouched.
                accept.setImageAlpha(80);
            }
        } else {
            accept.setEnabled(false);
            accept.setImageAlpha(80);
        }

        // Decline stays open while the status is not 1, the value decline sends. A message with
        // status 2 can therefore still be declined, and unlike accept, the sender can decline it
        // too.
        if (UserProfile.getInstance().isNetworkingEnabled() && message.getStatus() != 1) {
            decline.setEnabled(true);
        } else {
            decline.setEnabled(false);
            decline.setImageAlpha(80);
        }
    }

    /**
     * Find all the views of the layout and initializes them
     */
    private void findViews() {

        //Header
        View header = findViewById(R.id.header_title_meeting_detail);
        meetingStatus = (TextView) header.findViewById(R.id.card_agenda_row_btn_by_favourite);
        meetingSentDate = (TextView) header.findViewById(R.id.meeting_detail_date_send);
        back = (FrameLayout) header.findViewById(R.id.back_container);
        back.setOnClickListener(this);

        // Contact
        contactImage = (ImageView) findViewById(R.id.contact_image);
        contactProgress = (ProgressBar) findViewById(R.id.contact_progress);
        fromName = (TextView) findViewById(R.id.meeting_detail_first_names);
        fromJobTitle = (TextView) findViewById(R.id.meeting_detail_job_title);

        //Details
        meetingDate = (TextView) findViewById(R.id.meeting_detail_details_date);
        meetingTime = (TextView) findViewById(R.id.meeting_detail_details_time);
        meetingLocation = (TextView) findViewById(R.id.meeting_detail_details_location);
        meetingName = (TextView) findViewById(R.id.meeting_detail_details_name);
        meetingDescription = (TextView) findViewById(R.id.meeting_detail_details_description);
        accept = (ImageButton) findViewById(R.id.meeting_accept_button);
        decline = (ImageButton) findViewById(R.id.meeting_close_button);
        accept.setOnClickListener(this);
        decline.setOnClickListener(this);
        acceptProgress = (ProgressBar) findViewById(R.id.accept_progress);
        declineProgress = (ProgressBar) findViewById(R.id.close_progress);
    }

    /**
     * Fill all the views of the layout with information provided by a message
     */
    private void fillViews() {

        // The UiUtils instance loads remote images into contactImage with contactProgress as the
        // loading indicator. The name and job helpers are called statically.
        UiUtils uiUtils = new UiUtils(this);
        new DateConversion(this);

        // Meeting Status
        NetworkingHelper.setMeetingStatus(message, meetingStatus, this);

        // Meeting Sent Date
        String fromHint = getString(R.string.meeting_detail_activity_sent);
        // The sent line is the localized hint, a space, then the message's modified date formatted
        // by DateConversion.
        meetingSentDate.setText(fromHint.concat(" ").concat(DateConversion.formatForNewMeeting(this.message.getModifiedDate())));

        //Contact
        //Contact image, name and job title
        if (UserProfile.getInstance().getId() == message.getFromVisitor()) {
            fromName.setText(R.string.meeting_detail_me);
            // Both branches decide exhibitor or visitor from the message's sender exhibitor field.
            // An exhibitor has no job line, and INVISIBLE keeps its space in the layout.
            if (message.getFromExhibitor() != null) {
                isExhibitor = true;
                uiUtils.setImage(fromExhibitor.getLogoUrl(), contactImage, contactProgress, R.drawable.thumb_exhibitor, false);
                fromJobTitle.setVisibility(View.INVISIBLE);
            } else {
                uiUtils.setImage(fromVisitor.getPhotoUrl(), contactImage, contactProgress, R.drawable.thumb_contact, false);
                fromJobTitle.setText(UiUtils.getJobAndCompany(this, fromVisitor.getJobTitle(), fromVisitor.getCompanyName()));
            }
        } else {
            if (message.getFromExhibitor() != null) {
                isExhibitor = true;
                uiUtils.setImage(toExhibitor.getLogoUrl(), contactImage, contactProgress, R.drawable.thumb_exhibitor, false);
                fromName.setText(StringValidation.checkNull(toExhibitor.getName()));
                fromJobTitle.setVisibility(View.INVISIBLE);
            } else {
                uiUtils.setImage(toVisitor.getPhotoUrl(), contactImage, contactProgress, R.drawable.thumb_contact, false);
                fromName.setText(UiUtils.getCompletName(toVisitor.getFirstNames(), toVisitor.getLastNames()));
                fromJobTitle.setText(UiUtils.getJobAndCompany(this, toVisitor.getJobTitle(), toVisitor.getCompanyName()));
            }
        }

        //Details
        meetingDate.setText(DateConversion.formatForNewMeeting(this.message.getRunningTimeFrom()));
        // The time range needs both ends, otherwise the field keeps its layout text. The date line
        // above uses the start time without this check.
        if (message.getRunningTimeFrom() != null && message.getRunningTimeTo() != null) {
            meetingTime.setText(DateConversion.formatHourAndMinutesRange(message.getRunningTimeFrom(), message.getRunningTimeTo()));
        }
        meetingLocation.setText(message.getMeetingLocation());
        meetingName.setText(message.getSubject());
        meetingDescription.setText(message.getBody());

    }

    @Override
    public void onClick(View v) {

        // Back only closes the screen. The two response buttons start a status update.
        switch (v.getId()) {
            case R.id.back_container:
                finish();
                break;
            // Decline has no confirmation. The request starts first, then its spinner replaces the
            // button.
            case R.id.meeting_close_button:
                updateMeetingStatus(1);
                declineProgress.setVisibility(View.VISIBLE);
                decline.setVisibility(View.INVISIBLE);
                GoogleAnalyticsHelper.trackEvent("Networking",
                        isExhibitor ? "nwk_mtg_exhibitor_response" :
                                "nwk_mtg_visitor_response",
                        "decline");
                break;
            case R.id.meeting_accept_button:
                // The dialog cannot be dismissed by back or an outside tap. Both answers end in
                // finishTransaction, so the accept is sent whichever the user picks.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(getString(R.string.info));
                alertDialogBuilder
                        .setMessage(R.string.add_to_calendar_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.add_to_calendar_response_yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The calendar entry uses the message's subject, start,
                                        // end and body, and is added before the status update is
                                        // sent.
                                        NetworkingUtils.addMeetingToCalendar(message.getSubject(),
                                                message.getRunningTimeFrom(),
                                                message.getRunningTimeTo(),
                                                message.getBody(), MeetingDetailActivity.this);
                                        finishTransaction();
                                    }
                                })
                        .setNegativeButton(R.string.add_to_calendar_response_no,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finishTransaction();
                                    }
                                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
        }
    }

    /**
     * Sends status 2, swaps the accept button for its spinner and logs an accept event labelled
     * exhibitor or visitor by isExhibitor.
     */
    private void finishTransaction() {
        updateMeetingStatus(2);
        acceptProgress.setVisibility(View.VISIBLE);
        accept.setVisibility(View.INVISIBLE);
        GoogleAnalyticsHelper.trackEvent("Networking",
                isExhibitor ? "nwk_mtg_exhibitor_response" :
                        "nwk_mtg_visitor_response",
                "accept");
    }

    /**
     * Each call replaces the stored reference without cancelling an earlier task. Only the latest
     * task is reached by onDestroy.
     */
    private void updateMeetingStatus(int accepted) {
        updateMeetingStatusAsyncTask = new MyUpdateMeetingStatusAsyncTask(message.getId(), accepted);
        updateMeetingStatusAsyncTask.execute();
    }

    /**
     * Binds the generic status update task to this screen's toast, finish and error handling.
     */
    private class MyUpdateMeetingStatusAsyncTask extends UpdateMeetingStatusAsyncTask {
        public MyUpdateMeetingStatusAsyncTask(long id, int accepted) {
            super(id, accepted);
        }

        @Override
        protected void onPostExecute(BonaResponse<GetConversationResponse> bonaResponse) {

            // Skips all handling once the task has been cancelled.
            if (!isCancelled()) {
                super.onPostExecute(bonaResponse);
                // On success the toast is shown and the screen closes. On failure the error data
                // goes to handleOptInError with no callback.
                if (bonaResponse.isSuccess()) {
                    Toast.makeText(MeetingDetailActivity.this, getString(R.string.meeting_updated_message), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    NetworkingUtils.handleOptInError(MeetingDetailActivity.this, bonaResponse.getErrorData(), null);
                }
            }
        }
    }
}
