/*
 * Registers a new end-user account for the charger whose serial arrives in the "sn" extra. Once
 * the account exists, it posts a second request that links that account to the charger. onCreate
 * binds the views, sets the header, reads the extra and styles the terms link. The finish button
 * runs register(), which checks the fields in a fixed order and stops at the first failure with a
 * toast. It then posts a "register" command, and only a response code of 0 leads on to
 * toAddAuthorize(), which closes the screen when its own response also has code 0.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.AgreementActivity;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAuthorizeRegisterActivity extends DemoBase {
    @BindView(R.id.checkBox1)
    CheckBox checkBox;
    @BindView(R.id.et_password_confirm)
    EditText etConfirm;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.textView4)
    TextView terms;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    //联系电话
    @BindView(R.id.et_phone)
    EditText etPhone;
    //邮政编码
    @BindView(R.id.et_postcode)
    EditText etPostCode;
    //公司名称（安装商名称）
    @BindView(R.id.et_installer)
    EditText etInstanller;
    
    /**
     * Charger serial from the "sn" intent extra; it is sent unchanged as "sn" when the new account
     * is linked, and is null if the extra is absent.
     */
    private String chargingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_authorize_register);
        // Binding has to run before the init calls below, because they all read fields that are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        initHeaderView();
        initIntent();
        initViews();
    }

    private void initIntent() {
        chargingId = getIntent().getStringExtra("sn");
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.m164注册新用户));
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_1));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initViews() {
        // setFlags replaces every paint flag, so this also clears anti-aliasing; that is why the
        // next line turns it back on.
        terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        terms.getPaint().setAntiAlias(true);//去掉锯齿
    }

    /**
     * Handles both the finish button and the terms link. Any exception thrown by register() is
     * printed instead of closing the app.
     */
    @OnClick({R.id.btFinish, R.id.textView4})
    public void toRegister(View v) {
        switch (v.getId()) {
            case R.id.btFinish:
                try {
                    register();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.textView4:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }
    
    /**
     * Second step, called only from register()'s success handler. It reads the username again from
     * the field and sends it as both userId and userName, with the signed-in user as ownerId, the
     * charger serial as sn and an empty phone.
     */
    private void toAddAuthorize() {
        String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(String.valueOf(etUsername.getText()))) {
            toast(R.string.请输入用户名);
            return;
        }
        
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ownerId", SmartHomeUtil.getUserName());
        map.put("sn", chargingId);
        map.put("userId", username);
        map.put("phone", "");
        map.put("userName", username);
        map.put("lan", getLanguage());
        String json = SmartHomeUtil.mapToJsonString(map);
        Mydialog.Show(this);
        PostUtil.postJson(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), json, new PostUtil.postListener() {
            @Override
            public void LoginError(String json) {
            
            }
        
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // finish() only schedules the close, so the check on "data" below still runs.
                    // A non-empty "data" string shows the added toast only when the code is 0. A
                    // missing "data" key makes getString throw, and the catch handles that.
                    if (object.getInt("code") == 0) {
                        finish();
                    }
                
                    if (object.getInt("code") == 0 && !TextUtils.isEmpty(object.getString("data"))) {
                        toast(R.string.m139添加成功);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        
            @Override
            public void Params(Map<String, String> params) {
            
            }
        });
    }

    /**
     * Checks run in this order: username filled and at least 3 characters (so "ab" stops here),
     * password filled, confirmation filled, password at least 6 characters (so "12345" stops
     * here), trimmed password equal to trimmed confirmation, email filled and matching
     * MyUtils.regexCheckEmail, postcode filled, terms box ticked. Only after all of them pass are
     * the dialog shown and the request sent.
     */
    private void register() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        
        String postCode = etPostCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String installer = etInstanller.getText().toString().trim();
        // Computed before validation, so it runs even when a later check rejects the input.
        String countryAndPhoneCodeByCountryCode = MyControl.getCountryAndPhoneCodeByCountryCode(this, 1);

        if (TextUtils.isEmpty(username)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        }
        if(username.length()<3){
            toast(R.string.login_no_userlength);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        }
        if (TextUtils.isEmpty(String.valueOf(etConfirm.getText()))) {
            toast(R.string.DatalogCheckAct_username_pwd_empty);
            return;
        }
        if (password.length() < 6) {
            toast(R.string.login_no_pwdlength);
            return;
        }
        if (!etPassword.getText().toString().trim().equals(etConfirm.getText().toString().trim())) {
            toast(R.string.register_password_no_same);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            toast(R.string.m81请输入正确邮箱格式);
            return;
        }
        if (!MyUtils.regexCheckEmail(email)) {
            toast(R.string.m81请输入正确邮箱格式);
            return;
        }
        if (TextUtils.isEmpty(postCode)) {
            return;
        }
        if (!checkBox.isChecked()) {
            toast(R.string.all_terms_message);
            return;
        }
        Mydialog.Show(this);



        // The installer text goes out under three keys (installer, company, installerInfo) and
        // roleId is always "endUser". If a put throws, the catch prints it and the partly filled
        // object is still posted.
        JSONObject obj=new JSONObject();
        try {
            obj.put("cmd","register");
            obj.put("userId", username);
            obj.put("roleId", "endUser");
            obj.put("phone",phone);
            obj.put("password",password);
            obj.put("installer",installer);
            obj.put("company",installer);
            obj.put("email",email);
            obj.put("installerInfo" , installer);
            obj.put("zipCode",postCode);
            obj.put("country",countryAndPhoneCodeByCountryCode);
            obj.put("lan",getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), obj.toString(), new PostUtil.postListener() {
            @Override
            public void LoginError(String json) {

            }


            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                JSONObject jsonobeject = null;
                try {
                    jsonobeject = new JSONObject(json);
                    // Code 0 shows the success toast and starts the linking request. Code 501
                    // hands off to SmartHomeUtil.loginCharge with no toast. Any other code shows
                    // the server's "data" text, and optString turns a missing key into an empty
                    // string.
                    int error_code = jsonobeject.getInt("code");
                    if (error_code == 0) {
                        toast(R.string.DatalogCheckActivity_regist_success);
                        toAddAuthorize();
                    } else {
                        if (error_code == 501) {
                            SmartHomeUtil.loginCharge(AddAuthorizeRegisterActivity.this);
                            return;
                        }
                        String data = jsonobeject.optString("data");
                        toast(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Params(Map<String, String> params) {

            }
        });


        // These lines run straight after the request is issued, not in the callback, so
        // Cons.regMap holds the entered values whether or not registration succeeds.
        Cons.regMap.setRegEmail(email);
        Cons.regMap.setRegPassword(password);
        Cons.regMap.setRegPhoneNumber(phone);
        Cons.regMap.setRegUserName(username);
    }
    
}
