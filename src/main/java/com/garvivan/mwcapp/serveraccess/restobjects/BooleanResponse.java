package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * The responseData of the calls that answer only whether they were applied, such as the daily
 * check-in.
 */
public class BooleanResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
