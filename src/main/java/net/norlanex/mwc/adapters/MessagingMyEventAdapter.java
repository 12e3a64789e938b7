package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MessagingActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.MessagingUtils;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.viewholders.MessageViewHolder;

/**
 * Lists the user's conversations with an unread marker and the other party's photo and name.
 */
public class MessagingMyEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MessagingMEAdapter";

    private List<ConversationStatus> conversationStatus;
    private Context mContext;
    /**
     * This field is overwritten on every bind, so it only holds the key of the most recently bound
     * row.
     */
    String conversationKey = null;
    private long userInfoId;

    private UiUtils uiUtils;
    /**
     * Maps each conversation key to the timestamp up to which it counts as seen. The caller's map
     * is kept by reference, and clicks write into it.
     */
    private Map<String, Long> conversationsStamp;


    public MessagingMyEventAdapter(Context context, List<ConversationStatus> conversationsStatus, Map<String, Long> conversationsStamps) {
        uiUtils = new UiUtils(context);
        conversationStatus = conversationsStatus;
        mContext = context;
        conversationsStamp = conversationsStamps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myevent_messaging_row, parent, false);

        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final long myVisitorId;

        final ConversationStatus conversation = conversationStatus.get(position);
        userInfoId = UserProfile.getInstance().getId();

        MessageViewHolder detailHolder = (MessageViewHolder) holder;
        if (conversation.getOtherVisitorIdLinkedin() != null && !conversation.getOtherVisitorIdLinkedin().isEmpty()) {
            detailHolder.myeventLinkedinIco.setVisibility(View.VISIBLE);
        } else {
            detailHolder.myeventLinkedinIco.setVisibility(View.INVISIBLE);
        }

        long messageTimestamp = conversation.getLastTimestamp();

        detailHolder.myeventRowLastMessage.setText(conversation.getLastMsg());
        detailHolder.myeventRowLastDate.setText(DateConversion.parseMessageCardDate(mContext, messageTimestamp));

        if (conversation.getToExhibitorId() != null) {
            detailHolder.myeventRowIcoExhibitor.setVisibility(View.VISIBLE);
        }else{
            detailHolder.myeventRowIcoExhibitor.setVisibility(View.GONE);}

        conversationKey = MessagingUtils.getConversationKey(conversation, userInfoId);
        long lastTimestamp;
        // Without a stored stamp, Long.MIN_VALUE makes every message timestamp count as newer, so
        // the row is marked new.
        if (conversationsStamp != null && conversationsStamp.containsKey(conversationKey)) {
            lastTimestamp = conversationsStamp.get(conversationKey);
        } else {
            lastTimestamp = Long.MIN_VALUE;
        }

        // Type 3 conversations are marked new whenever the last message is past the stamp, whoever
        // sent it. Other types are marked only when the user is not the conversation's
        // from-visitor.
        if (conversation.getType() == 3) {
            if (messageTimestamp > lastTimestamp) {
                detailHolder.myeventRowIcoNewMessage.setVisibility(View.VISIBLE);
            } else {
                detailHolder.myeventRowIcoNewMessage.setVisibility(View.GONE);
            }
        } else if (conversation.getFromVisitorId() != userInfoId && messageTimestamp > lastTimestamp) {
            detailHolder.myeventRowIcoNewMessage.setVisibility(View.VISIBLE);
        } else {
            detailHolder.myeventRowIcoNewMessage.setVisibility(View.GONE);
        }

        // From here on the exhibitor icon is hidden by default. It is shown only when the user's
        // own side of the conversation carries an exhibitor id.
        detailHolder.myeventRowIcoExhibitor.setVisibility(View.GONE);
        myVisitorId = UserProfile.getInstance().getId();
        // When the user matches neither the from side nor the to side, this bind sets no photo and
        // no name.
        if (myVisitorId == conversation.getFromVisitorId()) {
            if (conversation.getFromExhibitorId() != null) {

                uiUtils.setImage(conversation.getOtherVisitorPhotoUrl(),
                        detailHolder.rowMyeventPhoto,
                        detailHolder.myeventRowPhotoProgress,
                        net.norlanex.mwc.R.drawable.thumb_contact,
                        false);

                detailHolder.myeventRowIcoExhibitor.setVisibility(View.VISIBLE);
                detailHolder.myeventRowName.setText(getNames(conversation, true));
            } else if (conversation.getOtherExhibitorId() != null) {

                // This exhibitor id gets a bundled drawable instead of a downloaded photo.
                if (conversation.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
                    detailHolder.rowMyeventPhoto.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_messaging_gsma, null));
                } else {
                    uiUtils.setImage(conversation.getOtherExhibitorPhotoUrl(),
                            detailHolder.rowMyeventPhoto,
                            detailHolder.myeventRowPhotoProgress,
                            net.norlanex.mwc.R.drawable.thumb_exhibitor,
                            false);
                }
                detailHolder.myeventRowName.setText(getNames(conversation, false));
            } else {
                uiUtils.setImage(conversation.getOtherVisitorPhotoUrl(),
                        detailHolder.rowMyeventPhoto, detailHolder.myeventRowPhotoProgress,
                        net.norlanex.mwc.R.drawable.thumb_contact,
                        false);
                detailHolder.myeventRowName.setText(getNames(conversation, true));
            }
        } else if (myVisitorId == conversation.getToVisitorId()) {
            if (conversation.getToExhibitorId() != null) {

                uiUtils.setImage(conversation.getOtherVisitorPhotoUrl(),
                        detailHolder.rowMyeventPhoto,
                        detailHolder.myeventRowPhotoProgress,
                        net.norlanex.mwc.R.drawable.thumb_contact,
                        false);

                detailHolder.myeventRowIcoExhibitor.setVisibility(View.VISIBLE);
                detailHolder.myeventRowName.setText(getNames(conversation, true));
            } else if (conversation.getOtherExhibitorId() != null) {

                if (conversation.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId()) {
                    detailHolder.rowMyeventPhoto.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_messaging_gsma, null));
                } else {
                    uiUtils.setImage(conversation.getOtherExhibitorPhotoUrl(),
                            detailHolder.rowMyeventPhoto,
                            detailHolder.myeventRowPhotoProgress,
                            net.norlanex.mwc.R.drawable.thumb_exhibitor,
                            false);
                }

                detailHolder.myeventRowName.setText(getNames(conversation, false));
            } else {
                uiUtils.setImage(conversation.getOtherVisitorPhotoUrl(),
                        detailHolder.rowMyeventPhoto,
                        detailHolder.myeventRowPhotoProgress,
                        net.norlanex.mwc.R.drawable.thumb_contact, false);
                detailHolder.myeventRowName.setText(getNames(conversation, true));
            }
        }

        // INVISIBLE keeps the divider's space on the last row, so every row has the same height.
        if (position == conversationStatus.size() - 1) {
            detailHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            // Recycled rows may come from the last position
            detailHolder.divider.setVisibility(View.VISIBLE);
        }

        detailHolder.clickableLayoutMyeventGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessagingActivity.class);

                // When the user is the recipient, the ids are swapped so that the "from" extras
                // always describe the user and the "to" extras the other party.
                if (conversation.getFromVisitorId() == myVisitorId) {

                    intent.putExtra("fromVisitorId", conversation.getFromVisitorId());
                    intent.putExtra("fromExhibitorId", conversation.getFromExhibitorId());
                    intent.putExtra("otherExhibitorId", conversation.getOtherExhibitorId());
                    intent.putExtra("toVisitorId", conversation.getToVisitorId());
                    intent.putExtra("toExhibitorId", conversation.getToExhibitorId());
                    intent.putExtra("otherVisitorId", conversation.getOtherVisitorId());
                } else {
                    intent.putExtra("toVisitorId", conversation.getFromVisitorId());
                    intent.putExtra("toExhibitorId", conversation.getFromExhibitorId());
                    intent.putExtra("otherExhibitorId", conversation.getOtherExhibitorId());
                    intent.putExtra("fromVisitorId", conversation.getToVisitorId());
                    intent.putExtra("fromExhibitorId", conversation.getToExhibitorId());
                    intent.putExtra("otherVisitorId", conversation.getOtherVisitorId());
                }

                // A positive other-exhibitor id titles the screen with the exhibitor. Otherwise
                // the title is the visitor's first and last names joined by a space.
                if (conversation.getOtherExhibitorId() != null && conversation.getOtherExhibitorId() > 0) {

                    intent.putExtra("EXTRA_SCREEN_TITLE", conversation.getOtherExhibitorName());
                    intent.putExtra("EXTRA_SCREEN_AVATAR_URL", conversation.getOtherExhibitorPhotoUrl());
                    intent.putExtra("EXTRA_IS_GSMA", conversation.getOtherExhibitorId() == ConnectionParams.getInstance().getGsmaExhibitorId());

                } else {

                    intent.putExtra("EXTRA_SCREEN_TITLE", conversation.getOtherVisitorFirstNames() + " " + conversation.getOtherVisitorLastNames());
                    intent.putExtra("EXTRA_SCREEN_AVATAR_URL", conversation.getOtherVisitorPhotoUrl());
                    intent.putExtra("EXTRA_IS_GSMA", false);

                }
                String mConversationKey = MessagingUtils.getConversationKey(conversation, userInfoId);
                // Storing the last timestamp plus one clears the marker on the next bind. For
                // example, a last message at 1000 stores 1001, and 1000 > 1001 is false. Only a
                // timestamp above 1001 marks the row again. The list is not refreshed here.
                conversationsStamp.put(mConversationKey, conversation.getLastTimestamp() + 1);

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return (conversationStatus == null) ? 0 : conversationStatus.size();
    }

    /**
     * Visitors get their full name built from first and last names. Exhibitors get the exhibitor
     * name.
     */
    private String getNames(ConversationStatus conversation, boolean isVisitor) {
        String title = "";
        if (isVisitor) {
            title = UiUtils.getCompletName(conversation.getOtherVisitorFirstNames(), conversation.getOtherVisitorLastNames());
        } else {
            title = conversation.getOtherExhibitorName();
        }

        return title;
    }
}
