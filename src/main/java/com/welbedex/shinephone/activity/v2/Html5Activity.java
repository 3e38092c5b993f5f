/*
 * Shows a web page in a WebView built in code: jumpAction packs an HtmlJumpBean into the intent,
 * and onCreate reads it back to get the title and the URL to load.
 */
package com.welbedex.shinephone.activity.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.bean.v2.HtmlJumpBean;

/** A web page: a screen outside this source, opened through jumpAction. */
public class Html5Activity extends DemoBase {

    private static final String KEY_BEAN = "html_jump_bean";

    /**
     * The bean travels as a Serializable extra under KEY_BEAN, and onCreate reads it from there,
     * so start this screen through this method.
     */
    public static void jumpAction(Context context, HtmlJumpBean bean) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(KEY_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the extra that jumpAction put in; no other path fills it.
        HtmlJumpBean bean = (HtmlJumpBean) getIntent().getSerializableExtra(KEY_BEAN);
        // The WebView is the whole content view, so no XML layout is inflated.
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(bean.getTitle());
        webView.loadUrl(bean.getUrl());
    }
}
