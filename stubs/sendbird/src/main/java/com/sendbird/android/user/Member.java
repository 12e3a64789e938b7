// Stand-in for the Sendbird Chat SDK (not served by any registry): a user as a member of a group
// channel.
package com.sendbird.android.user;

public class Member extends User {
    public Member(String userId, String nickname, String profileUrl) {
        super(userId, nickname, profileUrl);
    }
}
