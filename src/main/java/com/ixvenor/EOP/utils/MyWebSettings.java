/*
 * Configures an app WebView that opens on one start URL and links its pages to native screens.
 * initWebView applies the settings and registers a WebViewFuncion object under the JavaScript name
 * "webview". It installs a WebViewClient that sends phone, mail, same-host and other links
 * different ways and writes the id into localStorage after each page. Last, it loads the start
 * URL. Page scripts call the bridge to open native activities, return URLs or resolve a user id
 * over HTTP. The start and stop loading calls go through the Handler so that the progress bar
 * changes on the handler's thread. The constructor only stores references, and nothing runs until
 * initWebView is called.
 */
package com.ixvenor.EOP.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.activity.MainActivity;
import com.ixvenor.EOP.shimao.AskListActivity;
import com.ixvenor.EOP.shimao.DetailActivity;
import com.ixvenor.EOP.shimao.GalleryDeatilActivity;
import com.ixvenor.EOP.shimao.NoteActivity;
import com.ixvenor.EOP.shimao.NoteListActivity;
import com.ixvenor.EOP.shimao.ShareBonusActivity;
import com.ixvenor.EOP.view.ViewPageWebView;

import okhttp3.Call;

import org.json.JSONException;

public class MyWebSettings {
    public static final String TAG = MyWebSettings.class.getCanonicalName();
    ViewPageWebView mWebView;
    ProgressBar progressBar;
    private String url;
    private String id;
    Activity activity;

    /**
     * The url is both the first page loaded and the base for the same-host check. The id is the
     * value written to localStorage as userId.
     */
    public MyWebSettings(ViewPageWebView mWebView, Activity activity, String url, ProgressBar progressBar, String id) {
        this.url = url;
        this.activity = activity;
        this.mWebView = mWebView;
        this.progressBar = progressBar;
        this.id = id;
    }

    /**
     * 初始化
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "NewApi"})
    public void initWebView() {

        // On KitKat and later, images load along with the page. Below that they are held back
        // until onPageFinished turns image loading on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //自动加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setHorizontalScrollbarOverlay(true); //滚动条悬浮在界面上
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript is needed both for the bridge and for the localStorage script run after each
        // page. DOM storage must be on for window.localStorage to exist.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setTextZoom(100);
        // getDir returns a private app directory named "database" and creates it if it is missing.
        String dbPath = activity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setDatabasePath(dbPath);
        // Page scripts reach the methods of WebViewFuncion marked @JavascriptInterface as
        // window.webview, for example webview.openNoteList(path).
        mWebView.addJavascriptInterface(new WebViewFuncion(), "webview");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so the branches
                // below decide every outcome. A null URL is simply dropped.
                if (url == null) return true;
                url = url.trim();
                // A URL that contains "tel:" opens the dialer with the number filled in rather
                // than placing the call.
                if (url.indexOf("tel:") > -1) {
                    Intent tell = new Intent();
                    tell.setAction(Intent.ACTION_DIAL);
                    Uri telUri = Uri.parse(url);
                    tell.setData(telUri);
                    activity.startActivity(tell);
                } else {
                    // A URL that contains "mailto:" opens a mail app through ACTION_SENDTO with
                    // the address taken from the URI.
                    if (url.indexOf("mailto:") > -1) {
                        Intent mail = new Intent(Intent.ACTION_SENDTO);
                        Uri Uri = android.net.Uri.parse(url);
                        mail.setData(Uri);
                        activity.startActivity(mail);
                    } else if (url.indexOf("tel:") < 0 && url.indexOf("mailto:") < 0) {
                        // Links on the start URL's host load inside this WebView. Other links go
                        // to any app that handles ACTION_VIEW, and if no app does, the exception
                        // is only printed and the tap has no effect.
                        if (isSameHost(url)) {
                            view.loadUrl(url);
                        } else {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns image loading on once the page is done, which pairs with the pre-KitKat
                // setting in initWebView.
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
                // The first load defines a page function that stores id under the localStorage key
                // "userId", and the second load calls it. This runs after every finished page,
                // links included; an id of "42" leaves localStorage.userId as "42".
                final String call = "javascript:function setId() {window.localStorage.setItem('userId','" + id + "');}";
                view.loadUrl(call);
                view.loadUrl("javascript:setId();");
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);
    }

    /**
     * 加载指定url
     */
    public void load(String url) {
        // Does nothing when there is no WebView. Unlike initWebView, it sets up no clients or
        // settings.
        if (mWebView != null)
            mWebView.loadUrl(url);
    }

    /**
     * 重新加载
     */
    public void reload() {
        if (mWebView != null)
            mWebView.reload();
    }

    /**
     * Compares hosts ignoring case and ignores scheme and port, so https on host A and http on
     * host a match. When the base URL has no host, matching schemes are enough. A target with no
     * host, against a base that has one, never matches and opens outside.
     */
    private boolean isSameHost(String targetUrl) {
        Uri base = Uri.parse(url);
        Uri target = Uri.parse(targetUrl);
        if (base.getHost() == null)
            return TextUtils.equals(base.getScheme(), target.getScheme());
        return base.getHost().equalsIgnoreCase(target.getHost());
    }

