package net.norlanex.mwc.tiles;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.cards.CardTodaySessionsHome;
import net.norlanex.mwc.components.CardAgendaSessionsDaysHomeLandingView;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingSessionsBtnMore;
import net.norlanex.mwc.provideraccess.beans.SessionHome;

/**
 * Tile for today sessions in the home page
 */

public class TileAgendaSessions extends Tile implements View.OnClickListener {

    // Cards that will contain the different tiles in the
    // presentation container
    private CardTodaySessionsHome card = null;

    // Variable to know if the user has registered in "My MWC"
    private boolean loged = false;

    // Variable to choose if show the favourite stars
    private boolean showFavourite;

    // Max sessions allowed in home page
    private static final int MAX_SESSIONS = 4;

    /**
     * Constructor for a Agenda Session Tile
     * 
     * @param card
     * @param loged
     */
    public TileAgendaSessions(Context context, CardTodaySessionsHome card, boolean loged,
            boolean showFavourite) {
        super(context);
        this.card = card;
        this.loged = loged;
        this.showFavourite = showFavourite;
    }

    /**
     * Method that inflate the view of the specific tile
     */
    public View getTileView() {

        // Get the tile view
        return createSessionsView(card);
    }

    /**
     * Method that inflate the Sessions card view.
     * 
     * @param card
     */
    private View createSessionsView(CardTodaySessionsHome card) {

        // Inflated with no parent, so the card is returned detached and the caller decides where
        // it goes.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CardView cardSessionsLayout = (CardView) mInflater.inflate(
                R.layout.card_type_landing_sessions, null);

        LinearLayout sessionsContainer = (LinearLayout) cardSessionsLayout
                .findViewById(R.id.principal_card_container);

        TextView title = (TextView) cardSessionsLayout
                .findViewById(R.id.card_session_title);
        title.setText(card.getTitle());

        TextView showmore = (TextView) cardSessionsLayout
                .findViewById(R.id.card_session_btton_show_all);
        // This tile is its own listener; onClick below reacts only to this button's id.
        showmore.setOnClickListener(this);

        // Iterate over the SessionHome list and create a new
        // session view for each one
        for (int i = 0; i < card.getSessionHomeArrayList().size(); i++) {

            // 4 max sessions
            if (i < MAX_SESSIONS) {
                // Only indices below MAX_SESSIONS get a view, so a list of 6 yields 4 rows while
                // the loop still visits all 6.
                SessionHome event = card.getSessionHomeArrayList().get(i);
                CardAgendaSessionsDaysHomeLandingView view = null;
                // True only for the last row shown, whether that is the end of the list or the
                // row at the MAX_SESSIONS cap.
                if (i == Math.min(card.getSessionHomeArrayList().size(), MAX_SESSIONS) - 1) {
                    view = new CardAgendaSessionsDaysHomeLandingView(context,
                            event, true, loged, showFavourite);
                } else {
                    view = new CardAgendaSessionsDaysHomeLandingView(context,
                            event, false, loged, showFavourite);
                }
                sessionsContainer.addView(view);
            }
        }

        return cardSessionsLayout;
    }

    @Override
    public void onClick(View v) {
        // Posts an event rather than navigating here; a subscriber on the default bus does the
        // navigation.
        if (v.getId() == R.id.card_session_btton_show_all) {
            // Post the event back to the UI Thread
            EventBus.getDefault().post(
                    new UIThreadOnClickEventLandingSessionsBtnMore());
        }
    }

}
