/*
 * Robolectric tests that drive the app's chat screens end to end: the Messages tab's room list,
 * the chat screen, sharing goods into a room, adding friends, voice messages, the unread badge and
 * the QR scanner. Most tests call messagesTab() to log in and open MainActivity on the Messages
 * tab, then use the shared ChatService singleton to add friends or inject incoming messages.
 * Assertions read adapters, started intents, toasts and dialogs. Helpers find rows by building
 * each adapter position with getView and searching it for text, and they fake gestures with
 * hand-made MotionEvents. The controller stored in main is torn down after every test so the next
 * one can open MainActivity again.
 */
package com.rallelin.mllmattress.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.chat.ChatMessageAdapter;
import com.rallelin.mllmattress.adapter.chat.ChatRoomAdapter;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.message.activity.AddFriendsActivity;
import com.rallelin.mllmattress.ui.message.activity.ChatActivity;
import com.rallelin.mllmattress.ui.message.activity.ChatImageActivity;
import com.rallelin.mllmattress.ui.message.activity.ChatUserInfoActivity;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.zxing.activity.CaptureActivity;
import com.solnerio.sdk.utils.MultimediaUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The Messages tab and the chat screens, for the logged-in user 13800138000 against
 * the chat SDK replacement. The SDK's state and the opened chats live on for the JVM, so only
 * the Messages tab test talks with 张先生 and 李女士, and only the unread badge test with 客服小林.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Because rooms and messages built here persist across tests, tests compare against counts
     * read from it, such as total in the paging test, rather than fixed numbers.
     */
    private static final ChatService CHAT = ChatService.getInstance();
    /**
     * Username that the service room's incoming messages are received from; the phone-share test
     * also expects it as the dialled number.
     */
    private static final String STAFF = "mll_service_1";
    /**
     * Username of the logged-in user, used to query its rooms and call records and as the number
     * the add-friend screen must refuse.
     */
    private static final String ME = "13800138000";

    /**
     * Controller of the MainActivity a test opened, or null if the test opened none; closeMain()
     * reads it.
     */
    private ActivityController<?> main;

    /** The app started with the user logged in, showing the Messages tab. */
    private AppRunner messagesTab() {
        // Logging out before logging in runs each test's session through the same steps, whatever
        // the previous test left behind.
        AppRunner.logOut();
        AppRunner.logIn();
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.rallelin.mllmattress", MainActivity.class.getName()));
        main = app.controller;
        // Clicking the tab's layout switches MainActivity to the Messages tab; the idle then lets
        // its fragment load the room list.
        app.current.findViewById(R.id.type_message_layout).performClick();
        AppRunner.idle(300);
        // Clears launches queued during startup, so a later getNextStartedActivity() returns only
        // what the test itself triggered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return app;
    }

    /** The main screen goes away, so the next test's can add the one MessageFragment again. */
    @After
    public void closeMain() {
        // main stays null for tests that open only a single screen, such as the sort and
        // https-image tests.
        if (main != null) {
            // The calls follow the lifecycle order, ending in destroy, which removes the fragment
            // the next test adds again.
            main.pause().stop().destroy();
        }
    }

    /** The row of list that shows text, built by the list's adapter, or null. */
    private static View row(ListView list, String text) {
        // Each position is built fresh with a null convertView, so the row is detached from the
        // list; clicks on it run the row's own listeners. The first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppRunner.withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if the row has
     * no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView messageList(Activity chat) {
        // The layout's view is a pull-to-refresh wrapper; getRefreshableView() returns the
        // ListView inside it, which holds the adapter.
        return ((PullToRefreshListView) chat.findViewById(R.id.chat_message_list)).getRefreshableView();
    }

    private static ChatMessageAdapter messages(Activity chat) {
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added, so the chat adapter has to be unwrapped before its items can be read.
        return (ChatMessageAdapter) ((HeaderViewListAdapter) messageList(chat).getAdapter()).getWrappedAdapter();
    }

    private static MllChatMessage last(Activity chat) {
        ChatMessageAdapter adapter = messages(chat);
        // Reads the item at count - 1; an empty chat would ask for position -1.
        return (MllChatMessage) adapter.getItem(adapter.getCount() - 1);
    }

    /** The row the chat shows for its last message. */
    private static View lastRow(Activity chat) {
        // Builds a new row for the last position instead of reading the one on screen, so the row
        // reflects the adapter's current data.
        return messages(chat).getView(messages(chat).getCount() - 1, null, messageList(chat));
    }

    /** Taps 发送 on the sheet shown last. */
    private static void sheetSend() {
        // Searches the latest dialog's whole view tree for the 发送 button; if there is none,
        // withText returns null and the click throws.
        AppRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送").performClick();
        AppRunner.idle(300);
    }

    /** Taps the title's 更多 and one item of its menu. */
    private static void more(Activity screen, int titleMore, int item) {
        screen.findViewById(titleMore).performClick();
        // The popup most recently shown is the menu the title click just opened, so the item is
        // looked up in its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** The user's room with username. */
    private static MllChatRoom roomWith(String username) {
        // Returns the first of the user's rooms whose members include username, or null if there
        // is none.
        for (MllChatRoom room : CHAT.getChatRooms(ME)) {
            if (room.getUsernames().contains(username)) {
                return room;
            }
        }
        return null;
    }

    /** The chat's list scrolled to its top, then pulled down as a finger drags it. */
    private static void pullDown(Activity chat) {
        // The list must be at its first item for a downward drag to count as a pull-to-refresh
        // rather than a scroll.
        messageList(chat).setSelection(0);
        AppRunner.idle(200);
        View list = chat.findViewById(R.id.chat_message_list);
        long t = SystemClock.uptimeMillis();
        // Finger down at y = 100, then 20 moves from y = 120 to 500 in steps of 20, each
        // timestamped t + y; the up at t + 600 ends a 400-pixel drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        // Gives the refresh time to load the earlier page into the adapter.
        AppRunner.idle(500);
    }

    @Test
    public void messagesTabListsRoomsNewestFirstAndOpensChat() {
        AppRunner app = messagesTab();
        // Each addFriend creates a room with that user; roomWith then finds each room by the
        // member's username.
        CHAT.addFriend("13800000001");
        CHAT.addFriend("13800000002");
        AppRunner.idle(300);
        String zhang = roomWith("13800000001").getRoomID();
        String li = roomWith("13800000002").getRoomID();
        // One message goes to the first room and two to the second, so the second room is newest
        // with 2 unread and the first has 1 unread.
        CHAT.receiveMessage(zhang, "13800000001", "床垫到了吗");
        CHAT.receiveMessage(li, "13800000002", "在吗");
        CHAT.receiveMessage(li, "13800000002", "想看看沙发");
        AppRunner.idle(300);

        ListView rooms = (ListView) app.current.findViewById(R.id.message_room_list);
        // Newest first: the room whose last message came later is at position 0.
        assertEquals("李女士", ((MllChatRoom) rooms.getAdapter().getItem(0)).getRoomName());
        assertEquals("张先生", ((MllChatRoom) rooms.getAdapter().getItem(1)).getRoomName());
        View liRow = row(rooms, "李女士");
        assertEquals("想看看沙发", text(liRow, R.id.room_last_message));
        assertEquals("2", text(liRow, R.id.room_unread));
        assertEquals("1", text(row(rooms, "张先生"), R.id.room_unread));

        // Opening a room must show its latest message and reset its unread count in the service to
        // 0.
        liRow.performClick();
        app.follow(1000);
        assertTrue(app.current instanceof ChatActivity);
        assertEquals("想看看沙发", last(app.current).getBody());
        assertEquals("read once opened", 0, CHAT.getUnreadCount(li));

        // In a friend's room the phone icon starts a tel: intent with that friend's number.
        app.current.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(app.current).getNextStartedActivity().getDataString());
        // The head icon opens the user-info screen and passes the friend as the chatService extra.
        app.current.findViewById(R.id.iv_head_info).performClick();
        Intent info = shadowOf(app.current).getNextStartedActivity();
        assertEquals(ChatUserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("李女士", ((MllChatService) info.getSerializableExtra("chatService")).getNickname());
    }

    @Test
    public void roomsWithoutMessagesSortAfterTheRest() {
        // 40 rooms, every other one without a message: enough for the sort to merge runs
        List<MllChatRoom> rooms = new ArrayList<MllChatRoom>();
        // Even i gets a last message sent at i * 1000 ms; odd i has no last message at all.
        for (int i = 0; i < 40; i++) {
            MllChatRoom room = new MllChatRoom();
            if (i % 2 == 0) {
                MllChatMessage last = new MllChatMessage();
                last.setSentDate(i * 1000L);
                room.setLastMessage(last);
            }
            rooms.add(room);
        }
        // The adapter sorts the data it is given, so only setData and getItem are exercised here.
        ChatRoomAdapter adapter = new ChatRoomAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setData(rooms);
        // The first 20 positions must hold the 20 rooms with messages, newest first: position 0
        // has 38000, position 1 has 36000, down to position 19 with 0. The 20 rooms without a
        // message come after them.
        for (int i = 0; i < 20; i++) {
            assertEquals((38 - 2 * i) * 1000L, ((MllChatRoom) adapter.getItem(i)).getLastMessage().getSentDate());
        }
    }

    @Test
    public void chatPagesSendsReceivesCallsAndOpensImages() {
        AppRunner app = messagesTab();
        String room = CHAT.getServiceRoom().getRoomID();
        // Adds 25 texts and an image, 26 messages in all; earlier tests may already have put
        // messages in this room.
        for (int i = 1; i <= 25; i++) {
            CHAT.receiveMessage(room, STAFF, "第" + i + "条");
        }
        CHAT.receiveMessage(room, STAFF, MllChatMessage.TYPE_IMAGE, "http://image.shop.example/images/chat/bed.jpg");
        // Loading from Long.MAX_VALUE with a limit of 1000 counts every message in the room,
        // whatever earlier tests added.
        int total = CHAT.loadMessages(room, Long.MAX_VALUE, 1000).size();
        AppRunner.idle(300);
        row((ListView) app.current.findViewById(R.id.message_room_list), "客服小美").performClick();
        app.follow(1000);
        Activity chat = app.current;
        // The chat opens with a page of 20 messages.
        assertEquals("the newest page", 20, messages(chat).getCount());
        pullDown(chat);
        // Pulling down adds up to one earlier page of 20; with exactly 26 messages the count
        // becomes min(26, 40) = 26.
        assertEquals("and the page before", Math.min(total, 40), messages(chat).getCount());

        EditText input = (EditText) chat.findViewById(R.id.chat_input);
        input.setText("有现货吗");
        // Triggers the send action as the keyboard's send key would; the message is appended and
        // the input cleared.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.idle(300);
        assertEquals("有现货吗", last(chat).getBody());
        assertEquals("", input.getText().toString());

        // A message received while the chat is open must appear as the last row without reopening
        // the chat.
        CHAT.receiveMessage(room, STAFF, "有的，今天下单明天发货");
        AppRunner.idle(300);
        assertEquals("有的，今天下单明天发货", text(lastRow(chat), R.id.chat_text));

        // In the service room the phone icon uses ACTION_DIAL, so the number is shown in the
        // dialler and not called.
        chat.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        ChatMessageAdapter adapter = messages(chat);
        // Clicks the image view in every image row; the assertions below expect the one added
        // above to be the next started activity.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MllChatMessage) adapter.getItem(i)).getType() == MllChatMessage.TYPE_IMAGE) {
                adapter.getView(i, null, messageList(chat)).findViewById(R.id.chat_image).performClick();
            }
        }
        Intent image = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://image.shop.example/images/chat/bed.jpg", image.getStringExtra("img"));
        // Opens the image screen on its own; a single ACTION_DOWN on the image must finish it.
        Activity full = new AppRunner().open(image).current;
        long t = SystemClock.uptimeMillis();
        full.findViewById(R.id.item_imageview).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue("a touch closes it", full.isFinishing());
    }

    @Test
    public void chatFromGoodsPageSendsCardThatOpensGoodsAndCollects() {
        AppRunner app = messagesTab();
        // what a goods page's 在线客服 starts (WebDetail.openServiceChat)
        app.open(new Intent(RuntimeEnvironment.getApplication(), ShareMllServiceActivity.class)
                .putExtra("goodId", "1003").putExtra("type", "single_chat"));
        // The long idles let the share screen load its rooms and the chat screen load the goods.
        AppRunner.idle(1500);
        // With type single_chat, picking a room opens the chat, which offers the goods on a sheet;
        // sheetSend then sends it as a product card.
        row((ListView) app.current.findViewById(R.id.share_message_listview), "客服小美").performClick();
        app.follow(1000);
        AppRunner.idle(1500);
        Activity chat = app.current;
        assertTrue(chat instanceof ChatActivity);
        sheetSend();
        MllChatProductMessage card = (MllChatProductMessage) last(chat);
        assertEquals("1003", card.getGoodsID());

        // The card's row is built once, and its goods and collect buttons are clicked on that same
        // view.
        View row = lastRow(chat);
        AppRunner.idle(1500);
        // Tapping the card opens the goods page for the same goods id.
        row.findViewById(R.id.chat_goods).performClick();
        Intent goods = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), goods.getComponent().getClassName());
        assertEquals("1003", goods.getStringExtra("goodsId"));
        // The collect button on the card adds the goods to favourites and reports it with a toast.
        row.findViewById(R.id.chat_goods_collect).performClick();
        AppRunner.idle(1500);
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIntoRoomSendsCardAndMoreOpensAddFriendAndScan() {
        AppRunner app = messagesTab();
        // what a goods page's share to 美乐乐客服 starts (WebDetail, app_icon1)
        app.open(new Intent(RuntimeEnvironment.getApplication(), ShareMllServiceActivity.class)
                .putExtra("goodId", "1004").putExtra("type", "goods_info_share"));
        AppRunner.idle(1500);
        Activity share = app.current;
        ListView rooms = (ListView) share.findViewById(R.id.share_message_listview);
        // The share screen lists every room the user has.
        assertEquals(CHAT.getChatRooms(ME).size(), rooms.getAdapter().getCount());

        // The share screen's 更多 menu starts add-friends for a result, with the request code
        // asserted below, and starts the scanner for a result too.
        more(share, R.id.sharemll_title_more, R.id.msg_pop_addfriends);
        ShadowActivity.IntentForResult add = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(AddFriendsActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(6004, add.requestCode);
        more(share, R.id.sharemll_title_more, R.id.msg_pop_scan);
        assertEquals(CaptureActivity.class.getName(), shadowOf(share).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // With type goods_info_share, tapping a room shows the send sheet first and opens the chat
        // only after sending, so follow comes after sheetSend.
        row(rooms, "客服小美").performClick();
        sheetSend();
        app.follow(1000);
        AppRunner.idle(1500);
        MllChatProductMessage card = (MllChatProductMessage) last(app.current);
        assertEquals("1004", card.getGoodsID());
        // The sent card also becomes the service room's last message in ChatService.
        assertEquals(card.getMessageID(), CHAT.getServiceRoom().getLastMessage().getMessageID());
    }

    @Test
    public void phoneShareOffersTheRoomsOtherMemberAndLogsTheCallOnce() {
        AppRunner app = messagesTab();
        // Call records persist across tests, so the count is taken before the share and compared
        // after it.
        int calls = DataManager.getInstance().getCallPhoneInfos(ME).size();
        app.open(new Intent(RuntimeEnvironment.getApplication(), ShareMllServiceActivity.class)
                .putExtra("type", "CallPhone_info_share"));
        AppRunner.idle(300);
        // With type CallPhone_info_share, tapping a room offers a dialog; 拨打 calls the room's
        // other member, STAFF here, and stores one call record.
        row((ListView) app.current.findViewById(R.id.share_message_listview), "客服小美").performClick();
        AppRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打").performClick();
        assertEquals("tel:" + STAFF, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("one record of the call", calls + 1, DataManager.getInstance().getCallPhoneInfos(ME).size());
    }

    @Test
    public void chatImageAtAnHttpsAddressIsFetchedFromIt() throws Exception {
        String url = "https://image.shop.example/images/chat/bed.jpg";
        Activity full = new AppRunner().open(new Intent(RuntimeEnvironment.getApplication(), ChatImageActivity.class)
                .putExtra("img", url)).current;
        // Reflection reaches into Fresco's PipelineDraweeController to read the request behind the
        // image view.
        Object controller = ((SimpleDraweeView) full.findViewById(R.id.item_imageview)).getController();
        Field f = PipelineDraweeController.class.getDeclaredField("mDataSourceSupplier");
        f.setAccessible(true);
        Object supplier = f.get(controller);
        // The supplier is an anonymous class, and the request it captured is kept in the synthetic
        // field val$imageRequest.
        f = supplier.getClass().getDeclaredField("val$imageRequest");
        f.setAccessible(true);
        // The request's source URI must equal the https address given in the img extra.
        assertEquals(url, ((ImageRequest) f.get(supplier)).getSourceUri().toString());
    }

    @Test
    public void addFriendRefusesEmptyAndOwnNumberAndOpensChat() {
        AppRunner app = messagesTab();
        more(app.current, R.id.rl_title_right, R.id.msg_pop_addfriends);
        app.follow(1000);
        Activity add = app.current;
        EditText phone = (EditText) add.findViewById(R.id.input_telnum);
        View search = add.findViewById(R.id.rl_user_search);
        // An empty phone field must only show a toast asking for a number.
        search.performClick();
        AppRunner.idle(300);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // The user's own number is refused; no idle is needed before checking this toast.
        phone.setText(ME);
        search.performClick();
        assertEquals("不能添加自己为好友!", ShadowToast.getTextOfLatestToast());
        // A number the service does not know gives a not-found toast once the search finishes.
        phone.setText("13700000000");
        search.performClick();
        AppRunner.idle(500);
        assertEquals("无法找到该用户，请重新输入", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000003");
        search.performClick();
        AppRunner.idle(500);
        // A known number yields a row in the results list, found by the user's display name.
        View found = row((ListView) add.findViewById(R.id.lv_roaster), "王小姐");
        found.performClick();
        // The click is read from the application's queue of started activities, and the user-info
        // screen is opened on its own.
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity infoScreen = new AppRunner().open(info).current;
        assertTrue(infoScreen instanceof ChatUserInfoActivity);
        assertEquals("13900000003", ((TextView) infoScreen.findViewById(R.id.user_info_phone)).getText().toString());

        // The add button on the same row adds the friend and opens a chat whose room includes the
        // new friend's number.
        found.findViewById(R.id.iv_add_friend).performClick();
        app.follow(2000);
        assertTrue(app.current instanceof ChatActivity);
        assertTrue(((MllChatRoom) app.current.getIntent().getSerializableExtra("room")).getUsernames().contains("13900000003"));
    }

    /** The host's media player that was handed the file at path, or null. */
    private static ShadowMediaPlayer player(List<ShadowMediaPlayer> players, String path) {
        // Matches players by the DataSource built from path; returns the first match or null.
        for (ShadowMediaPlayer player : players) {
            if (DataSource.toDataSource(path).equals(player.getDataSource())) {
                return player;
            }
        }
        return null;
    }

    @Test
    public void voiceMessagesRecordSendAndPlayOnBothSides() throws Exception {
        // Storage must report mounted media before recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every MediaPlayer the app creates is recorded, so the test can later find the one given
        // a particular file.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppRunner app = messagesTab();
        row((ListView) app.current.findViewById(R.id.message_room_list), "客服小美").performClick();
        app.follow(1000);
        Activity chat = app.current;
        // The voice toggle swaps the text input for the hold-to-record button.
        chat.findViewById(R.id.chat_voice).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.chat_input).getVisibility());
        View record = chat.findViewById(R.id.chat_record);
        long t = SystemClock.uptimeMillis();
        // A press and a release 2000 ms apart record a two-second voice message, which is sent
        // once the finger lifts.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRunner.idle(300);
        String url = last(chat).getBody();
        assertEquals(MllChatMessage.TYPE_VOICE, last(chat).getType());
        // The sent body is a URL; the recording is looked up locally under MEDIAPATH by the URL's
        // last path segment.
        String recorded = MultimediaUtil.MEDIAPATH + url.substring(url.lastIndexOf('/') + 1);
        // ShadowMediaPlayer plays only sources registered with media info; here the source has a
        // duration of 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorded), new ShadowMediaPlayer.MediaInfo(1000, 0));
        lastRow(chat).findViewById(R.id.chat_voice_bubble).performClick();
        // a phone tells the player it is prepared after prepare() returns, and it starts
        ShadowMediaPlayer mine = player(players, recorded);
        // The prepared callback is fired by hand, and the app then starts playback.
        mine.invokePreparedListener();
        assertTrue(mine.isReallyPlaying());
        // Playback stops by itself once the shadow clock passes the 1000 ms duration.
        AppRunner.waitFor("the recording played to its end", () -> !mine.isReallyPlaying());

        byte[] audio = "#!AMR\n staff's reply".getBytes("UTF-8");
        File reply = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reply.amr");
        Files.write(reply.toPath(), audio);
        // An incoming voice message whose body is a local file path, standing for the staff
        // member's reply.
        CHAT.receiveMessage(CHAT.getServiceRoom().getRoomID(), STAFF, MllChatMessage.TYPE_VOICE, reply.getPath());
        AppRunner.idle(300);
        // Tapping the reply copies it into the ACache/audio folder beside the app's files
        // directory before playing it.
        String saved = RuntimeEnvironment.getApplication().getFilesDir().getParent() + "/ACache/audio/reply.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved), new ShadowMediaPlayer.MediaInfo(1000, 0));
        lastRow(chat).findViewById(R.id.chat_voice_bubble).performClick();
        AppRunner.waitFor("the reply downloaded and handed to the player", () -> player(players, saved) != null);
        // The saved file must match the received bytes exactly.
        assertArrayEquals(audio, Files.readAllBytes(new File(saved).toPath()));
    }

    @Test
    public void voiceThatCannotPlayLeavesTheNextOnePlaying() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        AppRunner app = messagesTab();
        row((ListView) app.current.findViewById(R.id.message_room_list), "客服小美").performClick();
        app.follow(1000);
        Activity chat = app.current;
        String saved = RuntimeEnvironment.getApplication().getFilesDir().getParent() + "/ACache/audio/";
        // Both messages carry the same minimal AMR bytes; they differ only in how the player is
        // told to treat each saved path.
        for (String name : new String[] {"broken.amr", "fine.amr"}) {
            File audio = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(audio.toPath(), "#!AMR\n".getBytes("UTF-8"));
            CHAT.receiveMessage(CHAT.getServiceRoom().getRoomID(), STAFF, MllChatMessage.TYPE_VOICE, audio.getPath());
        }
        AppRunner.idle(300);
        // Setting the broken file as the player's source throws IOException; the fine file gets a
        // 1000 ms duration.
        ShadowMediaPlayer.addException(DataSource.toDataSource(saved + "broken.amr"), new IOException("not AMR"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved + "fine.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatMessageAdapter adapter = messages(chat);
        // Taps the second-to-last message, which is the broken one.
        adapter.getView(adapter.getCount() - 2, null, messageList(chat)).findViewById(R.id.chat_voice_bubble).performClick();
        AppRunner.waitFor("the broken one downloaded", () -> new File(saved + "broken.amr").exists());
        AppRunner.idle(500);
        // After the failed play, tapping the last message must still reach the player, so one
        // failure does not block later playback.
        lastRow(chat).findViewById(R.id.chat_voice_bubble).performClick();
        AppRunner.waitFor("the next one handed to the player", () -> player(players, saved + "fine.amr") != null);
    }

    @Test
    public void unreadBadgeCountsMessagesComingOnHomeTab() {
        AppRunner.logOut();
        AppRunner.logIn();
        // a room of its own: the other tests' chat screens mark theirs read
        CHAT.addFriend("mll_service_2");
        AppRunner.idle(300);
        // Marking every room read first makes the badge start hidden.
        for (MllChatRoom room : CHAT.getChatRooms(ME)) {
            CHAT.markRoomRead(room.getRoomID());
        }
        // MainActivity stays on its first tab here, so the badge must count messages that arrive
        // while Messages is not shown.
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.rallelin.mllmattress", MainActivity.class.getName()));
        main = app.controller;
        TextView badge = (TextView) app.current.findViewById(R.id.tv_unread_count);
        assertEquals(View.GONE, badge.getVisibility());
        String room = roomWith("mll_service_2").getRoomID();
        CHAT.receiveMessage(room, "mll_service_2", "您好，我是客服小林");
        AppRunner.idle(300);
        // Each incoming message adds one: 1 after the first, 3 after two more.
        assertEquals("1", badge.getText().toString());
        CHAT.receiveMessage(room, "mll_service_2", "新款床垫到店了");
        CHAT.receiveMessage(room, "mll_service_2", "欢迎来体验");
        AppRunner.idle(300);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void userInfoOfStaffSendsMessageInTheirChat() {
        AppRunner app = messagesTab();
        row((ListView) app.current.findViewById(R.id.message_room_list), "客服小美").performClick();
        app.follow(1000);
        // From the service chat the head icon opens the staff member's info screen; its send
        // button must open a chat in the same service room.
        app.current.findViewById(R.id.iv_head_info).performClick();
        app.follow(1000);
        assertTrue(app.current instanceof ChatUserInfoActivity);
        app.current.findViewById(R.id.user_info_send).performClick();
        app.follow(2000);
        assertTrue(app.current instanceof ChatActivity);
        assertEquals(CHAT.getServiceRoom().getRoomID(), ((MllChatRoom) app.current.getIntent().getSerializableExtra("room")).getRoomID());
    }

    /** Opens the scanner as the Messages tab's 扫一扫 does and shows its camera a QR code of text. */
    private static Intent scan(AppRunner app, MainActivity main, String text) throws Exception {
        // Opens 扫一扫 from the Messages tab's menu, which starts the scanner for a result.
        more(main, R.id.rl_title_right, R.id.msg_pop_scan);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity capture = new AppRunner().open(request.intent).current;
        // Camera permission is granted before the surface callbacks fire.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
        // Firing surfaceCreated on every registered callback imitates the preview surface becoming
        // ready.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner keeps its camera in a private field, and reflection reads it to feed the
        // preview callback.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at the camera's preview size, so the decoder reads the buffer with
        // the dimensions it expects.
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        assertTrue(capture.isFinishing());
        // A decoded frame must finish the scanner with RESULT_OK and the decoded text in the
        // result extra.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(text, result.getStringExtra("result"));
        // Clears queued launches, so the checks after the result see only what handling the result
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Hands the result back to MainActivity as the framework would when the scanner returns.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Pointing app.current at main lets follow() pick up whatever the result opens.
        app.current = main;
        return result;
    }

    /** An NV21 camera frame that shows a QR code of text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The code is square with a side of half the frame height, so it fits the frame with a
        // margin.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
        // NV21 stores a full-size luma plane and then interleaved chroma at quarter size: for 640
        // x 480 that is 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so the frame has no colour; the luma plane is overwritten below.
        java.util.Arrays.fill(data, (byte) 128);
        // left and top centre the code in the frame.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A pixel is black only inside the code's square where its module is set;
                // everything else is white.
                boolean black = x >= left && y >= top && x < left + code.getWidth() && y < top + code.getHeight()
                        && code.get(x - left, y - top);
                // Only the luma plane, the first width * height bytes, is written: 0 for black and
                // 255 for white.
                data[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void scanAddsScannedFriendOrOpensScannedGoods() throws Exception {
        AppRunner app = messagesTab();
        MainActivity main = (MainActivity) app.current;
        // A scanned phone number adds that user as a friend and opens a chat with them.
        scan(app, main, "13900000003");
        app.follow(2000);
        assertTrue(app.current instanceof ChatActivity);
        assertTrue(((MllChatRoom) app.current.getIntent().getSerializableExtra("room")).getUsernames().contains("13900000003"));

        // A goods link opens the goods page with the id taken from the link's last part.
        scan(app, main, "http://m.exampleshop.example/category-chuang/goods-1005.html");
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), goods.getComponent().getClassName());
        assertEquals("1005", goods.getStringExtra("goodsId"));

        // the download page's param in its documented form, asking to collect the goods
        scan(app, main, "http://m.exampleshop.example/page/downapp/#param={aa:\"vv\",p:{goods_id:1006,befavor:1}}");
        // The param's goods_id becomes goodsId and befavor becomes needCollect.
        goods = shadowOf(main).getNextStartedActivity();
        assertEquals("1006", goods.getStringExtra("goodsId"));
        assertEquals("1", goods.getStringExtra("needCollect"));

        // a shop link whose last part names no goods id is shown as text
        String other = "http://m.exampleshop.example/goods-1005/comments.html";
        scan(app, main, other);
        // A link that yields no goods id starts nothing and shows the text in a dialog, wrapped in
        // line breaks.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(AppRunner.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\n" + other + "\n"));
    }
}
