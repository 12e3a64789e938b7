/*
 * Groups HTTP responses by the five standard status code classes, plus UNKNOWN.
 */
package com.quadarix.core;

enum HttpStatusClass {
    INFORMATION,
    SUCCESS,
    REDIRECTION,
    CLIENT_ERROR,
    SERVER_ERROR,
    UNKNOWN
}
