/*
 * Shows the OSS account profile held in the shared Cons.ossUserBean and lets the user replace the
 * profile photo, open the phone, email and password change screens, or log out. Changing the photo
 * runs as a chain: setPhoto offers camera or album and checks or requests the permission, the
 * camera or gallery result goes to a crop screen, and the crop result is resolved to a file path
 * and uploaded. A successful upload writes the new photo path back into Cons.ossUserBean, reloads
 * the image and posts OssUserPhotoMsg. The screen listens for MessageUpdataUser on the main thread
 * and redraws its fields from the bean each time.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.bean.eventbus.OssUserPhotoMsg;
import com.welbedex.shinephone.util.AddCQ;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ImagePathUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class OssUserCenterActivity extends DemoBase {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.rl_user_photo)
    RelativeLayout rlUserPhoto;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.tv_company_coding)
    AppCompatTextView tvCompanyCoding;
    @BindView(R.id.ll_company_coding)
    LinearLayout llCompanyCoding;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.ll_register_time)
    LinearLayout llRegisterTime;
    @BindView(R.id.tv_user_phone)
    AppCompatTextView tvUserPhone;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.tv_user_email)
    AppCompatTextView tvUserEmail;
    @BindView(R.id.ll_user_email)
    LinearLayout llUserEmail;
    @BindView(R.id.tv_user_password)
    AppCompatTextView tvUserPassword;
    @BindView(R.id.ll_user_password)
    LinearLayout llUserPassword;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.ivMore1)
    ImageView ivMore1;
    @BindView(R.id.ivMore12)
    ImageView ivMore12;
    @BindView(R.id.ivMore13)
    ImageView ivMore13;
    @BindView(R.id.ivMore14)
    ImageView ivMore14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_user_center);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.fragment3_information);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Fills the views from the shared bean; the same method runs again on each
        // MessageUpdataUser event.
        updata();
    }

    private void updata() {
        // With no bean every view keeps its layout default.
        if (Cons.ossUserBean == null) {
            return;
        }
        // The loaded URL is the base OssUrls.oss_photo_url with the stored path appended; with an
        // empty path no load starts and the current image stays.
        if (!TextUtils.isEmpty(Cons.ossUserBean.getLogPath())) {
            GlideUtils.getInstance().showImageAct(this, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), ivPhoto);
        }

        String name = Cons.ossUserBean.getCompany();
        // Each field is written only when non-empty, so on a refresh an empty value leaves the
        // previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(name)) {
            tvUserName.setText(name);
        }

        String code = Cons.ossUserBean.getCode();
        if (!TextUtils.isEmpty(code)) {
            tvCompanyCoding.setText(code);
        }

        String time = Cons.ossUserBean.getCreatDateText();
        if (!TextUtils.isEmpty(time)) {
            tvRegisterTime.setText(time);
        }

        String phone = Cons.ossUserBean.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tvUserPhone.setText(phone);
        }

        String email = Cons.ossUserBean.getEmail();
        if (!TextUtils.isEmpty(email)) {
            tvUserEmail.setText(email);
        }

    }

    @OnClick({R.id.rl_user_photo, R.id.tv_user_phone, R.id.ll_user_email, R.id.ll_user_password, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_photo:
                setPhoto();
                break;
            // The phone entry reacts on its text view, while email and password react on the whole
            // row.
            case R.id.tv_user_phone:
                jumpTo(new Intent(this, ChangePhoneActivity.class), false);
                break;
            case R.id.ll_user_email:
                jumpTo(new Intent(this, ChangeEmailActivity.class), false);
                break;
            case R.id.ll_user_password:
                // Password change goes through the email-or-phone choice screen rather than
                // straight to verification.
                jumpTo(new Intent(this, ChooiseTypeActivity.class), false);
                break;
            case R.id.logout:
                OssUtils.logoutOss(this, false);
                break;
        }
    }

    private void setPhoto() {
        // When Cons.isflag is set the user only gets a notice and no picker appears.
        if (Cons.isflag) {
            T.make(R.string.all_experience, this);
            return;
        }
        String[] items = {
                getString(R.string.all_photograph),
                getString(R.string.all_photo_album)};

        CircleDialogUtils.showCommentItemDialog(this,
                getString(R.string.m225请选择), Arrays.asList(items), Gravity.BOTTOM,
                new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the order of items: 0 is the camera, 1 the album.
                        switch (position) {
                            case 0:
                                if (EasyPermissions.hasPermissions(OssUserCenterActivity.this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                                    try {
                                        takePicture();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The request codes 11001 and 11002 are matched again in
                                    // onPermissionsGranted, which starts the capture once the user
                                    // grants access.
                                    EasyPermissions.requestPermissions(OssUserCenterActivity.this, String.format("%s:%s",
                                            getString(R.string.m权限获取某权限说明), getString(R.string.m相机)),
                                            11001, PermissionCodeUtil.PERMISSION_CAMERA);
                                }
                                break;
                            case 1:
                                if (EasyPermissions.hasPermissions(OssUserCenterActivity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                                    selectPicture();
                                } else {
                                    EasyPermissions.requestPermissions(OssUserCenterActivity.this, String.format("%s:%s",
                                            getString(R.string.m权限获取某权限说明), getString(R.string.m存储)),
                                            11002, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                                }
                                break;
                        }
                        return true;
                    }
                }, null);
    }


    // 拍照请求
    private static final int CODE_CAMERA_REQUEST = 102;
    // 相册请求
    private static final int CODE_GALLERY_REQUEST = 101;
    /**
     * Set by takePicture and read on the camera result, because the crop step needs the same URI
     * the camera wrote to.
     */
    private Uri imageUri;

    // 拍照
    public void takePicture() throws IOException {
        imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    // 选取图片
    public void selectPicture() {
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 11001:
                // The full permission set is checked again because this callback can report only
                // part of it; with a partial grant nothing starts.
                if (EasyPermissions.hasPermissions(OssUserCenterActivity.this, PermissionCodeUtil.PERMISSION_CAMERA)) {
                    try {
                        takePicture();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11002:
                if (EasyPermissions.hasPermissions(OssUserCenterActivity.this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {
                    selectPicture();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For the camera the returned intent is not read; the photo comes from imageUri and is
            // cropped into the file PhotoUtil.getFile returns.
            case CODE_CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri dest = Uri.fromFile(PhotoUtil.getFile());
                        PhotoUtil.startCrop(this, imageUri, dest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_GALLERY_REQUEST:
                // The album result carries the picked image as the intent's data, so a null intent
                // is skipped.
                if (resultCode == RESULT_OK && data != null) {
                    try {
                        PhotoUtil.startCropImageAct(this, data.getData());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Both crop starts come back here under UCrop's request code; a cancelled crop falls
            // through without any message.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
        }
        // Runs after the switch for every request code, so the base class still receives each
        // result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        // A crop that reports success but yields no output URI is shown as a failure.
        if (null != resultUri) {
            setImageToHeadView(resultUri);
        } else {
            T.make(R.string.all_failed, this);
        }
    }

    private void setImageToHeadView(Uri uri) {
        try {
            // Any failure resolving the path or starting the upload is caught and only logged, so
            // the user sees no message.
            String path = ImagePathUtil.getRealPathFromUri(this, uri);
            uploadImage(path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadImage(String path) {
        Map<String, Object> map = new HashMap<>();
        // The form sends the local file path under file1 together with the user id and language;
        // AddCQ.postUp performs the transfer.
        map.put("file1", path);
        map.put("userId", SmartHomeUtil.getUserId());
        map.put("lan", getLanguage());
        Mydialog.Show(this);
        AddCQ.postUp(OssUrls.updateHeadPortrait(), map, new GetUtil.GetListener() {
            @Override
            public void success(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // A missing result field defaults to "0", so only an explicit "1" counts as
                    // success; on that path msg holds the new photo path that is appended to
                    // OssUrls.oss_photo_url.
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)) {
                        String msg = jsonObject.optString("msg");
                        Cons.ossUserBean.setLogPath(msg);
                        GlideUtils.getInstance().showImageAct(OssUserCenterActivity.this, OssUrls.oss_photo_url + Cons.ossUserBean.getLogPath(), ivPhoto);
                        // Tells any subscribers the photo changed; the new path is already stored
                        // in the shared bean when they receive it.
                        EventBus.getDefault().post(new OssUserPhotoMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                T.make(R.string.all_failed, OssUserCenterActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(MessageUpdataUser msg) {
        updata();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it events keep reaching this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
