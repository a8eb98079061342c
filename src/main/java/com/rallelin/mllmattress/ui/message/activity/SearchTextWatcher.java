/*
 * Switches AddFriendsActivity between its QR entry and its results list as the phone input
 * changes. It never starts a search itself.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher{
    
    final AddFriendsActivity activity;
    
    SearchTextWatcher(AddFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s,int start,int before,int count){
        // Whitespace-only input counts as empty: the results are cleared and the QR entry comes
        // back. Any other text is kept untrimmed in searchKeyword, and the results list is shown
        // even before a search has filled it.
        if(s == null || "".equals(s.toString().trim())){
            activity.services.clear();
            activity.resultListView.setVisibility(View.GONE);
            activity.qrCodeLayout.setVisibility(View.VISIBLE);
        }else{
            AddFriendsActivity.searchKeyword = s.toString();
            activity.resultListView.setVisibility(View.VISIBLE);
            activity.qrCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s,int start,int count,int after){

    }

    @Override
    public void afterTextChanged(Editable s){

    }
    
}
