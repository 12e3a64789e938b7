// Stand-in for the Sendbird chat service (its servers can't be had here): one process-wide store
// of users, access tokens, group channels, messages, read receipts, push tokens and reports.
// Connected clients (sessions) get the events of the channels their user belongs to; members
// with no session and a registered push token get a chat push in the outbox.
package stubs.sendbird;

import com.sendbird.android.exception.SendbirdException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps users, channels, messages, read times, push tokens and reports only in this process's
 * memory, so they are gone when the process ends, while the real service keeps them on its
 * servers. Only copies of sent files are written to disk. Nothing goes over a network: sessions
 * get events by direct calls, and chat pushes wait in the outbox until takePushes collects them.
 * issueAccessToken, createNotificationChannel, sendNotification and reset stand in for the
 * platform side and for tests.
 */
public final class ChatServer {
    public static final int ERR_INVALID_TOKEN = 400302;
    public static final int ERR_NOT_FOUND = 400201;
    public static final int ERR_NOT_MEMBER = 900020;
    public static final int ERR_INVALID_VALUE = 400111;

    public static final String NOTIFICATION_SENDER = "sendbird_notifications";

    private static final ChatServer INSTANCE = new ChatServer();

    public static ChatServer get() {
        return INSTANCE;
    }

    /** A connected client; it receives the events of its user's channels. */
    public interface Session {
        String getUserId();

        void onMessage(String channelUrl, Message message);

        void onChannelChanged(String channelUrl);

        void onTotalUnreadCountChanged(int count);
    }

    public static final class UserRecord {
        public final String id;
        public String nickname = "";
        public String profileUrl = "";
        String accessToken;
        final Set<String> pushTokens = new LinkedHashSet<>();

        UserRecord(String id) {
            this.id = id;
        }
    }

    public static final class Message {
        public final long id;
        public final String channelUrl;
        public final String senderId;
        public final boolean isFile;
        public final String text;
        public final String data;
        public final String customType;
        public final String fileUrl;
        public final String fileName;
        public final String fileType;
        public final long fileSize;
        public final long createdAt;

        Message(long id, String channelUrl, String senderId, boolean isFile, String text, String data, String customType,
                String fileUrl, String fileName, String fileType, long fileSize, long createdAt) {
            this.id = id;
            this.channelUrl = channelUrl;
            this.senderId = senderId;
            this.isFile = isFile;
            this.text = text == null ? "" : text;
            this.data = data == null ? "" : data;
            this.customType = customType == null ? "" : customType;
            this.fileUrl = fileUrl;
            this.fileName = fileName;
            this.fileType = fileType;
            this.fileSize = fileSize;
            this.createdAt = createdAt;
        }
    }

    public static final class Report {
        public final String reporterId;
        public final String channelUrl;
        public final long messageId;
        public final String category;
        public final String description;

        Report(String reporterId, String channelUrl, long messageId, String category, String description) {
            this.reporterId = reporterId;
            this.channelUrl = channelUrl;
            this.messageId = messageId;
            this.category = category;
            this.description = description;
        }
    }

    public static final class Push {
        public final String token;
        public final Map<String, String> data;

        Push(String token, Map<String, String> data) {
            this.token = token;
            this.data = data;
        }
    }

    static final class ChannelRecord {
        final String url;
        String name;
        String coverUrl = "";
        boolean distinct;
        boolean notification;
        String customType = "";
        final long createdAt;
        final List<String> members = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Map<String, Long> readAt = new HashMap<>();
        final Map<String, Long> deliveredAt = new HashMap<>();
        final Map<String, String> pushOption = new HashMap<>();

        ChannelRecord(String url, long createdAt) {
            this.url = url;
            this.createdAt = createdAt;
        }

        long lastActivity() {
            return messages.isEmpty() ? createdAt : messages.get(messages.size() - 1).createdAt;
        }
    }

    private final Map<String, UserRecord> users = new HashMap<>();
    private final Map<String, ChannelRecord> channels = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<Push> outbox = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private File storageDir;
    private long lastTime;
    private long nextMessageId = 1;
    private int nextChannel = 1;

    private ChatServer() {
    }

