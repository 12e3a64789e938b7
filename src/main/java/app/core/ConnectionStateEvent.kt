/*
 * Handles incoming push messages and turns them into chat notifications. dispatchMessage passes
 * the message to handleRemoteMessage, which logs it and, when the data has a "sendbird" entry,
 * reads the channel URL, marks the message delivered and calls showNotification. onNewToken stores
 * each new token in a shared AtomicReference that the static getToken reads. showNotification
 * registers a high-importance channel and posts a notification whose tap opens ChatListActivity
 * for that channel.
 */
package app.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.activities.ChatListActivity
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

class ConnectionStateEvent : BaseMessagingService() {
  companion object NotificationHelper {
    /**
     * Held in an AtomicReference so that a token written by onNewToken is seen by getToken callers
     * on other threads.
     */
    private val lastToken = AtomicReference<String>()

    /** The latest FCM token onNewToken received (null before the first). */
    @JvmStatic
    fun getToken(): String? = lastToken.get()

    fun showNotification(context: Context, message: String?, channelUrl: String?) {
      val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

      val channel =
        NotificationChannel(
          "CHANNEL_ID",
          "CHANNEL_NAME",
          NotificationManager.IMPORTANCE_HIGH,
        )
      // Runs on every call; the channel ID must match the one given to the builder below, or the
      // notification has no channel to post to.
      notificationManager.createNotificationChannel(channel)

      val intent = Intent(context, ChatListActivity::class.java)
      // The same URL goes under two extra keys, so either name can be read by the activity.
      intent.putExtra("groupChannelUrl", channelUrl)
      intent.putExtra("channel_url", channelUrl)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
      // the extras of the previous one with the newest channel URL.
      val pendingIntent =
        PendingIntent.getActivity(
          context,
          0,
          intent,
          PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

      val notificationSound =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
      val notificationBuilder =
        NotificationCompat.Builder(context, "CHANNEL_ID")
          .setSmallIcon(R.drawable.ic_vector_notification)
          .setColor(Color.parseColor("#7469C4"))
          .setLargeIcon(
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_vector_notification),
          )
          .setContentTitle(context.resources.getString(R.string.app_name))
          .setAutoCancel(true)
          .setSound(notificationSound)
          .setPriority(NotificationCompat.PRIORITY_MAX)
          .setDefaults(Notification.DEFAULT_ALL)
          .setContentIntent(pendingIntent)

      // When NotificationSettings reports notifications disabled, a generic text hides the message
      // body.
      if (!NotificationSettings.isNotificationsEnabled()) {
        notificationBuilder.setContentText("Somebody sent you a message.")
      } else {
        notificationBuilder.setContentText(message)
      }
      // Fixed notification ID 0, so each new notification replaces the one shown before instead of
      // stacking.
      notificationManager.notify(0, notificationBuilder.build())
    }
  }

  override var isEnabled: Boolean = false

  @Override
  override fun dispatchMessage(context: Context, message: Any) {
    // The message must be a RemoteMessage; any other type fails this cast.
    handleRemoteMessage(context, message as RemoteMessage)
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    Log.i("MyFirebaseMsgService", "onNewToken($token)")
    // Makes the token available through getToken.
    lastToken.set(token)
  }

  fun handleRemoteMessage(context: Context, remoteMessage: RemoteMessage) {
    Log.d("MyFirebaseMsgService", "From: " + remoteMessage.from)
    // Check if message contains a data payload.
    if (remoteMessage.data.isNotEmpty()) {
      Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)
    }

    // Check if message contains a notification payload.
    if (remoteMessage.notification != null) {
      Log.d(
        "MyFirebaseMsgService",
        "Message Notification Body: " + remoteMessage.notification!!.body,
      )
    }
    try {
      if (remoteMessage.data.containsKey("sendbird")) {
        // Expects data["sendbird"] to be a JSON string with a "channel" object holding
        // "channel_url". A missing key makes JSONObject.get throw JSONException.
        val payload =
          JSONObject(remoteMessage.data["sendbird"])["channel"] as JSONObject
        val channel = payload["channel_url"] as String
        // Delivery is marked before the notification is shown, with no completion handler.
        SendbirdChat.markAsDelivered(remoteMessage.data, null)
        showNotification(context, remoteMessage.data["message"], channel)
      }
    } catch (e: JSONException) {
      // On a JSONException the message is dropped and no notification is shown.
      e.printStackTrace()
    }
  }
}
