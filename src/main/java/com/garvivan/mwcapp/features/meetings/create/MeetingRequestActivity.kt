/*
 * Runs the screen where a signed-in user builds a meeting request: a day, start and end times,
 * guests, a name, notes, an optional location and an optional copy in the device calendar.
 * onCreate reads the launch extras, chooses the time zone and date order, seeds a reference
 * calendar and builds the date and time dialogs from it. Those dialogs fill startCalendar and
 * endCalendar, which stay null until the user picks something. Guests come from the launch extras,
 * from the guest picker's activity result, or from the shared SnapshotStateStore on resume. The
 * accept menu item checks the calendars and guests, may write a device calendar event, and hands a
 * MeetingRequestUi to the view model, whose events close the screen.
 */
package com.garvivan.mwcapp.features.meetings.create

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.materialswitch.MaterialSwitch
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.components.CustomMWCTextView
import app.core.AppConfig
import app.core.Analytics
import app.core.AppTheme
import app.core.CalendarHelper
import app.core.ResultDestination
import app.core.ComposeResourceProvider
import app.core.DateFormatStyle
import app.core.DateFormatter
import app.core.DateOrder
import app.core.Destination
import app.core.GenericDialogsHandler
import app.core.LocalResourceProvider
import app.core.MeetingLocation
import app.core.MeetingParams
import app.core.MeetingRequestUi
import app.core.ParamsBuilder
import app.core.Preferences
import app.core.ScreenNavigator
import app.core.SelectedGuestNavItem
import app.core.SnapshotStateStore
import app.core.StringResources
import app.core.WaitDialog
import app.core.WindowInsetsHelper
import app.core.GuestsList
import app.core.collectWhileStarted
import app.core.UiHelpers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Acts as its own click and focus listener for the three date and time fields; the guest list and
 * the dialog handler are Compose content hosted in ComposeViews.
 */
