// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core;

import android.os.Handler;
import android.os.Looper;

import com.rallelin.core.callback.LoginListener;
import com.rallelin.core.callback.ResultCallback;
import com.rallelin.core.callback.ServiceListCallback;
import com.rallelin.core.exception.CheckLoginException;
import com.rallelin.core.listener.ConnectionListener;
import com.rallelin.core.listener.FriendListener;
import com.rallelin.core.listener.RoomListener;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The chat client and, since no chat server can be reached, the server's state too. Everything is
 * kept in memory in this singleton for the life of the process.
 *
 * <p>Server state: user profiles (the staff and customers of {@link ChatData}, plus every user
 * that inits, logs in, or saves a profile), rooms with their member usernames, and each room's
 * messages with the users who have read them.
 *
 * <p>Session: {@link #init} opens an anonymous session under the device id, {@link #login} a
 * registered one under a phone number. The first session of a username gets a room with the
 * first service staff member, so every user has the shop's service room. {@link #logout} and
 * {@link #release} end the session; {@link #disconnect} only drops the connection.
 *
 * <p>The other side (the shop's staff and the server), for tests and demos:
 * <ul>
 * <li>{@link #receiveMessage(String, String, int, String)}: a room member (e.g. "mll_service_1")
 * sends a text, an image or a voice message into a room. It is stored unread for the other
 * members, and if the current user is a connected member the RoomMessageListeners are told.</li>
 * <li>{@link #kickOffline()}: the server ends the current session (the account logged in
 * elsewhere); the ConnectionListeners get onKickedOffline.</li>
 * </ul>
 *
 * <p>Threading: every listener and callback is called on the main thread, posted through a
 * Handler on the main looper, so it runs after the call that caused it returns. Calls may come
 * from any thread; the local queries (rooms, profiles, unread counts, state) do not block.
 */
public final class ChatService {
    private static final ChatService INSTANCE = new ChatService();

    private final Object lock = new Object();

    // Server state, guarded by lock.
    private final Map<String, MllChatService> profiles = new LinkedHashMap<String, MllChatService>();
    private final Map<String, RoomRecord> rooms = new LinkedHashMap<String, RoomRecord>();
    private long nextId = 1;
    private long lastSentDate;

    // Session state, guarded by lock.
    private String sessionUser;
    private boolean anonymous;
    private boolean connected;
    /** Set on the main thread while LoginListeners are told of a login (see isConnected). */
    private boolean reportingLogin;

    private final CopyOnWriteArrayList<ConnectionListener> connectionListeners =
            new CopyOnWriteArrayList<ConnectionListener>();
    private final CopyOnWriteArrayList<LoginListener> loginListeners =
            new CopyOnWriteArrayList<LoginListener>();
    private final CopyOnWriteArrayList<RoomMessageListener> roomMessageListeners =
            new CopyOnWriteArrayList<RoomMessageListener>();
    private final CopyOnWriteArrayList<FriendListener> friendListeners =
            new CopyOnWriteArrayList<FriendListener>();
    private final CopyOnWriteArrayList<RoomListener> roomListeners =
            new CopyOnWriteArrayList<RoomListener>();
    private final CopyOnWriteArrayList<ServiceListener> serviceListeners =
            new CopyOnWriteArrayList<ServiceListener>();

    private ChatService() {
        for (MllChatService profile : ChatData.profiles()) {
            profiles.put(profile.getUsername(), profile);
        }
    }

    public static ChatService getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------------------------------
    // Session

    /**
     * Opens an anonymous session under the setting's username (the device id), replacing any
     * session. ConnectionListeners get onConnected, or onConnectionError when there is no
     * username.
     */
    public void init(MllChatSetting setting) {
        String username = setting == null ? null : setting.getUsername();
        if (isEmpty(username)) {
            fireConnectionError(new Exception("无法建立匿名会话：缺少设备号"));
            return;
        }
        synchronized (lock) {
            openSession(username, true);
        }
        fireConnected();
    }

    /**
     * Opens a registered session for the setting's username (a phone) and token, replacing any
     * session. On success ConnectionListeners get onConnected, then LoginListeners get
     * onLoginSucceeded; an empty username or token gives LoginListener.onLoginFailed and leaves
     * the session as it was.
     */
    public void login(MllChatSetting setting) {
        String username = setting == null ? null : setting.getUsername();
        String token = setting == null ? null : setting.getToken();
        if (isEmpty(username)) {
            fireLoginFailed(new Exception("登录失败：用户名为空"));
            return;
        }
        if (isEmpty(token)) {
            fireLoginFailed(new Exception("登录失败：令牌为空"));
            return;
        }
        // A real chat server would ask the shop's site whether it issued this token to this
        // phone. The site's tokens come from another stand-in this server cannot reach, so any
        // non-empty token is accepted.
        synchronized (lock) {
            openSession(username, false);
        }
        fireConnected();
        fireLoginSucceeded();
    }

    /** Ends the session, if any. Listeners are not told. */
    public void logout() {
        synchronized (lock) {
            endSession();
        }
    }

    /**
     * Frees the session before a new one. The stand-in holds nothing else per session, so this is
     * the same as logout.
     */
    public void release() {
        synchronized (lock) {
            endSession();
        }
    }

    /** Drops the connection; the session stays (isConnected() becomes false). */
    public void disconnect() {
        synchronized (lock) {
            connected = false;
        }
    }

    /**
     * The SDK tells LoginListeners of a login before it counts the connection as up, so this is
     * false while onLoginSucceeded runs: the app's login screen (ui/login/LoginCallback) closes
     * only then.
     */
    public boolean isConnected() {
        synchronized (lock) {
            return connected && !reportingLogin;
        }
    }

    /** True while the session is the anonymous device session. */
    public boolean isAnonymous() {
        synchronized (lock) {
            return sessionUser != null && anonymous;
        }
    }

    /** True when there is no session or the session is anonymous. */
    public boolean isTemporarySession() {
        synchronized (lock) {
            return sessionUser == null || anonymous;
        }
    }

    /** The current session's username, or null when there is none. */
    public String getUserId() {
        synchronized (lock) {
            return sessionUser;
        }
    }

    /** The server clock, in ms. */
    public long currentTime() {
        return System.currentTimeMillis();
    }

    // ------------------------------------------------------------------------------------------
    // The other side

    /**
     * The server ends the current session because the account logged in elsewhere.
     * ConnectionListeners get onKickedOffline. Does nothing when there is no session.
     */
    public void kickOffline() {
        boolean hadSession;
        synchronized (lock) {
            hadSession = sessionUser != null;
            endSession();
        }
        if (hadSession) {
            fireKickedOffline(new Exception("您的账号已在其它设备登录"));
        }
    }

    /** A member of a room sends a text into it, as receiveMessage with TYPE_TEXT. */
    public MllChatMessage receiveMessage(String roomId, String fromUsername, String text) {
        return receiveMessage(roomId, fromUsername, MllChatMessage.TYPE_TEXT, text);
    }

    /**
     * A member of a room (usually the shop's staff, e.g. "mll_service_1") sends a message into
     * it: TYPE_TEXT with the text, TYPE_IMAGE with the image's URL, or TYPE_VOICE with the path
     * of an audio file, which is uploaded as sendVoiceMessage does. The message is stored unread
     * for the other members. If the current user is a connected member, RoomMessageListeners get
     * it.
     *
     * @return the stored message, as the current user sees it
     * @throws IllegalArgumentException when the room does not exist, the sender is not in it, the
     *                                  body is empty, or the audio cannot be uploaded
     */
    public MllChatMessage receiveMessage(String roomId, String fromUsername, int type, String body) {
        if (isEmpty(body)) {
            throw new IllegalArgumentException("消息内容为空");
        }
        MllChatMessage message = new MllChatMessage();
        message.setType(type);
        message.setBody(type == MllChatMessage.TYPE_VOICE ? upload(body) : body);
        MllChatMessage result;
        MllChatRoom roomView = null;
        List<MllChatMessage> added = null;
        synchronized (lock) {
            RoomRecord room = memberRoom(roomId, fromUsername);
            MessageRecord record = store(room, fromUsername, message);
            result = view(record, sessionUser);
            if (connected && sessionUser != null && room.members.contains(sessionUser)) {
                roomView = snapshot(room, sessionUser);
                added = new ArrayList<MllChatMessage>();
                added.add(view(record, sessionUser));
            }
        }
        if (roomView != null) {
            fireRoomMessages(roomView, added);
        }
        return result;
    }

    // ------------------------------------------------------------------------------------------
    // Profiles

    /** A copy of the known profile of username, or a new profile with only that username. */
    public MllChatService createChatService(String username) {
        synchronized (lock) {
            MllChatService known = username == null ? null : profiles.get(username);
            return known != null ? copy(known) : profileNamed(username);
        }
    }

    /** A copy of the profile of username, or null when the server does not know it. */
    public MllChatService findService(String username) {
        synchronized (lock) {
            MllChatService known = username == null ? null : profiles.get(username);
            return known == null ? null : copy(known);
        }
    }

    /**
     * Stores the current user's own profile (under the session's username).
     *
     * @throws CheckLoginException when there is no registered session
     */
    public void updateUser(MllChatService service) {
        synchronized (lock) {
            if (sessionUser == null || anonymous) {
                throw new CheckLoginException("未登录，不能更新用户资料");
            }
            if (service == null) {
                return;
            }
            MllChatService stored = copy(service);
            stored.setUsername(sessionUser);
            profiles.put(sessionUser, stored);
        }
    }

    /** Stores a profile under its username. A null profile or one without a username is ignored. */
    public void save(MllChatService service) {
        if (service == null || isEmpty(service.getUsername())) {
            return;
        }
        synchronized (lock) {
            profiles.put(service.getUsername(), copy(service));
        }
    }

    /**
     * Looks up users whose username or tel equals phone. The callback gets the list (empty when
     * none match), or onFailure for an empty phone, on the main thread.
     */
    public void searchUser(final String phone, final ServiceListCallback callback) {
        if (callback == null) {
            return;
        }
        if (isEmpty(phone)) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(new Exception("请输入手机号"));
                }
            });
            return;
        }
        final List<MllChatService> found = new ArrayList<MllChatService>();
        synchronized (lock) {
            for (MllChatService profile : profiles.values()) {
                if (phone.equals(profile.getUsername()) || phone.equals(profile.getTel())) {
                    found.add(copy(profile));
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(found);
            }
        });
    }

    /**
     * Opens (or reuses) a room between the current registered user and the user known by mobile
     * (username or tel). On success: RoomListener.onRoomOpened first, then
     * ServiceListener.onServiceSuccess, then FriendListener.onFriendAdded. Without a registered
     * session, for an unknown user, or for oneself: ServiceListener.onServiceFailure and
     * FriendListener.onFriendAddFailed.
     */
    public void addFriend(String mobile) {
        MllChatService target;
        Exception error = null;
        MllChatRoom roomView = null;
        List<MllChatMessage> messages = null;
        synchronized (lock) {
            MllChatService known = findProfile(mobile);
            target = known != null ? copy(known) : profileNamed(mobile);
            if (sessionUser == null || anonymous) {
                error = new Exception("请先登录");
            } else if (known == null) {
                error = new Exception("该用户不存在");
            } else if (known.getUsername().equals(sessionUser)) {
                error = new Exception("不能添加自己为好友");
            } else {
                RoomRecord room = roomBetween(sessionUser, known.getUsername());
                roomView = snapshot(room, sessionUser);
                messages = views(room.messages, sessionUser);
            }
        }
        if (error != null) {
            fireServiceFailure(target, error);
            fireFriendAddFailed(target, error);
            return;
        }
        fireRoomOpened(roomView, messages);
        fireServiceSuccess(target);
        fireFriendAdded(target);
    }

    // ------------------------------------------------------------------------------------------
    // Rooms

    /**
     * The rooms of username, newest last message first, then rooms without messages in the order
     * they were made. Never null.
     */
    public List<MllChatRoom> getChatRooms(String username) {
        List<MllChatRoom> list = new ArrayList<MllChatRoom>();
        if (username == null) {
            return list;
        }
        synchronized (lock) {
            for (RoomRecord room : rooms.values()) {
                if (room.members.contains(username)) {
                    list.add(snapshot(room, username));
                }
            }
        }
        Collections.sort(list, new Comparator<MllChatRoom>() {
            @Override
            public int compare(MllChatRoom lhs, MllChatRoom rhs) {
                MllChatMessage left = lhs.getLastMessage();
                MllChatMessage right = rhs.getLastMessage();
                if (left == null || right == null) {
                    return left == right ? 0 : (left == null ? 1 : -1);
                }
                long diff = right.getSentDate() - left.getSentDate();
                return diff == 0 ? 0 : (diff > 0 ? 1 : -1);
            }
        });
        return list;
    }

    /** The same as getChatRooms. */
    public List<MllChatRoom> findChatRooms(String username) {
        return getChatRooms(username);
    }

    /**
     * The current user's room with the shop's service staff (made if missing), or null when there
     * is no session.
     */
    public MllChatRoom getServiceRoom() {
        synchronized (lock) {
            if (sessionUser == null) {
                return null;
            }
            RoomRecord room = serviceRoomOf(sessionUser);
            return room == null ? null : snapshot(room, sessionUser);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Messages

    /**
     * Up to count of a room's newest messages sent before beforeSentDate, oldest first (for
     * "earlier messages"). Never null.
     */
    public List<MllChatMessage> loadMessages(String roomId, long beforeSentDate, int count) {
        List<MllChatMessage> list = new ArrayList<MllChatMessage>();
        synchronized (lock) {
            RoomRecord room = roomId == null ? null : rooms.get(roomId);
            if (room == null || count <= 0) {
                return list;
            }
            for (MessageRecord record : room.messages) {
                if (record.message.getSentDate() < beforeSentDate) {
                    list.add(view(record, sessionUser));
                }
            }
        }
        if (list.size() > count) {
            list = new ArrayList<MllChatMessage>(list.subList(list.size() - count, list.size()));
        }
        return list;
    }

    /**
     * Sends a text from the current user into a room. RoomMessageListeners get it.
     *
     * @return the stored message
     * @throws CheckLoginException      when there is no session
     * @throws IllegalArgumentException when the text is empty, or the room does not exist or is
     *                                  not the current user's
     */
    public MllChatMessage sendTextMessage(String roomId, String text) {
        if (isEmpty(text)) {
            throw new IllegalArgumentException("消息内容为空");
        }
        MllChatMessage message = new MllChatMessage();
        message.setType(MllChatMessage.TYPE_TEXT);
        message.setBody(text);
        return send(roomId, message);
    }

    /** Sends an image (its URL or local path becomes the body). Otherwise as sendTextMessage. */
    public MllChatMessage sendImageMessage(String roomId, String pathOrUrl) {
        if (isEmpty(pathOrUrl)) {
            throw new IllegalArgumentException("图片地址为空");
        }
        MllChatMessage message = new MllChatMessage();
        message.setType(MllChatMessage.TYPE_IMAGE);
        message.setBody(pathOrUrl);
        return send(roomId, message);
    }

    /**
     * Sends a voice message: the audio file at path is uploaded to the chat server, and the URL
     * it is served at becomes the body; the upload blocks the calling thread. Otherwise as
     * sendTextMessage; a file that cannot be read or uploaded gives IllegalArgumentException.
     */
    public MllChatMessage sendVoiceMessage(String roomId, String path) {
        MllChatMessage message = new MllChatMessage();
        message.setType(MllChatMessage.TYPE_VOICE);
        message.setBody(upload(path));
        return send(roomId, message);
    }

    /**
     * Sends a goods card (goods id, name and image URL are taken from product; the body is the
     * goods name). Otherwise as sendTextMessage.
     */
    public MllChatProductMessage sendProductMessage(String roomId, MllChatProductMessage product) {
        if (product == null) {
            throw new IllegalArgumentException("商品消息为空");
        }
        MllChatProductMessage message = new MllChatProductMessage();
        message.setGoodsID(product.getGoodsID());
        message.setGoodsName(product.getGoodsName());
        message.setUrl(product.getUrl());
        message.setBody(product.getGoodsName());
        return (MllChatProductMessage) send(roomId, message);
    }

    /** The chat server's store for the audio of voice messages (see stubserver.ChatRoutes). */
    private static final String AUDIO_URL = "http://chat.shop.example/chat/audio/";

    /** Uploads the audio file at path under its name; the URL the server serves it at. */
    private static String upload(String path) {
        File file = new File(path);
        try {
            return request(AUDIO_URL + URLEncoder.encode(file.getName(), "UTF-8"), file, "");
        } catch (IOException e) {
            throw new IllegalArgumentException("语音上传失败: " + e.getMessage(), e);
        }
    }

    /**
     * The text a server answers at url: a GET, or a POST of the audio file upload when it is not
     * null. An answer other than 200 throws an IOException whose message starts with failure.
     */
    private static String request(String url, File upload, String failure) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (upload != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "audio/amr");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    Files.copy(upload.toPath(), out);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(failure + "HTTP " + connection.getResponseCode());
            }
            return new String(connection.getInputStream().readAllBytes(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Stores message from the current user in roomId and tells the RoomMessageListeners. */
    private MllChatMessage send(String roomId, MllChatMessage message) {
        MllChatMessage result;
        MllChatRoom roomView;
        List<MllChatMessage> added = new ArrayList<MllChatMessage>();
        synchronized (lock) {
            if (sessionUser == null) {
                throw new CheckLoginException("未登录，不能发送消息");
            }
            RoomRecord room = memberRoom(roomId, sessionUser);
            MessageRecord record = store(room, sessionUser, message);
            result = view(record, sessionUser);
            added.add(view(record, sessionUser));
            roomView = snapshot(room, sessionUser);
        }
        fireRoomMessages(roomView, added);
        return result;
    }

    /** Marks every message of a room read for the current user. */
    public void markRoomRead(String roomId) {
        synchronized (lock) {
            RoomRecord room = roomId == null ? null : rooms.get(roomId);
            if (sessionUser == null || room == null) {
                return;
            }
            for (MessageRecord record : room.messages) {
                record.readBy.add(sessionUser);
            }
        }
    }

    /** Unread messages over all the current user's rooms; 0 without a session. */
    public int getUnreadCount() {
        synchronized (lock) {
            if (sessionUser == null) {
                return 0;
            }
            int count = 0;
            for (RoomRecord room : rooms.values()) {
                if (room.members.contains(sessionUser)) {
                    count += unread(room, sessionUser);
                }
            }
            return count;
        }
    }

    /** Unread messages of one room for the current user; 0 without a session or room. */
    public int getUnreadCount(String roomId) {
        synchronized (lock) {
            RoomRecord room = roomId == null ? null : rooms.get(roomId);
            if (sessionUser == null || room == null) {
                return 0;
            }
            return unread(room, sessionUser);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Goods cards. The goods behind a card are the shop's, not the chat server's: they are looked
    // up with the shop's goods-info API, which answers {"<goods id>": {goods_id, goods_name, ...}}.

    private static final String PRODUCT_INFO_URL =
            "http://www.homestore.example/mll_api/api/moreGoodsRightdetailApi?goods_id=";

    /**
     * Looks up the goods of a goods card on a worker thread. The callback gets the API's JSON text
     * ({"<goodsId>": {goods_id, goods_name, brand_name, style_name, goods_img, goods_thumb, ...}}),
     * or onFailure when the shop cannot be reached or answers other than 200; on the main thread.
     */
    public void getProductInfo(final String goodsId, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String json = request(PRODUCT_INFO_URL + URLEncoder.encode(goodsId, "UTF-8"), null,
                            "商品信息获取失败: ");
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(json);
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    // ------------------------------------------------------------------------------------------
    // Listeners. Adding a listener twice keeps one entry; null is ignored.

    public void addListener(ConnectionListener listener) {
        if (listener != null) {
            connectionListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addListener(LoginListener listener) {
        if (listener != null) {
            loginListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        loginListeners.remove(listener);
    }

    public void addListener(RoomMessageListener listener) {
        if (listener != null) {
            roomMessageListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(RoomMessageListener listener) {
        roomMessageListeners.remove(listener);
    }

    public void addListener(FriendListener listener) {
        if (listener != null) {
            friendListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(FriendListener listener) {
        friendListeners.remove(listener);
    }

    public void addRoomListener(RoomListener listener) {
        if (listener != null) {
            roomListeners.addIfAbsent(listener);
        }
    }

    public void removeRoomListener(RoomListener listener) {
        roomListeners.remove(listener);
    }

    public void addServiceListener(ServiceListener listener) {
        if (listener != null) {
            serviceListeners.addIfAbsent(listener);
        }
    }

    public void removeServiceListener(ServiceListener listener) {
        serviceListeners.remove(listener);
    }

    // ------------------------------------------------------------------------------------------
    // Delivery. Each event is posted on its own and reads the listeners when it runs, so a
    // listener removed by an earlier event is not called.

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts an event: when it runs, each listener registered then gets it. */
    private static <L> void fire(final List<L> listeners, final Consumer<L> event) {
        post(() -> {
            for (L listener : listeners) {
                event.accept(listener);
            }
        });
    }

    private void fireConnected() {
        fire(connectionListeners, listener -> listener.onConnected());
    }

    private void fireConnectionError(Exception e) {
        fire(connectionListeners, listener -> listener.onConnectionError(e));
    }

    private void fireKickedOffline(Exception e) {
        fire(connectionListeners, listener -> listener.onKickedOffline(e));
    }

    private void fireLoginSucceeded() {
        post(() -> {
            reportingLogin = true;
            try {
                for (LoginListener listener : loginListeners) {
                    listener.onLoginSucceeded();
                }
            } finally {
                reportingLogin = false;
            }
        });
    }

    private void fireLoginFailed(Exception e) {
        fire(loginListeners, listener -> listener.onLoginFailed(e));
    }

    private void fireRoomMessages(MllChatRoom room, List<MllChatMessage> messages) {
        fire(roomMessageListeners, listener -> listener.onRoomMessages(room, messages));
    }

    private void fireRoomOpened(MllChatRoom room, List<MllChatMessage> messages) {
        fire(roomListeners, listener -> listener.onRoomOpened(room, messages));
    }

    private void fireServiceSuccess(MllChatService service) {
        fire(serviceListeners, listener -> listener.onServiceSuccess(service));
    }

    private void fireServiceFailure(MllChatService service, Exception e) {
        fire(serviceListeners, listener -> listener.onServiceFailure(service, e));
    }

    private void fireFriendAdded(MllChatService service) {
        fire(friendListeners, listener -> listener.onFriendAdded(service));
    }

    private void fireFriendAddFailed(MllChatService service, Exception e) {
        fire(friendListeners, listener -> listener.onFriendAddFailed(service, e));
    }

    // ------------------------------------------------------------------------------------------
    // Internals. Every method below is called with lock held.

    /** A room on the server: its members in the order they joined, and its messages in order. */
    private static final class RoomRecord {
        final String id;
        final List<String> members = new ArrayList<String>();
        final List<MessageRecord> messages = new ArrayList<MessageRecord>();

        RoomRecord(String id) {
            this.id = id;
        }
    }

    /** A stored message and the usernames that have read it (the sender always has). */
    private static final class MessageRecord {
        final MllChatMessage message;
        final Set<String> readBy = new HashSet<String>();

        MessageRecord(MllChatMessage message) {
            this.message = message;
        }
    }

    private void openSession(String username, boolean anonymousSession) {
        sessionUser = username;
        anonymous = anonymousSession;
        connected = true;
        if (!profiles.containsKey(username)) {
            MllChatService profile = profileNamed(username);
            if (!anonymousSession) {
                profile.setTel(username);
            }
            profiles.put(username, profile);
        }
        serviceRoomOf(username);
    }

    private void endSession() {
        sessionUser = null;
        anonymous = false;
        connected = false;
    }

    /** The room of username with the first staff member, made if missing; null for that staff. */
    private RoomRecord serviceRoomOf(String username) {
        String staff = ChatData.serviceUsername();
        if (staff.equals(username)) {
            return null;
        }
        return roomBetween(username, staff);
    }

    /** The two-member room of first and second, made (in that member order) if missing. */
    private RoomRecord roomBetween(String first, String second) {
        for (RoomRecord room : rooms.values()) {
            if (room.members.size() == 2 && room.members.contains(first)
                    && room.members.contains(second)) {
                return room;
            }
        }
        RoomRecord room = new RoomRecord("room_" + (nextId++));
        room.members.add(first);
        room.members.add(second);
        rooms.put(room.id, room);
        return room;
    }

    /** The room roomId, which must hold username. */
    private RoomRecord memberRoom(String roomId, String username) {
        RoomRecord room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            throw new IllegalArgumentException("聊天室不存在: " + roomId);
        }
        if (username == null || !room.members.contains(username)) {
            throw new IllegalArgumentException(username + " 不在聊天室 " + roomId + " 中");
        }
        return room;
    }

    private MessageRecord store(RoomRecord room, String from, MllChatMessage message) {
        message.setMessageID("msg_" + (nextId++));
        message.setRoomID(room.id);
        message.setFromUsername(from);
        // Kept strictly increasing, so sent dates order the messages and page them exactly.
        lastSentDate = Math.max(currentTime(), lastSentDate + 1);
        message.setSentDate(lastSentDate);
        MessageRecord record = new MessageRecord(message);
        record.readBy.add(from);
        room.messages.add(record);
        return record;
    }

    private int unread(RoomRecord room, String username) {
        int count = 0;
        for (MessageRecord record : room.messages) {
            if (!record.readBy.contains(username)) {
                count++;
            }
        }
        return count;
    }

    /** The room as viewer sees it: named after the other members, with its newest message. */
    private MllChatRoom snapshot(RoomRecord room, String viewer) {
        MllChatRoom view = new MllChatRoom();
        view.setRoomID(room.id);
        view.getUsernames().addAll(room.members);
        StringBuilder name = new StringBuilder();
        for (String member : room.members) {
            if (!member.equals(viewer)) {
                if (name.length() > 0) {
                    name.append('、');
                }
                name.append(displayName(member));
            }
        }
        view.setRoomName(name.length() > 0 ? name.toString() : displayName(viewer));
        if (!room.messages.isEmpty()) {
            view.setLastMessage(view(room.messages.get(room.messages.size() - 1), viewer));
        }
        return view;
    }

    private String displayName(String username) {
        MllChatService profile = username == null ? null : profiles.get(username);
        if (profile != null && !isEmpty(profile.getNickname())) {
            return profile.getNickname();
        }
        return username;
    }

    private List<MllChatMessage> views(List<MessageRecord> records, String viewer) {
        List<MllChatMessage> list = new ArrayList<MllChatMessage>();
        for (MessageRecord record : records) {
            list.add(view(record, viewer));
        }
        return list;
    }

    /** A copy of the stored message, read as far as viewer is concerned. */
    private MllChatMessage view(MessageRecord record, String viewer) {
        MllChatMessage source = record.message;
        MllChatMessage copy;
        if (source instanceof MllChatProductMessage) {
            MllChatProductMessage product = new MllChatProductMessage();
            product.setGoodsID(((MllChatProductMessage) source).getGoodsID());
            product.setGoodsName(((MllChatProductMessage) source).getGoodsName());
            product.setUrl(((MllChatProductMessage) source).getUrl());
            copy = product;
        } else {
            copy = new MllChatMessage();
        }
        copy.setMessageID(source.getMessageID());
        copy.setRoomID(source.getRoomID());
        copy.setFromUsername(source.getFromUsername());
        copy.setType(source.getType());
        copy.setBody(source.getBody());
        copy.setSentDate(source.getSentDate());
        copy.setRead(viewer != null && record.readBy.contains(viewer));
        return copy;
    }

    /** The profile whose username is key, else the first whose tel is key; null when none. */
    private MllChatService findProfile(String key) {
        if (isEmpty(key)) {
            return null;
        }
        MllChatService profile = profiles.get(key);
        if (profile != null) {
            return profile;
        }
        for (MllChatService candidate : profiles.values()) {
            if (key.equals(candidate.getTel())) {
                return candidate;
            }
        }
        return null;
    }

    private static MllChatService profileNamed(String username) {
        MllChatService profile = new MllChatService();
        profile.setUsername(username);
        return profile;
    }

    private static MllChatService copy(MllChatService source) {
        MllChatService copy = new MllChatService();
        copy.setUsername(source.getUsername());
        copy.setNickname(source.getNickname());
        copy.setTel(source.getTel());
        copy.setAvatar(source.getAvatar());
        copy.setSex(source.getSex());
        return copy;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
