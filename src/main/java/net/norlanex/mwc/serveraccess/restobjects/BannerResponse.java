package net.norlanex.mwc.serveraccess.restobjects;

import java.io.Serializable;

/**
 * The home header banner of /banner: a text and a deep link for each of its three states. It is
 * kept in the preferences as JSON between syncs.
 */
public class BannerResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String textState1;
    private String textState2;
    private String textState3;
    private DeepLink deepLinkState1;
    private DeepLink deepLinkState2;
    private DeepLink deepLinkState3;

    public String getTextState1() {
        return textState1;
    }

    public void setTextState1(String textState1) {
        this.textState1 = textState1;
    }

    public String getTextState2() {
        return textState2;
    }

    public void setTextState2(String textState2) {
        this.textState2 = textState2;
    }

    public String getTextState3() {
        return textState3;
    }

    public void setTextState3(String textState3) {
        this.textState3 = textState3;
    }

    public DeepLink getDeepLinkState1() {
        return deepLinkState1;
    }

    public void setDeepLinkState1(DeepLink deepLinkState1) {
        this.deepLinkState1 = deepLinkState1;
    }

    public DeepLink getDeepLinkState2() {
        return deepLinkState2;
    }

    public void setDeepLinkState2(DeepLink deepLinkState2) {
        this.deepLinkState2 = deepLinkState2;
    }

    public DeepLink getDeepLinkState3() {
        return deepLinkState3;
    }

    public void setDeepLinkState3(DeepLink deepLinkState3) {
        this.deepLinkState3 = deepLinkState3;
    }

    /**
     * Where a banner state leads: an in-app or web URL.
     */
    public static class DeepLink implements Serializable {

        private static final long serialVersionUID = 1L;

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
