/*
 * Lets the user pick a chat room to share into, with the intent's "type" extra choosing what is
 * shared: goods details, a YBJ image, a phone contact, or a single-goods chat. The logged-in
 * user's rooms are read from ChatService at start and again after adding a friend. Rooms first
 * seen in onRoomMessages are appended, and each change is signalled to ShareServiceHandler. Goods
 * details arrive later through onSuccess into goodsInfo, and showShareDialog needs them for the
 * goods and single-chat types.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.chat.ShareRoomAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.GoodsDetailProvider;
import com.rallelin.mllmattress.contentprovider.bean.GoodsInfoModulebean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.FriendAddHelper;
import com.rallelin.mllmattress.views.ActionSheetBuilder;
import com.rallelin.mllmattress.views.MessageMorePopup;
import com.rallelin.mllmattress.zxing.activity.CaptureActivity;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

// 选择聊天
@SuppressLint("SdCardPath")
public class ShareMllServiceActivity extends AuthorityActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, RoomMessageListener, HttpCallBack {
    /**
     * Set to the application context in initParams. It is used for the adapter and for the intents
     * started here and in SendShareClickListener.
     */
    Context context;
    private ImageView closeButton;
    /**
     * Starts empty and is replaced by ChatService's list whenever that list has rooms.
     * onRoomMessages appends to whichever list is current.
     */
    List<MllChatRoom> chatRooms = new ArrayList<MllChatRoom>();
    ShareRoomAdapter roomAdapter;
    private ListView roomListView;
    private DataManager accountManager;
    private SecurityCodeBean user;
    private GoodsInfoModulebean goodsInfo;
    private String shareType;
    /**
     * A final field with a constant initializer is a compile-time constant, which lets it serve as
     * a case label in onActivityResult.
     */
    private final int scanRequestCode = 3;
    private ImageView titleMoreButton;
    /**
     * Tag sent with the goods request and checked in onSuccess to pick out that response.
     */
    private static final String GOODS_TAG = "TAG_GOODS_BASE_INFO";
    private MessageMorePopup morePopup ;
    private GoodsDetailProvider goodsLoader;

    /**
     * Receives message 1 after rooms are loaded or a room is added, and message 2 when loading
     * throws.
     */
    private Handler handler = new ShareServiceHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_mll_service);

        goodsLoader = new GoodsDetailProvider(this);
        // The type arrives as a serializable extra. A String extra is Serializable, so the cast
        // holds when the caller put a String.
        shareType = (String) getIntent().getSerializableExtra("type");

        // Goods details are only fetched for goods and single-chat sharing, and showShareDialog
        // does nothing for those two until goodsInfo arrives.
        if ("goods_info_share".equals(shareType)) {// 获取商品详情
            // The request starts before the views are set up; its result reaches goodsInfo only
            // later, through onSuccess.
            goodsLoader.getGoodsRightDetail(getIntent().getStringExtra("goodId"), GOODS_TAG, this);
        } else if (!"YBJ_info_share".equals(shareType) && "single_chat".equals(shareType)) {// 来源于单品聊天
            goodsLoader.getGoodsRightDetail(getIntent().getStringExtra("goodId"), GOODS_TAG, this);
        }

        morePopup = new MessageMorePopup() ;
        // setupListeners uses titleMoreButton and closeButton, so initViews must run first.
        // initParams comes last because it loads the rooms and may open the share sheet.
        initViews();
        setupListeners();
        initParams();
    }

    @Override
    protected void initViews() {
        super.initViews();
        closeButton = (ImageView) findViewById(R.id.share_title_more);
        roomListView = (ListView) findViewById(R.id.share_message_listview);

        titleMoreButton = (ImageView) findViewById(R.id.sharemll_title_more);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The progress dialog is shown before the synchronous room load below.
        showProgressDialog(this);

        context = getApplicationContext();
        roomAdapter = new ShareRoomAdapter(context,
                new ShareRoomSelectListener(this));
        roomListView.setAdapter(roomAdapter);

        // Rooms are read synchronously here, so chatRooms already holds the loaded list for the
        // size check below.
        loadChatRooms();
        // With exactly one room the user skips choosing and gets the share sheet at once. For goods
        // and single-chat sharing goodsInfo is usually not loaded yet, so nothing appears.
        if (chatRooms != null && chatRooms.size() == 1) {
            showShareDialog(chatRooms.get(0));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setupListeners.
        ChatService.getInstance().removeListener(this);
    }

    /**
     * Registers this activity with ChatService, so onRoomMessages is called from here on until
     * onDestroy removes it.
     */
    private void setupListeners() {
        titleMoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(new ShareCloseClickListener(this));

        // 注册监听事件
        ChatService.getInstance().addListener(this);
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // 商品详情获取
        if (TextUtils.equals(response.flagId, GOODS_TAG)) {
            AppLog.warn("TAG", "商品详情获取成功");
            // Any other flagId is ignored; data is cast to the goods bean only under GOODS_TAG.
            goodsInfo = (GoodsInfoModulebean) response.data;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sharemll_title_more:
                // The popup gets this activity as its click listener, so taps on its items come
                // back to this same method as msg_pop_addfriends and msg_pop_scan.
                morePopup.show(v, this, this);
                break;
            // 添加好友
            case R.id.msg_pop_addfriends:
                // Request code 6004 is handled in onActivityResult, which reloads the rooms
                // whatever result code AddFriendsActivity returns.
                startActivityForResult(new Intent(context, AddFriendsActivity.class), 6004);
                morePopup.dismiss();
                break;
            // 扫一扫
            case R.id.msg_pop_scan:
                startActivityForResult(new Intent(context, CaptureActivity.class), scanRequestCode);
                morePopup.dismiss();
                break;

        }

    }

    private void loadChatRooms() {
        accountManager = com.rallelin.mllmattress.database.DataManager.getInstance();
        user = accountManager.getUser();
        // Without a user or phone number nothing is loaded, chatRooms stays as it is, and no
        // handler message is sent.
        if (user == null || TextUtils.isEmpty(user.getMobile_phone())) {
            return;
        }
        try {
            List<MllChatRoom> results = ChatService.getInstance().getChatRooms(user.getMobile_phone());
            // A null or empty result keeps the previous list, so a reload never empties rooms
            // already held. Message 1 is still sent.
            if (results != null && results.size() > 0) {

                chatRooms = results;
            }
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Any exception from ChatService becomes message 2, and chatRooms stays unchanged.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String result = null;
        switch (requestCode) {
            case 6004:
                // The size check sees the rooms from before the reload. finish only marks the
                // activity to close, so loadChatRooms below still runs.
                if (chatRooms != null && chatRooms.size() == 1) {
                    finish();
                }
                loadChatRooms();
                break;
            case scanRequestCode:
                // Only a successful scan is read, and only when it carries a "result" extra. The
                // same eleven-digit rule as in AddFriendsActivity decides between adding a friend
                // and showing the text.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getExtras() != null) {
                        if (data.getExtras().keySet().contains("result")) {
                            result = data.getStringExtra("result");
                        }
                    }
                    if (result != null) {
                        if (Pattern.matches("^\\d{11}$", result)) {// 普通二维码
                            new FriendAddHelper(this).handleInput(result);
                        } else {
                            new ActionSheetBuilder(this).create().setMessage("\n" + result
                                    + "\n").show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * initParams calls this with the only room when there is exactly one. The outer test lets YBJ
     * and phone shares through at once, while goods and single-chat wait for goodsInfo. A type
     * that matches none of the branches below does nothing.
     */
    public void showShareDialog(final MllChatRoom room) {
        ConcurrentLinkedQueue<String> usernamesSet;
        if (goodsInfo != null || "YBJ_info_share".equals(shareType) || "CallPhone_info_share".equals(shareType)) {
            if ("goods_info_share".equals(shareType)) {
                String goodImageUrl = "";
                // Image paths that already contain the image host are used as is; others get the
                // host prefix added in front, so "g/1.jpg" becomes the prefix followed by
                // "g/1.jpg".
                if (goodsInfo.getGoods_img().contains("http://image.shop.example/")) {
                    goodImageUrl = goodsInfo.getGoods_img();
                } else {
                    goodImageUrl = "http://image.shop.example/" + goodsInfo.getGoods_img();
                }
                // The description reads "[brand]style name", e.g. brand A, style B and name C give
                // "[A]B C".
                new ActionSheetBuilder(this)
                        .create()
                        .setImageUrl(goodImageUrl)
                        .setDescription("[" + goodsInfo.getBrand_name()
                                + "]" + goodsInfo.getStyle_name() + " " + goodsInfo.getGoods_name())
                        .setPositiveButton("发送", new ShareRoomClickListener(this, goodImageUrl, room))
                        .setNegativeButton("取消", new ShareNoOpClickListener(this)).show();

            } else if ("YBJ_info_share".equals(shareType)) {

                // The YBJ_Image extra always gets the host prefix, with no check for one already
                // present.
                String shareImageUrl = "http://image.shop.example/" + getIntent().getStringExtra("YBJ_Image");
                new ActionSheetBuilder(this)
                        .create()
                        .setImageUrl(shareImageUrl)
                        .setDescription("优品家样板间，精品图片分享")
                        .setPositiveButton("发送", new SendShareClickListener(this, shareImageUrl, room))
                        .setNegativeButton("取消", new ShareNoOpClickListener(this)).show();
            } else if ("CallPhone_info_share".equals(shareType)) {// 电话共享
                // Picks the member who is not the current chat user. With several others, the last
                // one iterated wins. With none, target stays null and no sheet is shown.
                usernamesSet = room.getUsernames();
                MllChatService target = null;
                Iterator<String> iterator = usernamesSet.iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next();
                    if (!id.equals(MApplication.chatService.getUsername())) {
                        target = ChatService.getInstance().findService(id);
                    }
                }
                if (target != null) {
                    new ActionSheetBuilder(this)
                            .create()
                            .setTitle(room.getRoomName())
                            .setSubtitle(target.getUsername())
                            .setPositiveButton("拨打", new CallPhoneClickListener(this, target))
                            .setNegativeButton("取消", new CancelClickListener(this)).show();
                }
            } else if ("single_chat".equals(shareType)) {
                // single_chat opens the chat directly instead of showing a sheet, passes the
                // incoming goods id along, and closes this screen.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("type", "single_chat");
                intent.putExtra("goodId", getIntent().getStringExtra("goodId"));
                // With exactly one room, that room is sent, which is also the room initParams
                // passes in.
                if (chatRooms != null && chatRooms.size() == 1) {
                    intent.putExtra("room", chatRooms.get(0));
                } else {
                    intent.putExtra("room", room);
                }
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onRoomMessages(MllChatRoom room, List<MllChatMessage> messages) {
        // A room counts as known when its member queue prints the same as that of a listed room.
        // The printed form follows iteration order, so [a, b] and [b, a] count as different rooms.
        boolean isNewRoom = true;
        for (MllChatRoom chatRoom : chatRooms) {
            if (chatRoom.getUsernames().toString().equals(room.getUsernames().toString())) {
                isNewRoom = false;
                break;
            }
        }

        if (isNewRoom) {
            // Only the room is kept and the messages are not used here. Message 1 signals the
            // handler that the list grew.
            chatRooms.add(room);
            handler.sendEmptyMessage(1);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
