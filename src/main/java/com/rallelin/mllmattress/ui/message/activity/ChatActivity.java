package com.rallelin.mllmattress.ui.message.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.core.ChatService;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.chat.ChatMessageAdapter;
import com.rallelin.mllmattress.contentprovider.GoodsDetailProvider;
import com.rallelin.mllmattress.contentprovider.bean.GoodsInfoModulebean;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.ActionSheetBuilder;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.MultimediaUtil;
import com.solnerio.sdk.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages of the room in extra "room", oldest first; pulling down loads earlier ones.
 * The title calls the other member (the shop's service line in the service room) and opens their
 * profile. Extra "type": "single_chat" with "goodId" (from a goods page) offers that goods' card;
 * "goods_info_share" with "goodId" and "goodsUrl" (its picture) sends the card the user chose to
 * share; "YBJ_info_share" sends the picture "YBJ_Image". The voice toggle swaps the text field for
 * 按住 说话: holding it records, letting go sends the recording.
 */
public class ChatActivity extends AuthorityActivity implements View.OnClickListener, RoomMessageListener,
        DialogInterface.OnCancelListener {

    /** Messages loaded at the start and by each pull. */
    private static final int PAGE_SIZE = 20;
    /**
     * flagId used to pick out the goods-detail reply in onSuccess.
     */
    private static final String GOODS_TAG = "TAG_GOODS_BASE_INFO";

    ChatMessageAdapter adapter;
    /** The loaded messages, oldest first. */
    List<MllChatMessage> messages = new ArrayList<MllChatMessage>();
    /**
     * Read from the "room" extra, which must be present: initParams and initListeners use it
     * without checks.
     */
    MllChatRoom chatRoom;
    /**
     * Message codes: 1 loaded, 2 refresh the list, 3 end pull-to-refresh, 4 close.
     */
    Handler handler = new ChatHandler(this);
    /**
     * Set when the goods-detail reply arrives; null until then.
     */
    GoodsInfoModulebean goodsInfo;
    /** The other member of the room. */
    MllChatService chatService;
    PullToRefreshListView messageList;
    /** The 更多 panel under the input bar. */
    View bottomBar;
    EditText inputEdit;
    ImageView moreImage;
    View recordButton;
    View voiceToggle;
    /** The screen's root, whose height tells whether the soft keyboard is shown. */
    View chatRoot;
    /** Holds the 更多 panel; hidden while the keyboard is shown. */
    View moreLayout;
    /** True while the soft keyboard is shown (see KeyboardLayoutListener). */
    boolean keyboardShown;
    /** The list's bottom margin in dp: the input bar's height. */
    int listBottomMargin = 50;
    private TitleBar titleBar;
    private View.OnClickListener callListener;
    private MultimediaUtil recorder = new MultimediaUtil();
    /** The file name of the recording under way, in MultimediaUtil's audio folder. */
    private String recordName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The room must be read before initParams, which loads its messages and picks the other
        // member.
        chatRoom = (MllChatRoom) getIntent().getSerializableExtra("room");

        // Order matters. initViews finds the views the other two use, and initListeners needs the
        // callListener set in initParams.
        initViews();
        initParams();
        initListeners();
        // Registered after setup so incoming messages find the adapter in place. onDestroy removes
        // it.
        ChatService.getInstance().addListener(this);

        String type = getIntent().getStringExtra("type");
        String goodId = getIntent().getStringExtra("goodId");
        // Goods details are fetched only when a goodId comes with one of these two types. The
        // reply arrives in onSuccess tagged GOODS_TAG.
        if (goodId != null && ("single_chat".equals(type) || "goods_info_share".equals(type))) {
            new GoodsDetailProvider(this).getGoodsRightDetail(goodId, GOODS_TAG, this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar = new TitleBar(this, findViewById(R.id.title_view));
        chatRoot = findViewById(R.id.chat_root);
        messageList = (PullToRefreshListView) findViewById(R.id.chat_message_list);
        voiceToggle = findViewById(R.id.chat_voice);
        // Selected while the text field shows.
        voiceToggle.setSelected(true);
        inputEdit = (EditText) findViewById(R.id.chat_input);
        recordButton = findViewById(R.id.chat_record);
        moreImage = (ImageView) findViewById(R.id.chat_more);
        moreLayout = findViewById(R.id.chat_more_layout);
        bottomBar = findViewById(R.id.chat_more_bar);
    }

    @Override
    protected void initParams() {
        super.initParams();
        String me = ChatService.getInstance().getUserId();
        // With several other members the last one found wins. A room holding only this user leaves
        // chatService null.
        for (String username : chatRoom.getUsernames()) {
            if (!username.equals(me)) {
                chatService = ChatService.getInstance().findService(username);
            }
        }
        // The service room's calls go to the shop's service line, other rooms' to the member.
        if (chatRoom.equals(ChatService.getInstance().getServiceRoom())) {
            callListener = new ServiceCallClickListener(this);
        } else {
            callListener = new UserCallClickListener(this);
        }
        adapter = new ChatMessageAdapter(this);
        messageList.setAdapter(adapter);

        showProgressDialog(this);
        // messages is still empty here, so this loads the newest page.
        messages = loadMessages(chatRoom.getRoomID());
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titleBar.setTitleText(chatRoom.getRoomName()).setBackButton(null, null);
        titleBar.setChatAndHeadIcons(callListener, this, null, null);
        messageList.setOnRefreshListener(new ChatRefreshListener(this));
        messageList.getRefreshableView().setOnTouchListener(new MoreToggleTouchListener(this));
        inputEdit.setOnEditorActionListener(new SendActionListener(this));
        inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        // Root layout changes let KeyboardLayoutListener work out whether the keyboard is shown.
        chatRoot.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        findViewById(R.id.chat_send).setOnClickListener(this);
        moreImage.setOnClickListener(this);
        voiceToggle.setOnClickListener(this);
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        // The click listener makes the panel clickable, so taps on it are consumed there.
        bottomBar.setOnClickListener(new ChatNoOpClickListener(this));
        findViewById(R.id.chat_more_call).setOnClickListener(callListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before the base class tears down, so no further room messages arrive during it.
        ChatService.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_info:
                Intent intent = new Intent(mContext, ChatUserInfoActivity.class);
                intent.putExtra("chatService", chatService);
                startActivity(intent);
                break;
            case R.id.chat_send:
                sendTextMessage();
                break;
            case R.id.chat_more:
                hideKeyboard(inputEdit);
                bottomBar.setVisibility(bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.chat_voice:
                // voice is true when switching to voice: the text field is showing now and gets
                // hidden.
                boolean voice = inputEdit.getVisibility() == View.VISIBLE;
                hideKeyboard(inputEdit);
                inputEdit.setVisibility(voice ? View.GONE : View.VISIBLE);
                recordButton.setVisibility(voice ? View.VISIBLE : View.GONE);
                // Selected means the text field shows, matching initViews.
                voiceToggle.setSelected(!voice);
                break;
        }
    }

    /**
     * The room's messages, oldest first: those loaded so far plus the page sent before the oldest
     * of them (on the first call, the newest page). Marks the room read and has message 2 show the
     * list the caller stores in messages.
     */
    List<MllChatMessage> loadMessages(String roomId) {
        // Example: with 20 messages loaded, the oldest sent at time t, the call asks for up to 20
        // sent before t and returns up to 40.
        long before = messages.isEmpty() ? Long.MAX_VALUE : messages.get(0).getSentDate();
        List<MllChatMessage> list = ChatService.getInstance().loadMessages(roomId, before, PAGE_SIZE);
        // The older page goes first, then those already loaded, so the list stays oldest first.
        list.addAll(messages);
        ChatService.getInstance().markRoomRead(roomId);
        handler.sendEmptyMessage(2);
        return list;
    }

    @Override
    public void onRoomMessages(MllChatRoom room, List<MllChatMessage> list) {
        // Messages for other rooms are ignored. This room's are appended at the end.
        if (chatRoom.equals(room)) {
            messages.addAll(list);
            ChatService.getInstance().markRoomRead(room.getRoomID());
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Replies with other flagIds are ignored here.
        if (TextUtils.equals(response.flagId, GOODS_TAG)) {
            // data must be a GoodsInfoModulebean, or the cast throws.
            goodsInfo = (GoodsInfoModulebean) response.data;
            // Example: brand B, style S and name N give "[B]S N".
            String desc = "[" + goodsInfo.getBrand_name() + "]" + goodsInfo.getStyle_name() + " "
                    + goodsInfo.getGoods_name();
            if ("goods_info_share".equals(getIntent().getStringExtra("type"))) {
                // The user confirmed this card when choosing the chat.
                sendProductMessage(desc, "http://www.shop.example/" + goodsInfo.getGoods_url(), getIntent()
                        .getStringExtra("goodsUrl"), goodsInfo.getGoods_id());
            } else {
                String image = goodsInfo.getGoods_img().contains("http://image.shop.example/") ?
                        goodsInfo.getGoods_img() : "http://image.shop.example/" + goodsInfo.getGoods_img();
                new ActionSheetBuilder(this)
                        .create()
                        .setImageUrl(image)
                        .setDescription(desc)
                        .setPositiveButton("发送", new GoodsShareClickListener(this, desc, image))
                        .setNegativeButton("取消", new ChatNoOpClickListener(this)).show();
            }
        }
    }

    /** Sends the input's text, then clears the input. Blank input sends nothing. */
    void sendTextMessage() {
        String text = inputEdit.getText().toString().trim();
        // The text is trimmed first, so input of only whitespace counts as blank.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ChatService.getInstance().sendTextMessage(chatRoom.getRoomID(), text);
            // The input is cleared only after a successful send. On failure the text stays and the
            // error shows as a toast.
            inputEdit.setText("");
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Starts recording into a new file of MultimediaUtil's audio folder. */
    void startRecord() {
        // The current time in milliseconds names the file, so recordings started in different
        // milliseconds never share a name.
        recordName = System.currentTimeMillis() + ".amr";
        recorder.recordAudio(mContext, recordName);
    }

    /** Stops the recording and sends it as a voice message; a failed recording is not sent. */
    void sendVoiceMessage() {
        try {
            // Stops and sends the file named by the last startRecord call.
            if (recorder.stopRecord(recordName, mContext)) {
                ChatService.getInstance().sendVoiceMessage(chatRoom.getRoomID(), MultimediaUtil.MEDIAPATH + recordName);
            } else {
                Toast.makeText(mContext, R.string.record_file_un_use, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a goods card: title is its name and desc its picture. url is the goods page, which the
     * card opens from the goods id, so it is not sent.
     */
    void sendProductMessage(String title, String url, String desc, String goodsId) {
        MllChatProductMessage product = new MllChatProductMessage();
        product.setGoodsID(goodsId);
        product.setGoodsName(title);
        product.setUrl(desc);
        try {
            ChatService.getInstance().sendProductMessage(chatRoom.getRoomID(), product);
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** Sends the showcase-room picture the chat was opened to share. */
    void sendInitialShareMessage() {
        try {
            ChatService.getInstance().sendImageMessage(chatRoom.getRoomID(), getIntent().getStringExtra("YBJ_Image"));
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit, not one the user made directly.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Sets the list's bottom margin, in dp. */
    void adjustListMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) messageList.getLayoutParams();
        // Example: 50 dp is scaled by the screen density to roughly 100 px on a density-2.0
        // screen.
        params.bottomMargin = ToolUtil.dip2px(this, margin);
        messageList.setLayoutParams(params);
    }

    /**
     * Cancelling the progress dialog does nothing, and loading carries on.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
