/*
 * Hosts a WebView that loads the page named by the "shareBonusLoadUrl" extra and exposes this
 * activity to page scripts under the name "webview". The extra is either an android_asset file URL
 * or a path relative to SHIMAO_WEB_PAGE_URL. shouldOverrideUrlLoading routes every navigation. tel
 * and mailto links go to dial and send intents, and pages that isAppPage accepts stay in the
 * WebView. Everything else goes to an external viewer. Script-callable methods open other
 * activities, adjust the WebView's top margin on the UI thread, or pass audio URLs to
 * audioHandler. onNewIntent reloads the same WebView when the activity is reused.
 */
package com.ixvenor.EOP.shimao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixvenor.EOP.utils.SystemConfig;

@SuppressLint("HandlerLeak")
public class ShareBonusActivity extends Activity {
	/**
	 * Tag for log lines; it is also passed to InvokeMethodUtil in chat.
	 */
	private static final String TAG = ShareBonusActivity.class.getCanonicalName();
	View contentView;
	private WebView webView;
	private String shareBonusPath;
	private Uri uri;
	/**
	 * Rebuilt from the current intent on each getPush call.
	 */
	private Push push = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(R.layout.share_bonus_activity,null);
		setContentView(contentView);
		
		// The launching intent has to carry this extra, because indexOf runs on it with no null
		// check. For example, "news/a.html" becomes SHIMAO_WEB_PAGE_URL + "news/a.html", while
		// anything containing the android_asset prefix is loaded as given.
		shareBonusPath = getIntent().getStringExtra("shareBonusLoadUrl");
		if(shareBonusPath.indexOf("file:///android_asset") < 0){
			shareBonusPath = CommConstants.SHIMAO_WEB_PAGE_URL+shareBonusPath;
		}

