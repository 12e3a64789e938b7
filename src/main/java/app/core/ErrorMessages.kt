package app.core

/**
 * The text a screen shows for a failed back-end call: the no-connection message, the generic error,
 * or for a refusal with a code the text of its "errorcode.<code + 10000>" key (or of the caller's own
 * key for that code), else "<unsuccessful text>. Error code: <code>".
 * ErrorMessages.java (with ErrorMapper2.java's toErrorState) is the decompiled form of this file, over
 * an ApiError of other names, and stays out of the build.
 */
object ErrorMessages {
    /** The code is offset by 10000, for example 404 becomes "errorcode.10404". */
    fun errorCodeKey(code: Int): String = "errorcode." + (code + 10000)

    /**
     * The result has the form "<text>. Error code: 500". Without a provider, StringResources supplies
     * the text.
     */
    fun unsuccessfulMessageWithCode(code: Int, resources: ComposeResourceProvider? = null): String {
        val text = resources?.getString("network.operation.unsuccessful.message")
            ?: StringResources.getString("network.operation.unsuccessful.message")
        return "$text. Error code: $code"
    }

    /**
     * No connection maps to the no-connection message and a refusal with a code to that code's text;
     * every other error is the generic one. A non-null result of default overrides the key for the
     * code; if the key has no resource, the unsuccessful message with the code is returned instead.
     */
    fun errorMessage(
        apiError: ApiError,
        resources: ComposeResourceProvider,
        default: ((Int) -> String?)? = null
    ): String = when (apiError) {
        ApiError.NoInternetError -> resources.getString("network.no.connection.message")
        is ApiError.ServerError -> {
            val key = default?.invoke(apiError.code) ?: errorCodeKey(apiError.code)
            resources.getStringOrElse(key, emptyArray()) { unsuccessfulMessageWithCode(apiError.code, resources) }
        }
        else -> resources.getString("card.error.general.message")
    }
}

fun ApiError.errorMessage(resProvider: ComposeResourceProvider, default: ((Int) -> String?)? = null): String =
    ErrorMessages.errorMessage(this, resProvider, default)
