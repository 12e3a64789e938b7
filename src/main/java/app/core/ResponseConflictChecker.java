/*
 * Detects conflict responses: the result is true only when the error code equals
 * RequestResult.CONFLICT's code and the message matches its message ignoring case. isConflict
 * simply delegates to isConflictResponse.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import kotlin.text.StringsKt;

public abstract class ResponseConflictChecker {
    public static final boolean isConflict(BonaResponse bonaResponse) {
        return isConflictResponse(bonaResponse);
    }

    public static final boolean isConflictResponse(BonaResponse bonaResponse) {
        int code = bonaResponse.getErrorData().getCode();
        RequestResult requestResult = RequestResult.CONFLICT;
        return code == requestResult.getCode() && StringsKt.equals(bonaResponse.getErrorData().getMessage(), requestResult.getMessage(), true);
    }
}
