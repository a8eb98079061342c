/*
 * Handles a choice in the avatar action sheet. It always dismisses the sheet first, then starts
 * the camera for item 0 or the image gallery for item 1. Results come back to UserSettingActicity
 * under REQUEST_CAMERA or REQUEST_GALLERY. Any other position only dismisses the sheet.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.rallelin.mllmattress.views.ActionSheet;
import com.solnerio.sdk.utils.BMapUtil;

import java.io.File;

class AvatarPickListener implements ActionSheet.ActionSheetListener {

    final UserSettingActicity activity;

    final ActionSheet actionSheet;

    AvatarPickListener(UserSettingActicity activity,
                       ActionSheet actionSheet) {
        this.activity = activity;
        this.actionSheet = actionSheet;
    }


    @Override
    public void onItemSelected(int position) {
        actionSheet.dismiss();
        Intent intent;
        if (position == 0) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output file extra is set only when external storage is present; otherwise the
            // camera intent carries no target file.
            if (BMapUtil.hasSdcard()) {
                // 拍照存储的路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "mll/image/headimg.jpg")));
            }
            activity.startActivityForResult(intent, UserSettingActicity.REQUEST_CAMERA);
        } else if (position == 1) {
            intent = new Intent(Intent.ACTION_PICK, null);
            // ACTION_PICK over external image content, limited to image MIME types.
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, UserSettingActicity.REQUEST_GALLERY);
        }
    }
}
