/*
 * Verifies a phone number or email address with a code sent by the server, then either updates the
 * stored contact or passes the code on to a password change screen. The TYPE extra picks the mode
 * in onCreate: 1 phone update, 2 email update, 3 email-based and 4 phone-based password change,
 * with mode 4 using an editable area code. The send button starts a 60 second countdown and posts
 * a code request. Non-1 replies come back as Messages on handler, which also drives the countdown.
 * The toolbar's next item checks the entered code and runs the step for the mode.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.eventbus.MessageUpdataUser;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PostUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class PhoneVerificationActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {
    /**
     * Countdown length in seconds; TIME_COUNT restarts from this value whenever the send button is
     * re-enabled.
     */
    private final int TOTAL_TIME = 60;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.btnSendCode)
    TextView btnSendCode;
    @BindView(R.id.et_area)
    TextView et_area;
    @BindView(R.id.v_divider)
    View v_divider;

    /**
     * Mode from the TYPE extra, 1 to 4. Any other value leaves the title and fields unset, the
     * send button only starts the countdown, and the next item does nothing.
     */
    private int verificaType;
    private String phone;
    public static final String PHONE_NUMBER = "phoneNum";
    public static final String PHONE_CODE = "phone_code";
    public static final String EMAIL_ADDRESS = "email_address";
    public static final String EMAIL = "email";
    public static final String TYPE = "type";
    private String code;
    private String email;
    private String vCode;
    private MenuItem switchItem;
    /**
     * Seconds left in the current countdown, decremented once per 102 message and shown on the
     * send button.
     */
    private int TIME_COUNT = TOTAL_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        ButterKnife.bind(this);
        initToobar(toolbar);
        // A missing TYPE extra falls back to 1, the phone update mode.
        verificaType = getIntent().getIntExtra(TYPE, 1);
        if (1 == verificaType) {
            tvTitle.setText(R.string.m97验证用户手机号码);
            code = getIntent().getStringExtra(PHONE_CODE);
            phone = getIntent().getStringExtra(PHONE_NUMBER);
            // Shows the area code and number together: code "44" and phone "123" display as "44
            // 123". A missing extra appears as the text null.
            etPhone.setText(code + " " + phone);
            et_area.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else if (2 == verificaType) {
            tvTitle.setText(R.string.m98验证用户邮箱);
            email = getIntent().getStringExtra(EMAIL_ADDRESS);
            etPhone.setText(email);
            et_area.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else if (3 == verificaType) {
            tvTitle.setText(R.string.m98验证用户邮箱);
            email = getIntent().getStringExtra(EMAIL_ADDRESS);
            etPhone.setHint(R.string.输入邮箱地址);
            etPhone.setText(email);
            et_area.setVisibility(View.GONE);
            v_divider.setVisibility(View.GONE);
        } else if (4 == verificaType) {
            tvTitle.setText(R.string.m97验证用户手机号码);
            // Mode 4 reads the phone number from the EMAIL_ADDRESS extra rather than PHONE_NUMBER.
            // Its area code is read from et_area when the request is built.
            phone = getIntent().getStringExtra(EMAIL_ADDRESS);
            etPhone.setText(phone);
            et_area.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
        }

        // The item_save entry of the right-text menu is retitled as the next step and handled by
        // onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.下一步);
        toolbar.setOnMenuItemClickListener(this);
    }

    @OnClick({R.id.btnSendCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSendCode:
                MyUtils.hideKeyboard(view);
                // The countdown starts before the request is sent, so it keeps running even if the
                // request fails.
                showAfterButton();
                if ((1 == verificaType)) {
                    senPhoneNumValidCode();
                } else if ((2 == verificaType) || (3 == verificaType)) {
                    sendEmailValidCode();
                } else if ((4 == verificaType)) {
                    senPhoneNumValidCode();
                }
                break;
            default:
                break;
        }
    }

    private void senPhoneNumValidCode() {
        // Params fills the request body before sending. success and LoginError receive the reply,
        // and a transport error is only logged.
        PostUtil.post(OssUrls.sendPhoneNumValidCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Read at request time so an edited area code is used; mode 1 uses the code taken
                // from the intent instead.
                if (verificaType == 4) {
                    code = et_area.getText().toString();
                }
                params.put("code", code);
                params.put("phoneNum", phone);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Result 1 means the code was sent. Any other result goes to handler with the
                    // code as what and the server msg as obj, and handleMessage picks the dialog:
                    // result 2 shows the wait_time label followed by msg.
                    if (result == 1) {
                        toast(R.string.all_success);
                    } else {
                        String msg = object.optString("msg");
                        Message message = Message.obtain();
                        message.what = result;
                        message.obj = msg;
                        if (handler != null) handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // A reply without an integer result ends here and shows nothing to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }
        });
    }

    private void sendEmailValidCode() {
        PostUtil.post(OssUrls.sendEmailValidCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Only the address is sent; unlike the phone request, this one carries no area
                // code.
                params.put("email", email);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result == 1) {
                        toast(R.string.all_success);
                    } else {
                        String msg = object.optString("msg");
                        Message message = Message.obtain();
                        message.what = result;
                        message.obj = msg;
                        if (handler != null) handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }
        });
    }

    private void updataPassWord() {
        // Read when next is tapped, after onMenuItemClick has already rejected an empty code.
        String vCode = etVerification.getText().toString();
        Intent intent = new Intent(this, ChangePassWordActivity.class);
        // The code travels under the phoneNumCode key in both password modes, including the
        // email-based mode 3.
        intent.putExtra("phoneNumCode", vCode);
        jumpTo(intent, false);
    }

    /**
     * 显示倒计时之前的按钮
     */
    private void showBeforeButton() {
        // Re-enables sending, restores the idle text and blue background, and resets TIME_COUNT to
        // 60 for the next run.
        btnSendCode.setEnabled(true);
        btnSendCode.setBackgroundResource(R.drawable.selector_circle_btn_blue);
        TIME_COUNT = TOTAL_TIME;
        btnSendCode.setText(R.string.m23);
    }

    /**
     * 显示倒计时之后的按钮
     */
    private void showAfterButton() {
        // Only the first tick changes the enabled state and background; later ticks just rewrite
        // the number.
        if (btnSendCode.isEnabled()) {
            btnSendCode.setEnabled(false);
            btnSendCode.setBackgroundResource(R.drawable.shape_gray_corner_360bg);
        }
        btnSendCode.setText(TIME_COUNT + getString(R.string.WifiNewtoolAct_time_s));
        // Each tick schedules the next 102 message one second later, so the chain continues until
        // TIME_COUNT reaches 0. The button shows 60, then 59, down to 1, and then resets.
        handler.sendEmptyMessageDelayed(102, 1000);// 不断发送处理器实现倒数计时
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.item_save) {
            // An empty code stops here with a toast, and the menu click is still reported as
            // handled.
            if (TextUtils.isEmpty(etVerification.getText().toString())) {
                toast(R.string.m21);
                return true;
            }
            if ((1 == verificaType)) {
                updatePhoneNum();
            } else if (2 == verificaType) {
                updateEmail();
            } else if ((3 == verificaType) || (4 == verificaType)) {
                updataPassWord();
            }
        }
        // Returning true for every item marks all menu clicks as consumed.
        return true;
    }

    private void updatePhoneNum() {
        // Captured in a local that the listener closes over; it shadows the vCode field, which
        // this method leaves untouched.
        String vCode = etVerification.getText().toString();
        Mydialog.Show(this);
        PostUtil.post(OssUrls.updatePhoneNum(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("phoneNum", phone);
                params.put("phoneNumCode", vCode);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        // The shared user record in Cons is updated only after the server returns
                        // result 1, and before the dialog is shown.
                        Cons.ossUserBean.setPhone(phone);
                        CircleDialogUtils.showCommentDialog(PhoneVerificationActivity.this, getString(R.string.温馨提示), getString(R.string.修改成功),
                                getString(R.string.all_ok), getString(R.string.all_no),
                                Gravity.CENTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only this OK handler posts MessageUpdataUser for other
                                        // screens and then closes this one.
                                        EventBus.getDefault().post(new MessageUpdataUser());
                                        finish();
                                    }
                                }, null, null);
                    } else {
                        // Any result other than 1 gets the same generic failure toast; the
                        // server's message is not shown.
                        toast(R.string.m501修改失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }
        });
    }

    private void updateEmail() {
        String vCode = etVerification.getText().toString();
        Mydialog.Show(this);
        PostUtil.post(OssUrls.updateEmail(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("email", email);
                params.put("emailCode", vCode);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        // Mirrors updatePhoneNum: the email is stored on the shared user record
                        // only once the server returns result 1.
                        Cons.ossUserBean.setEmail(email);
                        CircleDialogUtils.showCommentDialog(PhoneVerificationActivity.this, getString(R.string.温馨提示), getString(R.string.修改成功),
                                getString(R.string.all_ok), getString(R.string.all_no),
                                Gravity.CENTER, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new MessageUpdataUser());
                                        finish();
                                    }
                                }, null, null);
                    } else {
                        toast(R.string.m501修改失败);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
                LogUtil.i("error: " + error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending countdown ticks so none runs on a destroyed activity; the field is
            // then nulled.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may update views. It
     * receives the 102 countdown ticks and the non-1 result codes from the send-code requests.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Codes other than 0, 2, 3 and 102 fall through with no action, so such server results
            // show nothing.
            switch (message.what) {
                case 0:
                    // Result 0 gets a dialog only in modes 1 and 2; modes 3 and 4 show nothing for
                    // it.
                    if (PhoneVerificationActivity.this.verificaType == 1) {
                        String content = getString(R.string.手机号码错误);
                        MyControl.circlerDialog(PhoneVerificationActivity.this, content, message.what, false);
                    } else if (PhoneVerificationActivity.this.verificaType == 2) {
                        String content = getString(R.string.m81请输入正确邮箱格式);
                        MyControl.circlerDialog(PhoneVerificationActivity.this, content, message.what, false);
                    }
                    break;
                case 102:
                    // Countdown tick that decrements first, so reaching 0 resets the button
                    // instead of showing 0.
                    TIME_COUNT--;
                    if (TIME_COUNT <= 0) {
                        showBeforeButton();
                    } else {
                        showAfterButton();
                    }
                    break;
                case 2:
                    // Result 2 shows the server msg after the wait_time label and then restores
                    // the idle button, dropping the countdown's pending tick.
                    String msg1 = getString(R.string.wait_time) + ":" + message.obj;
                    MyControl.circlerDialog(PhoneVerificationActivity.this, msg1, message.what, false);
                    removeMessages(102);
                    showBeforeButton();
                    break;
                case 3:
                    String content = getString(R.string.m27);
                    MyControl.circlerDialog(PhoneVerificationActivity.this, content, message.what, false);
                    break;
            }
        }
    };

}
