/*
 * Shows a four-column grid of device icons and returns the one the user confirms as this
 * activity's result. Each grid entry pairs an off drawable with an on drawable. The last entry is
 * a custom slot: its picture comes from the camera or the gallery, is cropped with UCrop, and its
 * real file path is stored on the last bean. On confirm, a built-in icon is returned straight away
 * as its index. The custom picture is first posted to the server, and the returned data string is
 * sent back with custom set to true. The adapter's selected position is the shared state: the grid
 * tap, the option dialog and the crop handler write it, and the confirm button reads it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.LoadIconAdapter;
import com.welbedex.shinephone.bean.smarthome.LoadIconBean;
import com.welbedex.shinephone.util.AddCQ;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.ImagePathUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.v2.PermissionCodeUtil;
import com.welbedex.shinephone.view.DividerGridItemDecoration;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers itself as the adapter's item click listener, so every grid tap reaches onItemClick.
 */
public class BoostIconActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.rv_icon_list)
    RecyclerView rvIconList;
    /**
     * Filled once in onCreate with nine beans, the last being the custom slot, and then handed to
     * the adapter.
     */
    private List<LoadIconBean> iconList = new ArrayList<>();
    private LoadIconAdapter mAdapter;

    /**
     * onActivityResult uses these codes, next to UCrop.REQUEST_CROP, to tell the three result
     * sources apart.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;
    /**
     * Set in takePicture before the camera starts, and read as the crop source when
     * CODE_CAMERA_REQUEST comes back. That later step depends on this field still holding the
     * value from the same instance.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_icon);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.icon_device);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Index i here pairs with on[i]. Both arrays must keep the same length and order, because
        // the loop reads on[i] for every index of off. The final device_custom entry appears in
        // both arrays, so the custom slot looks the same selected or not.
        int[] off = new int[]{
                R.drawable.device_heater_off,
                R.drawable.device_02_off,
                R.drawable.device_03_off,
                R.drawable.device_04_off,
                R.drawable.device_05_off,
                R.drawable.device_06_off,
                R.drawable.device_07_off,
                R.drawable.device_08_off,
                R.drawable.device_custom,
        };


        int[] on = new int[]{
                R.drawable.device_heater_on,
                R.drawable.device_02_on,
                R.drawable.device_03_on,
                R.drawable.device_04_on,
                R.drawable.device_05_on,
                R.drawable.device_06_on,
                R.drawable.device_07_on,
                R.drawable.device_08_on,
                R.drawable.device_custom,
        };

        // Builds one unselected bean per icon. Item type 0 marks only the last index and 1 marks
        // the rest: with nine icons, i = 8 gets type 0 and i = 0..7 get type 1.
        for (int i = 0; i < off.length; i++) {
            LoadIconBean bean = new LoadIconBean();
            bean.setNormalRes(off[i]);
            bean.setRes(on[i]);
            bean.setSelected(false);
            if (i == off.length-1){
                bean.setItemType(0);
            }else {
                bean.setItemType(1);
            }
            iconList.add(bean);
        }

        mAdapter = new LoadIconAdapter(R.layout.item_load_icon, iconList);
        // getDimension returns a float in pixels, and the cast drops the fraction to give the
        // divider margin.
        int divideMargin = (int) getResources().getDimension(R.dimen.xa30);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(this, R.color.white, divideMargin);

        mAdapter.setOnItemClickListener(this);
        // With four columns, the nine icons fill two full rows and leave the custom slot alone on
        // the third.
        rvIconList.setLayoutManager(new GridLayoutManager(this, 4));
        rvIconList.setAdapter(mAdapter);
        rvIconList.addItemDecoration(decoration);
    }

    /**
     * A selectedPos of -1 means nothing was picked, so the screen closes without setting a result.
     * The last index goes through uploadImage. Any other index is returned as text: picking the
     * third icon sends "2" with custom false.
     */
    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_ok) {
            int selectedPos = mAdapter.getSelectedPos();
            if (selectedPos==-1){
                finish();
                return;
            }
           if (selectedPos==mAdapter.getItemCount()-1){//自定义
               uploadImage();

           }else {
               setResultBack(String.valueOf(selectedPos),false);
           }

        }
    }

    /**
     * A tap on the last cell never selects it directly; it opens the photo options. The custom
     * slot becomes selected only after a successful crop or through the dialog's third option.
     * Taps on other cells only move the selection.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position==mAdapter.getData().size()-1){
            setPhoto();
        }else {
            mAdapter.setSelectedPos(position);
        }
    }

    /**
     * Offers camera (position 0) and gallery (position 1). A third option that reselects the
     * existing picture is added only when the custom bean already has a path. If a permission is
     * missing, it is requested with code 11001 or 11002, and onPermissionsGranted matches those
     * same codes.
     */
    private void setPhoto() {
        String[] items = new String[]{getString(R.string.all_photograph), getString(R.string.all_photo_album)};
        if (!TextUtils.isEmpty(mAdapter.getItem(mAdapter.getItemCount()-1).getPicPath())) {
            items = new String[]{getString(R.string.all_photograph), getString(R.string.all_photo_album), getString(R.string.countryandcity_first_country)};
        }
        CircleDialogUtils.showCommentItemDialog(this,  getString(R.string.m225请选择), Arrays.asList(items), Gravity.BOTTOM, (AdapterView<?> parent, View view, int position, long id) ->  {
            switch (position) {
                case 0:
                    if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)) {//有权限
                        //拍照
                        try {
                            takePicture();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {//无权限，申请
                        EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m相机)),
                                11001, PermissionCodeUtil.PERMISSION_CAMERA);
                    }
                    break;
                case 1:
                    if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {//有权限
                        selectPicture();
                    } else {//无权限，申请权限
                        EasyPermissions.requestPermissions(this, String.format("%s:%s", getString(R.string.m权限获取某权限说明), getString(R.string.m存储)),
                                11002, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE);
                    }
                    break;
                case 2:
                    // 选中已设置的自定义图片
                    mAdapter.setSelectedPos(mAdapter.getItemCount()-1);
                    break;
                default:
                    break;
            }

            return true;
        }, null);
    }

    /**
     * The Uri is stored in imageUri before the camera is launched, so the crop step can find the
     * captured image when CODE_CAMERA_REQUEST returns.
     */
    public void takePicture() throws IOException {
        File file = PhotoUtil.getFile();
        imageUri = PhotoUtil.getImageUri(this,file);
        PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
    }

    /**
     * The picked image comes back to onActivityResult under CODE_GALLERY_REQUEST.
     */
    public void selectPicture() {
        PhotoUtil.openPic(this,CODE_GALLERY_REQUEST);
    }

    /**
     * Runs after the user grants a permission requested from the dialog. It checks the permission
     * again and then carries on with the same camera or gallery action, so the user need not pick
     * the option again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 11001://获取相机权限回调
                if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_CAMERA)) {//有权限
                    //拍照
                    try {
                        takePicture();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11002:
                if (EasyPermissions.hasPermissions(this, PermissionCodeUtil.PERMISSION_EXTERNAL_STORAGE)) {//有权限
                    selectPicture();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The custom-icon flow runs in stages: a camera result is cropped from imageUri, a gallery
     * result is cropped from the picked Uri, and a crop result goes to handleCropResult. A result
     * other than RESULT_OK at any stage is ignored and leaves the selection as it was. super is
     * called for every request code, including those handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // A fresh file is requested as the crop output, kept apart from the file
                        // the camera wrote to.
                        File file = PhotoUtil.getFile();
                        Uri uri = Uri.fromFile(file);
                        PhotoUtil.startCrop(this, imageUri, uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CODE_GALLERY_REQUEST:
                if (resultCode == RESULT_OK) {
                    // A gallery result without an Intent has no Uri to crop, so it is skipped.
                    if (data != null) {
                        try {
                            PhotoUtil.startCropImageAct(this, data.getData());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }//截取图片
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleCropResult(Intent result) {
        // UCrop.getOutput reads the cropped image Uri from the result Intent. A null Uri shows the
        // failure toast and leaves the custom slot unchanged.
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            setImageToHeadView(resultUri);
        } else {
            T.make(R.string.all_failed, this);
        }
    }

    //获取真实路径，并刷新ui
    private void setImageToHeadView(Uri uri) {
        // Converts the cropped Uri into a file path, which uploadImage later sends as imagefile.
        // It then stores the path on the last bean and selects the custom slot. If the path lookup
        // throws, neither the bean nor the selection changes.
        try {
            String filePath = ImagePathUtil.getRealPathFromUri(this, uri);

            List<LoadIconBean> data = mAdapter.getData();
            data.get(data.size()-1).setPicPath(filePath);
            mAdapter.setSelectedPos(data.size()-1);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the custom bean's file path under imagefile, together with the user name and language,
     * and shows a loading dialog. Only a reply whose code is 0 closes the screen, with the reply's
     * data string as the url. Any other code, or unparsable JSON, shows the failure toast and
     * leaves the activity open.
     */
    private void uploadImage(){
        Map<String, Object> map = new HashMap<>();
        map.put("imagefile", mAdapter.getItem(mAdapter.getItemCount()-1).getPicPath());
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", getLanguage());
        Mydialog.Show(this);
        AddCQ.postUp(SmartHomeUrlUtil.getBoostIcon(), map, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing code defaults to -1, so it counts as not successful.
                    int code = object.optInt("code", -1);
                    if (code==0){
                        String data = object.optString("data");

                        setResultBack(data,true);
                    } else {
                        T.make(R.string.all_failed, BoostIconActivity.this);
                    }

                } catch (Exception e){
                    e.printStackTrace();
                    T.make(R.string.all_failed, BoostIconActivity.this);
                }
            }

            @Override
            public void error(String num) {
                T.make(R.string.all_failed, BoostIconActivity.this);
            }
        });

    }

    /**
     * Echoes back the caller's "position" int extra, which defaults to -1. "url" carries either
     * the icon index text or the server data, and "custom" tells the two apart. For example, if
     * the caller passed position 3 and the user picks the second icon, the result holds position
     * 3, url "1" and custom false.
     */
    private void setResultBack(String position, boolean custom) {
        int position1 = getIntent().getIntExtra("position", -1);
        Intent intent = new Intent();
        intent.putExtra("position",position1);
        intent.putExtra("url",position);
        intent.putExtra("custom",custom);
        setResult(RESULT_OK,intent);
        finish();
    }
}
