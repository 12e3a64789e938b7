package com.garvivan.mwcapp.beans

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens a Microsoft Teams link (a session's video meeting): in the Teams app when it is installed,
 * else with whatever opens the link (the browser).
 */
object MicrosoftTeamsHelper {
    const val TEAMS_PACKAGE = "com.microsoft.teams"

    @JvmStatic
    fun openLink(context: Context, link: String, packageManager: PackageManager) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (packageManager.getLaunchIntentForPackage(TEAMS_PACKAGE) != null) {
            intent.setPackage(TEAMS_PACKAGE)
        }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
