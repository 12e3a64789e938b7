package net.norlanex.mwc.components;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MessagingActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.UiUtils;

/**
 * One conversation row in the event messaging list. It shows the other party's name and photo, the
 * last message with its date, and a new-message badge. A click opens MessagingActivity and moves
 * this conversation's read mark forward in the shared timestamps map.
 */
public class MyEventMessagingRowView extends RelativeLayout implements View.OnClickListener {

    private final ConversationStatus conversationStatus;
    private RelativeLayout rootView;
    private Context context;
    private UiUtils uiUtils;
    private RelativeLayout clickableLayoutMyeventGeneral;
    private ImageView rowMyeventPhoto, myeventLinkedinIco;
    private ProgressBar myeventRowPhotoProgress;
    private CustomFontTextView myeventRowName, myeventRowLastMessage, myeventRowLastDate;
    private ImageButton myeventRowIcoExhibitor, myeventRowIcoNewMessage;
    private LinearLayout divider;
    private long lastTimestamp;
    // Shared map of last read timestamps, updated when the row is clicked
    private String keyToTimestamp;
    private Map<String, Long> timestamps;

    /**
     * lastTimestamp is this conversation's stored read mark. keyToTimestamp is the entry that
     * onClick overwrites in timestamps, a map owned by the caller and shared across rows.
     */
    public MyEventMessagingRowView(Context context,
                            ConversationStatus conversationStatus,
                            boolean lastItem,
                            long lastTimestamp,
                            String keyToTimestamp,
                            Map<String, Long> timestamps) {
        super(context);
        this.context = context;
        this.conversationStatus = conversationStatus;
        this.lastTimestamp = lastTimestamp;
        this.keyToTimestamp = keyToTimestamp;
        this.timestamps = timestamps;
        init(context, lastItem);
    }

