/*
 * Handles taps on the two buttons of the avatar popup in PersonalInfoActivity. One button opens
 * the camera through the activity. The other starts the system image picker and waits for a
 * result.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtil;

class PersonalInfoPhotoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoPhotoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the rapid-click check, so even a tap that is then ignored
        // still closes it.
        activity.avatarPopup.dismiss();
        if (!AppUtil.getInstance().isRapidClick()) {
            switch (v.getId()) {
                // 拍照
                case R.id.btn_photo_graph:
                    activity.openCamera();
                    break;
                // 从相册获取
                case R.id.btn_album:
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The activity's onActivityResult receives the picked image under request code
                    // 2000, so both sides must use that same value.
                    activity.startActivityForResult(intent, 2000);
                    break;
            }
        }
    }
}
