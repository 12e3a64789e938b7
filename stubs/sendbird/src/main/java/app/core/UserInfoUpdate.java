// Stand-in for the Sendbird Chat SDK (not served by any registry): what the connected user's profile
// is updated with; a null field stays as it is.
package app.core;

public class UserInfoUpdate {
    private String nickname;
    private String profileUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
