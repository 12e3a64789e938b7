package app.core

/**
 * What every process of the app needs before a push or a screen: the notification channel the
 * app's notifications are posted on.
 */
object StartupTasks {
    @JvmStatic
    fun run() {
        IntentHelper.createNotificationChannel("mwc")
    }
}
