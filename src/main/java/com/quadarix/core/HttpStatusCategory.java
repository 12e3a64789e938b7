package com.quadarix.core;

/** The class of an HTTP status code: 1xx information, 2xx success, 3xx redirection, 4xx and 5xx errors. */
enum HttpStatusCategory {
    INFORMATION, SUCCESS, REDIRECTION, CLIENT_ERROR, SERVER_ERROR, UNKNOWN;

    static HttpStatusCategory fromCode(int code) {
        if (code >= 100 && code < 200) return INFORMATION;
        if (code >= 200 && code < 300) return SUCCESS;
        if (code >= 300 && code < 400) return REDIRECTION;
        if (code >= 400 && code < 500) return CLIENT_ERROR;
        if (code >= 500 && code < 600) return SERVER_ERROR;
        return UNKNOWN;
    }

    static HttpStatusCategory fromStatusCode(int code) {
        return fromCode(code);
    }

    static HttpStatusClass classify(int code) {
        return HttpStatusClass.valueOf(fromCode(code).name());
    }

    static boolean isSuccess(int code) {
        return fromCode(code) == SUCCESS;
    }
}
