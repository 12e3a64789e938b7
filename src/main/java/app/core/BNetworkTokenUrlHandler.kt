/*
 * Shows a loading dialog while fetching a token. On success it dismisses the dialog and passes the
 * token on; on failure it logs the error and shows an alert through the same dialog requester.
 */
package app.core

class BNetworkTokenUrlHandler(
    private val bnetworkDataSource: BNetworkDataSource, private val resourceProvider: ComposeResourceProvider,
    private val analyticsLogger: AnalyticsLogger
) {
    /**
     * The Int argument is ignored, so every fallback gets the same general message.
     */
    private fun generalErrorMessage(it: Int): String = resourceProvider.getString("card.error.general.message")

    suspend fun fetchTokenUrl(
        dialog: DialogRequester, onToken: (String) -> Unit
    ) {
        dialog.show(DialogModel.LoadingDialog())
        // Suspends until the data source answers; only the Success and Failure cases are acted on.
        val result = bnetworkDataSource.fetchToken()
        if (result is ResultSource.Success) {
            val token = result.value
            dialog.dismissDialog()
            onToken(token)
        }
        if (result is ResultSource.Failure) {
            val error = result.value
            analyticsLogger.recordDescription("BNetworkTokenUrlHandler error: $error")
            ErrorAlerts.showErrorAlert(
                dialog, ErrorMessages.errorMessage(
                    apiError = error, resources = resourceProvider, default = { generalErrorMessage(it) })
            )
        }
    }
}
