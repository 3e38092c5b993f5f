/*
 * Login screen for the smart-home section: it inflates activity_tu_ya_login, binds seventeen
 * layout views to fields through ButterKnife, and routes clicks on the demo and login buttons to
 * the private register and login methods. The views exist only after setContentView, so binding
 * has to come after it.
 */
package com.welbedex.shinephone.activity.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;

public class TuYaLoginActivity extends DemoBase {
    @BindView(R.id.flMore)
    FrameLayout mFlMore;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.editText_username)
    EditText mEditTextUsername;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.editText_pwd)
    EditText mEditTextPwd;
    @BindView(R.id.imageView5)
    ImageView mImageView5;
    @BindView(R.id.button_register)
    Button mButtonRegister;
    @BindView(R.id.button_mimaback)
    Button mButtonMimaback;
    @BindView(R.id.setServer)
    Button mSetServer;
    @BindView(R.id.button_login)
    Button mButtonLogin;
    @BindView(R.id.button_mark)
    Button mButtonMark;
    @BindView(R.id.LinearLayout1)
    LinearLayout mLinearLayout1;
    @BindView(R.id.button_demo)
    Button mButtonDemo;
    @BindView(R.id.etServer)
    EditText mEtServer;
    @BindView(R.id.btnServer)
    Button mBtnServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_ya_login);
        // Binding must follow setContentView because the lookup searches the inflated layout, and
        // a missing required view throws here rather than later.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button_demo, R.id.button_login})
    public void onViewClicked(View view) {
        // Only the two ids named in @OnClick reach this switch, so there is no default branch; the
        // demo button goes to register() and the login button goes to login().
        switch (view.getId()) {
            case R.id.button_demo:
                register();
                break;
            case R.id.button_login:
                login();
                break;
        }
    }

    private void register() {
    }


    private void login() {
    }
}