    /** Clock that never gives the same time twice, so messages keep their order. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Platform side: creates the user if needed and issues a fresh access token for it. */
    public synchronized String issueAccessToken(String userId, String nickname, String profileUrl) {
        UserRecord user = users.get(userId);
        if (user == null) {
            user = new UserRecord(userId);
            users.put(userId, user);
        }
        if (nickname != null) user.nickname = nickname;
        if (profileUrl != null) user.profileUrl = profileUrl;
        user.accessToken = UUID.randomUUID().toString();
        return user.accessToken;
    }

    public synchronized UserRecord connect(String userId, String accessToken, Session session) throws SendbirdException {
        UserRecord user = users.get(userId);
        if (user == null || user.accessToken == null || !user.accessToken.equals(accessToken)) {
            throw new SendbirdException("Invalid access token.", ERR_INVALID_TOKEN);
        }
        sessions.add(session);
        return user;
    }

    public synchronized void disconnect(Session session) {
        sessions.remove(session);
    }

    public synchronized boolean isConnected(String userId) {
        for (Session s : sessions) {
            if (s.getUserId().equals(userId)) return true;
        }
        return false;
    }

    public synchronized UserRecord getUser(String userId) {
        return users.get(userId);
    }

    public synchronized void updateUser(String userId, String nickname, String profileUrl) {
        UserRecord user = requireUser(userId);
        if (nickname != null) user.nickname = nickname;
        if (profileUrl != null) user.profileUrl = profileUrl;
    }

    private UserRecord requireUser(String userId) {
        UserRecord user = users.get(userId);
        if (user == null) {
            user = new UserRecord(userId);
            users.put(userId, user);
        }
        return user;
    }

    /**
     * A distinct channel with exactly these members is returned as it is; otherwise a new channel
     * is made. The creator is always a member.
     */
    public synchronized String createChannel(String creatorId, Collection<String> userIds, boolean distinct, String name, String coverUrl) {
        Set<String> members = new LinkedHashSet<>();
        members.add(creatorId);
        members.addAll(userIds);
        if (distinct) {
            for (ChannelRecord c : channels.values()) {
                if (c.distinct && new HashSet<>(c.members).equals(members)) {
                    return c.url;
                }
            }
        }
        ChannelRecord channel = new ChannelRecord("sendbird_group_channel_" + (nextChannel++), now());
        channel.distinct = distinct;
        channel.name = name == null ? "Group Channel" : name;
        channel.coverUrl = coverUrl == null ? "" : coverUrl;
        for (String id : members) {
            requireUser(id);
            channel.members.add(id);
            channel.readAt.put(id, 0L);
        }
        channels.put(channel.url, channel);
        return channel.url;
    }

    /** Platform side: a notification channel of the service for one user. */
    public synchronized String createNotificationChannel(String userId, String name) {
        String url = createChannel(userId, new ArrayList<>(), false, name, null);
        channels.get(url).notification = true;
        return url;
    }

    /** Platform side: the service posts a notification into a notification channel. */
    public synchronized Message sendNotification(String url, String text) throws SendbirdException {
        ChannelRecord channel = requireChannel(url);
        requireUser(NOTIFICATION_SENDER);
        return store(channel, new Message(nextMessageId++, url, NOTIFICATION_SENDER, false, text, null, "notification", null, null, null, 0, now()));
    }

    public synchronized boolean isNotificationChannel(String url) {
        ChannelRecord c = channels.get(url);
        return c != null && c.notification;
    }

    public synchronized boolean channelExists(String url) {
        return url != null && channels.containsKey(url);
    }

    private ChannelRecord requireChannel(String url) throws SendbirdException {
        ChannelRecord channel = url == null ? null : channels.get(url);
        if (channel == null) {
            throw new SendbirdException("Channel not found: " + url, ERR_NOT_FOUND);
        }
        return channel;
    }

    private ChannelRecord requireMembership(String url, String userId) throws SendbirdException {
        ChannelRecord channel = requireChannel(url);
        if (!channel.members.contains(userId)) {
            throw new SendbirdException("Not a member of the channel.", ERR_NOT_MEMBER);
        }
        return channel;
    }

    public synchronized String getName(String url) {
        ChannelRecord c = channels.get(url);
        return c == null ? "" : c.name;
    }

    public synchronized String getCoverUrl(String url) {
        ChannelRecord c = channels.get(url);
        return c == null ? "" : c.coverUrl;
    }

