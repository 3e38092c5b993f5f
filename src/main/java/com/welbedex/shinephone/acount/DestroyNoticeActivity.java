/*
 * Shows the account-cancellation notice, either as a remote page in a WebView or as built-in text
 * when no URL is available. onCreate picks a URL by the result of getLanguage(). An empty URL
 * sends it to initNotice, which fills the local title and body; otherwise initWebView builds a
 * WebView inside llWebviewGroup and loads the page. After each page finishes, MyWebViewClient
 * calls addImageClickListner, which injects script that attaches an onclick handler to every img,
 * calling openImage on the object registered as imagelistner so that ShowWebImageActivity opens
 * with that image's src. onDestroy tears the WebView down; mWebView stays null on the local-text
 * path.
 */
package com.welbedex.shinephone.acount;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.activity.DemoBase;
import com.welbedex.shinephone.activity.ShowWebImageActivity;
import com.welbedex.shinephone.util.Urlsutil;

public class DestroyNoticeActivity extends DemoBase {
    @BindView(R.id.ll_webview_group)
    LinearLayout llWebviewGroup;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_local_notice)
    LinearLayout llLocalNotice;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    /**
     * URL chosen in onCreate; null or empty means the built-in notice is shown instead of a page.
     */
    private String webUrL;

    /**
     * Created in code only on the web path, so it is null while the local notice is shown;
     * addImageClickListner and onDestroy both check for null before using it.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_notice);
        // Binding must come before any use of the annotated fields below, which are null until
        // this call.
        ButterKnife.bind(this);
        initToobar(toolbar);

        // A getLanguage() result of 0 selects the _cn cancellation URL and every other value
        // selects _en; initNotice uses the same test, so the web and local paths agree on
        // language.
        if (getLanguage() == 0) {
            webUrL = Urlsutil.userCancellation_cn();
        } else {
            webUrL = Urlsutil.userCancellation_en();
        }
        // TextUtils.isEmpty is true for both null and "", so either sends the screen to the
        // built-in notice and hides the progress bar and web container.
        if (TextUtils.isEmpty(webUrL)) {
            initNotice();
            pbProgress.setVisibility(View.GONE);
            llWebviewGroup.setVisibility(View.GONE);
            llLocalNotice.setVisibility(View.VISIBLE);

        } else {
            pbProgress.setVisibility(View.VISIBLE);
            llWebviewGroup.setVisibility(View.VISIBLE);
            llLocalNotice.setVisibility(View.GONE);
            // The toolbar title is hidden on the web path; tvTitle only receives text from
            // initNotice.
            tvTitle.setVisibility(View.GONE);
            // Runs after the views are bound because it adds the new WebView to llWebviewGroup.
            initWebView();
        }
    }

    /**
     * Fills tvTitle and tvContent with fixed notice text, using the first block for any
     * getLanguage() value other than 0 and the second for 0.
     */
    private void initNotice() {
        String title, content;
        if (getLanguage() != 0) {
            title = " User Account Cancel Notice";
            content = "Account cancellation is an irrevocable and irreversible operation. Please fully read, understand and agree to the following content before canceling Shinephone/Server monitoring account:\n" +
                    "\n" +
                    "1、You need to follow the account cancellation process and refer to the prompts on the page, cancel the account after processing the related matters involved in the account." +
                    " After the account is cancelled, you will not be able to use the services from Welbedex system, meanwhile, It also terminates the rights and interests of the online system use and " +
                    "remote operation and maintenance provided by Welbedex, which will affect some after-sales services, and may also cause the following results to the account\n" +
                    "\n" +
                    "（1）Identification and account information will be cleared, and can not be restored;\n" +
                    "\n" +
                    "（2）The plant added before, equipment information and historical data will be automatically cleared and deleted from your account and cannot be restored;\n" +
                    "\n" +
                    "（3）(Paid service) Transaction records will be cleared, and historical transactions cannot be refunded through this account;\n" +
                    "\n" +
                    "（4）Quick payment will be automatically closed, such as WeChat, Alipay, etc.;\n" +
                    "\n" +
                    "（5）It will affect your query of maintenance records, consultation records, and work order service records;\n" +
                    "\n" +
                    "（6）After canceling the account, all relationships between you and other accounts (including browsing accounts and the association relationship with the installer) will be cancelled;\n" +
                    "\n" +
                    "（7）Installers and distributors will not be able to view the operating data after the account is cancelled;\n" +
                    "\n" +
                    "（8）After the master account is cancelled, the browsing account will be cancelled at the same time, and it will not be able to be used and restored;\n" +
                    "\n" +
                    "（9）Release the binding relationship between you and the authorization third party, such as: speaker, other monitoring platforms;\n" +
                    "\n" +
                    "2、The account you apply for cancellation should be the account you registered and used in accordance with the \"User Privacy Agreement\". The account should be in a normal state, " +
                    "that is, the account information of your account is up-to-date, complete, and correct, and the account has not been subject to restrictions such as freezing. Therefore, you are obliged to" +
                    " cooperate with us in the relevant verification and confirmation work, and take the results and responsibilities of the account cancellation. Please confirm that the system information " +
                    "and data have been properly processed before canceling the account, and the association between the accounts has been removed.\n" +
                    "\n" +
                    "3、In order to protect the legitimate interests of you and other users, when you apply for cancellation of your account, there should be no outstanding transactions or other outstanding " +
                    "rights and obligations in your account, and there should be no other situation that may be caused by cancellation. If you are an end user account, you should fully consider the impact " +
                    "of operation and maintenance after the account cancellation.\n" +
                    "\n" +
                    "4、Please understand that after you cancel your account, we will no longer provide the services for this account, such as restoring the account and account-related data, please learn " +
                    "the impact clearly before canceling the account.\n" +
                    "\n" +
                    "5、The cancellation of this account does not mean that the behavior or related responsibilities before the cancellation of this account have been exempted or reduced.\n" +
                    "\n" +
                    "6、For matters not covered in this notice, please refer to the \"Privacy Agreement\".";
        } else {
            title = "终端用户注销须知";
            content = "注销账户是不可撤销且不可逆转的操作，请您在注销Shinephone/Server监控账户前，充分阅读、理解并同意下列内容:\n" +
                    "1、您需依照账户注销流程和页面的提示进行操作，并将该账户涉及的相关事项处理完毕后进行注销。账户注销后，您将无法使用格瑞特系统上的服务，同时，也终止了格瑞特赋予您远程系统与服务的相关权利义务，可能影响部分售后服务，还可能对该账户产生如下结果：\n" +
                    "(1)身份信息、账户信息将被清空无法恢复；\n" +
                    "(2)添加的电站、设备信息以及历史数据将会自动从您账号清空删除、无法恢复；\n" +
                    "(3) （充值付费服务）交易记录将被清空，历史交易无法通过该账户进行退款；\n" +
                    "(4)快捷支付将被自动关闭，微信、支付宝等；\n" +
                    "(5)影响您对维修记录、咨询记录、工单服务记录查询；\n" +
                    "(6)销户后将解除您与其它账户的所有关系（包括浏览账号，与安装商关联关系）；\n" +
                    "(7)销户后安装商和分销商将无法查看运行数据；\n" +
                    "(8)总账号销户后，浏览账户同时一并销户，将无法使用和恢复；\n" +
                    "(9)解除您与三方授权的绑定关系，如：音响、其它监控平台；\n" +
                    "2、您申请注销的账户应当是您本人依照《用户隐私协议》的约定进行注册并使用的账户。该账户应当处于正常状态，即您的账户的账户信息是最新、完整、正确的，且该账户未被停止使用等限制措施。因此您有义务配合我们做好相关核实和确认工作，并自行承担注销账户的结果和责任。请您在销户前确认系统信息和资料都已经妥善处理，账号之间的关联关系已经进行解除。\n" +
                    "3、为了维护您和其他用户的合法利益，在您申请注销账户时，您的账户应当不存在未完结交易或其他未了结的权利义务，且不存在其他因注销可能引发的情况。如您是终端账户应充分考虑销户后会造成一定的运维影响。\n" +
                    "4、请您理解，您申请注销账户后，我们将不再提供该账号对应的服务，如恢复账号和账号相关的数据，销户后产生的影响请您务必提前了解与熟知。\n" +
                    "5、注销本帐户并不代表本帐户注销前的行为或相关责任得到豁免或减免。\n" +
                    "6、本须知未尽事宜，参照《隐私协议》执行。\n";
        }
        initToobar(toolbar);
        // Title and body are set only after the language branch has chosen both strings.
        tvTitle.setText(title);
        tvContent.setText(content);

    }

    /**
     * Keeps navigation inside this WebView and re-runs the image-click injection after every
     * finished load, because each new page starts with a fresh DOM that has no handlers.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the URL; loading it into the same
            // view keeps links from leaving the screen.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is turned on again before the injection so that the javascript: URL
            // loaded by addImageClickListner can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Fires after every page finish, including links followed inside the view, so each
            // page's img elements get their handlers.
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Builds the WebView in code and adds it to fill llWebviewGroup, sets zoom, storage and
     * scripting, registers the JavascriptInterface and both clients, then loads webUrL last so
     * every setting is in place before the first request.
     */
    private void initWebView() {
        // Built on the application context rather than the activity; openImage still starts
        // activities through the activity handed to JavascriptInterface.
        mWebView = new WebView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        llWebviewGroup.addView(mWebView);

        WebSettings settings = mWebView.getSettings();
        // A wide viewport with overview mode lays the page out at its declared width and then
        // scales it down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        //设置js接口类,第二个参数是Js调用的入口
        mWebView.addJavascriptInterface(new JavascriptInterface(this),"imagelistner");
        //设置缩放
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        //设置事件处理类
        mWebView.setWebViewClient(new MyWebViewClient());
        //设置加载进度与文件选择的处理
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Returns true without opening any picker or calling filePathCallback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once loading reaches 100 and otherwise shows the current value,
                // e.g. 45 shows the bar at 45 while 100 hides it; the next navigation brings it
                // back.
                if (newProgress == 100) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgress(newProgress);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            }
        });
        //加载需要显示的网页
        mWebView.loadUrl(webUrL);
    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        // Skipped on the local-notice path and after onDestroy, when mWebView is null.
        if (mWebView != null) {
            //遍历所有的图片，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            mWebView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i].onclick=function()  " +
                    "    {  " +
                    "        window.imagelistner.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * Registered with the WebView under the name imagelistner; the onclick handlers injected by
     * addImageClickListner call its openImage with the tapped image's src.
     */
    public class JavascriptInterface {
        /**
         * The activity passed in initWebView, used as the starting point for ShowWebImageActivity.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        //点击图片回调方法
        //对于点击操作，参数string是图片的url
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            // The image URL travels in the "image" extra; the receiving activity reads it under
            // that key.
            intent.putExtra("image", img);
            //跳转到新的Activity去处理该图片
            intent.setClass(context, ShowWebImageActivity.class);
            // Starting from an activity context means the intent needs no new-task flag.
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the web path creates mWebView, so the local-notice screen skips this teardown.
        if (mWebView != null) {
            // The view is detached from the layout first, then loading is stopped and child views
            // cleared before destroy(); nulling the field afterwards keeps addImageClickListner
            // and a repeat of this block from touching the destroyed view.
            llWebviewGroup.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
