// Stand-in for the Sendbird Chat SDK (not served by any registry): what a text message is sent with.
package com.sendbird.android.params;

public class UserMessageCreateParams {
    private String message;
    private String data;
    private String customType;

    public UserMessageCreateParams(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
