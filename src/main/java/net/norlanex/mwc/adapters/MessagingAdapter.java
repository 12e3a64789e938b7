package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.MeetingDetailActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.NetworkingHelper;

/**
 * Shows one conversation, made of messages and meeting requests, in list order. A date header
 * appears only where the day changes from the previous item.
 */
public class MessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private GetConversationResponse responseDataDAO;

    private static final int TYPE_MESSAGE_FROM_OTHER = 1;
    private static final int TYPE_MESSAGE_FROM_USER = 2;
    private static final int TYPE_MEETING = 3;

    public MessagingAdapter(Context context, GetConversationResponse messageData) {
        this.context = context;
        responseDataDAO = messageData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any other view type. getItemViewType only ever returns the
        // three types above.
        RecyclerView.ViewHolder holder = null;

        View view;
        switch (viewType) {
            case TYPE_MESSAGE_FROM_OTHER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.networking_message_item_other, parent, false);
                holder = new MessageViewHolder(view);
                break;

            case TYPE_MESSAGE_FROM_USER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.networking_message_item_own, parent, false);
                holder = new MessageViewHolder(view);
                break;

            case TYPE_MEETING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.networking_date_item, parent, false);
                holder = new MeetingViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes straight into getMessages(). getItemCount reads the same list, so
        // the two stay in step.
        final GetConversationResponse.ConversationMessage message = responseDataDAO.getMessages().get(position);

        Long timestampActual = message.getModifiedDate();
        // Days are compared through this formatted string, so two messages on the same calendar
        // day produce equal strings.
        String dateActual = DateConversion.formatLike_01_01_2015(timestampActual);
        String dateOld = "";
        // The first row has no predecessor. dateOld stays empty there, and the position check
        // below forces its header.
        if (position != 0) {
            GetConversationResponse.ConversationMessage messageOld = responseDataDAO.getMessages().get(position - 1);
            dateOld = DateConversion.formatLike_01_01_2015(messageOld.getModifiedDate());
        }

        if (holder instanceof MessageViewHolder) {

            MessageViewHolder detailHolder = (MessageViewHolder) holder;

            String msg = message.getBody();

            // The header is hidden explicitly in the other case because holders are recycled and
            // may still show a header from an earlier row.
            if (position == 0 || !dateActual.equalsIgnoreCase(dateOld)) {
                detailHolder.messageDate.setVisibility(View.VISIBLE);
                detailHolder.messageDate.setText(DateConversion.parseMessageDate(context, timestampActual));
            } else {
                detailHolder.messageDate.setVisibility(View.GONE);
            }
            detailHolder.messageContent.setText(msg);
            detailHolder.messageHour.setText(DateConversion.parseMessageHour(timestampActual));
        } else {
            MeetingViewHolder detailHolder = (MeetingViewHolder) holder;

            detailHolder.meetingDate.setText((DateConversion.formatForMeetingRequest(message.getRunningTimeFrom())));
            detailHolder.roomName.setText(message.getSubject());
            NetworkingHelper.setMeetingStatus(message, detailHolder, context);

            if (position == 0 || !dateActual.equalsIgnoreCase(dateOld)) {
                detailHolder.meetingMessageDate.setVisibility(View.VISIBLE);
                detailHolder.meetingMessageDate.setText(DateConversion.parseMessageDate(context, timestampActual));
            } else {
                detailHolder.meetingMessageDate.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so it always captures the message at this
            // position.
            detailHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MeetingDetailActivity.class);
                    // The message is sent as an extra, so ConversationMessage has to be a type an
                    // Intent can hold.
                    intent.putExtra("message", message);
                    intent.putExtra("fromVisitor", responseDataDAO.getFromVisitor());
                    intent.putExtra("toVisitor", responseDataDAO.getToVisitor());
                    intent.putExtra("fromExhibitor", responseDataDAO.getFromExhibitor());
                    intent.putExtra("toExhibitor", responseDataDAO.getToExhibitor());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return responseDataDAO.getMessages().size();
    }

    /**
     * A meeting location takes priority over the sender. A message counts as the user's own only
     * when its from-visitor equals the current user's id. Everything else, including messages with
     * no from-visitor, is shown as from the other party.
     */
    @Override
    public int getItemViewType(int position) {
        GetConversationResponse.ConversationMessage message = responseDataDAO.getMessages().get(position);

        if (message.getMeetingLocation() != null) {
            return TYPE_MEETING;
        } else if (message.getFromVisitor() != null && message.getFromVisitor() == UserProfile.getInstance().getId()) {
            return TYPE_MESSAGE_FROM_USER;
        }
        return TYPE_MESSAGE_FROM_OTHER;
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView messageContent;
        public TextView messageDate;
        public TextView messageHour;

        public MessageViewHolder(View view) {
            super(view);

            messageDate = (TextView) view.findViewById(R.id.message_date);
            messageHour = (TextView) view.findViewById(R.id.message_hour);
            messageContent = (TextView) view.findViewById(R.id.message_content);
        }
    }

    public static class MeetingViewHolder extends RecyclerView.ViewHolder {
        public TextView meetingDate;
        public TextView roomName;
        public TextView status;
        public TextView meetingMessageDate;
        public FrameLayout frameLayout;

        public MeetingViewHolder(View view) {
            super(view);

            meetingMessageDate = (TextView) view.findViewById(R.id.meeting_message_date);
            meetingDate = (TextView) view.findViewById(R.id.meeting_date);
            roomName = (TextView) view.findViewById(R.id.room_name);
            status = (TextView) view.findViewById(R.id.card_agenda_row_btn_by_favourite);
            frameLayout = (FrameLayout) view.findViewById(R.id.main_layout);
        }
    }


}
