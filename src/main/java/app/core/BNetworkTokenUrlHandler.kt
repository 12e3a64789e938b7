package app.core

class BNetworkTokenUrlHandler(
    private val bnetworkDataSource: BNetworkDataSource, private val resourceProvider: StringResources4,
    private val analyticsLogger: AnalyticsLogger
) {
    private fun generalErrorMessage(it: Int): String = resourceProvider.getString("card.error.general.message")

    suspend fun fetchTokenUrl(
        dialog: DialogRequester, onToken: (String) -> Unit
    ) {
        // The loading dialog is dismissed only on success; on error the alert goes through the
        // same requester.
        dialog.show(LoadingDialogData())
        val result = bnetworkDataSource.fetchToken()
        if (result is SuccessResult) {
            val token = result.data
            dialog.dismiss()
            onToken(token)
        }
        if (result is ErrorResult) {
            val error = result.error
            // The raw error is logged before it is mapped to a user message.
            analyticsLogger.recordDescription("BNetworkTokenUrlHandler error: $error")
            ErrorAlerts.showErrorAlert(
                dialog, message = ErrorMessages.errorMessage(
                    apiError = error, resources = resourceProvider, default = { generalErrorMessage(it) })
            )
        }
    }
}
