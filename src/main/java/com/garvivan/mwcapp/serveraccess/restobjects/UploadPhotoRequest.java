/*
 * Request bean that adds a login, a photo held as a Base64 string and a format label to what
 * BonaRequest declares; all three stay null until set.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

/**
 * Fields inherited from BonaRequest are set apart from the three declared here.
 */
public class UploadPhotoRequest extends BonaRequest {
    private String login;
    private String photoBase64;
    private String typeFormat;

    public UploadPhotoRequest() {
    }

    public String getLogin() {
        return login;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    public String getTypeFormat() {
        return typeFormat;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public void setTypeFormat(String typeFormat) {
        this.typeFormat = typeFormat;
    }
}
