package app.core

/**
 * Written from its callers (BnetworkActivity's Permissions destination, where the loading step goes when the
 * user's registration is not complete, so no reservation is fetched): closes the flow, or opens the partner's
 * page without the user's data (the event's bnetwork.redirect.url), through the activity's RedirectParams.
 */
class BnetworkPermissionsViewModel(
    app: AppControllers,
    private val params: RedirectParams,
) : ScopedViewModel(app) {
    private val logger = app.createTracker("bnetwork_permissions")

    fun onOpenPartnerClick() {
        logger.logEvent("BnetworkPermissions onOpenPartnerClick")
        params.onOpenUrl(app.getCommonState().eventConnectionParams.value.bnetworkRedirectUrl)
    }

    fun onCloseClick() {
        logger.logEvent("BnetworkPermissions onCloseClick")
        params.onCloseRedirect()
    }
}
