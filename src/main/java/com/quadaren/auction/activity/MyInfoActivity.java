/*
 * Shows and edits the user's profile: avatar, nickname and phone. Tapping ll_avatar opens the
 * cropping photo picker from BasePhotoActivity, and the chosen file comes back in
 * selectPhotoResult, where it is base64-encoded and uploaded. The first string returned by the
 * upload is saved with updateUserInfo as face_pic. Only after that succeeds is the local profile
 * updated and the avatar reloaded. ll_nick_name opens EditNickNameActivity.
 */
package com.quadaren.auction.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BasePhotoActivity;
import com.quadaren.auction.http.HttpTag;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.GlideUtils;
import com.quadaren.auction.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BasePhotoActivity {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Holds the first string from the upload response between the two requests. It is copied into
     * profileInfo only once updateUserInfo succeeds.
     */
    private String newAvatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        GlideUtils.loadAvatar(this, profileInfo.getFacePic(), ivAvatar);
        tvPhone.setText(profileInfo.getPhone());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than in init, so the name shown is current when the user
        // returns from EditNickNameActivity.
        tvNickName.setText(getProfileInfo().getName());

    }

    @OnClick({R.id.ll_avatar, R.id.ll_nick_name, R.id.ll_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                setPhotoNeedCrop(true);
                showSelectDialog();

                break;
            case R.id.ll_nick_name:
                intentTo(EditNickNameActivity.class);
                break;
            case R.id.ll_phone:
                break;
        }
    }

    @Override
    protected void selectPhotoResult(Uri uri) {
        super.selectPhotoResult(uri);
        // The Uri's path is used directly as a file path. If no file is found there, only a toast
        // is shown.
        File file = new File(uri.getPath());
        if (file.exists()) {
            try {
                String data = Utils.encodeBase64File(file);
                // The flag is cleared before the progress dialog is shown. The dialog is dismissed
                // explicitly after the second request, in the TAG_UPDATE_USER_INFO branch, or in
                // the TAG_FILE_UPLOAD branch when the upload gives no avatar.
                isAutoDismissDialog = false;
                showProgressDialog();
                HttpManager.getInstance(this).fileUpload(data, true, this);
            } catch (Exception e) {
                e.printStackTrace();
                showToastSafe(R.string.abnormal_operation);
            }
        } else {
            showToastSafe(R.string.abnormal_operation);
        }
    }

    @Override
    protected void onSuccess(HttpTag httpTag, Call call, JSONObject result) {
        super.onSuccess(httpTag, call, result);
        switch (httpTag) {
            case TAG_FILE_UPLOAD:
                newAvatar = null;
                try {
                    if (result.getInt("errcode") == 0) {
                        JSONArray jsonArray = result.getJSONArray("data");
                        // A non-zero errcode or an empty data array ends the flow here, but the
                        // server message is still shown by showToastSafe(result), and the dialog
                        // is dismissed below since no second request follows.
                        if (jsonArray.length() > 0) {
                            newAvatar = jsonArray.getString(0);
                            HttpManager.getInstance(this).updateUserInfo("face_pic", newAvatar, this);
                        }
                    }

                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (newAvatar == null) {
                    dismissProgressDialog();
                }
                break;
            case TAG_UPDATE_USER_INFO:
                try {
                    if (result.getInt("errcode") == 0) {
                        // The profile changes only here, after the server has accepted the new
                        // face_pic. It is then saved through updateProfile and redrawn.
                        profileInfo.setFacePic(newAvatar);
                        updateProfile();
                        GlideUtils.loadAvatar(this, profileInfo.getFacePic(), ivAvatar);
                    }
                    showToastSafe(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                break;
        }
    }
}
