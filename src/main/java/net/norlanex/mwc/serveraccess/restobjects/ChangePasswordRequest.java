/*
 * Carries the login, current password and new password for a password change, on top of the fields
 * it inherits from BonaRequest.
 */
package net.norlanex.mwc.serveraccess.restobjects;

/**
 * Body of /profile/password/change.
 */
public class ChangePasswordRequest extends BonaRequest {

    private String login;
    /**
     * Passwords are held as plain Strings and returned unchanged by the getters.
     */
    private String password;
    private String newPassword;

    public ChangePasswordRequest() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