    /**
     * jsInterface
     */
    class WebViewFuncion {
        /**
         * 内容详情页面
         *
         * @param detailPath
         */
        @JavascriptInterface
        public void openDetail(String detailPath) {
            // CLEAR_TOP means that if a DetailActivity is already in the task, the activities
            // above it close and that instance receives the intent. appNewsId is always sent
            // empty.
            Intent intent = new Intent();
            intent.setClass(activity, DetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("detailPath", detailPath);
            intent.putExtra("appNewsId", "");
            activity.startActivity(intent);

        }


        @JavascriptInterface
        public void openAskList(String askListPath) {
            // Opens AskListActivity with the page's path under "askListPath", using the same
            // CLEAR_TOP behaviour.
            Intent intent = new Intent();
            intent.setClass(activity, AskListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("askListPath", askListPath);
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void openGroupList(String groupListPath) {

        }

        @JavascriptInterface
        public void openNoteList(String noteListPath) {
            // Opens NoteListActivity with the path under "noteListPath".
            Intent intent = new Intent();
            intent.setClass(activity, NoteListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("noteListPath", noteListPath);
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void operaNote(String userId, String groupId, String noteId) {
            // Starts NoteActivity for a result with request code 93, so the hosting activity's
            // onActivityResult receives the outcome under that code.
            Intent intent = new Intent();
            intent.setClass(activity, NoteActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("userId", userId);
            intent.putExtra("groupId", groupId);
            intent.putExtra("noteId", noteId);
            activity.startActivityForResult(intent, 93);
        }

        @JavascriptInterface
        public void openUserInfo(String userInfoPath,String userInfoId,String userInfoFromPage) {
        }


        @JavascriptInterface
        public void openGalleryDeatil(String galleryDeatilLoadUrl) {
            Intent intent = new Intent();
            // Passes the gallery URL on unchanged under "galleryDeatilLoadUrl".
            intent.setClass(activity, GalleryDeatilActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("galleryDeatilLoadUrl", galleryDeatilLoadUrl);
            activity.startActivity(intent);
        }

        @JavascriptInterface
        public void openShareBonus(String ShareBonusPath) {
            // The path the page passes in is sent under the key "shareBonusLoadUrl".
            Intent intent = new Intent(activity, ShareBonusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("shareBonusLoadUrl", ShareBonusPath);
            activity.startActivity(intent);
        }


        /**
         * 获得基本url
         *
         * @return
         */
        @JavascriptInterface
        public String getBaseUrl() {
            // Appends "/api" straight to the base URL constant and adds no separator check.
            String baseUrl = CommConstants.SHIMAO_BASE_URL + "/api";
            return baseUrl;
        }


        /**
         * 获得图片url
         *
         * @return
         */
        @JavascriptInterface
        public String getPicUrl() {
            return "";
        }

        /**
         * 打开用户详情页面
         *
         * @param id
         */
        @JavascriptInterface
        public void chat(String id) {
            // An empty or null id is ignored. "-1" opens the logged-in user's own detail page from
            // loginConfig with no request. Any other id is appended to URL_GET_USER_ID and
            // resolved to an account id over HTTP.
            if (!TextUtils.isEmpty(id)) {
                if ("-1".equals(id)) {
                    String id1 = CommConstants.loginConfig.getmUserInfo().getId();
                    InvokeMethodUtil.toWhoDetailInfoPage(activity, id1, TAG);
                } else {
                    OkHttpUtils.getWithToken().url(CommConstants.URL_GET_USER_ID + id).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A failed request shows the cannot_get_id toast and opens nothing.
                            Toast.makeText(activity, R.string.cannot_get_id, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) throws JSONException {
                            JsonParser parser = new JsonParser();
                            // The body is parsed as a JSON object and the account id is read from
                            // "objValue". A missing field, an empty string or the literal text
                            // "null" show the cannot_get_id toast, and so does a value getAsString
                            // cannot convert.
                            JsonObject object = parser.parse(response).getAsJsonObject();
                            String id1;
                            try {
                                if (object.has("objValue")) {
                                    id1 = object.get("objValue").getAsString();
                                } else {
                                    id1 = null;
                                }

                                if (!TextUtils.isEmpty(id1) && !"null".equals(id1))
                                    InvokeMethodUtil.toWhoDetailInfoPage(activity, id1, TAG);
                                else {
                                    Toast.makeText(activity, R.string.cannot_get_id, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(activity, R.string.cannot_get_id, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void startLoading() {
            // Message 1 asks the handler to show the progress bar, and message 2 below hides it.
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void stopLoading() {
            handler.sendEmptyMessage(2);
        }

        @JavascriptInterface
        public void backToMain() {
            // Brings MainActivity to the front, closing any activities above it in the task.
            activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * A no-argument Handler is tied to the looper of the thread that builds this object. Bridge
     * calls arrive on a WebView thread, so the progress bar is reached through messages. Code 1
     * shows the bar only if it is GONE, code 2 hides it only if it is VISIBLE, INVISIBLE stays as
     * it is, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
