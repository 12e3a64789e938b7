/*
 * Exception that carries an optional HTTP status code, always caused by HttpErrorCause.
 */
package com.garvivan.mwcapp.utils

import app.core.HttpErrorCause

class HttpErrorException(message: String? = null, val code: Int? = null) : Exception(message, HttpErrorCause())
