/*
 * Shares one fragment instance that lists the user's chat rooms through a ChatRoomAdapter and
 * reloads them from ChatService. The rooms are looked up by the stored user's mobile phone on
 * resume, when the tab is shown again, and on every incoming room message. It listens to
 * ChatService only between onCreateView and onDestroyView. Clicks from the title bar and from the
 * MessageMorePopup items all arrive at onClick. Screens are started on the host activity with
 * request codes, and a scan result comes back through onActivityResult to FriendAddHelper.
 */
package com.rallelin.mllmattress.ui.message.conversation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.chat.ChatRoomAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.message.activity.AddFriendsActivity;
import com.rallelin.mllmattress.ui.message.activity.ChatActivity;
import com.rallelin.mllmattress.util.FriendAddHelper;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.MessageMorePopup;
import com.rallelin.mllmattress.zxing.activity.CaptureActivity;
import com.solnerio.sdk.fragment.ADKBaseFragment;

import java.util.List;

/**
 * 消息 tab: the logged-in user's rooms, newest first, with their last message and unread count;
 * a tap opens the chat. 更多 offers 添加好友 and 扫一扫; a scanned phone number adds that friend, a
 * scanned goods link opens the goods page. The rooms reload whenever the tab shows and when a
 * message comes. Activities are started through the main activity, which hands their results to
 * the current tab.
 */
public class MessageFragment extends ADKBaseFragment implements ChatRoomAdapter.OnRoomClickListener,
        RoomMessageListener, View.OnClickListener {

    /**
     * Request code for the add-friends screen, which is started on the host activity.
     */
    private static final int ADD_FRIENDS_REQUEST = 6004;
    /**
     * Request code for the scanner; onActivityResult acts only on this code with RESULT_OK.
     */
    private static final int SCAN_REQUEST = 12345;

    /**
     * Static, so every call to newInstance returns the same fragment for the life of the process.
     */
    private static MessageFragment instance;

    private ChatRoomAdapter adapter;
    /**
     * Created once with the fragment; each show builds a new window, and dismiss closes the one
     * shown last.
     */
    private MessageMorePopup morePopup = new MessageMorePopup();

    /** The one instance: the main activity tells its tabs apart by identity. */
    public static Fragment newInstance() {
        // Created lazily on the first call; later calls reuse it.
        if (instance == null) {
            instance = new MessageFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        View titleView = rootView.findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        new TitleBar(getActivity(), titleView).setTitleText("消息").setInfoIcon(null, this);
        ListView roomList = (ListView) rootView.findViewById(R.id.message_room_list);
        adapter = new ChatRoomAdapter(getActivity(), this);
        roomList.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, for example when no user is
        // stored and loadRooms never sets data.
        roomList.setEmptyView(rootView.findViewById(R.id.message_empty));
        // Paired with removeListener in onDestroyView, so room callbacks stop once the view and
        // its adapter are gone.
        ChatService.getInstance().addListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so no callback arrives while the view is being torn down.
        ChatService.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so rooms that changed while another screen was on top show up.
        loadRooms();
    }

    /**
     * A tab switch that hides and shows the fragment does not call onResume, so the reload also
     * happens here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadRooms();
        }
    }

    /**
     * With no stored user the adapter keeps whatever rows it already had.
     */
    private void loadRooms() {
        SecurityCodeBean user = DataManager.getInstance().getUser();
        if (user != null) {
            adapter.setData(ChatService.getInstance().getChatRooms(user.getMobile_phone()));
        }
    }

    @Override
    public void onRoomMessages(MllChatRoom room, List<MllChatMessage> messages) {
        // Ignores the room and messages it is given and reloads the whole list, so both the order
        // and the unread counts update.
        loadRooms();
    }

    @Override
    public void onRoomClick(MllChatRoom room) {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // putExtra with an object needs MllChatRoom to be Serializable or Parcelable.
        intent.putExtra("room", room);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_pop_addfriends:
                // Started on the host activity rather than the fragment, so the result reaches the
                // host's onActivityResult with this request code unchanged.
                getActivity().startActivityForResult(new Intent(getActivity(), AddFriendsActivity.class), ADD_FRIENDS_REQUEST);
                // The popup closes after the screen is launched, so it is not still open on
                // return.
                morePopup.dismiss();
                break;
            case R.id.msg_pop_scan:
                getActivity().startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCAN_REQUEST);
                morePopup.dismiss();
                break;
            // Any other view id, including whatever the title bar passes for its info icon, opens
            // the popup under the clicked view.
            default:
                morePopup.show(v, getActivity(), this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any other request code, is ignored.
        if (requestCode == SCAN_REQUEST && resultCode == Activity.RESULT_OK) {
            // The scanner returns the decoded text in the "result" extra.
            new FriendAddHelper(getActivity()).handleInput(data.getStringExtra("result"));
        }
    }
}
