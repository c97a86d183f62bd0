/*
 * Hosts a WebView that loads a gallery detail page and exposes this activity to page script under
 * the name webview, so the page can navigate, play media and read settings. A path from the
 * launching intent is prefixed with the web page base URL unless it points into the bundled
 * assets. onNewIntent applies the same rule to reload the view when the activity is reused. The
 * WebViewClient routes link clicks: dial and mail links go to system apps, pages on the configured
 * hosts or in assets stay in the WebView, and everything else goes to an external app.
 * Script-called methods launch other activities with intent extras, change the WebView's top
 * margin on the UI thread, or return values read from the intent and constants.
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.utils.LogUtils;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.shimao.model.Push;
import com.ixvenor.EOP.utils.InvokeMethodUtil;
import com.ixvenor.EOP.utils.JsonAdapter;
import com.ixvenor.EOP.utils.ShimaoConstant;
import com.ixvenor.EOP.utils.SystemConfig;

public class GalleryDeatilActivity extends Activity {
    private static final String TAG = GalleryDeatilActivity.class
            .getCanonicalName();
    private WebView webView;
    private Context context;
    private String galleryDeatilPath;
    private Uri uri;
    private Push push = null;
    private int MIN_HEAD_PHOTO_WIDTH = 160;
    private int MIN_HEAD_PHOTO_HEIGHT = 160;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.v(TAG, "onCreate " + TAG);
        setContentView(R.layout.gallery_deatil_activity);
        context = this;
        Intent intent = this.getIntent();
        // The launching intent must carry this extra; the indexOf below dereferences it.
        galleryDeatilPath = intent.getStringExtra("galleryDeatilLoadUrl");

        // Anything not under android_asset is taken as relative to the web page base URL, so
        // "gallery/1.html" becomes the base followed by that string.
        if(galleryDeatilPath.indexOf("file:///android_asset") < 0)
            galleryDeatilPath = CommConstants.SHIMAO_WEB_PAGE_URL + galleryDeatilPath;
        webView = (WebView) findViewById(R.id.gallery_deatil_wv);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置滚动条模式
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // 开启本地DOM存储
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓冲的模式
        // Gives the page's database storage a private app directory named database.
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();// 获取本地存储路径
        webView.getSettings().setDatabasePath(dir);

        // Exposes every @JavascriptInterface method of this activity to page script as
        // window.webview.
        webView.addJavascriptInterface(this, "webview");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view,
                                                    final String url) {
                // Returning true tells the WebView the URL was handled here, so a null link is
                // simply dropped.
                if (url == null) {
                    return true;
                }
                String newUrl = url.trim();
                // This is a substring match, so a URL containing tel: anywhere, not only as its
                // scheme, goes to the dialer.
                if (newUrl.indexOf("tel:") > -1) {
                    // 显示电话号码
                    Intent phoneIntent = new Intent();
                    phoneIntent.setAction(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse(newUrl));
                    his(phoneIntent);
                } else if (newUrl.indexOf("mailto:") > -1) {
                    // 显示emai列表
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse(newUrl));
                    his(mailIntent);
                } else if (newUrl.indexOf("tel:") >= 0
                        && newUrl.indexOf("mailto:") >= 0) {
                    return true;
                } else if (isAppPageUrl(newUrl)) {
                    view.loadUrl(newUrl);
                } else {
                    // 非本应用页面交给系统浏览器打开
                    try {
                        his(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e(TAG, "no activity for " + newUrl);
                    }
                }
                // Every branch returns true, so the WebView never follows a link by itself; all
                // navigation passes through this method.
                return true;
            }

            // Starts the given intent and logs, rather than throws, when no app can handle it;
            // used for dial, mail and external links.
            private void his(final Intent mailIntent) {
                try {
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e(TAG, "no activity for " + mailIntent.getData());
                }
            }

            @Override
            public void onReceivedError(
                    WebView wView, int errorCode,
                    String description, String failingUrl) {
                super.onReceivedError(wView, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(galleryDeatilPath);
        restoreLayout();
    }

    private boolean isAppPageUrl(String url) {
        if (url.startsWith("file:///android_asset/")) {
            return true;
        }
        Uri target = Uri.parse(url);
        // String.valueOf turns a null constant into "null", which parses with no host, so that
        // base is skipped instead of throwing.
        String[] bases = {String.valueOf(CommConstants.SHIMAO_WEB_PAGE_URL),
                String.valueOf(CommConstants.SHIMAO_BASE_URL)};
        for (String base : bases) {
            Uri baseUri = Uri.parse(base);
            if (baseUri.getHost() != null && baseUri.getScheme() != null
                    && baseUri.getHost().equalsIgnoreCase(target.getHost())
                    && baseUri.getScheme().equalsIgnoreCase(target.getScheme())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 话题模块 点击添加附件 打开相册或者拍照框后 修改布局
     */
    @JavascriptInterface
    public void AdjustLayoutForAttachment() {
        // Bridge methods are called off the main thread, so the layout change is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) webView
                        .getLayoutParams();
                float scale = getResources().getDisplayMetrics().density;
                // Converts 44dp to pixels with rounding; at density 2.0 this is (int) 88.5 = 88.
                layout.topMargin = (int) (44.0f * scale + 0.5f);
                webView.setLayoutParams(layout);
            }
        });
    }

    /**
     * topic list, 回调后恢复webview的布局
     */
    @JavascriptInterface
    public void restoreLayout() {
        // Also called at the end of onCreate, so the page always starts with a zero top margin.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) webView
                        .getLayoutParams();
                layout.topMargin = 0;
                webView.setLayoutParams(layout);
            }
        });
    }

    /**
     * topic 模块 点击收起 隐藏键盘事件
     *
     * @return
     */
    @JavascriptInterface
    public boolean hidenKeyboard() {
        // Needs a focused view in this window, since its token identifies the window whose
        // keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    /**
     * 打开内置浏览器，请求下载
     */
    @JavascriptInterface
    public void openBrowser() {
        // Opens the download address from string resources in whichever app handles ACTION_VIEW
        // for it.
        openBrowserFromUrl(getResources().getString(R.string.downloadPath));
    }

    /**
     * 打开内置浏览器，根据指定页面路径
     *
     * @param url
     */
    @JavascriptInterface
    public void openBrowserFromUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 收到回调执行
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 视频播放
     *
     * @param url
     * @param poster
     */
    @JavascriptInterface
    public void playVideoWithNative(String url, String poster) {
        Intent palayVedio = new Intent(this, VideoPlayActivity.class);
        palayVedio.putExtra("url", url);
        palayVedio.putExtra("poster", poster);
        startActivity(palayVedio);
    }

    /**
     * 视频播放
     *
     * @param url
     */
    @JavascriptInterface
    public void loadVideoWithHTML5(String url) {
        Intent palayVedio = new Intent(this, HTML5VideoActivity.class);
        palayVedio.putExtra("url", url);
        startActivity(palayVedio);
    }

    /**
     * 音频播放
     *
     * @param url
     */
    @JavascriptInterface
    public void playAudio(String url) {
        // Null or blank URLs are ignored, and any exception while posting the message is
        // swallowed.
        try {
            LogUtils.e("playAudio", "url=" + url);
            if (url == null || url.trim().equals(""))
                return;
            LogUtils.e("playAudio", "start Audio");
            // The URL is handed to audioHandler, which was created during activity construction,
            // so the player is started on the main thread rather than the bridge thread.
            Message message = audioHandler.obtainMessage();
            Bundle data = new Bundle();
            data.putString("strUrl", url);
            message.setData(data);
            message.sendToTarget();
        } catch (Exception e) {

        }
    }

    Handler audioHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strUrl = msg.getData().getString("strUrl");
            if (strUrl == null || strUrl.equals(""))
                return;
            // The MIME type is guessed from the URL's file extension so that a matching player is
            // offered; an unknown extension yields a null type.
            String extension = MimeTypeMap.getFileExtensionFromUrl(strUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(Uri.parse(strUrl), mimeType);
            startActivity(mediaIntent);
            super.handleMessage(msg);
        }
    };
    /**
     * 检测网络
     *
     * @return
     */
    @JavascriptInterface
    public boolean checkNetwork() {
        return SystemConfig.checkNetwork(this);
    }

    /**
     * 重写 手机返回事件
     */
    @JavascriptInterface
    public void backFun() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 获取同事弹出的内容期数
     *
     * @return
     */
    @JavascriptInterface
    public String getPeriodId() {
        // Reads the periodId extra of the current intent and passes it through the constant
        // helper; openDetail forwards this same value.
        return ShimaoConstant.getValue(getIntent().getStringExtra("periodId"));
    }

    @JavascriptInterface
    public String getBaseUrl() {
        // Page script gets the API root as the base URL plus /api, while getPicUrl returns the
        // base URL unchanged.
        String baseUrl = CommConstants.SHIMAO_BASE_URL + "/api";
        return baseUrl;
    }

    /**
     * 取服务器配置的图片路径
     *
     * @return
     */
    @JavascriptInterface
    public String getPicUrl() {
        String picUrl = CommConstants.SHIMAO_BASE_URL;
        return picUrl;
    }
    @JavascriptInterface
    public void backToMain() {

    }

    /**
     * 打开同事 go to 同事详情
     *
     * @param id
     */
    @JavascriptInterface
    public void chat(String id) {
        InvokeMethodUtil.toWhoDetailInfoPage(this, id,TAG);
    }

    @JavascriptInterface
    public void logout(String reloadUrl) {
    }

    /**
     * 打开首页
     */
    @JavascriptInterface
    public void openMain(String mainLoadUrl) {
        // Ignores its argument and only closes this activity, as openHome does.
        finish();
    }

    /**
     * 触屏红包module 回调页面
     *
     * @param ShareBonusPath
     */
    @JavascriptInterface
    public void openShareBonus(String ShareBonusPath) {
        new Intent();
        Intent intent = new Intent(this, ShareBonusActivity.class);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are closed
        // instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shareBonusLoadUrl", ShareBonusPath);
        startActivity(intent);
    }

    @JavascriptInterface
    public void openNoteList(String noteListPath) {
        Intent intent = new Intent();
        intent.setClass(this,NoteListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("noteListPath", noteListPath);
        startActivity(intent);
    }

    /**
     * 接收新消息对象
     *
     * @return
     */
    @JavascriptInterface
    public String getPush() {
        // Rebuilds the push object from the current intent's msgId, sourceId and sourceType extras
        // on each call and returns it as JSON.
        push = new Push();
        push.setMsgId(getIntent().getStringExtra("msgId"));
        push.setSourceId(getIntent().getStringExtra(
                "sourceId"));
        push.setSourceType(getIntent().getStringExtra("sourceType"));
        return JsonAdapter.objToJson(push);
    }

    /**
     * 根据URL打开图片
     */
    @JavascriptInterface
    public void openImg(String picPath) {
        Intent intent = new Intent();
        intent.setClass(this, ImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("picPath", picPath);
        startActivity(intent);
    }

    /**
     * 打开详情内容页面
     *
     * @param detailPath
     */
    @JavascriptInterface
    public void openDetail(String detailPath) {
        Intent intent = new Intent();
        intent.setClass(this, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("detailPath", detailPath);
        intent.putExtra("appNewsId","");
        // Forwards the period id this page reports, together with an empty news id.
        intent.putExtra("periodId",getPeriodId());
        startActivity(intent);
    }
    /**
     * 打开个人主页
     *
     * @param userId
     */
    @JavascriptInterface
    public void openHome(String userId) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as getPeriodId and getPush, see the new
        // extras.
        this.setIntent(intent);
        galleryDeatilPath = getIntent().getStringExtra("galleryDeatilLoadUrl");
        // Unlike onCreate, a missing or blank path leaves the current page in place.
        if (galleryDeatilPath == null
                || "".equals(galleryDeatilPath.trim()))
            return;
        if (galleryDeatilPath.indexOf("file:///android_asset") < 0)
            galleryDeatilPath = CommConstants.SHIMAO_WEB_PAGE_URL + galleryDeatilPath;
        if (webView != null) {
            webView.loadUrl(galleryDeatilPath);
        }
    }

}
