package net.norlanex.mwc.serveraccess.restobjects;

/**
 * Body of /qr: the user and the size of the QR image in pixels.
 */
public class GetQrRequest extends BonaRequest {

    private String login;
    private int width;
    private int height;

    public GetQrRequest() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
