// Stand-in for the Sendbird Chat SDK (not served by any registry): what every channel has, read
// from the chat service stand-in.
package app.core;

import stubs.sendbird.ChatServer;

public abstract class BaseChannel {
    private final String url;

    protected BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return ChatServer.get().getName(url);
    }

    public String getCoverUrl() {
        return ChatServer.get().getCoverUrl(url);
    }

    public long getCreatedAt() {
        return ChatServer.get().getCreatedAt(url);
    }
}
