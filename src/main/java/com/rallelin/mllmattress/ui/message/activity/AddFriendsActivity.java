/*
 * Lets the user find a chat user by phone number or by scanning a QR code, then starts adding them
 * as a friend. Typing only switches between the results list and the QR entry. A search runs only
 * when the search area is tapped or Enter is pressed; doSearch then calls ChatService.searchUser,
 * and the answer comes back through a callback. Results and failures become toasts or list updates
 * through messages to AddFriendsHandler, which reads this activity's package-visible fields.
 * setupTitleBar creates the room and friend listeners once, and they are registered with
 * ChatService only while the window has focus.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.FriendListener;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.chat.AddFriendAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.rallelin.mllmattress.util.FriendAddHelper;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.ActionSheetBuilder;
import com.rallelin.mllmattress.views.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddFriendsActivity extends AuthorityActivity implements DialogInterface.OnCancelListener, View.OnClickListener, AddFriendAdapter.OnFriendClickListener {

    private TitleBar titleBar;
    private View titleView;
    private LinearLayout searchLayout;
    private ClearEditText phoneInput;
    /**
     * Rows for the results list. The same list object is handed to the adapter, and
     * SearchTextWatcher clears it when the input becomes blank.
     */
    List<MllChatService> services = new ArrayList<MllChatService>();
    AddFriendAdapter friendsAdapter;
    ListView resultListView;
    /**
     * 二维码扫描
     */
    RelativeLayout qrCodeLayout;
    /**
     * Being static, one value is shared by every instance and outlives any single activity.
     * SearchTextWatcher writes the untrimmed input here.
     */
    static String searchKeyword;
    /**
     * Created during field initialization on the thread that constructs the activity, which is the
     * main thread, so its messages are handled there.
     */
    Handler handler = new AddFriendsHandler(this);

    ImageView searchIcon;
    /***
     * 返回错误信息
     */
    String errorMessage;

    RoomMessageListener roomListener;
    FriendListener friendListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends);

        // initViews must run before initListeners, which attaches listeners to the views it finds.
        // setupTitleBar runs last because it needs titleBar from initViews.
        initViews();
        initParams();
        initListeners();
        setupTitleBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.title_view);
        titleBar = new TitleBar(this, titleView);

        searchIcon = (ImageView) findViewById(R.id.user_search);
        searchLayout = (LinearLayout) findViewById(R.id.rl_user_search);
        phoneInput = (ClearEditText) findViewById(R.id.input_telnum);
        resultListView = (ListView) findViewById(R.id.lv_roaster);
        // 二维码
        qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_erweima);
    }

    @Override
    protected void initParams() {
        super.initParams();
        friendsAdapter = new AddFriendAdapter(services, mContext, this);
        if (searchKeyword != null) {

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchLayout.setOnClickListener(this);
        // The touch listener returns false, so the same tap still reaches the click listener above
        // and starts a search.
        searchLayout.setOnTouchListener(new SearchTouchListener(this));
        resultListView.setAdapter(friendsAdapter);
        phoneInput.addTextChangedListener(new SearchTextWatcher(this));

        qrCodeLayout.setOnClickListener(new ScanClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 12345 is the request code ScanClickListener uses to open the scanner.
        switch (requestCode) {
            case 12345:
                if (intent != null) {
                    String result = intent.getStringExtra("result");
                    // Only exactly eleven digits count as a phone number, e.g. "12345678901".
                    // Anything else is shown as plain text in a sheet, with a blank line above and
                    // below.
                    if (Pattern.matches("^\\d{11}$", result)) {// 普通二维码
                        new FriendAddHelper(this).handleInput(result);
                    } else {
                        new ActionSheetBuilder(this).create().setMessage("\n" + result
                                + "\n").show();
                    }
                }
                break;
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText("添加好友").setBackButton(null, this);
        titleBar.setTitleBackgroundColor(getResources().getColor(R.color.white));

        // The null checks keep one listener instance per activity, so onWindowFocusChanged adds
        // and removes the same objects.
        if (roomListener==null){
            roomListener = new ChatRoomListener(this);
        }
        if (friendListener==null){
            friendListener = new FriendAddFailureListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        roomListener = null;
        friendListener = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Registration follows window focus. While another window, such as a dialog or the
        // scanner, has focus, chat events are not delivered to this screen.
        if(!hasFocus){
            ChatService.getInstance().removeListener(roomListener);
            ChatService.getInstance().removeListener(friendListener);
        }else{
            ChatService.getInstance().addListener(roomListener);
            ChatService.getInstance().addListener(friendListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title_left:
                phoneInput.setFocusable(false);
                // ShareMllServiceActivity starts this screen with request code 6004 and reloads
                // its rooms based on that request code, not on this result code.
                setResult(6004);
                finish();
                break;
            case R.id.rl_user_search:
                doSearch();
                break;


        }
    }

    @Override
    public void onBackPressed() {
        phoneInput.setFocusable(false);
        setResult(6004);
        super.onBackPressed();
    }

    /**
     * Checks the input before any network call. Blank input sends message 5, and the user's own
     * number gets a toast and no request. Only a different, non-blank number shows the progress
     * dialog and calls searchUser.
     */
    private void doSearch() {
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            handler.sendEmptyMessage(5);
        } else {
            // 添加自己判断
            if (TextUtils.equals(phone, DataManager.getInstance().getUser().getMobile_phone())) {
                Toast.makeText(mContext, "不能添加自己为好友!", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgressDialog(this);
            ChatService.getInstance().searchUser(phone, new AddFriendsLoadCallback(AddFriendsActivity.this));
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onFriendClick(MllChatService service) {
        SecurityCodeBean user = DataManager.getInstance().getUser();
        // A result's username is compared with the logged-in user's phone, so usernames are phone
        // numbers here. That same value is what FriendAddHelper receives.
        if (TextUtils.equals(service.getUsername(), user.getMobile_phone())) {
            Toast.makeText(mContext, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
        } else {
            new FriendAddHelper(this).handleInput(service.getUsername());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, not whether the key went down or up, so each Enter event
        // that reaches here calls doSearch and is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            doSearch();
            return true;
        }
        return super.dispatchKeyEvent(event);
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
