/*
 * Shows a non-cancelable privacy consent dialog whose body text is chosen by app language and
 * whose marked policy phrase becomes a colored, clickable link. Tapping that link posts a
 * privacy-policy request and opens either the returned web page or the local agreement screen as a
 * fallback. The dialog's buttons record the user's choice in shared preferences: declining also
 * exits the application, while agreeing sets the first-install flag.
 */
package com.welbedex.shinephone.constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.AgreementActivity;
import com.welbedex.shinephone.activity.ShineApplication;
import com.welbedex.shinephone.activity.v2.Html5Activity;
import com.welbedex.shinephone.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PostUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.json.JSONObject;

public class Agreement {

    /**
     * Chinese consent text; the link runs from its first 《 to its last 》, so both bracketed titles
     * fall inside one link.
     */
    public static final String agree_zn = "尊敬的用户，您好：\n" +
            "为了向您提供更好的服务，PV PLUS ANZ可能收集您的个人信息，并尊重您的意愿，遵守相关法律法规，严格保管谨慎使用您的个人信息，系统将弹框提示，建议您允许我们获取相关信息。\n" +
            "设备权限\n" +
            "读取您的手机状态基本信息，实现检测网络状态，实现设备配网\n" +
            "存储权限\n" +
            "启用SD卡读写数据功能，存储图片或下载的文档。\n" +
            "相机权限\n" +
            "拍照上传信息。\n" +
            "请您在使用前点击阅读《用户协议》和《隐私政策》如果同意，请点击下方同意按钮开始使用PV PLUS ANZ";

    /**
     * English consent text; the link runs from the first to the last double quote, so the quoted
     * title must stay the only quoted phrase.
     */
    public static final String agree_en = "Dear users,\nIn order to provide you with better services, PV PLUS ANZ may collect your personal information, and under the premise of respecting your wishes and complying with relevant laws and regulations, strictly keep and use your personal information with caution. The system will pop up a prompt, suggesting that you allow us to obtain relevant information.\nDevice permissions\nRead the basic information of your mobile phone status, realize the detection of the network status, and realize the network configuration of the device\nStorage permissions\nEnable the SD card data read and write function to store pictures or downloaded documents.\nCamera permissions\nTake pictures and upload information.\nPlease click to read the \"User Agreement & Privacy Policy\" before using it. If you agree, please click on the Agree button below to start using PV PLUS ANZ";

    /**
     * The context must be a FragmentActivity, because its support fragment manager hosts the
     * dialog; any other context fails the cast.
     */
    public static void showPrivateDialog(Context context) {
        View viewContent = LayoutInflater.from(context).inflate(R.layout.layout_procy_dialog, null);
        TextView tv_title = viewContent.findViewById(R.id.tv_title);
        TextView content = viewContent.findViewById(R.id.tv_content);
        TextView tv_cancel = viewContent.findViewById(R.id.tv_cancel);
        TextView tv_comfir = viewContent.findViewById(R.id.tv_comfir);
        //需求：文字点击事件
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Language code 0 selects the Chinese text and its 《》 markers; every other code uses the
        // English text with quote markers.
        SpannableStringBuilder text =
                MyUtils.getLanguage(context) == 0
                        ? updateTextStyle(context, agree_zn, true)
                        : updateTextStyle(context, agree_en, false);
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setBodyView(viewContent, v -> {});
        content.setText(text);
        builder.setGravity(Gravity.CENTER);
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        builder.setCancelable(false);
        BaseCircleDialog baseCircleDialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
        // The listeners are attached after show() because they capture the returned dialog in
        // order to dismiss it.
        tv_cancel.setOnClickListener(v -> {
            // Declining stores main_live as false and exits the application before dismissing.
            SharedPreferencesUnit.getInstance(context).putBoolean("main_live", false);
            ShineApplication.getInstance().exit();
            baseCircleDialog.dialogDismiss();
        });
        tv_comfir.setOnClickListener(v -> {
            // Agreeing sets key_app_first_install to true; nothing else is stored here.
            SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", true);
            baseCircleDialog.dialogDismiss();
        });
    }

    private static SpannableStringBuilder updateTextStyle(final Context context, final String xieyi, boolean zhongwen) {
        //需求：局部文字点击事件、局部文字颜色改变
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(xieyi);

        //设置下划线文字
        UnderlineSpan us = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };
        //设置下划线文字
        UnderlineSpan us2 = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };


        // Adding 1 makes the exclusive end cover the closing marker; for example, 《 at 10 and 》 at
        // 20 give the range 10 to 21. The text must contain the markers, because a missing opening
        // marker yields -1, which setSpan rejects.
        int firstIndex = xieyi.indexOf("《");
        int LastIndex = xieyi.lastIndexOf("》") + 1;

        if (!zhongwen) {
            firstIndex = xieyi.indexOf("\"");
            LastIndex = xieyi.lastIndexOf("\"") + 1;
        }

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpToAgreement(context);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Toast.makeText(ShineApplication.context, "点击了用户协议", Toast.LENGTH_LONG).show();
            }
        };


        // The click span and the underline-colored span share one range; EXCLUSIVE_INCLUSIVE means
        // text inserted at the range's end would join the link.
        ssb.setSpan(clickableSpan2, firstIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(us, firstIndex, LastIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return ssb;

    }

    /**
     * 跳转到用户隐私协议
     */
    private static void jumpToAgreement(Context context) {
        //隐私政策
        int language = MyUtils.getLanguage(context);
        // A loading dialog is shown before the network request starts.
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postPrivacyPolicyUrl(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                // The language sent is the code read when the link was tapped.
                params.put("appType", "0");
                params.put("language", String.valueOf(language));
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a result of 1 with a non-empty webUrl opens the web page. Every other
                    // outcome falls back to AgreementActivity, including a missing obj, whose null
                    // access throws into the catch.
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject object = jsonObject.optJSONObject("obj");
                        String url = object.optString("webUrl");
                        if (TextUtils.isEmpty(url)) {
                            context.startActivity(new Intent(context, AgreementActivity.class));
                        } else {
                            HtmlJumpBean bean = new HtmlJumpBean();
                            // The title is passed empty; only the server-provided URL is set.
                            bean.setTitle("");
                            bean.setUrl(url);
                            Html5Activity.jumpAction(context, bean);
                        }
                    } else {
                        context.startActivity(new Intent(context, AgreementActivity.class));
                    }
                } catch (Exception e) {
                    context.startActivity(new Intent(context, AgreementActivity.class));
                }
            }

            @Override
            public void LoginError(String errormsg) {
                // A request error also falls back to the local agreement screen.
                context.startActivity(new Intent(context, AgreementActivity.class));
            }
        });
    }
}
