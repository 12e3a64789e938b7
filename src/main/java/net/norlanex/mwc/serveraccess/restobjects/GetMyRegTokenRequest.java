/*
 * Gathers a login and password and a LinkedIn id and token into one request body that is built
 * blank and filled through setters. All four fields start null, and nothing here requires either
 * pair to be complete or stops a caller from setting both.
 */
package net.norlanex.mwc.serveraccess.restobjects;

/**
 * Body of /profile/auth/token for a guest: the credentials or the LinkedIn pair.
 */
public class GetMyRegTokenRequest extends BonaRequest {

    private String login;
    private String password;
    private String idLinkedIn;
    private String tokenLinkedIn;

    public GetMyRegTokenRequest() {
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

    public String getIdLinkedIn() {
        return idLinkedIn;
    }

    public void setIdLinkedIn(String idLinkedIn) {
        this.idLinkedIn = idLinkedIn;
    }

    public String getTokenLinkedIn() {
        return tokenLinkedIn;
    }

    public void setTokenLinkedIn(String tokenLinkedIn) {
        this.tokenLinkedIn = tokenLinkedIn;
    }
}
