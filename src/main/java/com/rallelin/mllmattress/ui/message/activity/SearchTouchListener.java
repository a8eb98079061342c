/*
 * Gives the search icon a pressed look, with one drawable while the finger is down and the grey
 * one when it lifts.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.MotionEvent;
import android.view.View;

import com.rallelin.mllmattress.R;

class SearchTouchListener implements View.OnTouchListener {
    final AddFriendsActivity activity;

    SearchTouchListener(AddFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.searchIcon.setBackgroundResource(R.drawable.mll_message_search);
                break;
            case MotionEvent.ACTION_UP:
                activity.searchIcon.setBackgroundResource(R.drawable.message_addfriends_searchgrey);
                break;
        }
        // Returning false leaves the event unconsumed, so the search layout's click listener still
        // gets the tap and runs the search.
        return false;
    }
}
