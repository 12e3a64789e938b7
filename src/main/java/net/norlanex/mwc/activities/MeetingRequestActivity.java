/*
 * Collects the date, start and end time, location, name and notes for a new meeting request, and
 * sends them with the sender and recipient ids from the launching Intent. setActualDate seeds
 * startDate and endDate with the moment the screen opens. The date picker moves both to the chosen
 * day, while each time picker changes only the hour and minute of its own Calendar. The done
 * button sends the request only when the end is not before the start, and shows
 * WrongTimeSelectedDialog otherwise. On success a background task offers to add the meeting to the
 * calendar and closes; on failure it restores the done button and reports the error.
 */
package net.norlanex.mwc.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Calendar;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.asynctask.SendMeetingRequestAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.fragments.ToggleNetworkingFragment;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NetworkingUtils;
import net.norlanex.mwc.utils.Utils;
import net.norlanex.mwc.utils.WrongTimeSelectedDialog;

/**
 * Meeting request screen
 *
 */
public class MeetingRequestActivity extends NetworkConnectionAwareActivity
implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Each id is -1 when its extra is absent from the Intent.
     */
    private long fromVisitorId;
    private long fromExhibitorId;
    private long otherVisitorId;
    private long otherExhibitorId;
    private long toVisitorId;
    private long toExhibitorId;

    private EditText meetingDateEdit;
    private EditText meetingLocationEdit;
    private EditText meetingStartTime;
    private EditText meetingEndTime;
    private EditText meetingNameEdit;
    private EditText meetingNotesEdit;
    private RelativeLayout toolBar;
    private FrameLayout backButton;
    private DatePickerDialog meetingDatePickerDialog;
    private TimePickerDialog meetingStartTimePickerDialog;
    private TimePickerDialog meetingEndTimePickerDialog;
    private Utils utils;
    /**
     * Fixed at the moment the screen opens. It gives the earliest selectable date and the pickers'
     * initial values.
     */
    private Calendar screenOpenDate;
    /**
     * The chosen start and end. Only year, month, day, hour and minute are ever set, so both keep
     * the seconds and milliseconds copied from screenOpenDate.
     */
    private Calendar startDate;
    private Calendar endDate;
    private ImageButton doneButton;
    private ProgressBar progress;
    private MySendMeetingRequestAsyncTask sendMeetingRequestAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_request);
        utils = new Utils(this);
        getToolBar();
        // The order matters. setActualDate writes into the time fields found here, and the three
        // picker builders read screenOpenDate, startDate and endDate, which setActualDate creates.
        findViewsById();

        fromVisitorId = getIntent().getLongExtra("fromVisitorId", -1);
        fromExhibitorId = getIntent().getLongExtra("fromExhibitorId", -1);
        otherVisitorId = getIntent().getLongExtra("otherVisitorId", -1);
        otherExhibitorId = getIntent().getLongExtra("otherExhibitorId", -1);
        toVisitorId = getIntent().getLongExtra("toVisitorId", -1);
        toExhibitorId = getIntent().getLongExtra("toExhibitorId", -1);

        setActualDate();
        setDate();
        setStartTime();
        setEndTime();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // A request already under way still goes out; cancelled, its answer opens no dialog on
        // this closed screen.
        if (sendMeetingRequestAsyncTask != null) {
            sendMeetingRequestAsyncTask.cancel(false);
            sendMeetingRequestAsyncTask = null;
        }
        super.onDestroy();
    }

    private void getToolBar() {
        toolBar = (RelativeLayout) findViewById(R.id.header_meeting_request_id);
        progress = (ProgressBar) findViewById(R.id.done_progress);
        backButton = (FrameLayout) toolBar.findViewById(R.id.back_container);
        doneButton = (ImageButton) toolBar.findViewById(R.id.done_btn);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void setActualDate() {

        screenOpenDate = Calendar.getInstance();

        // Both time fields start at the opening time, written as hour, " : ", minute through the
        // Utils formatters.
        meetingEndTime.setText(utils.setFormatHour(screenOpenDate.get(Calendar.HOUR_OF_DAY)) + " : " +
                utils.setFormatMinute(screenOpenDate.get(Calendar.MINUTE)));

        meetingStartTime.setText(utils.setFormatHour(screenOpenDate.get(Calendar.HOUR_OF_DAY)) + " : " +
                utils.setFormatMinute(screenOpenDate.get(Calendar.MINUTE)));

        // Separate Calendars copied from one instant let each picker change its own value. Start
        // and end are equal at first, which the done check accepts.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startDate.setTimeInMillis(screenOpenDate.getTimeInMillis());
        endDate.setTimeInMillis(screenOpenDate.getTimeInMillis());

    }

    private void setEndTime() {

        // The end picker runs in 24-hour mode and starts at endDate's hour and minute as they
        // stand when it is built, which is the opening time.
        meetingEndTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Only hour and minute change, and the day stays as set by the date picker. For
                // example, opening at 14:20 and picking 15:00 gives the same day at 15:00 with the
                // original seconds.
                endDate.set(Calendar.HOUR_OF_DAY, selectedHour);
                endDate.set(Calendar.MINUTE, selectedMinute);
                meetingEndTime.setText(utils.setFormatHour(selectedHour) + " : " + utils.setFormatMinute(selectedMinute));
            }
        }, endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE), true);

        meetingEndTimePickerDialog.setTitle("Select Time");
    }

    private void setMessageToUser() {

        // Shown from onClick when the end falls before the start.
        WrongTimeSelectedDialog mWrongTime = new WrongTimeSelectedDialog();
        mWrongTime.setContext(this);
        mWrongTime.show(getFragmentManager(), "Dialog Fragment");
    }

    private void setStartTime() {

        meetingStartTimePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                // Mirrors the end picker for startDate. The day is left to the date picker.
                startDate.set(Calendar.HOUR_OF_DAY, selectedHour);
                startDate.set(Calendar.MINUTE, selectedMinute);
                meetingStartTime.setText(utils.setFormatHour(selectedHour) + " : " + utils.setFormatMinute(selectedMinute));
            }
        }, startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), true);

        meetingStartTimePickerDialog.setTitle("Select Time");
    }

    private void setDate() {
        meetingDateEdit.setText(DateConversion.formatForNewMeeting(screenOpenDate.getTimeInMillis()));
        meetingDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // monthOfYear is zero-based like Calendar.MONTH. set(year, month, day) leaves hour
                // and minute alone, so times already picked survive a date change.
                startDate.set(year, monthOfYear, dayOfMonth);
                endDate.set(year, monthOfYear, dayOfMonth);
                meetingDateEdit.setText(DateConversion.formatForNewMeeting(startDate.getTimeInMillis()));
            }
        }, screenOpenDate.get(Calendar.YEAR), screenOpenDate.get(Calendar.MONTH), screenOpenDate.get(Calendar.DAY_OF_MONTH));

        // Days before the opening moment cannot be picked.
        meetingDatePickerDialog.getDatePicker().setMinDate(screenOpenDate.getTimeInMillis());

    }

    private void findViewsById() {

        meetingDateEdit = (EditText) findViewById(R.id.meeting_request_edit_date);
        // TYPE_NULL keeps the soft keyboard away, so date and time values come only from the
        // pickers.
        meetingDateEdit.setInputType(InputType.TYPE_NULL);
        // Focus is requested before the focus listeners are attached below, so no picker opens
        // when the screen first appears.
        meetingDateEdit.requestFocus();

        meetingStartTime = (EditText) findViewById(R.id.meeting_request_edit_start_time);
        meetingStartTime.setInputType(InputType.TYPE_NULL);
        meetingDateEdit.requestFocus();

        meetingEndTime = (EditText) findViewById(R.id.meeting_request_edit_end_time);
        meetingEndTime.setInputType(InputType.TYPE_NULL);
        meetingDateEdit.requestFocus();

        // Both listeners open the pickers. Focus handles the tap that first moves focus to a
        // field, and click handles a tap on a field that already has focus.
        meetingDateEdit.setOnClickListener(this);
        meetingDateEdit.setOnFocusChangeListener(this);
        meetingStartTime.setOnFocusChangeListener(this);
        meetingStartTime.setOnClickListener(this);
        meetingEndTime.setOnFocusChangeListener(this);
        meetingEndTime.setOnClickListener(this);
        meetingLocationEdit = (EditText) findViewById(R.id.meeting_request_edit_location);
        meetingNameEdit = (EditText) findViewById(R.id.meeting_request_edit_meeting_name);
        meetingNotesEdit = (EditText) findViewById(R.id.meeting_request_edit_meeting_notes);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Acts only when a field gains focus. Losing focus does nothing.
        if (v.getId() == R.id.meeting_request_edit_date && hasFocus) {
            meetingDatePickerDialog.show();
        } else if (v.getId() == R.id.meeting_request_edit_start_time && hasFocus) {
            meetingStartTimePickerDialog.show();
        } else if (v.getId() == R.id.meeting_request_edit_end_time && hasFocus) {
            meetingEndTimePickerDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.meeting_request_edit_date) {
            meetingDatePickerDialog.show();
        } else if (v.getId() == R.id.meeting_request_edit_start_time) {
            meetingStartTimePickerDialog.show();
        } else if (v.getId() == R.id.meeting_request_edit_end_time) {
            meetingEndTimePickerDialog.show();
        } else if (v.getId() == R.id.back_container) {
            finish();
        } else if (v.getId() == R.id.done_btn) {

            // Equal times are accepted. Start and end share seconds and milliseconds, so only
            // date, hour and minute decide. For example, start 10:30 and end 10:00 shows the
            // warning, while 10:30 for both sends.
            if (endDate.after(startDate) || startDate.getTimeInMillis() == endDate.getTimeInMillis()) {
                dataDone();
            } else {
                setMessageToUser();
            }
        }
    }

    /**
     * The text fields are sent as typed, and empty strings are allowed. The constructor takes the
     * ids in the order from visitor, to visitor, from exhibitor, to exhibitor, which differs from
     * the field order.
     */
    private void dataDone() {

        // Data for api
        sendMeetingRequestAsyncTask = new MySendMeetingRequestAsyncTask(startDate.getTimeInMillis(),
                endDate.getTimeInMillis(), meetingNameEdit.getText().toString(),
                meetingNotesEdit.getText().toString(), meetingLocationEdit.getText().toString(), fromVisitorId,
                toVisitorId, fromExhibitorId, toExhibitorId);
        sendMeetingRequestAsyncTask.execute();

        // The spinner replaces the done button until the result arrives. Only the failure branch
        // restores it.
        progress.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
    }

    private class MySendMeetingRequestAsyncTask extends SendMeetingRequestAsyncTask {

        public MySendMeetingRequestAsyncTask(long runningTimeFrom, long runningTimeTo, String subject, String body,
                                             String meetingLocation, long fromVisitorId, long toVisitorId, long fromExhibitorId, long toExhibitorId) {

            super(runningTimeFrom, runningTimeTo, subject, body, meetingLocation, fromVisitorId, toVisitorId, fromExhibitorId, toExhibitorId);
        }

        @Override
        protected void onPostExecute(BonaResponse<GetConversationResponse> bonaResponse) {
            // This runs only for a task that was not cancelled, since AsyncTask calls onCancelled
            // instead.
            super.onPostExecute(bonaResponse);

            if (bonaResponse.isSuccess()) {
                GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_meeting_sent");
                Toast.makeText(MeetingRequestActivity.this, getString(R.string.success_meeting_request), Toast.LENGTH_SHORT).show();
                // The dialog cannot be dismissed by back or an outside tap, and both buttons
                // finish, so a successful send always closes the screen.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MeetingRequestActivity.this);
                alertDialogBuilder.setTitle(getString(R.string.info));
                alertDialogBuilder
                        .setMessage(R.string.meeting_request_add_calendar_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.meeting_request_add_calendar_dialog_affirmative,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The calendar entry reuses the current field text and the
                                        // startDate and endDate values that were sent.
                                        NetworkingUtils.addMeetingToCalendar(meetingNameEdit.getText().toString(),
                                                startDate.getTimeInMillis(),
                                                endDate.getTimeInMillis(),
                                                meetingNotesEdit.getText().toString(), MeetingRequestActivity.this);
                                        finish();
                                    }
                                })
                        .setNegativeButton(R.string.meeting_request_add_calendar_dialog_negative,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                // Restoring the done button lets the user try again.
                progress.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.VISIBLE);

                // 303: sender and receiver are the same
                if (bonaResponse.getErrorData().getCode() == 303){
                    Toast.makeText(MeetingRequestActivity.this, getString(R.string.sender_receiver_are_equal), Toast.LENGTH_SHORT).show();
                } else {
                    // Other errors go to handleOptInError. If the user accepts its dialog,
                    // networking is turned on locally and the profile is saved in the background.
                    // The request is not resent, so the user must tap done again.
                    NetworkingUtils.handleOptInError(MeetingRequestActivity.this, bonaResponse.getErrorData(), new ToggleNetworkingFragment.NetworkingDialogCallback() {
                        @Override
                        public void onAcceptedDialog() {
                            UserProfile.getInstance().setNetworkingEnabled(true);
                            new SaveMyUserProfileAsyncTask().execute();
                        }

                        @Override
                        public void onCanceledDialog() {

                        }
                    });
                }
            }
        }
    }
}