    public synchronized boolean isDistinct(String url) {
        ChannelRecord c = channels.get(url);
        return c != null && c.distinct;
    }

    public synchronized long getCreatedAt(String url) {
        ChannelRecord c = channels.get(url);
        return c == null ? 0 : c.createdAt;
    }

    public synchronized List<UserRecord> getMembers(String url) {
        List<UserRecord> result = new ArrayList<>();
        ChannelRecord c = channels.get(url);
        if (c != null) {
            for (String id : c.members) result.add(users.get(id));
        }
        return result;
    }

    public synchronized List<Message> getMessages(String url) {
        ChannelRecord c = channels.get(url);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    public synchronized Message getLastMessage(String url) {
        ChannelRecord c = channels.get(url);
        return c == null || c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    /** Messages from others that came after the user last read the channel. */
    public synchronized int getUnreadCount(String url, String userId) {
        ChannelRecord c = channels.get(url);
        if (c == null || !c.members.contains(userId)) return 0;
        long read = c.readAt.getOrDefault(userId, 0L);
        int count = 0;
        for (Message m : c.messages) {
            if (m.createdAt > read && !m.senderId.equals(userId)) count++;
        }
        return count;
    }

    public synchronized int getTotalUnreadCount(String userId) {
        int total = 0;
        for (ChannelRecord c : channels.values()) {
            total += getUnreadCount(c.url, userId);
        }
        return total;
    }

    /** Members other than the sender who have not read the message yet. */
    public synchronized int getUnreadMemberCount(String url, Message message) {
        ChannelRecord c = channels.get(url);
        if (c == null) return 0;
        int count = 0;
        for (String id : c.members) {
            if (!id.equals(message.senderId) && c.readAt.getOrDefault(id, 0L) < message.createdAt) count++;
        }
        return count;
    }

    /** The user's channels, the one with the latest message (or creation) first. */
    public synchronized List<String> listChannels(String userId, boolean includeEmpty) {
        List<ChannelRecord> mine = new ArrayList<>();
        for (ChannelRecord c : channels.values()) {
            if (c.members.contains(userId) && (includeEmpty || !c.messages.isEmpty())) mine.add(c);
        }
        mine.sort((a, b) -> Long.compare(b.lastActivity(), a.lastActivity()));
        List<String> urls = new ArrayList<>();
        for (ChannelRecord c : mine) urls.add(c.url);
        return urls;
    }

    public synchronized Message sendUserMessage(String url, String senderId, String text, String data, String customType) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, senderId);
        if (text == null || text.isEmpty()) {
            throw new SendbirdException("The message is empty.", ERR_INVALID_VALUE);
        }
        return store(channel, new Message(nextMessageId++, url, senderId, false, text, data, customType, null, null, null, 0, now()));
    }

