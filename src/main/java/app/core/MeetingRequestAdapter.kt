/*
 * Feeds a RecyclerView with meeting requests taken from a shared view model, adding one blank
 * footer row when includeFooter is set. Each meeting row shows a profile built from the meeting's
 * from and to users, a formatted time interval, a status label and an unread dot. Whether the dot
 * shows depends on whether the current user sent the request. Tapping a row marks it read for the
 * current user's side and opens its screen. Long-pressing offers accept, decline or remove: accept
 * and decline run a MeetingActionTask that refreshes the view model's meetings once loaded, and
 * remove goes straight to the view model.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.BaseCompatActivity
import com.garvivan.mwcapp.beans.UserProfile
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestMeetingLegacy
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileMinimal
import java.util.Date

/**
 * Lists meeting requests, optionally followed by an empty footer space.
 */
class MeetingRequestAdapter
(private val newMeetingListSharedViewModel: MeetingsSourceViewModel, //if true, footer will be included
 private var includeFooter: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dateFormatter: DateFormatter by ServiceLocator.inject(DateFormatter::class.java)
    private val settings: AppConfig by ServiceLocator.inject(AppConfig::class.java)
    private val navigator: ScreenNavigator by ServiceLocator.inject(ScreenNavigator::class.java)

    // Read from the view model's value when the adapter is built, or an empty list if that value
    // is null.
    var meetings: List<RestMeetingLegacy> = newMeetingListSharedViewModel.meetings.value ?: listOf()
    private val VIEW_TYPE_MEETING = 1
    private val VIEW_TYPE_SPACE = 2

    // The second argument is the response id: acceptMeetingAsync passes 2 and declineMeetingAsync
    // passes 1.
    inner class MeetingActionTask(`object`: Long, responseId: Int) : ResponseFetchTask(`object`, responseId) {

        override fun onLoaded(response: BonaResponse<*>?) {
            super.onLoaded(response)
            // The refresh runs after the base task has handled the response.
            newMeetingListSharedViewModel.refreshMeetings()
        }
    }
    // For example, 3 meetings with the footer give 4 items, and position 3 is the space row.
    override fun getItemCount() = meetings.size + if(includeFooter) 1 else 0

    // Determines whether This is a header/footer item
    override fun getItemViewType(position: Int): Int =
        if (position < meetings.size)
            // Only the footer position lies past the meetings, so only it gets VIEW_TYPE_SPACE.
            VIEW_TYPE_MEETING
        else
            VIEW_TYPE_SPACE

    fun createMeetingViewHolder(
        parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_meeting_request, parent, false)
        // Views are stored under string keys that bindMeeting, updateUnreadIndicator and
        // onItemClick look up again, so any key change must be made in all of them.
        val viewholder = BindableViewHolder(v)
        viewholder.putView("userName", v.findViewById(R.id.networking_meeting_name))
        viewholder.putView("userJob", v.findViewById(R.id.networking_meeting_job_title))
        viewholder.putView("userCompany", v.findViewById(R.id.networking_meeting_company_name))
        viewholder.putView("userAvatar", v.findViewById(R.id.networking_meeting_photo))
        viewholder.putView("meetingDate", v.findViewById(R.id.networking_meeting_hour))
        viewholder.putView("meetingStatus", v.findViewById(R.id.networking_meeting_state))
        return viewholder
    }

    fun createSpaceViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.view_space, parent, false)
        // onBindViewHolder binds only BindableViewHolder instances.
        return PoiTypeViewHolder(v)
    }

    fun bindMeeting(viewHolder: BindableViewHolder, userInfo: RestProfileMinimal, position: Int) {
        viewHolder.getView("userName", TextView::class.java)
                .text = UiHelpers.joinThreeParts(userInfo.firstName, userInfo.lastName, userInfo.lastName2)

        UiHelpers.setTextOrHide(
            viewHolder.getView("userJob", TextView::class.java),
            userInfo.jobTitle)

        UiHelpers.setTextOrHide(
            viewHolder.getView("userCompany", TextView::class.java),
            userInfo.companyName)
        ImageLoader.loadWithOptions(
            userInfo.photoUrl,
            viewHolder.getView("userAvatar", ImageView::class.java),
            R.drawable.ic_placeholder_nopic,
            R.drawable.ic_placeholder_nopic,
            null, null, null, true)

        // A missing start or end time becomes 0L, which is passed to Date as the epoch.
        val meetingDateFrom = meetings[position].runningTimeFrom ?: 0L
        val meetingDateTo = meetings[position].runningTimeTo ?: 0L
        // Date Conversion
        val format = settings.isFormatAmericanDateEnabled.let {
            dateFormatter.formatDateWithOptions(DateFormatStyle.DATE_HOUR_INTERVAL,
                if(it)DateOrder.AMERICAN
                else DateOrder.EUROPEAN, Date(meetingDateFrom), Date(meetingDateTo), true)
        }
        viewHolder.getView("meetingDate", TextView::class.java)
                .text = format

        // This clears any dot left by a recycled row, because updateUnreadIndicator only ever sets
        // the dot and never removes it.
        viewHolder.getView("userName", TextView::class.java).setCompoundDrawablesRelative(null, null, null, null)
        this.updateUnreadIndicator(viewHolder, position)


        //The meeting at the holder's current adapter position
        val counter = meetings[viewHolder.bindingAdapterPosition]

        //The onclick listener marks the meeting as read and navigates on
        viewHolder.itemView.setOnClickListener { view: View -> onItemClick(counter, viewHolder, view) }

        //Set long click listener
        viewHolder.itemView.setOnLongClickListener { view: View -> onItemLongClick(counter, viewHolder, view) }

        // Meeting states
        MeetingStatusBinder.bindStatus(meetings[position], viewHolder.getView("meetingStatus", TextView::class.java))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindableViewHolder) {
            // Both users of the meeting go into the profile lookup; its result is forced non-null,
            // so a null profile throws here.
            val userInfo = LegacyMiddleware.toProfileInfo(
                    meetings[position].from,
                    meetings[position].to)
            bindMeeting(holder, userInfo!!, position)
        }
    }

    // Creates new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MEETING -> createMeetingViewHolder(parent)
            VIEW_TYPE_SPACE -> createSpaceViewHolder(parent) // this will be the footer view holder
            else -> createSpaceViewHolder(parent)
        }
    }

    /**
     * Shows the unread indicator for the specified meeting request.
     */
    fun updateUnreadIndicator(holder: BindableViewHolder, position: Int) {
        // The dot shows when the current user is the recipient and the recipient has not read it,
        // or is the sender and the sender has not read it.
        if (!meetings[position].isReadByTo
            && UserProfile.getInstance().userId != meetings[position].from.userId) {
            holder.getView("userName", TextView::class.java)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_round_notification, 0)
        } else if (!meetings[position].isReadByFrom
            && UserProfile.getInstance().userId == meetings[position].from.userId) {
            holder.getView("userName", TextView::class.java)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_round_notification, 0)
        }
    }

    /**
     * On item click
     */
    private fun onItemClick(meeting: RestMeetingLegacy?, holder: BindableViewHolder, v: View) {
        // Meetings without a status ignore taps.
        if (meeting == null || meeting.status == null) {
            return
        }
        // The same sender/recipient rule as updateUnreadIndicator, but the holder's current
        // position is read when the tap happens.
        if (!meetings[holder.bindingAdapterPosition].isReadByTo
            && UserProfile.getInstance().userId != meetings[holder.bindingAdapterPosition].from.userId) {
            meetings[holder.bindingAdapterPosition].setReadByTo(true)
        } else if (!meetings[holder.bindingAdapterPosition].isReadByFrom
            && UserProfile.getInstance().userId == meetings[holder.bindingAdapterPosition].from.userId) {
            meetings[holder.bindingAdapterPosition].setReadByFrom(true)
        }
        holder.getView("userName", TextView::class.java).setCompoundDrawablesRelative(null, null, null, null)
        // The view's context must be a BaseCompatActivity; the destination carries the meeting id.
        navigator.dispatchScreen(v.context, (v.context as BaseCompatActivity), ResultDestination.TimeoutCommand(101, meeting.id))
    }

    /**
     * On item long click
     */
    private fun onItemLongClick(meeting: RestMeetingLegacy, holder: BindableViewHolder, view: View): Boolean {
        // The callbacks are passed in the order accept, decline, remove.
        MeetingDialogs.getInstance().showResponseOptions(view.context, meeting,
                { acceptMeetingAsync(meeting) },
                { declineMeetingAsync(meeting) },
                { removeMeeting(meeting) })
        // Returning true consumes the long click.
        return true
    }

    /**
     * Accepts a meeting request.
     */
    private fun acceptMeetingAsync(meeting: RestMeetingLegacy) {
        val respondMeetingTask = MeetingActionTask(meeting.id.toLong(), 2)
        respondMeetingTask.execute()
    }

    /**
     * Declines a meeting request.
     */
    private fun declineMeetingAsync(meeting: RestMeetingLegacy) {
        val respondMeetingTask = MeetingActionTask(meeting.id.toLong(), 1)
        respondMeetingTask.execute()
    }

    /**
     * Removes a meeting.
     */
    private fun removeMeeting(meeting: RestMeetingLegacy) {
        // Removal goes through the view model rather than editing this adapter's list.
        newMeetingListSharedViewModel.removeMeeting(meeting)
    }
}
