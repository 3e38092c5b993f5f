/*
 * Runs the login screen: it pre-fills the last account, filters saved login history as the user
 * types a name, validates and submits the credentials, and routes to registration, password reset,
 * demo login and datalogger setup screens. Saved history is read once into newListAll, from the
 * older SQLite store the first time and from Realm after that, and refreshRecyclerView filters
 * that list into the adapter. Button clicks all pass through onViewClicked, and results from
 * launched scanners come back through onActivityResult by request code. The preference key "1"
 * holds the password visibility state across launches.
 */
package com.welbedex.shinephone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.adapter.v2.LoginHistoryAdapter;
import com.welbedex.shinephone.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.bean.v2.LoginHistoryBean;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.listener.OnViewEnableListener;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.GetUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PinYinUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Also acts as the password field's editor-action listener, so the keyboard's Next action submits
 * the login.
 */
public class LoginActivity extends DemoBase implements TextView.OnEditorActionListener {


    /**
     * Labels for the tool menu, filled in initView; their positions match the switch cases in the
     * tool dialog.
     */
    private String[] moreStrs;
    /**
     * Full, unfiltered login history; refreshUser rebuilds it and refreshRecyclerView reads it as
     * the filter source.
     */
    private List<LoginHistoryBean> newListAll = new ArrayList<>();
    private LoginHistoryAdapter mAdapter;
    @BindView(R.id.etUserName)
    EditText mEtUserName;
    @BindView(R.id.etPwd)
    EditText mEtPwd;
    @BindView(R.id.flEye)
    ImageView mFlEye;
    @BindView(R.id.flHideEye)
    ImageView mFlHideEye;
    @BindView(R.id.btnLogin)
    Button mBtnLogin;
    @BindView(R.id.tvResetPwd)
    AutoFitTextView mTvResetPwd;
    @BindView(R.id.tvRegister)
    AutoFitTextView mTvRegister;
    @BindView(R.id.clAll)
    ConstraintLayout mRlAll;
    private List<LoginHistoryBean> mList;

    /**
     * The order matters: views are bound before initView touches the eye icons, the visibility
     * mode is set before the saved password is written in, and history is loaded before any
     * filtering can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v4);
        ButterKnife.bind(this);
        initView();
        saveHisUser();
        JPushInterface.init(this);
        refreshUser(false);
        initListener();
        initStatusBar();
        // The privacy dialog is shown only when AppUtils reports a first install.
        if (AppUtils.isFirstInstall()) {
            Agreement.showPrivateDialog(this);
        }

    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    /**
     * Only the password field gets this listener, so only its Next action triggers a login.
     */
    private void initListener() {
        mEtPwd.setOnEditorActionListener(this);
    }

