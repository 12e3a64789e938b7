/*
 * Adds a login string to the DeviceMetadata inherited from BonaRequest.
 */
package net.norlanex.mwc.serveraccess.restobjects;

public class ForgotPasswordRequest extends BonaRequest {
    String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
