/*
 * Carries a login and password pair as a serializable bean: the empty constructor and setters let
 * it be created blank and filled one field at a time.
 */
package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * Credentials handed back by /profile/credentials once a MyReg registration ends.
 */
public class GetCredentialsResponse implements Serializable {

    /**
     * Fixed stream version; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String login;
    private String password;

    public GetCredentialsResponse() {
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
}
