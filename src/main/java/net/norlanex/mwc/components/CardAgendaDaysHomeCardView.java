/*
 * Builds one home-screen row for an agenda day from a SessionDaysList. The constructor stores the
 * day and creates Utils, then init inflates the layout into this view, finds the child views,
 * wires the click and calls setData. setData fills the day label, the session count and the
 * calendar icon. The icon's background and text colour switch on whether the day's date is today,
 * as Utils.isTodayDate judges it. Tapping the clickable area posts a
 * UIThreadOnClickEventHomeAgendaDay carrying the day's date on the default EventBus, so the
 * hosting screen decides what happens next.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnClickEventHomeAgendaDay;
import net.norlanex.mwc.provideraccess.beans.SessionDaysList;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

/**
 * Card showing an agenda day and its number of sessions.
 */
public class CardAgendaDaysHomeCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * The day shown by the card; it is read again at click time to supply the event's date.
     */
    private final SessionDaysList agendaEventDayHome;

    private Context context;

    private UiUtils uiUtils;

    private RelativeLayout clickableLayoutAgenda;

    private TextView dayTextView;
    private TextView sessionsDayTextView;
    private TextView sessionsDayCalendar;

    private FrameLayout calendarBackground;
    private ImageView calendarIcon;
    private LinearLayout divider;


    private final Utils utils;


    public CardAgendaDaysHomeCardView(Context context, SessionDaysList agendaEventDayHome, boolean lastItem) {
        super(context);
        this.context = context;
        this.agendaEventDayHome = agendaEventDayHome;


        // utils must exist before init runs, because init ends in setData, which needs it for the
        // day string and the today check.
        utils = new Utils(context);

        init(context, lastItem);
    }

    private void init(Context context, boolean lastItem) {

        uiUtils = new UiUtils(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root attaches the layout's children to this card, so the
        // returned root view is the card itself and every lookup below searches inside it.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(
                R.layout.agenda_discover_day_container,
                this);

        // references inside layout
        clickableLayoutAgenda = (RelativeLayout) rootView.findViewById(R.id.agenda_clickable_layout);
        calendarBackground = (FrameLayout) rootView.findViewById(R.id.row_icon_session_container);
        dayTextView = (TextView) rootView.findViewById(R.id.card_row_day_name);
        sessionsDayTextView = (TextView) rootView.findViewById(R.id.card_number_sessions_day);
        divider = (LinearLayout) rootView.findViewById(R.id.divider_days);

        sessionsDayCalendar = (TextView) rootView.findViewById(R.id.num_day_icon_session_discover);




        // last activation
        if (lastItem) {
            // INVISIBLE rather than GONE hides the last row's divider but keeps its space, so the
            // last card has the same height as the others.
            divider.setVisibility(INVISIBLE);
        }


        // Only the inner clickable layout gets the listener, so taps elsewhere on the card do
        // nothing.
        clickableLayoutAgenda.setOnClickListener(this);

        setData();

    }


    /**
     * Sets data on session card view
     */
    private void setData(){
        dayTextView.setText(agendaEventDayHome.getDateForTabs());
        // The count is joined to the text from getTextSessionsText with a space, so a day with 3
        // sessions reads as 3, a space, then that string.
        sessionsDayTextView.setText(agendaEventDayHome.getSessions()+" "+getTextSessionsText());
        sessionsDayCalendar.setText(utils.getDayString(agendaEventDayHome.getDay()));

        // Today's date gets img_cal_on with white text and every other date gets img_cal_off with
        // grey text; each branch sets both background and colour, so neither is left over from the
        // layout.
        if(utils.isTodayDate(agendaEventDayHome.getDate())){
            calendarBackground.setBackgroundResource(R.drawable.img_cal_on);
            sessionsDayCalendar.setTextColor(context.getResources().getColor(R.color.style9whitecolor));
        }else{


            calendarBackground.setBackgroundResource(R.drawable.img_cal_off);

            sessionsDayCalendar.setTextColor(context.getResources().getColor(R.color.style9greycolor));
        }

    }

    /**
     * Gets the text shown after the number of sessions
     *
     *
     * @return String
     */
    private String getTextSessionsText(){
        String text;
        if(agendaEventDayHome.getSessions()>1){
            text = getResources().getString(R.string.sessions_lower_case);
        }else{
            text = getResources().getString(R.string.sessions_lower_case);
        }
        return text;
    }

    @Override
    public void onClick(View v) {

        // Only the date travels with the event, and the card itself changes nothing when tapped.
        EventBus.getDefault().post(
                new UIThreadOnClickEventHomeAgendaDay(agendaEventDayHome.getDate()));
    }
}
