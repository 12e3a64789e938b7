/*
 * Long-pressing a channel opens an options dialog with a push-notification toggle and a leave
 * entry. Each choice asks for confirmation through DialogHelper.showConfirm before it acts.
 * Leaving calls the base fragment's leaveChannel only after the user accepts. The toggle's label,
 * prompt and error text all come from ChannelDisplayUtils.isPushOff, so each one names the reverse
 * of the channel's current push state.
 */
package app.core

import android.view.View
import com.garvivan.mwcapp.R

class ChannelListFragment : BaseChannelListFragment() {

    /**
     * Resolved through ChannelViewModelLazyFactory on first access, and only once because of the
     * synchronized lazy. Here it only supplies the dialog title.
     */
    val viewModel: SendbirdChatHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChannelViewModelLazyFactory(this, null, null))

    /**
     * Wraps the inherited leave in a confirmation, so super.leaveChannel runs only from the OK
     * callback.
     */
    override fun leaveChannel(channel: GroupChannel) {
        val message = StringResources.getString("sendbird.chat.leave")
        val ok = StringResources.getString("common.alert.button_OK")

        DialogHelper.showConfirm(
            requireContext(),
            message,
            ok,
            { _ -> super.leaveChannel(channel) },
            false
        )
    }

    override fun onItemLongClick(view: View, position: Int, channel: GroupChannel) {
        showChannelMenu(channel)
    }

    fun showChannelMenu(channel: GroupChannel) {
        // Channels with isChatNotificationEnabled set get no menu, and the long press does nothing
        // for them.
        if (channel.isChatNotificationEnabled) {
            return
        }
        val isPush = ChannelDisplayUtils.isPushOff(channel)

        // The label offers the reverse action: a channel whose push is off shows the "push on"
        // text, and the reverse.
        val pushRes = if (isPush) {
            R.string.sb_text_channel_list_push_on
        } else {
            R.string.sb_text_channel_list_push_off
        }

        val pushMenuItem = ContextMenuItem(pushRes)
        val leaveMenuItem = ContextMenuItem(R.string.sb_text_channel_list_leave)

        val dws = arrayOf(pushMenuItem, leaveMenuItem)

        // The dialog is shown only while isActivityAlive reports true, and that check comes before
        // requireContext is called.
        if (isActivityAlive()) {
            val context = requireContext()
            val title = viewModel.getChannelTitle(channel)

            DialogHelper.showOptions(context, title, dws) { pv, index, dw ->
                if (dw.id == R.string.sb_text_channel_list_leave) {
                    Logger6.d("leave channel")
                    leaveChannel(channel)
                } else {
                    Logger6.d("change push notifications")
                    // Push state is read again when the option is tapped, so the prompt matches
                    // the state at that moment rather than when the menu was built.
                    val isPushOff = ChannelDisplayUtils.isPushOff(channel)

                    val message = if (isPushOff) {
                        StringResources.getString("sendbird.chat.notification.enable")
                    } else {
                        StringResources.getString("sendbird.chat.notification.disable")
                    }

                    val okText = StringResources.getString("common.alert.button_OK")

                    // On OK the push-off flag is read a third time and passed to setPushEnabled.
                    // Its callback acts only when the exception is non-null.
                    DialogHelper.showConfirm(
                        requireContext(),
                        message,
                        okText,
                        { _ ->
                            (currentViewModel() as ViewModelInstance).setPushEnabled(
                                channel,
                                ChannelDisplayUtils.isPushOff(channel)
                            ) { sendbirdException ->
                                if (sendbirdException != null) {
                                    // Uses the isPushOff value captured at selection: if push was
                                    // off, the failure is shown as failing to turn it on.
                                    val errorRes = if (isPushOff) {
                                        R.string.sb_text_error_push_notification_on
                                    } else {
                                        R.string.sb_text_error_push_notification_off
                                    }
                                    showMessage(errorRes)
                                }
                            }
                        },
                        false
                    )
                }
            }
        }
    }
}
