/*
 * Screen that shows the signed-in user's name and only lets the next button work once the
 * agreement checkbox is ticked, then posts an account cancellation request. onCreate binds the
 * views and stores the name in userName, which the request later sends as "accountName".
 * onCheckedChanged enables or disables btnNext, and onViewClicked either sends the request or
 * opens DestroyNoticeActivity. The server's "msg" code is turned into dialog text, and only code
 * "200" makes the dialog's OK button log the user out.
 */
package com.welbedex.shinephone.acount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe 注销账号
 */
public class DestroyAcountActivity extends DemoBase implements CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate through DestroyAcountActivity_ViewBinding; these
     * fields are null before binding and after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_acount)
    TextView tvAcount;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Read once in onCreate and sent unchanged as the request parameter, so the account sent
     * always matches the one on screen.
     */
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_acount);
        // Must follow setContentView so the bound views exist; the next lines use them right away.
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.destroy_acount);
        userName = SmartHomeUtil.getUserName();
        tvAcount.setText(userName);
        // Only later user toggles reach onCheckedChanged, so the button's starting enabled state
        // comes from the layout.
        cbAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the source keeps any other box that shares this listener from toggling the
        // button.
        if (buttonView == cbAgreement) {
            btnNext.setEnabled(isChecked);
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_agreement})
    public void onViewClicked(View view) {
        // Both ids reach this one method through listeners set by the binding class.
        switch (view.getId()) {
            case R.id.btn_next:
                destroy_2();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, DestroyNoticeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void destroy_2() {
        // Params fills the request fields before sending, and success gets the raw response text.
        PostUtil.post(Urlsutil.cancellationUser(), new PostUtil.postListener() {
            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", userName);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A missing "msg" key falls back to "0", which matches no case below.
                    String msg = object.optString("msg", "0");
                    String showMsg = "";
                    boolean isLogout = false;
                    // For example, {"msg":"200"} gives the success text and isLogout true. "503"
                    // and "504" share one text. Any unmatched code leaves showMsg empty and
                    // isLogout false, yet the dialog is still shown.
                    switch (msg) {
                        case "200":
                            showMsg = getString(R.string.all_success);
                            isLogout = true;
                            break;
                        case "501":
                            showMsg = getString(R.string.系统错误);
                            break;
                        case "500":
                            showMsg = getString(R.string.all_failed);
                            break;
                        case "502":
                            showMsg = getString(R.string.retrievepwd_failed_blank);
                            break;
                        case "503":
                        case "504":
                            showMsg = getString(R.string.has_demo_acount);
                            break;
                        case "701":
                            showMsg = getString(R.string.dataloggers_add_no_jurisdiction);
                            break;
                        default:
                            break;
                    }
                    showDialog(showMsg, isLogout);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showDialog(getString(R.string.all_failed), false);
                }
            }
        });
    }

    private void showDialog(String outputInfo, boolean isLogout) {
        CircleDialogUtils.showCommentDialog(this, getString(R.string.温馨提示), outputInfo, getString(R.string.all_ok), "", 17, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogout is captured when the dialog is built, so logout runs only when OK is
                // pressed after a "200" result.
                if (isLogout) {
                    LogoutUtil.logout(DestroyAcountActivity.this);
                }
            }
        }, null, null);


    }
}
