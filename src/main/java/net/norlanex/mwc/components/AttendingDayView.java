/*
 * Shows one day as a calendar tile with day number, short month and weekday name, coloured as
 * selected when the day matches one of the given event days. Construction inflates the layout,
 * wires the click listener only when editable, then fills the labels, so setData runs on views
 * already found. Each tap on an editable tile flips its colours and selection flag and posts a
 * UIThreadOnClickEventAttendingDayLayout on the default EventBus.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.AttendingDay;
import net.norlanex.mwc.events.UIThreadOnClickEventAttendingDayLayout;

public class AttendingDayView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView numberDay;
    private TextView nameMonth;
    private TextView nameDay;
    private ImageView imageDay;
    private final AttendingDay attendingDay;
    /**
     * Day strings in dd-MM-yyyy form; the tile starts selected when any of them parses to the same
     * date as attendingDay.
     */
    private final ArrayList<String> eventDays;
    private boolean daySelected = false;
    private final boolean editable;
    /**
     * Optional tag copied onto the clickable layout, so a subscriber can read it from the view
     * carried in the posted event.
     */
    private final Long mTag;
    /**
     * Two-digit day of month, for example "07", sent with the click event; stays null if the day
     * string fails to parse.
     */
    private String numDay;
    private LinearLayout clickableLayoutSession;


    public AttendingDayView(Context context, AttendingDay attendingDay,ArrayList<String> eventDays, boolean editable,Long mTag) {
        super(context);
        this.context = context;
        this.attendingDay = attendingDay;
        this.eventDays = eventDays;
        this.editable = editable;
        this.mTag = mTag;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.day_attending_view, this);

        clickableLayoutSession = (LinearLayout) viewLayout.findViewById(R.id.day_onclick_layout);

        numberDay = (TextView) viewLayout.findViewById(R.id.number_day_attending_label);
        nameMonth = (TextView) viewLayout.findViewById(R.id.name_month_attending_label);
        nameDay = (TextView) viewLayout.findViewById(R.id.name_day_attending_label);
        imageDay = (ImageView) viewLayout.findViewById(R.id.image_day);

        // Without this listener a non-editable tile ignores taps and keeps the colours chosen in
        // setData.
        if (editable) {
            clickableLayoutSession.setOnClickListener(this);

        }

        if (mTag != null) {
            clickableLayoutSession.setTag(mTag);
        }

        setData();
    }

    private void setData() {
        String dtStart = attendingDay.getNumDay();
        // Both the attending day and every event day must follow this pattern; parsed dates fall
        // at midnight, so compareTo returns zero only for the same calendar day.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            Date date = format.parse(dtStart);
            numDay = new SimpleDateFormat("dd", Locale.US).format(date);
            numberDay.setText(numDay );
            nameMonth.setText(new SimpleDateFormat("MMM", Locale.US).format(date));
            nameDay.setText(new SimpleDateFormat("EEEE", Locale.US).format(date));


            // Unselected colours are the default and are overwritten on a match; later matches
            // only repeat the same result.
            setColorUnSelected();
            for (String day : eventDays){
                Date composteDay = format.parse(day);
                if(date.compareTo(composteDay) == 0){
                    setColorSelected();
                    daySelected = true;
                }
            }




        } catch (ParseException e) {
            // A parse failure skips the remaining labels and matches, leaving the tile as it was
            // before the bad string.
            e.printStackTrace();
        }
    }

    private void setColorSelected(){
        imageDay.setBackgroundColor(getResources().getColor(R.color.select_calendar));
        numberDay.setTextColor(getResources().getColor(R.color.select_calendar_numday));
        nameMonth.setTextColor(getResources().getColor(R.color.select_calendar_month));
        nameDay.setTextColor(getResources().getColor(R.color.select_calendar_day));
    }

    private void setColorUnSelected(){
        imageDay.setBackgroundColor(getResources().getColor(R.color.unselect_calendar));
        numberDay.setTextColor(getResources().getColor(R.color.unselect_calendar_text));
        nameMonth.setTextColor(getResources().getColor(R.color.unselect_calendar_text));
        nameDay.setTextColor(getResources().getColor(R.color.unselect_calendar_text));
    }

    @Override
    public void onClick(View v) {
        if (daySelected){
            setColorUnSelected();
            // The event carries daySelected as it was before this click, so true here means the
            // day is being deselected; the flag flips only after posting.
            EventBus.getDefault().post(new UIThreadOnClickEventAttendingDayLayout(v,daySelected,numDay,attendingDay.getNumDay()));
            daySelected = false;
        }else{
            setColorSelected();
            EventBus.getDefault().post(new UIThreadOnClickEventAttendingDayLayout(v,daySelected,numDay,attendingDay.getNumDay()));
            daySelected = true;
        }
    }
}
