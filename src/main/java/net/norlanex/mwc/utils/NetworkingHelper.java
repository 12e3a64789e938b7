/*
 * Turns a conversation message's numeric status into the label and badge background of meeting
 * status views: 0 is pending, 1 declined and 2 accepted. One overload styles a MessagingAdapter
 * row holder and also colours its frame; the other styles a single TextView.
 */
package net.norlanex.mwc.utils;

import android.content.Context;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.MessagingAdapter;
import net.norlanex.mwc.serveraccess.restobjects.GetConversationResponse;

public class NetworkingHelper {

	/**
	 * Any other status leaves the holder untouched, so a recycled row keeps whatever status text
	 * and colours the previous message gave it.
	 */
	public static void setMeetingStatus(GetConversationResponse.ConversationMessage message, MessagingAdapter.MeetingViewHolder holder, Context mContext){

		if(message.getStatus() == 0){

			holder.status.setText(mContext.getString(R.string.messaging_pending));
			holder.status.setBackgroundResource(R.drawable.messaging_status_pending_button_background);
			holder.frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.messaging_pending_bground));

		} else if(message.getStatus() == 1){

			holder.status.setText(mContext.getString(R.string.messaging_declined));
			holder.status.setBackgroundResource(R.drawable.messaging_status_declined_button_background);
			holder.frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.messaging_rejected_bground));

		} else if(message.getStatus() == 2){

			holder.status.setText(mContext.getString(R.string.messaging_accepted));
			holder.status.setBackgroundResource(R.drawable.messaging_status_accepted_button_background);
			holder.frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.messaging_accepted_bground));
		}


	}

	/**
	 * Same mapping without the frame colour. getDrawable(int, Theme) with a null theme needs API
	 * level 21 or higher.
	 */
	public static void setMeetingStatus(GetConversationResponse.ConversationMessage message, TextView textView, Context mContext){

		if(message.getStatus() == 0){

			textView.setText(mContext.getString(R.string.messaging_pending));
			textView.setBackground(mContext.getResources().getDrawable(R.drawable.messaging_status_pending_button_background, null));

		} else if(message.getStatus() == 1){

			textView.setText(mContext.getString(R.string.messaging_declined));
			textView.setBackground(mContext.getResources().getDrawable(R.drawable.messaging_status_declined_button_background,null));

		} else if(message.getStatus() == 2){

			textView.setText(mContext.getString(R.string.messaging_accepted));
			textView.setBackground(mContext.getResources().getDrawable(R.drawable.messaging_status_accepted_button_background,null));
		}


	}
}