		webView = (WebView) contentView.findViewById(R.id.share_bonus_wv);
		initLocalData();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void initLocalData() {
		webView.setHorizontalScrollBarEnabled(false);  
		webView.setHorizontalScrollbarOverlay(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);    
		// The web database lives in the app-private directory named "database".
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();  
		webView.getSettings().setDatabasePath(dir);
		// Every @JavascriptInterface method of this activity becomes callable from page script as
		// webview.<method>(...).
		webView.addJavascriptInterface(this, "webview");

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A null URL is swallowed, because returning true cancels the navigation.
				if (url == null) return true;
				String ltUrl = url.trim();

				// tel://something
				if (ltUrl.indexOf("tel:") > -1) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse(ltUrl));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						LogUtils.e(TAG, "no activity for " + ltUrl);
					}
				} else if (ltUrl.indexOf("mailto:") > -1) {
					// email
					final Intent email = new Intent(Intent.ACTION_SENDTO);
					email.setData(Uri.parse(ltUrl));
					try {
						startActivity(email);
					} catch (ActivityNotFoundException e) {
						LogUtils.e(TAG, "no activity for " + ltUrl);
					}

				} else if (ltUrl.indexOf("tel:") < 0 && ltUrl.indexOf("mailto:") < 0) {
					// Allowed pages are loaded explicitly into the same WebView. Others go to
					// whatever app handles ACTION_VIEW, and a missing handler is only logged.
					if (isAppPage(ltUrl)) {
						view.loadUrl(ltUrl);
					} else {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ltUrl)));
						} catch (ActivityNotFoundException e) {
							LogUtils.e(TAG, "no activity for " + ltUrl);
						}
					}
				}
				// Every path returns true, so the WebView never navigates on its own; in-app pages
				// arrive only through the view.loadUrl call above.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(shareBonusPath);
		
        // Starts the page with a zero top margin. The cast in restoreLayout requires the WebView
        // to sit in a RelativeLayout.
        restoreLayout();
	}

	private boolean isAppPage(String url) {
		Uri target = Uri.parse(url);
		if ("file".equalsIgnoreCase(target.getScheme())) {
			String path = target.getPath();
			return path != null && path.startsWith("/android_asset/") && !path.contains("..");
		}
		return isSameOrigin(target, CommConstants.SHIMAO_WEB_PAGE_URL)
				|| isSameOrigin(target, CommConstants.SHIMAO_BASE_URL);
	}

	private boolean isSameOrigin(Uri target, String base) {
		if (base == null) return false;
		Uri baseUri = Uri.parse(base);
		return baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(target.getHost())
				&& baseUri.getScheme() != null && baseUri.getScheme().equalsIgnoreCase(target.getScheme())
				&& baseUri.getPort() == target.getPort();
	}

	@JavascriptInterface
	public void AdjustLayoutForAttachment() {
		// Script calls arrive on a WebView background thread, so the view change is posted to the
		// UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
				// 44 dp is converted to pixels with rounding. At density 2.0 this is 44*2+0.5 =
				// 88.5, truncated to 88; at density 1.5 it is 66.5, giving 66.
				float containerPadding = 44;
				float scale = getResources().getDisplayMetrics().density;
				temp.topMargin = (int) (containerPadding * scale + 0.5f);
				webView.setLayoutParams(temp);
			}
		});
	}

	@JavascriptInterface
	public void restoreLayout() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams temp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
				temp.topMargin = 0;
				webView.setLayoutParams(temp);
			}
		});
	}

	@JavascriptInterface
	public boolean hidenKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Relies on a focused view in the window, whose token identifies the keyboard's target.
		// The method reports true regardless of whether a keyboard was shown.
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return true;
	}

	@JavascriptInterface
	public void openBrowser() {
		// Opens the address stored in the downloadPath string resource outside the app.
		openBrowserFromUrl(getResources().getString(R.string.downloadPath));
	}

	@JavascriptInterface
	public void openBrowserFromUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri contentUrl = Uri.parse(url);
		intent.setData(contentUrl);
		// The system picks the receiving app from the URI's scheme.
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The page reloads only when request 90 returns while the WebView is showing a URL
		// containing userCenter/myTask.html.
		if (requestCode == 90 && webView != null && webView.getUrl().indexOf("userCenter/myTask.html") != -1) {
			webView.reload();
		}
	}
	
	/**
	 * 原生层视频播放
	 * @param videoPath
	 */
	@JavascriptInterface
	public void playVideoWithNative(String videoPath, String pictruePath) {
		Intent video = new Intent(ShareBonusActivity.this,VideoPlayActivity.class);
		// VideoPlayActivity reads these as the "url" and "poster" extras.
		video.putExtra("url", videoPath);
		video.putExtra("poster", pictruePath);
		startActivity(video);
	}	

	/**
	 * html5中播放视频
	 * @param videoPath
	 */
	@JavascriptInterface
	public void loadVideoWithHTML5(String videoPath) {
		Intent video = new Intent(ShareBonusActivity.this,HTML5VideoActivity.class);
		video.putExtra("url", videoPath);
		startActivity(video);
	}
	
	/*
	 * 播放音频需要使用的handler
	 */
	Handler audioHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			String strUrl = b.getString("strUrl");

			if (strUrl == null || strUrl.equals("")) {
				return;
			}

			// The MIME type comes from the URL's extension, for example ".mp3" gives "audio/mpeg".
			// An unrecognised extension yields null, leaving the intent typed only by its data.
			String extension = MimeTypeMap.getFileExtensionFromUrl(strUrl);  
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);   
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.setDataAndType(Uri.parse(strUrl), mimeType);  
			startActivity(intent);
			super.handleMessage(msg);
		}

	};

	@JavascriptInterface
	public void playAudio(String strUrl) {
		// Any exception while queuing is caught and discarded, so the script call always returns
		// normally.
		try {
			LogUtils.e("playAudio", "url=" + strUrl);

			// Blank or whitespace-only URLs are dropped here. The handler repeats only the empty
			// check, on the untrimmed value.
			if (strUrl == null || strUrl.trim().equals("")) {
				return;
			}
			LogUtils.e("playAudio", "start Audio");
			// obtainMessage sets audioHandler as the target, so sendToTarget delivers to
			// handleMessage above.
			Message msg = audioHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("strUrl", strUrl);
			msg.setData(b);
			msg.sendToTarget();

		} catch (Exception ex) {

		}
	}

	@JavascriptInterface
	public boolean checkNetwork() {
		return SystemConfig.checkNetwork(ShareBonusActivity.this);
	}
	
	@JavascriptInterface
	public void backFun() {
		// backFun and openHome both just close this activity; openHome ignores its argument.
		finish();
	}

	public void finish() {		
		super.finish();
	}

	/**
	 * 设置传参数据
	 */
	@Override
  protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls, such as in getPush, see the new
		// extras.
		setIntent(intent);
		shareBonusPath = getIntent().getStringExtra("shareBonusLoadUrl");
		// Unlike onCreate, a missing or blank path here is ignored and the current page stays
		// loaded.
		if(shareBonusPath != null && !"".equals(shareBonusPath.trim())) {
			if(shareBonusPath.indexOf("file:///android_asset") < 0){
				shareBonusPath = CommConstants.SHIMAO_WEB_PAGE_URL+shareBonusPath;
			}
			if(webView != null) {
			  webView.loadUrl(shareBonusPath);
			}
		}
	}

	/**
	 * 获取push
	 * */
	@JavascriptInterface
	public String getPush() {
		// Packs the current intent's msgId, sourceId and sourceType extras into a Push and returns
		// it to the page as JSON.
		push = new Push();
		push.setMsgId(getIntent().getStringExtra("msgId"));
		push.setSourceId(getIntent().getStringExtra("sourceId"));
		push.setSourceType(getIntent().getStringExtra("sourceType"));
		return JsonAdapter.objToJson(push);
	}
	
	@JavascriptInterface
	public void openImg(String picPath) {
		Intent intent = new Intent();
		intent.setClass(ShareBonusActivity.this, ImageActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP: if ImageActivity is already in the task, the activities above
		// it are closed instead of a new copy being stacked. openDetail, openNoteList and
		// openAskList behave the same way.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("picPath", picPath);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void openHome(String mainLoadUrl) {
		ShareBonusActivity.this.finish();
	}
	
	@JavascriptInterface
	public void openDetail(String detailPath) {
		Intent intent = new Intent();
		intent.setClass(ShareBonusActivity.this, DetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("detailPath", detailPath);
		// The detail screen always receives an empty appNewsId from this entry point.
		intent.putExtra("appNewsId", "");
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void openNoteList(String noteListPath) {
		Intent intent = new Intent();
		intent.setClass(ShareBonusActivity.this, NoteListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("noteListPath", noteListPath);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public void openAskList(String askListPath) {
		Intent intent = new Intent();
		intent.setClass(ShareBonusActivity.this, AskListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("askListPath", askListPath);
		startActivity(intent);
	}
	
	@JavascriptInterface
	public String getBaseUrl() {
		// Gives the page the API root as SHIMAO_BASE_URL plus "/api"; getPicUrl returns the bare
		// base.
		String baseUrl = CommConstants.SHIMAO_BASE_URL+"/api";
		return baseUrl;
	}
	
	@JavascriptInterface
	public String getPicUrl() {
		String picUrl = CommConstants.SHIMAO_BASE_URL;
		return picUrl;
	}
	
	@JavascriptInterface
	public void backToMain() {}
	
	@JavascriptInterface
	public void logout(String reloadUrl) {}
	
	@JavascriptInterface
	public void chat(String id){
		// Passes the id, with TAG as the caller label, to InvokeMethodUtil.
		InvokeMethodUtil.toWhoDetailInfoPage(ShareBonusActivity.this, id, TAG);
	}
}
