/*
 * Shows one chat user's profile from the serialized MllChatService extra, and makes the send
 * button start a friend request. onCreate reads the extra before initViews, since every label and
 * the avatar are drawn from it. The screen listens to ChatService for friend results only between
 * onResume and onPause, so results that arrive while it is paused never reach it. A failed add
 * keeps the exception message in hint and posts message 1 to ChatUserInfoHandler.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.ChatService;
import com.rallelin.core.listener.FriendListener;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.rallelin.mllmattress.util.FriendAddHelper;
import com.rallelin.mllmattress.util.TitleBar;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.IOUtils;

/**
 * 详细资料: the chat user in extra "chatService" (avatar, name, phone, sex). 发消息 adds the user as a
 * friend, which opens the chat with them; a failed add shows why (handler message 1).
 */
public class ChatUserInfoActivity extends AuthorityActivity implements View.OnClickListener, FriendListener {

    /** The reason of the last failed add, shown by message 1. */
    String hint;
    Handler handler = new ChatUserInfoHandler(this);
    private MllChatService chatService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_user_info);
        // Must come before initViews. Without the extra, chatService is null and the name lookup
        // there throws.
        chatService = (MllChatService) getIntent().getSerializableExtra("chatService");
        initViews();
        initParams();
    }

    @Override
    protected void initViews() {
        super.initViews();
        new TitleBar(this, findViewById(R.id.title_view)).setTitleText("详细资料").setBackButton(null, null);
        // The nickname wins, and an empty or null one falls back to the username. For example,
        // nickname "" with username "u1" shows "u1". The phone label below uses the same fallback.
        String name = TextUtils.isEmpty(chatService.getNickname()) ? chatService.getUsername() : chatService.getNickname();
        ((TextView) findViewById(R.id.user_info_name)).setText(name);
        ((TextView) findViewById(R.id.user_info_phone)).setText(TextUtils.isEmpty(chatService.getTel()) ?
                chatService.getUsername() : chatService.getTel());
        ((TextView) findViewById(R.id.user_info_sex)).setText(chatService.getSex());
        SimpleDraweeView avatar = (SimpleDraweeView) findViewById(R.id.user_info_avatar);
        // The avatar is Base64; one that does not decode leaves the default head.
        try {
            avatar.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(mContext, IOUtils.base64ToBitmap(chatService.getAvatar())));
        } catch (Exception e) {
            avatar.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(mContext, R.drawable.head));
        }
        findViewById(R.id.user_info_send).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the listener is never registered twice across
        // resumes.
        ChatService.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        ChatService.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Every click sends a new request for the same username. Results come back through the
        // FriendListener methods below while the screen is resumed.
        new FriendAddHelper(this).startFriendRequest(chatService.getUsername());
    }

    @Override
    public void onFriendAdded(MllChatService service) {
    }

    @Override
    public void onFriendAddFailed(MllChatService service, Exception e) {
        // Stored before the post so that message 1 finds it when handled. A later failure
        // overwrites it.
        hint = e.getMessage();
        handler.sendEmptyMessage(1);
    }
}
