/*
 * Shows a redirect prompt and handles its three outcomes, logging each to the "bnetwork_redirect"
 * tracker first. Accepting with sharing passes the dialog requester and the redirect callback to
 * the token URL handler inside a coroutine. Accepting without sharing reads a redirect URL from
 * the app's common state and passes it to the redirect callback. Cancelling calls the cancel
 * callback.
 */
package app.core

import kotlinx.coroutines.launch

class BnetworkRedirectController(
    app: AppControllers,
    private val params: RedirectParams,
    private val dialogRequester: DialogRequester,
    private val bNetworkTokenUrlHandler: BNetworkTokenUrlHandler
): ScopedViewModel(app), DialogRequester by dialogRequester {
    private val logger = app.createTracker("bnetwork_redirect")

    fun onAcceptSharing() {
        scope.launch {
            logger.logEvent("BnetworkRedirect onAcceptSharing")
            bNetworkTokenUrlHandler.fetchTokenUrl(dialogRequester, params.onRedirect)
        }
    }

    fun onAcceptWithoutSharing() {
        app.runOrLog("BnetworkRedirect onAcceptWithoutSharing IGNORED: ") {
            scope.launch {
                logger.logEvent("BnetworkRedirect onAcceptWithoutSharing")
                val url = app.getCommonState().eventConnectionParams.value.bnetworkRedirectUrl
                // A blank URL goes to fail before the redirect callback is reached.
                if (url.isBlank()) {
                    fail("params.bnetworkRedirectUrl blank")
                }
                params.onRedirect(url)
            }
        }
    }

    fun onCancelClick() {
        logger.logEvent("BnetworkRedirect onCancelClick")
        params.onCancel()
    }
}
