package net.norlanex.mwc.serveraccess.restobjects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The last tweet of the event account, read from the XML that /tweet returns:
 * {@code <tweet><createdAt>millis</createdAt><text>..</text><user><name>..</name></user></tweet>}.
 */
@Root(name = "tweet", strict = false)
public class LastTweetResponse {

    @Element(name = "createdAt")
    private long createdAt;

    @Element(name = "text", required = false)
    private String text;

    @Element(name = "user")
    private User user;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    /**
     * The account that wrote the tweet.
     */
    @Root(name = "user", strict = false)
    public static class User {

        @Element(name = "name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
