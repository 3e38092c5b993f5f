/*
 * Lets the user change the account password. When the toolbar's save item is tapped, three fields
 * are read, checked locally, then posted to OssUrls.updatePassword along with a code taken from
 * the launching intent. A result of 1 in the reply opens a dialog whose OK button logs the user
 * out; any other result shows the reply's msg.
 */
package com.welbedex.shinephone.oss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.v2.LogoutUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends DemoBase implements Toolbar.OnMenuItemClickListener {
    /**
     * Intent extra key for the verification code; its text equals the request field name
     * phoneNumCode used in Params.
     */
    public static final String PHONE_CODE = "phoneNumCode";
    @BindView(R.id.etOldText)
    EditText etOldText;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReapt)
    EditText etReapt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    private MenuItem switchItem;
    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_user_password);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // vCode is null when the launching intent lacks this extra, and whatever it holds is what
        // Params sends.
        vCode = intent.getStringExtra(PHONE_CODE);

        initToobar(toolbar);
        tvTitle.setText(R.string.updatepwd_title);
        toolbar.inflateMenu(R.menu.menu_right_text);
        switchItem = toolbar.getMenu().findItem(R.id.item_save);
        switchItem.setTitle(R.string.complete);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_save) {
            updataPassword();
        }

        return true;
    }

    public void updataPassword() {

        // All three entries are trimmed first, so "  abc123 " is checked and sent as "abc123".
        // They are final because the anonymous listener below reads them.
        final String oldPwd = etOldText.getText().toString().trim();
        final String newPwd = etNewPassword.getText().toString().trim();
        final String reapPwd = etReapt.getText().toString().trim();

        // Checks run in order and stop at the first failure: any empty field, then a new or
        // repeated entry under six characters (e.g. "12345", length 5), then a mismatch between
        // the two.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(reapPwd)) {
            toast(R.string.all_import);
            return;
        }
        if (newPwd.length() < 6 || reapPwd.length() < 6) {
            toast(R.string.login_no_pwdlength);
            return;
        }
        if (!newPwd.equals(reapPwd)) {
            toast(R.string.register_password_no_same);
            return;
        }

        Mydialog.Show(this, "");
        PostUtil.post(OssUrls.updatePassword(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    String msg = "";
                    // getInt throws JSONException when result is missing or not numeric. The catch
                    // only prints the trace, so the user then sees no message.
                    if (1 == object.getInt("result")) {
                        CircleDialogUtils.showCommentDialog(ChangePassWordActivity.this,
                                getString(R.string.温馨提示),
                                getString(R.string.updata_success_relogin),
                                getString(R.string.all_ok),
                                "",
                                Gravity.CENTER,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Logout happens only from this button's click, not on the
                                        // success reply itself.
                                        LogoutUtil.logout(ChangePassWordActivity.this);
                                    }
                                },
                                null, null
                        );
                    } else {
                        // optString yields an empty string when msg is absent, so the toast then
                        // shows empty text.
                        msg = object.optString("msg");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // Fills the request map: srcPassword gets the old entry, password gets the new one
                // and phoneNumCode gets the intent's code.
                params.put("srcPassword", oldPwd);
                params.put("password", newPwd);
                params.put("phoneNumCode", vCode);
            }

            @Override
            public void LoginError(String str) {

            }
        });

    }
}