    /** Keeps a copy of the file in the service's storage and sends a file message that points at it. */
    public synchronized Message sendFileMessage(String url, String senderId, File file, String fileName, String mimeType, String data, String customType) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, senderId);
        if (file == null || !file.isFile()) {
            throw new SendbirdException("The file can't be read.", ERR_INVALID_VALUE);
        }
        long id = nextMessageId++;
        String name = fileName == null ? file.getName() : fileName;
        File stored = new File(storage(), id + "_" + name);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(stored)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            throw new SendbirdException(e, ERR_INVALID_VALUE);
        }
        return store(channel, new Message(id, url, senderId, true, "", data, customType, stored.toURI().toString(), name,
                mimeType == null ? "" : mimeType, stored.length(), now()));
    }

    public synchronized void setStorageDir(File dir) {
        this.storageDir = dir;
    }

    private File storage() {
        File dir = storageDir != null ? storageDir : new File(System.getProperty("java.io.tmpdir"), "sendbird-standin");
        dir.mkdirs();
        return dir;
    }

    private Message store(ChannelRecord channel, Message message) {
        channel.messages.add(message);
        // Sending a message reads the channel up to it for the sender.
        channel.readAt.put(message.senderId, message.createdAt);
        UserRecord sender = users.get(message.senderId);
        for (String memberId : channel.members) {
            if (memberId.equals(message.senderId) || isConnected(memberId)) continue;
            if ("off".equals(channel.pushOption.get(memberId))) continue;
            // Queued only in the outbox until takePushes collects it by token; the real service
            // sends it to the device through FCM.
            for (String token : users.get(memberId).pushTokens) {
                outbox.add(new Push(token, pushData(channel, message, sender, memberId)));
            }
        }
        // Events reach sessions synchronously on the calling thread while this object's lock is
        // held, not over a socket.
        for (Session s : new ArrayList<>(sessions)) {
            if (!channel.members.contains(s.getUserId())) continue;
            if (!s.getUserId().equals(message.senderId)) s.onMessage(channel.url, message);
            s.onChannelChanged(channel.url);
            s.onTotalUnreadCountChanged(getTotalUnreadCount(s.getUserId()));
        }
        return message;
    }

    private Map<String, String> pushData(ChannelRecord channel, Message message, UserRecord sender, String recipientId) {
        String text = message.isFile ? message.fileName : message.text;
        Map<String, String> data = new HashMap<>();
        data.put("message", sender.nickname + ": " + text);
        try {
            JSONObject payload = new JSONObject();
            payload.put("recipient", new JSONObject().put("id", recipientId).put("name", users.get(recipientId).nickname));
            payload.put("sender", new JSONObject().put("id", sender.id).put("name", sender.nickname));
            payload.put("channel", new JSONObject().put("channel_url", channel.url).put("name", channel.name));
            payload.put("message", text);
            payload.put("message_id", message.id);
            payload.put("type", message.isFile ? "FILE" : "MESG");
            payload.put("created_at", message.createdAt);
            payload.put("unread_message_count", getTotalUnreadCount(recipientId));
            data.put("sendbird", payload.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    public synchronized void markAsRead(String url, String userId) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, userId);
        // Nothing new since the last read: no change, no events.
        if (channel.readAt.getOrDefault(userId, 0L) >= channel.lastActivity()) return;
        channel.readAt.put(userId, now());
        for (Session s : new ArrayList<>(sessions)) {
            if (!channel.members.contains(s.getUserId())) continue;
            s.onChannelChanged(url);
            s.onTotalUnreadCountChanged(getTotalUnreadCount(s.getUserId()));
        }
    }

    public synchronized void markAsDelivered(String url, String userId) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, userId);
        channel.deliveredAt.put(userId, now());
    }

    public synchronized void leave(String url, String userId) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, userId);
        channel.members.remove(userId);
        channel.readAt.remove(userId);
        channel.pushOption.remove(userId);
        for (Session s : new ArrayList<>(sessions)) {
            if (s.getUserId().equals(userId) || channel.members.contains(s.getUserId())) {
                s.onChannelChanged(url);
                s.onTotalUnreadCountChanged(getTotalUnreadCount(s.getUserId()));
            }
        }
    }

    public synchronized String getPushOption(String url, String userId) {
        ChannelRecord c = channels.get(url);
        String option = c == null ? null : c.pushOption.get(userId);
        return option == null ? "default" : option;
    }

    public synchronized void setPushOption(String url, String userId, String option) throws SendbirdException {
        requireMembership(url, userId).pushOption.put(userId, option);
    }

    public synchronized void report(String reporterId, String url, long messageId, String category, String description) throws SendbirdException {
        ChannelRecord channel = requireMembership(url, reporterId);
        boolean found = false;
        for (Message m : channel.messages) {
            if (m.id == messageId) found = true;
        }
        if (!found) {
            throw new SendbirdException("Message not found.", ERR_NOT_FOUND);
        }
        reports.add(new Report(reporterId, url, messageId, category, description));
    }

    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    public synchronized void registerPushToken(String userId, String token, boolean unique) {
        UserRecord user = requireUser(userId);
        if (unique) user.pushTokens.clear();
        user.pushTokens.add(token);
    }

    public synchronized Set<String> getPushTokens(String userId) {
        UserRecord user = users.get(userId);
        return user == null ? new HashSet<>() : new LinkedHashSet<>(user.pushTokens);
    }

    /** The chat pushes waiting for this device token; they are handed over once. */
    public synchronized List<Map<String, String>> takePushes(String token) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Push p : new ArrayList<>(outbox)) {
            if (p.token.equals(token)) {
                result.add(p.data);
                outbox.remove(p);
            }
        }
        return result;
    }

    /** Forgets everything (a fresh service, for tests). */
    public synchronized void reset() {
        users.clear();
        channels.clear();
        sessions.clear();
        outbox.clear();
        reports.clear();
    }
}
