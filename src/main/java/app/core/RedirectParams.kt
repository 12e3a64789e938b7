package app.core

/**
 * What the BNetwork screens do on leaving: close the flow (the activity), or open a URL (the partner's
 * page, with or without the user's token) outside the app.
 */
class RedirectParams(
    val onCloseRedirect: () -> Unit,
    val onOpenUrl: (String) -> Unit,
) {
    /** Opens the URL the redirect screen chose. */
    val onRedirect: (String) -> Unit get() = onOpenUrl

    /** Where the detail screen's token URL goes. */
    fun callback(): (String) -> Unit = onOpenUrl

    fun onClose(): () -> Unit = onCloseRedirect

    fun onCancel() = onCloseRedirect()
}
