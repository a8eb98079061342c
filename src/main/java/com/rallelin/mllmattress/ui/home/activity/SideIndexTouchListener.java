/*
 * Maps touches on the side letter bar to list positions. The touch's y offset is divided by the
 * fixed letterHeight to pick a letter from indexLetters. The city list jumps to that letter's
 * section when the adapter knows it, and indexCurrent shows the letter until the finger lifts.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 侧面导航字母点击事件
 */
class SideIndexTouchListener implements View.OnTouchListener {
    final ChooseCityActivity activity;
    final int letterHeight;
    SideIndexTouchListener(ChooseCityActivity activity, int letterHeight){
        this.activity = activity;
        this.letterHeight = letterHeight;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float y = event.getY() ;
        // For example, with letterHeight 40, y 130 gives index 3; a y between -40 and 0 also
        // truncates to index 0.
        int i = (int) (y / letterHeight);
        if(i > -1 && i < activity.indexLetters.length){
            String key = activity.indexLetters[i];
            if(activity.cityAdapter !=null && activity.cityAdapter.getLetterPositions() !=null &&activity.cityAdapter.getLetterPositions().containsKey(key)){
                int position = activity.cityAdapter.getPositionForLetter(key);
                // A position of -1 scrolls to the top of the list instead.
                if(position == -1){
                    activity.cityListView.setSelection(0);
                }else{
                    // Header views shift every row in the ListView, so their count is added to the
                    // adapter position along with the extra 1.
                    if(activity.cityListView.getHeaderViewsCount()>0){
                        activity.cityListView.setSelection(position+activity.cityListView.getHeaderViewsCount() + 1);
                    }else{
                        activity.cityListView.setSelection(position+ 1);
                    }
                }
            }
            activity.indexCurrent.setVisibility(View.VISIBLE);
            activity.indexCurrent.setText(activity.indexLetters[i]);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                activity.indexCurrent.setVisibility(View.INVISIBLE);
                break;
        }

        // Returning true consumes the gesture, so move and up events keep arriving here.
        return true;
    }
}
