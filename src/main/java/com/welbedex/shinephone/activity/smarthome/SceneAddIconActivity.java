/*
 * Lets the user choose an icon for a scene from a five-column grid and returns the chosen icon
 * name to the caller as an activity result. The scene name and the current icon name arrive as
 * intent extras. They fill the header and decide which grid item starts out selected. The
 * adapter's selected position is the only selection state: item taps change it, and the confirm
 * button reads it back. It also logs how many whole seconds the screen stays in the foreground on
 * each visit.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.adapter.smarthome.SceneIconAdapter;
import com.welbedex.shinephone.bean.smarthome.SceneIconBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

public class SceneAddIconActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    AutoFitTextView tvRight;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivIconSeleted)
    ImageView ivIconSeleted;
    @BindView(R.id.clSelected)
    ConstraintLayout clSelected;
    @BindView(R.id.rvIcon)
    RecyclerView rvIcon;
    private List<SceneIconBean> iconList;
    private SceneIconAdapter mAdapter;
    /**
     * Index of the icon that matches the incoming iconName, or -1 when nothing matches.
     */
    private int selectedPos;
    
    /**
     * A value of 0 means no visit is being timed; onResume sets it and onPause resets it.
     */
    private long timeLong = 0;
    private int timer = 0;
    
    private String sceneName,iconName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_add_icon);
        ButterKnife.bind(this);
        // The order matters: initResource needs iconName from the intent, initRvIcon needs
        // iconList and selectedPos, and initListener needs the adapter that initRvIcon creates.
        initIntent();
        initViews();
        initResource();
        initRvIcon();
        initListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        timeLong = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(timeLong!=0){
            // The cast applies to the millisecond difference before the division, so 65,400 ms
            // gives 65 and any stay under one second logs 0.
            timer = (int)(System.currentTimeMillis() - timeLong)/1000;
            AppUtils.recordAppLog("freq_4_1","time_4_1",timer);
            timeLong = 0;
            timer = 0;
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Builds one bean per name from SmartHomeConstant, in the same order, so a grid position is
     * also an index into getIconNames.
     */
    private void initResource() {
        selectedPos = -1;
        iconList = new ArrayList<>();
        String[] iconNames = SmartHomeConstant.getIconNames();
        for (int i=0;i<iconNames.length;i++){
            String iconname = iconNames[i];
            SceneIconBean bean = new SceneIconBean();
            bean.setIconName(iconname);
            // A null or empty iconName matches nothing, so every bean stays unselected; for names
            // {"a","b","c"} and iconName "b", selectedPos becomes 1.
            if (!TextUtils.isEmpty(iconname) && iconname.equals(iconName)){
                bean.setSelected(true);
                selectedPos = i;
            }else{
                bean.setSelected(false);
            }
            iconList.add(bean);
        }
    }

    private void initRvIcon() {
        // Five columns, so for example 12 icons fill rows of 5, 5 and 2.
        rvIcon.setLayoutManager(new GridLayoutManager(this,5));
        mAdapter = new SceneIconAdapter(R.layout.item_scenes_icon,iconList);
        rvIcon.setAdapter(mAdapter);
        // The adapter is told the preselected index only when a match was found; otherwise it
        // keeps its own starting value.
        if (selectedPos!=-1)
        mAdapter.setmSelectedPos(selectedPos);
    }
    private void initViews() {
        tvTitle.setText(R.string.m379场景图标);
        tvRight.setText(R.string.about_cache_ok);
        if (!TextUtils.isEmpty(sceneName))
        tvName.setText(sceneName);
        if (!TextUtils.isEmpty(iconName)) {
            // A name with no entry in the map returns null, and the header then keeps the image it
            // already had.
            Integer integer = SmartHomeConstant.getmScenesNormalIcons().get(iconName);
            if (integer!=null){
                ivIconSeleted.setImageResource(integer);
            }
        }

    }
    private void initIntent() {
        // Either extra can be absent and then reads as null; the code below checks both with
        // isEmpty before using them.
        sceneName = getIntent().getStringExtra("sceneName");
        iconName = getIntent().getStringExtra("iconName");

    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                seletedResult();
                break;
        }
    }

    private void seletedResult() {
        // The name is read from the adapter's data at its current selected position, so the result
        // is whatever was last tapped, or the preselected icon if nothing was tapped.
        int position = mAdapter.getmSelectedPos();
        iconName = mAdapter.getData().get(position).getIconName();
        Intent intent = new Intent();
        intent.putExtra("iconName",iconName);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap only moves the highlight; nothing is returned until tvRight is pressed.
        mAdapter.setmSelectedPos(position);
    }
}
