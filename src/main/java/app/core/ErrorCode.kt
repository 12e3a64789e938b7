package app.core

/** The failure codes the presenters give when the server sent none (no content, a client-side error, a timeout). */
enum class ErrorCode(val code: Int) {
    CODE_204_NO_CONTENT(204),
    CODE_1000_CLIENT_ERROR(1000),
    CODE_1001_TIMEOUT(1001);

    fun toError(): Int = code
}
