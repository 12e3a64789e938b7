package app.core

/**
 * A request for Android runtime permissions and what happens with its answer: [PermissionLauncher]
 * asks for [permissions] and calls back the handler that fits the result (all granted, refused with
 * a rationale to show, refused for good). The rationale handler gets the lambda that asks again.
 */
class PermissionRequest(
    val permissions: List<String>,
    private val granted: () -> Unit,
    private val denied: () -> Unit = {},
    private val permanentlyDenied: () -> Unit = denied,
    private val showRationale: (askAgain: () -> Unit) -> Unit = { askAgain -> askAgain() },
) {
    fun onGranted(): () -> Unit = granted

    fun onDenied(): () -> Unit = denied

    fun onPermanentlyDenied(): () -> Unit = permanentlyDenied

    fun onShowRationale(): (() -> Unit) -> Unit = showRationale
}