    public void clearAdapterData() {
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An empty or blank query puts back the whole history; otherwise a name matches,
     * case-insensitively, either as a plain substring or through the looser check in
     * singleContainer.
     */
    private void refreshRecyclerView(String s) {
        List<LoginHistoryBean> list = new ArrayList<>();
        String newStr = s.trim();
        if (TextUtils.isEmpty(newStr)) {
            list.addAll(newListAll);
        } else {
            newStr = newStr.toLowerCase();
            final int listSize = newListAll.size();
            for (int i = 0; i < listSize; i++) {
                LoginHistoryBean bean = newListAll.get(i);
                final String userName = bean.getUsername();
                // Entries with no username are skipped and never match a non-empty query.
                if (TextUtils.isEmpty(userName)) {
                    continue;
                }
                String lowerUserName = userName.toLowerCase();
                if (lowerUserName.contains(newStr)) {
                    list.add(bean);
                } else {
                    singleContainer(list, newStr, bean, lowerUserName);
                }
            }

        }
        // The adapter gets a new list every time, so filtering never changes newListAll.
        mAdapter.replaceData(list);
    }

    /**
     * 逐个比较检查包含
     */
    private void singleContainer(List<LoginHistoryBean> list, String newStr, LoginHistoryBean bean, String lowerUserName) {
        // Each query character must appear in order in the name, not necessarily next to each
        // other: "abc" against "xaybzc" finds 'a' and keeps "ybzc", finds 'b' and keeps "zc", then
        // finds 'c' at the last index, which leaves "", so it matches.
        final int strSize = newStr.length();
        boolean isContain = true;
        String temp = lowerUserName;
        for (int j = 0; j < strSize; j++) {
            int e = j + 1;
            String item = newStr.substring(j, e);
            if (temp.contains(item)) {
                int itemIndex = temp.indexOf(item) + 1;
                // Everything up to and including the matched character is cut off, so a repeated
                // query character must match a later position; at the end of the string the
                // remainder becomes "".
                temp = itemIndex >= temp.length() ? "" : temp.substring(itemIndex);
            } else {
                isContain = false;
                break;
            }
        }

        // For "acb" against "abc", 'c' uses up the rest of the string and 'b' is then missing, so
        // the check fails and goes to the branch below.
        if (isContain) {
            list.add(bean);
        } else {
            //检测是否是拼音
            String result = PinYinUtil.isPinYin(temp);
            // Only the unmatched remainder is passed to PinYinUtil; when it returns anything but
            // "-1", the whole query is checked again against that result. A matching entry is
            // added at most once per call chain.
            if (!"-1".equals(result)) {
                singleContainer(list, newStr, bean, result);
            }
        }
    }

    /**
     * The login_his_reaml flag chooses the source: 0 means the SQLite history has not been copied
     * yet.
     */
    public void refreshUser(boolean isClick) {
        int isHis = SharedPreferencesUnit.getInstance(this)
                .getInt("login_his_reaml");
        if (isHis == 0) {
            getLoginHisOld(isClick);
        } else {
            getLoginHisNew(isClick);
        }
    }

    /**
     * 将本地数据库中的登录记录迁移到Realm
     */
    private void getLoginHisOld(boolean isClick) {
        // The flag is set before reading, so the copy runs at most once, even when the old store
        // is empty.
        SharedPreferencesUnit.getInstance(this)
                .putInt("login_his_reaml", 1);

        Map map = SqliteUtil.inquiryloginAll();
        // When the old store is null or empty, newListAll keeps whatever it already held.
        if (map != null && map.size() > 0) {
            if (newListAll == null) {
                newListAll = new ArrayList<>();
            } else {
                newListAll.clear();
            }
            for (Object key : map.keySet()) {
                String name = (String) key;
                String pwd = (String) map.get(key);
                LoginHistoryBean bean = new LoginHistoryBean();
                bean.setUsername(name);
                bean.setPwd(pwd);
                newListAll.add(bean);
                // Each entry goes into the in-memory list and into Realm, so later calls can take
                // the Realm path.
                RealmUtils.addLoginHistoryBean(bean);
            }
        }
    }

    private void getLoginHisNew(boolean isClick) {
        List<LoginHistoryBean> list = RealmUtils.queryAllLoginHistoryBean();
        if (newListAll == null) {
            newListAll = new ArrayList<>();
        } else {
            newListAll.clear();
        }
        // A null result from Realm leaves newListAll empty rather than null.
        if (list != null) {
            newListAll.addAll(list);
        }
    }


    /**
     * Each time the screen comes back, auto-login and the current plant are reset and the history
     * is reloaded, so returning here after a logout starts a clean session.
     */
    @Override
    protected void onResume() {
        SharedPreferencesUnit.getInstance(mContext).
                put("max_need_pwd", "max_need_pwd_true");
        SharedPreferencesUnit.getInstance(this)
                .putInt(Constant.AUTO_LOGIN, 0);
        SharedPreferencesUnit.getInstance(this)
                .putInt(Constant.AUTO_LOGIN_TYPE, 0);
        SqliteUtil.plant("");
        Cons.plant = null;
        refreshUser(false);
        Constant.isOss2Server = false;
        super.onResume();

        hideSoftInputClickOut();

    }

    //填充上次登录的用户名和密码
    private void saveHisUser() {
        // Fills in the last login; an empty map leaves both fields as they are, and the cursors go
        // to the end of each text.
        Map map = SqliteUtil.inquirylogin();
        if (map.size() == 0) return;
        mEtUserName.setText(map.get("name").toString());
        mEtPwd.setText(map.get("pwd").toString());
        mEtUserName.setSelection(map.get("name").toString().length());
        mEtPwd.setSelection(map.get("pwd").toString().length());
    }


    /**
     * Replays a click on one eye icon to restore the saved mode: "1" simulates the hide-eye click,
     * which shows the password; anything else hides it.
     */
    private void initView() {
        String eyeStatus = SharedPreferencesUnit.getInstance(this)
                .get("1");
        if ("1".equals(eyeStatus)) {
            onViewClicked(mFlHideEye);
        } else {
            onViewClicked(mFlEye);
        }

        moreStrs = new String[]{getString(R.string.m239配置WIFI采集器), getString(R.string.m240本地调试工具)};

    }


    /**
     * Shared click handler for every clickable view; only the five ids in the annotation are wired
     * to it by the binding class.
     */
    @OnClick({R.id.btnLogin, R.id.tvResetPwd, R.id.tvRegister, R.id.flEye, R.id.flHideEye})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnLogin://登陆
                btnLogin();
                break;
            case R.id.tvResetPwd://重置密码
                jumpTo(RebackPwdActivity.class, false);
                break;
            case R.id.tvRegister://注册页面
                jumpTo(RegisterV2Activity.class, false);
                break;
            case R.id.flDown:
                //设置下拉列表
                refreshUser(true);
                break;
            case R.id.flCancel:
                //清空所有的输入
                mEtUserName.setText("");
                mEtPwd.setText("");
                break;
            case R.id.flEye:
                //密码不可见
                MyUtils.hideAllView(4, mFlEye);
                MyUtils.showAllView(mFlHideEye);
                SharedPreferencesUnit.getInstance(this)
                        .put("1", "0");
                // After the input type changes, the cursor is put back at the end of the text.
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                Editable ePwd = mEtPwd.getText();
                Selection.setSelection(ePwd, ePwd.length());
                break;
            case R.id.flHideEye:
                //密码可见
                MyUtils.hideAllView(4, mFlHideEye);
                MyUtils.showAllView(mFlEye);
                // Stores "1" so that initView brings back the visible mode on the next launch.
                SharedPreferencesUnit.getInstance(this)
                        .put("1", "1");
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable eleHidePwd = mEtPwd.getText();
                Selection.setSelection(eleHidePwd, eleHidePwd.length());
                break;
            case R.id.ivFacebook:
                //打开facebook官网
                Html5Activity.jumpAction(this, new HtmlJumpBean("Facebook", "https://www.facebook.example/solar-vendor/", false));
                break;
            case R.id.ivLinked:
                //打开linked官网
                Html5Activity.jumpAction(this, new HtmlJumpBean("Linkedin", "https://www.linkedin.example/company/solar-vendor/", false));
                break;
            case R.id.ivTwitter:
                //打开推特
                Html5Activity.jumpAction(this, new HtmlJumpBean("Twitter", "https://twitter.example/search?q=solar_vendor", false));
                break;
            // The scan result comes back through onActivityResult under request code 105.
            case R.id.llPhoneRegister:
                //手机注册
                intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("activity", "LoginActivity");
                startActivityForResult(intent, 105);
                break;
            case R.id.llDemo:
                //体验Demo
                loginDemo(view);
                break;
            case R.id.llTool:
                // Tapping a menu item either starts the datalogger scan, whose result comes back
                // under request code 106, or opens the local debug tool.
                List<String> datas = Arrays.asList(moreStrs);
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m71), datas, Gravity.BOTTOM, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                //配置Wifi采集器
                                Intent intent = new Intent(LoginActivity.this, DatalogStep1ScanActivity.class);
                                intent.putExtra("scan_mode", "datalog_config_scan");
                                intent.putExtra("jumType", 2);
                                intent.putExtra("isRegister", false);
                                intent.putExtra("datalog_config_type", "config_onliy");
                                intent.putExtra("config_action", "100");
                                startActivityForResult(intent, 106);
                                break;
                            case 1:
                                //本地调试工具
                                jumpTo(LocalDebugStep1Activity.class, false);
                                break;
                        }
                        return true;
                    }
                });
                break;
            case R.id.llWifiConfig:
                //处理扫码添加数采器
                intent = new Intent(this, DatalogStep1ScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("scan_mode", "datalog_config_scan");
                intent.putExtra("jumType", 2);
                intent.putExtra("isRegister", false);
                intent.putExtra("datalog_config_type", "config_onliy");
                intent.putExtra("config_action", "100");
                startActivityForResult(intent, 106);
                break;
            case R.id.llDebug:
                jumpTo(LocalDebugStep1Activity.class, false);
                break;
        }
    }

    //登陆操作
    public void btnLogin() {
        // Both fields are trimmed, and a blank value shows a toast and stops before any request is
        // sent.
        String userName = String.valueOf(mEtUserName.getText()).trim();
        if (TextUtils.isEmpty(userName)) {
            toast(R.string.login_no_user);
            return;
        }
        String pwd = String.valueOf(mEtPwd.getText()).trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.login_no_pwd);
            return;
        }
        // The button stays disabled until serverLogin calls back through onViewEnable, which
        // blocks double submissions; the empty string is passed as the server URL argument.
        mBtnLogin.setEnabled(false);
        MyUtils.serverLogin(mContext, "", userName, pwd, new OnViewEnableListener() {
            @Override
            public void onViewEnable() {
                mBtnLogin.setEnabled(true);
            }
        });
    }

    //体验Demo
    private void loginDemo(final View view) {
        // The tapped view stays disabled and a progress dialog is shown until the server list
        // request succeeds or fails.
        view.setEnabled(false);
        Mydialog.Show(this);
        SqliteUtil.time("" + (System.currentTimeMillis() + 500000));
        //查询所有的体验Demo
        GetUtil.get(new Urlsutil().getServerUrlList + "&language=" + getLanguage(), new GetUtil.GetListener() {
            @Override
            public void success(String madpin) {
                view.setEnabled(true);
                Mydialog.Dismiss();
                Map maping = AppUtils.toHashMap(madpin);
                // Names and URLs are collected in one pass over the same key set, so index i in
                // the dialog lines up with listValue.get(i).
                String[] strdata = new String[maping.size()];
                final List<String> listName = new ArrayList<>();
                final List listValue = new ArrayList<>();
                Set aset = maping.keySet();
                for (Object aSet : aset) {
                    String loc = aSet.toString();
                    listName.add(loc);
                    String loc2 = maping.get(loc).toString();
                    listValue.add(loc2);
                }
                // strdata holds one slot per map entry, and listName has exactly that many
                // entries.
                for (int i = 0; i < strdata.length; i++) {
                    strdata[i] = listName.get(i).toString();
                }
                List dataList = Arrays.asList(strdata);
                CircleDialogUtils.showCommentItemDialog(LoginActivity.this, "", dataList,
                        Gravity.BOTTOM, getString(R.string.all_no), new OnLvItemClickListener() {

                            @Override
                            public boolean onItemClick(AdapterView<?> parent, final View view,
                                                       int position, long id) {
                                Cons.isflag = true;
                                // The chosen row's position picks its URL, and the demo then logs
                                // in with fixed guest credentials against that server.
                                String serverUrl = listValue.get(position).toString();
                                SqliteUtil.time("" + (System.currentTimeMillis() + 500000));
                                view.setEnabled(false);
                                MyUtils.serverLogin(LoginActivity.this, serverUrl, "guest", "123456", new OnViewEnableListener() {
                                    @Override
                                    public void onViewEnable() {
                                        // The row view is enabled again and auto-login is switched
                                        // off once the login flow hands control back.
                                        if (!view.isEnabled()) {
                                            view.setEnabled(true);
                                        }
                                        SharedPreferencesUnit.getInstance(LoginActivity.this)
                                                .putInt(Constant.AUTO_LOGIN, 0);
                                    }
                                });
                                return true;
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
            }

            @Override
            public void error(String e) {
                // On failure the dialog is closed and the view enabled again, with no list shown.
                Mydialog.Dismiss();
                view.setEnabled(true);
            }
        });
    }

    /**
     * Request codes map to the launches in this class: 106 is the tool-menu datalogger scan, 105
     * is the phone-register scan, and a cancelled 107 opens the local debug screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        String plantId;
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle;
            switch (requestCode) {
                case 106:
                    if (data != null) {
                        bundle = data.getExtras();
                        if (bundle == null) {
                            break;
                        }
                        String result = bundle.getString("result");
                        intent = new Intent(this, DatalogStep1NumActivity.class);
                        intent.putExtra("jumType", 2);
                        intent.putExtra("isRegister", false);
                        intent.putExtra("datalogSn", result);
                        intent.putExtra("datalog_config_type", "config_onliy");
                        intent.putExtra("config_action", "100");
                        // The scanned serial is passed on as datalogSn with the config-only
                        // action, without a plant or user.
                        jumpTo(intent, false);
                    }
                    break;
                case 107:
                    break;
                case 108:
                    if (data != null) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            // This path reads the first entry of Cons.plants and the current
                            // Cons.userBean to tie the datalogger to an account.
                            Object obj = Cons.plants.get(0).get("plantId");
                            if (obj != null) {
                                plantId = obj.toString();
                                String result = bundle.getString("result");
                                intent = new Intent(this, DatalogStep1NumActivity.class);
                                intent.putExtra("jumType", 2);
                                intent.putExtra("isRegister", false);
                                intent.putExtra("datalogSn", result);
                                intent.putExtra("datalog_config_type", "config_add_login");
                                intent.putExtra("config_action", "1");
                                intent.putExtra("plantId", plantId);
                                intent.putExtra("userId", Cons.userBean.getId());
                                jumpTo(intent, false);
                            }
                        }
                    }
                    break;
                case 105:
                    if (data != null) {
                        bundle = data.getExtras();
                        String sn = bundle.getString("result");
                        // An empty serial shows a toast and returns at once, so
                        // super.onActivityResult is skipped on this path.
                        if (TextUtils.isEmpty(sn)) {
                            toast(R.string.dataloggers_add_no_number);
                            return;
                        } else {
                            intent = new Intent(this, MobileRegisterActivity.class);
                            intent.putExtra("sn", sn);
                            jumpTo(intent, false);
                        }
                    }
                    break;
            }
        } else if (resultCode == 0) {
            // A result code of 0 is Activity.RESULT_CANCELED.
            if (requestCode == 107) {
                jumpTo(LocalDebugStep1Activity.class, false);
            }
        }
        // Every other path, including results that are not OK, ends here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the exit flag and asks the application to exit before this activity finishes,
        // instead of only closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回桌面
            Cons.isExit = true;
            ShineApplication.getInstance().exit();
            finish();
        }
        // The key event is still passed to the superclass after the exit handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_NEXT submits the login, yet the method returns true for every action, so
        // the editor's default handling never runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            btnLogin();
        }
        return true;
    }


}
