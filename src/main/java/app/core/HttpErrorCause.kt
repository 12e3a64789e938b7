package app.core

/**
 * Cause given to every HttpErrorException: marks the failure as an error answer of the back end
 * (a response with an error code), not a failure of the connection.
 */
class HttpErrorCause : Exception("error response from the server")
