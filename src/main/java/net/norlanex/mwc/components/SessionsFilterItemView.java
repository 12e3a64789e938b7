/*
 * Builds one session row for the filter list from a SessionHome. The row shows name, location, a
 * "start - end" time string and a day label, plus a calendar icon that is lit when the event date
 * is today. A divider under the row becomes INVISIBLE for the last row. A tap on the row starts
 * SessionDetailActivity with the session id.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SessionDetailActivity;
import net.norlanex.mwc.events.UIThreadOnClickEventSpeakerSession;
import net.norlanex.mwc.provideraccess.beans.SessionHome;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.Utils;

public class SessionsFilterItemView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout conNew;
    private final SessionHome sessionHome;
    private ImageView calendarIcon;
    private TextView sessionsNameTextView;
    private TextView sessionsLocationTextView;
    private TextView sessionsTimeTextView;
    private TextView dayTxt;
    private UiUtils uiUtils;
    private LinearLayout divider;

    private RelativeLayout clickableLayoutSession;
    private final Utils utils;
    private Context context;

    public SessionsFilterItemView(Context context, SessionHome sessionHome, boolean lastItem) {
        super(context);
        this.context = context;
        this.sessionHome = sessionHome;
        // Created before init because setData uses it for the day label and the today check.
        this.utils=new Utils(context);
        init(lastItem);
    }

    private void init(boolean lastItem) {
        uiUtils = new UiUtils(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as root, which is why the lookups below can call findViewById on this
        // view.
        conNew = (RelativeLayout) inflater.inflate(R.layout.sessions_today_container_row, this);
        clickableLayoutSession = (RelativeLayout) findViewById(R.id.session_clickable_layout);
        calendarIcon = (ImageView) findViewById(R.id.row_icon_session);
        sessionsNameTextView = (TextView) findViewById(R.id.row_session_name);
        sessionsLocationTextView = (TextView) findViewById(R.id.session_location_hall);
        sessionsTimeTextView = (TextView) findViewById(R.id.session_time);
        dayTxt = (TextView) findViewById(R.id.num_day_icon_session);
        divider=(LinearLayout)conNew.findViewById(R.id.divider_exhibitors);
        if(lastItem){
            // INVISIBLE rather than GONE keeps the divider's height, so the last row stays as tall
            // as the others.
            divider.setVisibility(INVISIBLE);
        }
        // A view holds a single click listener, so setData replaces this one; the handler that
        // runs on taps is the anonymous one set there.
        clickableLayoutSession.setOnClickListener(this);
        setData();
    }

    private void setData() {
        sessionsNameTextView.setText(sessionHome.getName());
        sessionsLocationTextView.setText(sessionHome.getLocation());
        // The two times are joined as given, e.g. "09:00" and "10:30" give "09:00 - 10:30".
        sessionsTimeTextView.setText(sessionHome.getStartTime() + " - " + sessionHome.getEndTime());
        dayTxt.setText(utils.getDayString(sessionHome.getDay()));
        if(utils.isToday(sessionHome.getEventDate())){
           calendarIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_cal_on,null));
        }else{
            calendarIcon.setImageDrawable(getResources().getDrawable(R.drawable.img_cal_off,null));
        }
        clickableLayoutSession.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SessionDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id travels under the key "idSession"; whatever reads it must use the same
                // key.
                i.putExtra("idSession", sessionHome.getId());
                context.startActivity(i);
            }
        });
    }

    /**
     * Posts the session id on the default EventBus, and runs only for a view whose click listener
     * is this object.
     */
    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new UIThreadOnClickEventSpeakerSession(sessionHome.getId()));
    }
}