class MeetingRequestActivity : BaseCompatActivity(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Resolved lazily on first use and possibly null, so most uses go through safe calls;
     * onDateSet's formatter and getMeetingTimeZone's settings use !! instead.
     */
    private val dateTimeFormatter: DateFormatter? by KoinJavaComponent.inject<DateFormatter?>(DateFormatter::class.java)
    private val userSettings: AppConfig? by KoinJavaComponent.inject<AppConfig?>(AppConfig::class.java)
    /**
     * Unlike the delegated fields above, .value resolves this and the provider below as soon as
     * the activity object is constructed, before onCreate runs.
     */
    private val navigator: ScreenNavigator =
        KoinJavaComponent.inject<Any?>(ScreenNavigator::class.java).value as ScreenNavigator
    private val resourceProvider: ComposeResourceProvider =
        KoinJavaComponent.inject<Any?>(ComposeResourceProvider::class.java).value as ComposeResourceProvider
    /**
     * Created on first access, which is in onCreate, with parameters built by createGuestNavArgs
     * from the launch intent.
     */
    private val viewModel: MeetingCreateViewModel by viewModel { createGuestNavArgs() }

    /**
     * Shared with the view model through createGuestNavArgs; onResume takes the guest result out
     * of it under KEY_MEETING_GUESTS.
     */
    private val navigationResultProducer: SnapshotStateStore by inject()

    /**
     * AMERICAN or EUROPEAN; it selects 12- or 24-hour time dialogs and is passed to the formatter
     * for every date and time text.
     */
    private var dateStyle: DateOrder? = null

    /**
     * Zone from getMeetingTimeZone; every calendar created below is switched to it, so picked
     * hours are read in that zone.
     */
    private var timeZone: TimeZone? = null

    /**
     * dateCalendar holds the moment the screen was built and only seeds the dialogs; start and end
     * stay null until a date or time is picked, and a null one blocks submission.
     */
    private var dateCalendar: Calendar? = null
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null

    /**
     * Built once in onCreate; onClick and onFocusChange dereference them with !!.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var endTimePickerDialog: TimePickerDialog? = null
    private var startTimePickerDialog: TimePickerDialog? = null

    private var startTimeEditText: EditText? = null
    private var endTimeEditText: EditText? = null
    private var dateEditText: EditText? = null

    private var locationEditText: EditText? = null
    private var meetingNameEditText: EditText? = null
    private var meetingNotesEditText: EditText? = null

    /**
     * Decides whether closing after a view model event also opens the Counter destination.
     */
    private var fromMeetingsList = false
    /**
     * Current selection; the picker result replaces it wholesale and onAddGuestsClicked sends it
     * back so the picker starts from it.
     */
    private var selectedGuests: List<SelectedGuestNavItem>? = null

    private var contentHelper: WaitDialog? = null

    /**
     * Made visible while the view model state reports loading.
     */
    private var loadingOverlay: FrameLayout? = null

    /**
     * Compared case-insensitively with physical to choose the zone, explanation text, location
     * visibility and the formatter flag.
     */
    private var meetingType: String? = null

    private var localeExplanationText: CustomMWCTextView? = null

    private var addToCalendarSwitch: MaterialSwitch? = null

    private var guestsView: ComposeView? = null
    private var dialogHandlerView: ComposeView? = null

    /**
     * Guest passed in the launch extras, if any; it becomes the initial one-item selection.
     */
    private var guestNavItem: SelectedGuestNavItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views must be in place before bindViews and the findViewById calls below.
        setContentView(R.layout.activity_meeting_request)

        contentHelper = WaitDialog(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        setupTitle()

        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            resources.getColor(R.color.white)
        )
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(
            resources.getColor(R.color.black)
        )

        applyActionBarIcon(R.drawable.ic_icon_arrow, R.color.green_teal)

        localeExplanationText =
            findViewById<CustomMWCTextView>(R.id.meetingLocaleExplanationText)

        bindViews()

        intent.extras?.let { args ->

            guestNavItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("guestNavItem", SelectedGuestNavItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("guestNavItem") as? SelectedGuestNavItem
            }

            // Only a launch with extras sets the type: the "meetingType" extra, physical when the
            // launch names none (the callers' launches); without extras meetingType stays null, the
            // null-safe equals below returns false, and the screen takes the remote branch with
            // the location field hidden.
            meetingType = args.getString("meetingType", "physical")
            fromMeetingsList = args.getBoolean("fromMeetingsList")
        }

        // Physical meetings use the configured zone, so the text explains that; remote ones use
        // the device zone and have no location to fill in.
        if (meetingType.equals("physical", true)) {
            localeExplanationText!!.text =
                StringResources.getString("networking.meeting.new_meeting.timezonetext") // timezone explanation text
        } else {
            localeExplanationText!!.text =
                StringResources.getString("networking.meeting.new_meeting.yourdevicetext") // device explanation text
            findViewById<View>(R.id.meeting_request_location).visibility =
                View.GONE // hide location for remote
        }

        // A missing settings object and a disabled flag both fall back to EUROPEAN.
        dateStyle =
            if (userSettings?.isFormatAmericanDateEnabled == true) DateOrder.AMERICAN else DateOrder.EUROPEAN
        // Order matters: meetingType is set above, timeZone must exist before initDateCalendar,
        // and dateCalendar must exist before the picker setups, which read it with !!;
        // setupEndTimePicker reads the dateStyle field assigned just before.
        timeZone = getMeetingTimeZone()

        initDateCalendar()
        dateStyle?.let(::setupDatePicker)
        dateStyle?.let(::setupStartTimePicker)
        setupEndTimePicker()
        setupCalendarSwitch()

        // Without a launch guest the list starts empty and shows only its add action.
        guestNavItem?.let {
            selectedGuests = listOf(it)
            showGuests(listOf(it.fullName()))
        } ?: showGuests(listOf())
        setupDialogHandler()

        // Any event from the view model ends the screen; launched from the meetings list it just
        // closes, otherwise it first opens the Counter destination.
        viewModel.eventsFlow.collectWhileStarted(this) {
            if (fromMeetingsList) {
                finish()
            } else {
                navigator.navigate(this, Destination.Counter(null))
                finish()
            }
        }

        // Each state posts its own update 50 ms later; the handler runs them in posting order, so
        // the last state posted decides the overlay.
        viewModel.uiState.collectWhileStarted(this) { state ->
            Handler().postDelayed({
                loadingOverlay?.visibility = when (state.isLoading) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }, 50L)
        }

        // Dark status bar icons match the white toolbar; the helper then applies top and bottom
        // padding to the app bar and main content.
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
        WindowInsetsHelper.applyTopBottomPadding(
            findViewById(R.id.appbar),
            findViewById(R.id.main_content),
        )
    }

    private fun setupTitle() {
        title = StringResources.getString("networking.meeting.new_meeting.title")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base call must have inflated a menu holding action_accept_meeting; its icon is
        // tinted green teal and set back on the item.
        val result = super.onCreateOptionsMenu(menu)
        val icon = menu.findItem(R.id.action_accept_meeting).icon
        icon?.setTint(ContextCompat.getColor(this, R.color.green_teal))
        menu.findItem(R.id.action_accept_meeting).icon = icon
        return result
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, tagged with the meeting type, which may be null.
        Analytics.trackScreen(
            "nwk_meeting_request",
            MeetingRequestActivity::class.java,
            ParamsBuilder.create().putString("meeting_type", meetingType).values
        )

        // remove consumes the result, so a later resume does not add the same guests twice; with
        // no stored result nothing is passed.
        val guests: Any? = navigationResultProducer.remove(KEY_MEETING_GUESTS)
        guests?.let(viewModel::onGuestsAdded)
    }

    override fun isLoginRequired(): Boolean {
        return true
    }

    private fun bindViews() {
        dateEditText = findViewById(R.id.meeting_request_edit_date)
        // TYPE_NULL keeps the keyboard away, so these fields only get values from the dialogs;
        // both focus and click open a dialog because the first tap on an unfocused field gives it
        // focus without firing a click.
        dateEditText?.inputType = InputType.TYPE_NULL
        dateEditText?.requestFocus()

        startTimeEditText = findViewById(R.id.meeting_request_edit_start_time)
        startTimeEditText?.inputType = InputType.TYPE_NULL
        dateEditText?.requestFocus()

        endTimeEditText = findViewById(R.id.meeting_request_edit_end_time)
        endTimeEditText?.inputType = InputType.TYPE_NULL
        dateEditText?.requestFocus()

        dateEditText?.setOnClickListener(this)
        dateEditText?.onFocusChangeListener = this
        startTimeEditText?.onFocusChangeListener = this
        startTimeEditText?.setOnClickListener(this)
        endTimeEditText?.onFocusChangeListener = this
        endTimeEditText?.setOnClickListener(this)

        locationEditText = findViewById(R.id.meeting_request_edit_location)
        meetingNameEditText = findViewById(R.id.meeting_request_edit_meeting_name)
        meetingNotesEditText = findViewById(R.id.meeting_request_edit_meeting_notes)
        addToCalendarSwitch = findViewById(R.id.add_to_calendar_switch)
        loadingOverlay = findViewById(R.id.loading_overlay)
        guestsView = findViewById(R.id.meeting_guests)

        dialogHandlerView = findViewById(R.id.dialog_handler)
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the guest picker's request code with RESULT_OK counts; a cancelled pick leaves the
        // selection unchanged.
        if (requestCode == SelectGuest && resultCode == RESULT_OK) {
            val guests: ArrayList<SelectedGuestNavItem>? = data?.let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra(
                        "currentSelection",
                        SelectedGuestNavItem::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra<SelectedGuestNavItem>("currentSelection")
                }
            }
            // The returned list replaces the selection, so guests dropped in the picker are
            // dropped here too; a missing extra changes nothing.
            guests?.let { items ->
                selectedGuests = items
                showGuests(items.map { it.fullName() })
            }
        }
    }

    private fun showGuests(guestsNames: List<String>) {
        // Replaces the whole Compose content on each call; the provider makes resourceProvider
        // available inside, and the list's add action opens the guest picker.
        guestsView?.setContent {
            CompositionLocalProvider(
                LocalResourceProvider provides resourceProvider
            ) {
                AppTheme {
                    GuestsList.show(
                        guests = guestsNames,
                        addAttendeeRequested = ::onAddGuestsClicked,
                        modifier = Modifier.padding(horizontal = 8.dp)
                    )
                }
            }
        }
    }

    /** The guest's name as the guests list shows it (ProfileMapperKt.toFullName waits for the guest list model). */
    private fun SelectedGuestNavItem.fullName(): String = UiHelpers.joinThreeParts(firstName, lastName, lastName2)

    private fun onAddGuestsClicked() {
        // Sends the SelectGuest code, which onActivityResultReceived matches, together with the
        // current selection.
        navigator.dispatchScreen(this, this, ResultDestination.ListCommand(SelectGuest, selectedGuests))
    }

    private fun setupDialogHandler() {
        // Hosts GenericDialogsHandler for the view model in its own ComposeView, under the same
        // resource provider and theme as the guest list.
        dialogHandlerView?.setContent {
            CompositionLocalProvider(
                LocalResourceProvider provides resourceProvider
            ) {
                AppTheme {
                    GenericDialogsHandler(viewModel)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Same mapping as onFocusChange; a tap on a field that already has focus arrives here
        // instead.
        if (v.id == R.id.meeting_request_edit_date) {
            datePickerDialog!!.show()
        } else if (v.id == R.id.meeting_request_edit_start_time) {
            startTimePickerDialog!!.show()
        } else if (v.id == R.id.meeting_request_edit_end_time) {
            endTimePickerDialog!!.show()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus opens a dialog; losing it does nothing.
        if (v.id == R.id.meeting_request_edit_date && hasFocus) {
            datePickerDialog!!.show()
        } else if (v.id == R.id.meeting_request_edit_start_time && hasFocus) {
            startTimePickerDialog!!.show()
        } else if (v.id == R.id.meeting_request_edit_end_time && hasFocus) {
            endTimePickerDialog!!.show()
        }
    }

    private fun setupCalendarSwitch() {
        // The click has already toggled the switch when this runs. Without both calendar
        // permissions, a stored earlier denial leads to the settings dialog, whose cancel turns
        // the switch back off; otherwise the system prompt is shown under CC_CAL. With both
        // granted nothing happens here.
        addToCalendarSwitch?.setOnClickListener { view ->
            val readCheck = ContextCompat.checkSelfPermission(this, READ_CALENDAR)
            val writeCheck = ContextCompat.checkSelfPermission(this, WRITE_CALENDAR)
            if (readCheck != PackageManager.PERMISSION_GRANTED || writeCheck != PackageManager.PERMISSION_GRANTED) {
                val isPermissionDenied =
                    Preferences.getBoolean(CC_CAL_DENIED, false)
                if (isPermissionDenied) {
                    CalendarHelper.showSettingsDialog(
                        this,
                        object : CalendarHelper.Callback2 {
                            override fun onCancel() {
                                addToCalendarSwitch!!.isChecked = false
                            }
                            override fun onComplete() = Unit
                        })
                } else
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(READ_CALENDAR, WRITE_CALENDAR),
                        CC_CAL
                    )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Anything short of two results that are both granted, an empty array included, stores the
        // denial and turns the switch off; the stored flag sends later clicks to the settings
        // dialog instead of the prompt.
        if (requestCode == CC_CAL) {
            if (!(grantResults.size > 1
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED))
            ) {
                Preferences.putBoolean(CC_CAL_DENIED, true)
                addToCalendarSwitch!!.isChecked = false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other menu items go to the base class.
        return if (item.itemId == R.id.action_accept_meeting)
            // Both calendars and at least one guest are required; picking only a date creates both
            // calendars holding the current time of day.
            if (startCalendar != null && endCalendar != null && !selectedGuests.isNullOrEmpty()) {
                // End must not be before start: start 10:00 with end 09:30 is neither after nor
                // equal, so the wrong-time message is shown and nothing is submitted.
                if (endCalendar != null && endCalendar!!.after(startCalendar)
                    || startCalendar?.timeInMillis == endCalendar?.timeInMillis
                ) {
                    // The device event is written before submitting, only while the switch is on,
                    // using the name and notes texts.
                    addToCalendarSwitch?.let { view ->
                        if (view.isChecked) {
                            val beginTime = startCalendar!!.timeInMillis
                            val endTime = endCalendar!!.timeInMillis
                            CalendarHelper.insertEvent(
                                this@MeetingRequestActivity,
                                beginTime,
                                endTime,
                                meetingNameEditText?.text.toString(),
                                meetingNotesEditText?.text.toString()
                            )
                        }
                    }
                    // submitMeeting skips an empty guest list, but the check above already
                    // guarantees guests.
                    submitMeeting()
                    return true
                } else {
                    viewModel.showError("common.date.wrong_time.message")

                    true
                }
            } else {
                // The first missing item wins: with no guests and no times, only the guests error
                // is shown.
                val errorKey = when {
                    selectedGuests.isNullOrEmpty() -> "networking.meeting.new_meeting.guests.error"
                    startCalendar == null -> "networking.meeting.new_meeting.start_time.error"
                    endCalendar == null -> "networking.meeting.new_meeting.end_time.error"
                    else -> ""
                }
                viewModel.showError(errorKey)
                true
            }
        else
            super.onOptionsItemSelected(item)
    }

    private fun setupStartTimePicker(dateStyle: DateOrder) {
        val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            onStartTimeChanged(dateStyle, view, hourOfDay, minute)
        }
        // Opens at the hour and minute of dateCalendar in the meeting zone; EUROPEAN gives a
        // 24-hour dialog and AMERICAN a 12-hour one, so 16:05 shows as 4:05 PM.
        val hours = dateCalendar!!.get(Calendar.HOUR_OF_DAY)
        val minutes = dateCalendar!!.get(Calendar.MINUTE)

        startTimePickerDialog = TimePickerDialog(
            this,
            listener,
            hours,
            minutes,
            dateStyle === DateOrder.EUROPEAN
        )
        startTimePickerDialog?.setTitle(StringResources.getString("networking.meeting.new_meeting.select_time.title"))
    }

    private fun onStartTimeChanged(
        dateStyle: DateOrder,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        // Picking a time before a date creates the calendar on today in the meeting zone; only
        // hour and minute change, so a day already chosen is kept.
        if (startCalendar == null) {
            initStartCalendar()
        }
        startCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        startCalendar?.set(Calendar.MINUTE, minute)

        // A null formatter result leaves the field empty.
        startTimeEditText!!.setText(
            dateTimeFormatter?.formatDateWithOptions(
                DateFormatStyle.HOUR,
                dateStyle,
                Date(startCalendar!!.timeInMillis),
                null,
                true
            )
        )
    }

    private fun setupEndTimePicker() {
        val listener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            onEndTimeChanged(view, hourOfDay, minute)
        }

        // Same seed as the start dialog, so both open at the screen's creation time.
        val hours = dateCalendar!!.get(Calendar.HOUR_OF_DAY)
        val minutes = dateCalendar!!.get(Calendar.MINUTE)

        endTimePickerDialog = TimePickerDialog(
            this,
            listener,
            hours,
            minutes,
            dateStyle == DateOrder.EUROPEAN
        )
        endTimePickerDialog?.setTitle(StringResources.getString("networking.meeting.new_meeting.select_time.title"))
    }

    private fun onEndTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Mirrors onStartTimeChanged for the end calendar, but reads dateStyle from the field,
        // which onCreate must have set.
        if (endCalendar == null) {
            initEndCalendar()
        }
        endCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        endCalendar?.set(Calendar.MINUTE, minute)

        endTimeEditText?.setText(
            dateTimeFormatter?.formatDateWithOptions(
                DateFormatStyle.HOUR,
                dateStyle!!,
                Date(endCalendar!!.timeInMillis),
                null,
                true
            )
        )
    }

    private fun setupDatePicker(dateStyle: DateOrder) {
        // Prefills today's date so the field shows a day before any pick; the last argument is
        // whether the meeting is physical, matching onDateSet.
        dateEditText?.setText(
            dateTimeFormatter?.formatDateWithOptions(
                DateFormatStyle.FULL_DATE_NAME,
                dateStyle,
                Date(dateCalendar!!.timeInMillis),
                null,
                meetingType.equals("physical", true)
            )
        )

        val listener = DatePickerDialog.OnDateSetListener { picker, year, month, day ->
            onDateSet(dateStyle, picker, year, month, day)
        }

        // The dialog opens on today in the meeting zone, and minDate, set to the creation moment,
        // blocks earlier days.
        datePickerDialog = DatePickerDialog(
            this,
            listener,
            dateCalendar!!.get(Calendar.YEAR),
            dateCalendar!!.get(Calendar.MONTH),
            dateCalendar!!.get(Calendar.DAY_OF_MONTH)
        ).also { dialog ->
            dialog.datePicker?.minDate = dateCalendar!!.timeInMillis
        }
    }

    private fun initDateCalendar() {
        // Calendar.getInstance starts in the device zone; switching to the meeting zone makes
        // fields such as HOUR_OF_DAY read in that zone.
        dateCalendar = Calendar.getInstance().apply {
            this@MeetingRequestActivity.timeZone?.let { this.timeZone = it }
        }
    }

    /**
     * Same zone rule as initDateCalendar; called lazily from the picker callbacks.
     */
    private fun initStartCalendar() {
        startCalendar = Calendar.getInstance().apply {
            this@MeetingRequestActivity.timeZone?.let { this.timeZone = it }
        }
    }

    private fun initEndCalendar() {
        endCalendar = Calendar.getInstance().apply {
            this@MeetingRequestActivity.timeZone?.let { this.timeZone = it }
        }
    }

    fun getMeetingTimeZone(): TimeZone {
        // Physical meetings need userSettings present and use its configured zone ID;
        // java.util.TimeZone.getTimeZone returns GMT for an ID it does not know. Remote meetings
        // use the device zone.
        return if (meetingType.equals("physical", true))
            TimeZone.getTimeZone(userSettings!!.timeZone)
        else
            TimeZone.getDefault()
    }

    private fun onDateSet(dateStyle: DateOrder, view: DatePicker, year: Int, month: Int, day: Int) {
        // The picked year, month and day go into both start and end so they share one day, while
        // any hour and minute already picked stay; with start at 14:30 today, picking a later day
        // moves start to 14:30 on that day. DatePicker months are zero-based like Calendar's, so
        // no shift is needed.
        if (startCalendar == null) initStartCalendar()
        startCalendar!!.set(year, month, day)
        if (endCalendar == null) initEndCalendar()
        endCalendar!!.set(year, month, day)
        // Rendered from startCalendar, which now holds the picked day.
        dateEditText!!.setText(
            dateTimeFormatter!!.formatDateWithOptions(
                DateFormatStyle.FULL_DATE_NAME,
                dateStyle,
                Date(startCalendar!!.timeInMillis),
                null,
                meetingType.equals("physical", true)
            )
        )
    }

    /**
     * Reads the launch guest straight from the intent rather than from guestNavItem; listOfNotNull
     * yields a one-item list or an empty one, and the store follows as the second parameter.
     */
    private fun createGuestNavArgs(): ParametersHolder = parametersOf(
        MeetingParams(
            false,
            listOfNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getParcelable("guestNavItem", SelectedGuestNavItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.extras?.getParcelable("guestNavItem") as? SelectedGuestNavItem
                }
            )
        ),
        navigationResultProducer
    )

    private fun submitMeeting() {
        // Only the user IDs of the selection are sent; a null or empty selection submits nothing.
        val guestsIds = selectedGuests?.map(SelectedGuestNavItem::userId)
        // An existing location field always yields Custom, with an empty string when left blank;
        // None comes only when the field or its text is null. Start and end travel as epoch
        // milliseconds.
        guestsIds?.takeIf { it.isNotEmpty() }?.let { nonEmptyGuestsIds ->
            val meeting = MeetingRequestUi(
                meetingNotesEditText?.text.toString(),
                meetingNameEditText?.text.toString(),
                locationEditText?.text?.toString()?.let(MeetingLocation::Custom)
                    ?: MeetingLocation.None,
                startCalendar?.timeInMillis,
                endCalendar?.timeInMillis,
                nonEmptyGuestsIds
            )

            // Any event the view model then emits closes the screen through the collector in
            // onCreate.
            viewModel.submitMeetingRequest(meeting)
        }
    }

    companion object {

        /**
         * Request code for the guest picker, matched in onActivityResultReceived.
         */
        const val SelectGuest = 101
        /**
         * Request code for the calendar permission prompt, matched in onRequestPermissionsResult.
         */
        const val CC_CAL: Int = 123

        /**
         * Key under which onResume reads and removes the guest result from the SnapshotStateStore.
         */
        const val KEY_MEETING_GUESTS = "meetingGuestsNavResult"

        /**
         * Preferences key set true after a refused calendar prompt; nothing in this class sets it
         * back to false.
         */
        private const val CC_CAL_DENIED = "permissions_calendar_denied"
    }
}
