/*
 * Adds networking behaviour to a one-to-one group chat screen on top of the shared chat fragment.
 * After a text or media message is sent, an analytics event is logged with the other member's id
 * and the message type. Successfully sent, unfiltered user messages get an extra report item in
 * their context menu. Picking that item asks for confirmation, then reports the message. When the
 * view is created, the screen is put in loading state and the user is told if the channel has
 * fewer than two members.
 */
package app.core

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.beans.UserProfile
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.user.User

class GroupChannelFragment : BaseChatFragment() {
    override fun onMediaSent(uri: Uri) {
        super.onMediaSent(uri)
        trackMessageSent("media")
    }

    override fun onTextSent(params: UserMessageCreateParams) {
        super.onTextSent(params)
        trackMessageSent("text")
    }

    /**
     * Runs asynchronously after the channel lookup; if the lookup fails or no other member exists,
     * to_user_id is passed as null while the event is still logged.
     */
    fun trackMessageSent(type: String) {
        GroupChannel.getChannel(channelUrl) { channel, _: SendbirdException? ->
            var otherSideUser: User? = null

            if (channel != null) {
                otherSideUser = channel.members
                        ?.asIterable()
                        ?.firstOrNull {
                            // Picks the first member whose id differs from the signed-in user's,
                            // treating the channel as having one other side.
                            it.userId.compareTo(UserProfile.getInstance().userId) != 0
                        }
            }

            Analytics.logEvent("nwk_message_sent",
                    ParamsBuilder
                            .empty()
                            .putString("to_user_id", otherSideUser?.userId)
                            .putString("type", type)
                            .getValues())
        }
    }

    override fun makeMessageContextMenu(message: BaseMessage): MutableList<ContextMenuItem?> {
        val defaultMenu: MutableList<ContextMenuItem?> = super.makeMessageContextMenu(message)

        // The report entry is appended after the default items, and only for user messages that
        // finished sending and were not filtered.
        if (message.sendingStatus == SendingStatus.SUCCEEDED && !MessageFilter.isFiltered(message) &&
                message is UserMessage) {
            // report icon drawable
            defaultMenu.add(ContextMenuItem(id = R.string.chat_report_message,
                    icon = 2131231464))
        }

        return defaultMenu
    }

    /**
     * The base handler always runs first, but this override returns true only for the report item,
     * whatever the base returned.
     */
    override fun onContextMenuItemSelected(message: BaseMessage, view: View, viewType: Int, menuItem: ContextMenuItem): Boolean {
        super.onContextMenuItemSelected(message, view, viewType, menuItem)

        if (menuItem.id == R.string.chat_report_message) {
            DialogUtils.showConfirmDialog(context,
                    getString(R.string.chat_report_message),
                    StringResources.getString("sendbird.chat.report.confirm"),
                    StringResources.getString("common.alert.button_ACCEPT"),
                    StringResources.getString("common.alert.button_CANCEL"),
                    DialogInterface.OnClickListener { _, _ ->
                        reportMessage(message)
                    }, null)
            return true
        }

        return false
    }

    fun reportMessage(message: BaseMessage) {
        // Looks the channel up by the message's own URL. Lookup errors leave the report unsent,
        // and the user is offered to try again.
        GroupChannel.getChannel(message.channelUrl) { channel, e: SendbirdException? ->
            channel?.reportMessage(
                message, ReportCategory.INAPPROPRIATE, null, null)
            // A retry dialog appears only while the fragment is still attached, so a late callback
            // does not open a dialog without a host.
            if (channel == null && isAdded) {
                DialogUtils.showConfirmDialog(context,
                        getString(R.string.chat_report_message),
                        e?.message ?: "",
                        StringResources.getString("common.alert.button_ACCEPT"),
                        StringResources.getString("common.alert.button_CANCEL"),
                        DialogInterface.OnClickListener { _, _ ->
                            reportMessage(message)
                        }, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmHolder.emptyStateView.setState(EmptyStateView.ScreenStateType.LOADING)

        // Lookup errors are ignored here; the alert appears only for a found channel with 0 or 1
        // members.
        GroupChannel.getChannel(channelUrl) { channel, _: SendbirdException? ->
            if (channel != null && channel.memberCount < 2) {
                DialogUtils.showAlert(context,
                        "common.alert.title_info",
                        "sendbird.chat.abandoned.info",
                        "common.alert.button_OK")
            }
        }
    }
}