    private void init(Context context, boolean lastItem) {
        uiUtils = new UiUtils(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent attaches the layout to this view, so rootView is this
        // view. That is why the findViewById calls on rootView and on this search the same tree.
        rootView = (RelativeLayout) inflater.inflate(R.layout.myevent_messaging_row, this);
        clickableLayoutMyeventGeneral = (RelativeLayout) rootView.findViewById(R.id.clickable_layout_myevent_general);
        clickableLayoutMyeventGeneral.setOnClickListener(this);
        rowMyeventPhoto = (ImageView) rootView.findViewById(R.id.row_myevent_photo);
        myeventRowPhotoProgress = (ProgressBar) rootView.findViewById(R.id.myevent_row_photo_progress);
        divider = (LinearLayout) rootView.findViewById(R.id.divider_myevent);
        clickableLayoutMyeventGeneral = (RelativeLayout) findViewById(R.id.clickable_layout_myevent_general);
        myeventLinkedinIco = (ImageView) findViewById(R.id.myevent_linkedin_ico);
        myeventRowName = (CustomFontTextView) findViewById(R.id.myevent_row_name);
        myeventRowLastMessage = (CustomFontTextView) findViewById(R.id.myevent_row_last_message);
        myeventRowLastDate = (CustomFontTextView) findViewById(R.id.myevent_row_last_date);
        myeventRowIcoExhibitor = (ImageButton) findViewById(R.id.myevent_row_ico_exhibitor);
        myeventRowIcoNewMessage = (ImageButton) findViewById(R.id.myevent_row_ico_new_message);
        // INVISIBLE keeps the divider's space on the last row, where GONE would remove it.
        if (lastItem) {
            divider.setVisibility(View.INVISIBLE);
        }
        setData();
    }

    /**
     * Visitors are named by their first and last names joined through UiUtils. Exhibitors are
     * named by the exhibitor name.
     */
    private String getNames(boolean isVisitor) {
        return isVisitor
                ? UiUtils.getCompletName(conversationStatus.getOtherVisitorFirstNames(), conversationStatus.getOtherVisitorLastNames())
                : conversationStatus.getOtherExhibitorName();
    }

    private void setData() {
        // Glyphicon shown next to the Visitor's name if it has a linkedin profile
        if (conversationStatus.getOtherVisitorIdLinkedin() == null || conversationStatus.getOtherVisitorIdLinkedin().isEmpty()) {
            myeventLinkedinIco.setVisibility(View.INVISIBLE);
        } else {
            myeventLinkedinIco.setVisibility(View.VISIBLE);
        }

        // last status message and last status date
        long messageTimestamp = conversationStatus.getLastTimestamp();
        myeventRowLastMessage.setText(conversationStatus.getLastMsg());
        myeventRowLastDate.setText(DateConversion.parseMessageCardDate(context, messageTimestamp));

        // This is the current user's id. It is compared with the from and to visitor ids to find
        // this user's side of the conversation.
        long myVisitorId = UserProfile.getInstance().getId();

        // For type 3 the badge depends only on the timestamp, even if this user sent the last
        // message. Other types also require the sender to be someone else.
        if (conversationStatus.getType() == 3) {
            // The check is strictly greater, so a message exactly at the stored mark counts as
            // read. For example, a last message at 1000 is stored as 1001 by onClick, and 1000 >
            // 1001 is false, so the badge stays hidden.
            if (messageTimestamp > lastTimestamp) {
                myeventRowIcoNewMessage.setVisibility(View.VISIBLE);
            } else {
                myeventRowIcoNewMessage.setVisibility(View.GONE);
            }
        } else {
            if ((conversationStatus.getFromVisitorId() != myVisitorId) && (messageTimestamp > lastTimestamp)) {
                // have a new not read message
                myeventRowIcoNewMessage.setVisibility(View.VISIBLE);
            } else {
                myeventRowIcoNewMessage.setVisibility(View.GONE);
            }
        }

        // photo & icon exhibitor or whatever the case
        myeventRowIcoExhibitor.setVisibility(View.GONE);
        // Which side of the conversation this user is on decides whose photo and name are shown.
        // If the user is neither fromVisitor nor toVisitor, the photo and name stay as inflated,
        // and only the exhibitor icon is hidden.
        if (myVisitorId == conversationStatus.getFromVisitorId()) { // I'm fromVisitor
            if (conversationStatus.getFromExhibitorId() != null) {
                // other visitor, shown with the exhibitor's channel icon
                uiUtils.setImage(conversationStatus.getOtherVisitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_contact, false);
                myeventRowIcoExhibitor.setVisibility(View.VISIBLE);
                myeventRowName.setText(getNames(true));
            } else if (conversationStatus.getOtherExhibitorId() != null) {
                // other is an exhibitor, check if it is GSMA
                if (conversationStatus.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
                    rowMyeventPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_messaging_gsma, null));
                } else {
                    uiUtils.setImage(conversationStatus.getOtherExhibitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_exhibitor, false);
                }
                myeventRowName.setText(getNames(false));
            } else {
                // visitor to visitor communication
                uiUtils.setImage(conversationStatus.getOtherVisitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_contact, false);
                myeventRowName.setText(getNames(true));
            }
        } else if (myVisitorId == conversationStatus.getToVisitorId()) { // I'm toVisitor
            if (conversationStatus.getToExhibitorId() != null) {
                // other visitor, shown with the exhibitor's channel icon
                uiUtils.setImage(conversationStatus.getOtherVisitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_contact, false);
                myeventRowIcoExhibitor.setVisibility(View.VISIBLE);
                myeventRowName.setText(getNames(true));
            } else if (conversationStatus.getOtherExhibitorId() != null) {
                // other is an exhibitor, check if it is GSMA
                if (conversationStatus.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
                    rowMyeventPhoto.setImageDrawable(getResources().getDrawable(R.drawable.ic_messaging_gsma, null));
                } else {
                    uiUtils.setImage(conversationStatus.getOtherExhibitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_exhibitor, false);
                }
                myeventRowName.setText(getNames(false));
            } else {
                // visitor to visitor communication
                uiUtils.setImage(conversationStatus.getOtherVisitorPhotoUrl(), rowMyeventPhoto, myeventRowPhotoProgress, R.drawable.thumb_contact, false);
                myeventRowName.setText(getNames(true));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clickable_layout_myevent_general) {
            Intent messagingIntent = new Intent(context, MessagingActivity.class);
            // Every id is passed as it is, null included, so MessagingActivity receives both the
            // visitor and the exhibitor sides.
            messagingIntent.putExtra("fromVisitorId", conversationStatus.getFromVisitorId());
            messagingIntent.putExtra("fromExhibitorId", conversationStatus.getFromExhibitorId());
            messagingIntent.putExtra("otherExhibitorId", conversationStatus.getOtherExhibitorId());
            messagingIntent.putExtra("toVisitorId", conversationStatus.getToVisitorId());
            messagingIntent.putExtra("toExhibitorId", conversationStatus.getToExhibitorId());
            messagingIntent.putExtra("otherVisitorId", conversationStatus.getOtherVisitorId());

            // Only an exhibitor id above zero makes the screen an exhibitor chat. Otherwise the
            // visitor names are joined with a space, and a null part would appear as the text
            // "null".
            if (conversationStatus.getOtherExhibitorId() != null && conversationStatus.getOtherExhibitorId() > 0L) {
                messagingIntent.putExtra("EXTRA_SCREEN_TITLE", conversationStatus.getOtherExhibitorName());
                messagingIntent.putExtra("EXTRA_SCREEN_AVATAR_URL", conversationStatus.getOtherExhibitorPhotoUrl());
                messagingIntent.putExtra("EXTRA_IS_GSMA", conversationStatus.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId());
            } else {
                messagingIntent.putExtra("EXTRA_SCREEN_TITLE", conversationStatus.getOtherVisitorFirstNames() + " " + conversationStatus.getOtherVisitorLastNames());
                messagingIntent.putExtra("EXTRA_SCREEN_AVATAR_URL", conversationStatus.getOtherVisitorPhotoUrl());
                messagingIntent.putExtra("EXTRA_IS_GSMA", false);
            }

            // increase the timestamp in order to avoid reading it twice
            timestamps.put(keyToTimestamp, conversationStatus.getLastTimestamp() + 1L);

            // The read mark is written before the activity starts, so the badge logic already sees
            // the conversation as read.
            context.startActivity(messagingIntent);
        }
    }
}
