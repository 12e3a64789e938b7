package net.norlanex.mwc.serveraccess.restobjects;

public class GetCredentialsRequest extends BonaRequest {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
