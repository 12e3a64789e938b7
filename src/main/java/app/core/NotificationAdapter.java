/*
 * RecyclerView adapter that shows conversation messages as notification rows. Each row is
 * left-aligned with the body, a time and an unread badge, plus a day header when the date differs
 * from the previous row. The formatter, settings and date checker are injected lazily through
 * ServiceLocator and resolved on first use during binding. The adapter keeps the caller's list by
 * reference, so prependMessage mutates that same list.
 */
package app.core;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.serveraccess.restobjects.ConversationResponse.ConversationMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;

public class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    public final Lazy formatter = ServiceLocator.inject(DateFormatter.class);
    public List<ConversationMessage> messages;
    public final Lazy settings = ServiceLocator.inject(AppConfig.class);
    public final Lazy timeUtils = ServiceLocator.inject(DateChangeChecker.class);

    public NotificationAdapter(List<ConversationMessage> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    /**
     * Rebuilds the list with the new message first: for [A, B] plus C the result is [C, A, B]. The
     * list must be mutable, and notifyDataSetChanged redraws every row.
     */
    public void prependMessage(String strMsg) {
        ConversationMessage msg = InboxMessages.fromText(strMsg);
        List<ConversationMessage> secondaryList = new ArrayList<>();
        secondaryList.addAll(this.messages);
        this.messages.clear();
        this.messages.add(msg);
        this.messages.addAll(secondaryList);
        notifyDataSetChanged();
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_notification, parent, false);
        BindableViewHolder viewHolder = new BindableViewHolder(view);
        // These keys are the ones bindMessage looks up with getView, so renaming one here requires
        // the same change there.
        viewHolder.putView("rootView", view);
        viewHolder.putView("header_time", view.findViewById(R.id.txt_header_time));
        viewHolder.putView("left_container", view.findViewById(R.id.left_container));
        viewHolder.putView("left_message", view.findViewById(R.id.txt_left));
        viewHolder.putView("left_name", view.findViewById(R.id.txt_left_name));
        viewHolder.putView("left_time", view.findViewById(R.id.txt_left_time));
        viewHolder.putView("right_container", view.findViewById(R.id.right_container));
        viewHolder.putView("new_notification", view.findViewById(R.id.new_notification));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((BindableViewHolder) holder, position);
    }

    public void bindMessage(BindableViewHolder holder, int position) {
        Calendar previousCal = Calendar.getInstance();
        // At position 0 there is no previous message, so the day comparison is made against time
        // 0, the epoch.
        previousCal.setTimeInMillis(0);
        DateOrder order = ((AppConfig) this.settings.getValue()).isFormatAmericanDateEnabled() ? DateOrder.AMERICAN : DateOrder.EUROPEAN;
        if (position != 0) {
            previousCal.setTimeInMillis(this.messages.get(position - 1).getModifiedDate().longValue());
        }
        Calendar currentCal = Calendar.getInstance();
        ConversationMessage conversationMessage = this.messages.get(position);
        // Each message needs a non-null modified date, since longValue on null throws
        // NullPointerException here and in the lines below.
        currentCal.setTimeInMillis(conversationMessage.getModifiedDate().longValue());
        // The header is shown only when isDifferentDay reports the two times as different days;
        // otherwise it is hidden, which also resets a recycled holder.
        if (((DateChangeChecker) this.timeUtils.getValue()).isDifferentDay(previousCal.getTimeInMillis(), currentCal.getTimeInMillis(), false)) {
            holder.getView("header_time", TextView.class).setVisibility(View.VISIBLE);
            holder.getView("header_time", TextView.class).setText(((DateFormatter) this.formatter.getValue()).formatDateWithOptions(DateFormatStyle.ORDINAL, order, new Date(conversationMessage.getModifiedDate().longValue()), null, true));
        } else {
            holder.getView("header_time", TextView.class).setVisibility(View.GONE);
        }
        // A null isRead counts as read, so the badge appears only for an explicit false.
        if (this.messages.get(position).getIsRead() == null || this.messages.get(position).getIsRead().booleanValue()) {
            holder.getView("new_notification", ImageView.class).setVisibility(View.GONE);
        } else {
            holder.getView("new_notification", ImageView.class).setVisibility(View.VISIBLE);
        }
        // Every row uses the left layout with the name hidden, and each visibility is set on every
        // bind because holders are reused.
        holder.getView("left_container", View.class).setVisibility(View.VISIBLE);
        holder.getView("right_container", View.class).setVisibility(View.GONE);
        holder.getView("left_name", TextView.class).setVisibility(View.GONE);
        // The body goes through replaceUrlSpans, and LinkMovementMethod on the next line makes
        // clickable spans in the text respond to taps.
        holder.getView("left_message", TextView.class).setText(UiHelpers.replaceUrlSpans(conversationMessage.getBody()));
        holder.getView("left_message", TextView.class).setMovementMethod(LinkMovementMethod.getInstance());
        holder.getView("left_message", TextView.class).setOnTouchListener(new ClickableSpanTouchListener());
        // The same timestamp drives both labels: the header uses ORDINAL style and this time label
        // uses HOUR style.
        holder.getView("left_time", TextView.class).setText(((DateFormatter) this.formatter.getValue()).formatDateWithOptions(DateFormatStyle.HOUR, order, new Date(conversationMessage.getModifiedDate().longValue()), null, true));
        holder.getView("left_time", TextView.class).setVisibility(View.VISIBLE);
    }
}
