/*
 * Extends ProfileResponse with one RestRegistration, so an attendee carries every profile field
 * plus a registration, which is null until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestRegistration;

public class AttendeeResponse extends ProfileResponse {

    private RestRegistration registration;

    public RestRegistration getRegistration() {
        return registration;
    }

    public void setRegistration(RestRegistration registration) {
        this.registration = registration;
    }
}
