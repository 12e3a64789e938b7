package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for the permissions of a [PermissionRequest] (the platform's multiple-permissions request)
 * and hands back each permission's grant together with the request it answers.
 */
class PermissionContract : ActivityResultContract<PermissionRequest, PermissionResult>() {
    private val contract = ActivityResultContracts.RequestMultiplePermissions()
    private var pending: PermissionRequest? = null

    override fun createIntent(context: Context, input: PermissionRequest): Intent {
        pending = input
        return contract.createIntent(context, input.permissions.toTypedArray())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PermissionResult {
        val request = pending ?: PermissionRequest(emptyList(), {})
        return PermissionResult(contract.parseResult(resultCode, intent), request)
    }
}
