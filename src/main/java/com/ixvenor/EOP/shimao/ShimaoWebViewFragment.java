/*
 * Runs the home screen: inflates the home layout into the root frame, wires the toolbar buttons
 * that open DetailActivity or a popup, builds a ViewPager of web pages (one MyWebSettings per
 * entry in urls) and drives a banner carousel. Banner data flows from loadbanner's HTTP request
 * into bannersList and linksList, then message 8 to uiHandler, which waits until every image is on
 * disk or downloaded and then sends message 6 to build the image views and start
 * BannerChangeCallBack. currentPage is written by the page listener and read by the search button,
 * and settingsList is shared by reload and the More popup. initWebViews reads views that initViews
 * looks up, so initViews must run first.
 */
package com.ixvenor.EOP.shimao;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.framework.core.okhttp.OkHttpUtils;
import com.briroza.platform.framework.core.okhttp.callback.StringCallback;
import com.briroza.platform.framework.helper.MFSPHelper;
import com.briroza.platform.framework.utils.LogUtils;
import com.briroza.platform.framework.view.pageIndicator.CirclePageIndicator;
import com.briroza.platform.framework.view.pageIndicator.MyPageIndicator;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.base.BaseFragment;
import com.ixvenor.EOP.shimao.adpter.PageAdapter;
import com.ixvenor.EOP.utils.MyWebSettings;
import com.ixvenor.EOP.utils.imgutil.MyImageUtils;
import com.ixvenor.EOP.view.ViewPageWebView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页加载Web页面
 */
public class ShimaoWebViewFragment extends BaseFragment {

    /**
     * Expanded banner header; its visibility is always set opposite to topExpandedView by the
     * swipe handles and the banner handler.
     */
    RelativeLayout topView;
    /**
     * Collapsed header bar, shown when topView is hidden through the swipe handle.
     */
    RelativeLayout topExpandedView;
    ViewPager bannerViewPager;
    PageAdapter bannerAdapter;
    private MyPageIndicator pageIndicator;
    private ViewPager viewPager;

    private TextView pageText;
    private ProgressBar progressBar;
    ImageView swipColsed;
    ImageView swipExpaned;
    CirclePageIndicator bannerIndicator;
    private Button editButton;
    private Button searchButton;
    private Button moreButton;

    private Button choujiangButton;

    /**
     * Rotation task posted on uiHandler once banners are built; it reposts itself every 5000 ms.
     */
    BannerChangeCallBack bannerChange;
    /**
     * Image views shown by the banner pager. The same list instance is handed to PageAdapter on
     * the first build, and later builds clear and refill it before notifyDataSetChanged.
     */
    List<View> bannerViews = new ArrayList<View>();
    // 判断是否正在加载Banner
    boolean isLoadBanner = false;
    /**
     * Number of banner images known to be on disk during the current case-8 pass. It is reset to 0
     * at the start of each pass and compared with bannersList.size() to decide when to send
     * message 6.
     */
    int cacheCount = 0;
    // banner路径
    List<String> bannersList = new ArrayList<String>();
    // banner链接
    List<String> linksList = new ArrayList<String>();
    // banner链接
    private String BANNER_WEBVIEW_URL;
    /**
     * Index of the selected web page, written by onPageSelected. It starts at 0, so the search
     * button opens news search before any swipe.
     */
    int currentPage = 0;
    private String userId = "";

    /**
     * Tag values passed to getPopupWindow to choose which popup layout to build.
     */
    private static final int MOREPOPWINDOW = 1;
    private static final int SEARCHPOPWINDOW = 2;
    /**
     * The single popup reference. Each getPopupWindow call replaces it with a newly built window.
     */
    private PopupWindow popupWindow;
    /**
     * One web page is created in initWebViews for each entry, in this order.
     */
    private String[] urls = {CommConstants.SHIMAO_WEB_PAGE_URL + "news/news.html?isMain=1"};
    /**
     * Alternative pages that the More popup items 3 to 6 load, in order, into the web view at
     * index 2 of settingsList.
     */
    private String[] noteUrls = {CommConstants.SHIMAO_WEB_PAGE_URL + "group/group.html?isMain=1",
            CommConstants.SHIMAO_WEB_PAGE_URL + "group/groups.html?isMain=1",
            CommConstants.SHIMAO_WEB_PAGE_URL + "group/myNotes.html?isMain=1",
            CommConstants.SHIMAO_WEB_PAGE_URL + "group/myGroup.html?isMain=1"};

    /**
     * Page titles indexed by pager position in onPageSelected.
     */
    private String[] titles = new String[5];

    /**
     * One entry per urls element, in the same order as the pager pages.
     */
    private List<MyWebSettings> settingsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mRootView must be assigned before super.onCreateView, whose return value is what this
        // method hands back.
        mRootView = inflater.inflate(R.layout.fragment_shimao_webview, null, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        // The home layout is inflated separately and then added as a child of main_frame, so all
        // later lookups go through homeView, not mRootView.
        FrameLayout main_frame = (FrameLayout) mRootView.findViewById(R.id.main_frame);
        View homeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shimao_home, null);
        main_frame.addView(homeView);
        swipColsed = (ImageView) homeView.findViewById(R.id.touch_swip_closed);
        swipExpaned = (ImageView) homeView.findViewById(R.id.touch_swip_expand);
        topView = (RelativeLayout) homeView.findViewById(R.id.home_top_view);
        // Both header variants start hidden. Only the swipe handles or a completed banner load
        // (message 6) make one of them visible.
        topView.setVisibility(View.GONE);
        topExpandedView = (RelativeLayout) homeView.findViewById(R.id.home_top_view_closed);
        topExpandedView.setVisibility(View.GONE);
        bannerViewPager = (ViewPager) homeView.findViewById(R.id.banner_view_pager);
        bannerIndicator = (CirclePageIndicator) homeView.findViewById(R.id.banner_indicator);
        pageText = (TextView) homeView.findViewById(R.id.pager_text);
        progressBar = (ProgressBar) homeView.findViewById(R.id.pager_progressbar);
        // This id comes from the platform's im resource class, not from the app's own R.
        pageIndicator = (MyPageIndicator) homeView.findViewById(com.briroza.platform.im.R.id.indicator);
        viewPager = (ViewPager) homeView.findViewById(R.id.view_pager);

        editButton = (Button) homeView.findViewById(R.id.home_edit);
        searchButton = (Button) homeView.findViewById(R.id.home_search);

        moreButton = (Button) homeView.findViewById(R.id.home_more);

        choujiangButton = (Button) homeView.findViewById(R.id.home_choujiang);

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                // With CLEAR_TOP, an existing DetailActivity instance in the task is brought
                // forward and the activities above it are finished. The same intent shape
                // (detailPath plus an empty appNewsId) recurs in the other launchers.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("detailPath", "questions/createQuestion.html");
                intent.putExtra("appNewsId", "");
                startActivity(intent);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The search target depends on the selected page: 0 to 2 open their own search
                // page and 3 shows the two-item search popup. Any other value does nothing.
                switch (currentPage) {
                    case 0:
                        intent.putExtra("detailPath", "news/newsSearch.html");
                        intent.putExtra("appNewsId", "");
                        startActivity(intent);
                        break;
                    case 1:
                        intent.putExtra("detailPath", "ads/adssearch.html");
                        intent.putExtra("appNewsId", "");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("detailPath", "questions/questionSearch.html");
                        intent.putExtra("appNewsId", "");
                        startActivity(intent);
                        break;
                    case 3:
                        // getPopupWindow must run before showAsDropDown because it replaces the
                        // popupWindow field with the freshly built window.
                        getPopupWindow(SEARCHPOPWINDOW);
                        popupWindow.showAsDropDown(v);
                        break;
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a new More popup on every click and anchors it below the button.
                getPopupWindow(MOREPOPWINDOW);
                popupWindow.showAsDropDown(v);
            }
        });

        choujiangButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("detailPath", "lottery/myRecord.html");
                intent.putExtra("appNewsId", "");
                startActivity(intent);
            }
        });
        // Header setup runs after the button wiring, once swipColsed and swipExpaned have been
        // found.
        initHeadView();
    }

    private void initHeadView() {
        // 广告banner
        try {
            // Reads the SHIMAO_WEB_PAGE_URL entry from the application's manifest meta-data. Any
            // exception during the lookup is swallowed, and the field then keeps its previous
            // value (null at first).
            BANNER_WEBVIEW_URL = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("SHIMAO_WEB_PAGE_URL");
        } catch (Exception e1) {

        }

        // The two handles swap the header: after either click, exactly one of topView and
        // topExpandedView is visible.
        swipColsed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                topView.setVisibility(View.VISIBLE);
                topExpandedView.setVisibility(View.GONE);
            }
        });
        swipExpaned.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                topView.setVisibility(View.GONE);
                topExpandedView.setVisibility(View.VISIBLE);
            }
        });
        // Created once here and posted from the case-6 branch of uiHandler.
        bannerChange = new BannerChangeCallBack();
    }

    @Override
    public void initDatas() {
        // Titles are filled for positions 0 to 3, matching the pager positions used in
        // onPageSelected.
        titles[0] = getResources().getString(R.string.shimao_news);
        titles[1] = getResources().getString(R.string.shimao_answer);
        titles[2] = getResources().getString(R.string.shimao_tribe);
        titles[3] = getResources().getString(R.string.shimao_advertisement);
        // userId must be read before initWebViews, which passes it to every MyWebSettings; the
        // More popup also passes it on to NoteActivity.
        userId = MFSPHelper.getString("shimao_id");

        initWebViews();
    }

    public void initWebViews() {
        // Rebuilds the pages from scratch. settingsList is cleared first so that repeated calls do
        // not keep settings for web views that are no longer shown.
        List<View> pagesList = new ArrayList<>();
        settingsList.clear();
        for (int i = 0; i < urls.length; i++) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_webview, null);
            ViewPageWebView webview = (ViewPageWebView) view.findViewById(R.id.webview);
            // Every page shares the single progressBar from the home layout, so whichever page is
            // loading drives it.
            MyWebSettings settings = new MyWebSettings(webview, getActivity(), urls[i], progressBar, userId);
            settings.initWebView();
            settingsList.add(settings);

            pagesList.add(view);
        }

        // A new adapter is set on each call, replacing any pages from an earlier call.
        viewPager.setAdapter(new PageAdapter(pagesList));
        pageIndicator.setViewPager(viewPager);
        // The listener is registered on the indicator after binding it to viewPager, so page
        // changes arrive through the indicator.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Also records the position in currentPage, which the search button reads to pick
                // its target.
                pageText.setText(titles[position]);
                currentPage = position;
                // Search is shown and the lottery button hidden by default, then the branches
                // adjust per page. For example, position 4 hides edit, more and search and shows
                // only the lottery button. Position 2 shows more, position 1 shows edit, and any
                // other position hides both.
                searchButton.setVisibility(View.VISIBLE);
                choujiangButton.setVisibility(View.GONE);
                if (position == 2) {
                    editButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    editButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                } else if (position == 4) {
                    editButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                    choujiangButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.GONE);
                    moreButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Delegates to each page's MyWebSettings.reload, in page order.
     */
    public void reload() {
        for (MyWebSettings settings : settingsList) {
            settings.reload();
        }
    }

    @Override
    protected void resumeDatas() {
    }

    // 创建PopupWidow
    private void getPopupWindow(int tag) {
        // Any popup still showing is dismissed before the field is overwritten, since the old
        // reference is lost afterwards.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // An unrecognised tag builds nothing, so popupWindow keeps the old, now dismissed, window.
        if (tag == SEARCHPOPWINDOW) {
            initPopuptWindow();
        } else if (tag == MOREPOPWINDOW) {
            initMorePopuptWindow();
        }
    }

    private void initPopuptWindow() {
        View contactView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_window, null);
        TextView textView1 = (TextView) contactView.findViewById(R.id.pop_textview_1);
        TextView textView2 = (TextView) contactView.findViewById(R.id.pop_textview_2);
        // Each item first dismisses the popup and then opens its own search page in
        // DetailActivity.
        textView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("detailPath", "group/noteSearch.html");
                intent.putExtra("appNewsId", "");
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("detailPath", "group/groupSearch.html");
                intent.putExtra("appNewsId", "");
                startActivity(intent);
            }
        });

        // The popup is sized to its content and is not focusable. The background drawable is set
        // together with setOutsideTouchable(true) because, on older Android versions, a
        // PopupWindow without a background does not dismiss on outside touches.
        popupWindow = new PopupWindow(contactView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initMorePopuptWindow() {
        View contactView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_more_window, null);
        TextView textView1 = (TextView) contactView.findViewById(R.id.pop_textview_1);
        TextView textView2 = (TextView) contactView.findViewById(R.id.pop_textview_2);
        TextView textView3 = (TextView) contactView.findViewById(R.id.pop_textview_3);
        TextView textView4 = (TextView) contactView.findViewById(R.id.pop_textview_4);
        TextView textView5 = (TextView) contactView.findViewById(R.id.pop_textview_5);
        TextView textView6 = (TextView) contactView.findViewById(R.id.pop_textview_6);

        // The first item opens NoteActivity for a result with the current userId and empty group
        // and note ids; the other items either open a page or swap the group page's content.
        textView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), NoteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("userId", userId);
                intent.putExtra("groupId", "");
                intent.putExtra("noteId", "");
                startActivityForResult(intent, 93);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("detailPath", "group/createGroup.html");
                intent.putExtra("appNewsId", "");
                startActivity(intent);
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Items 3 to 6 replace the content of the web view at index 2 with noteUrls[0] to
                // noteUrls[3] instead of opening a new activity. The null check only skips a null
                // entry.
                if (settingsList.get(2) != null) {
                    settingsList.get(2).load(noteUrls[0]);
                }
            }
        });
        textView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (settingsList.get(2) != null) {
                    settingsList.get(2).load(noteUrls[1]);
                }
            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (settingsList.get(2) != null) {
                    settingsList.get(2).load(noteUrls[2]);
                }
            }
        });
        textView6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (settingsList.get(2) != null) {
                    settingsList.get(2).load(noteUrls[3]);
                }
            }
        });

        // Same popup configuration as the search popup, so an outside touch also dismisses this
        // menu.
        popupWindow = new PopupWindow(contactView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * A Handler built with no arguments is bound to the Looper of the thread that creates the
     * fragment, so both banner messages are processed on that thread whatever thread sends them.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 6 builds the banner once every image is available: it shows the expanded
                // header and rebuilds one ImageView per entry in bannersList.
                case 6:
                    topView.setVisibility(View.VISIBLE);
                    topExpandedView.setVisibility(View.GONE);
                    bannerViews.clear();
                    for (int i = 0; i < bannersList.size(); i++) {
                        // k is copied into a final local so that each image's click handler opens
                        // the link at its own index in linksList.
                        final int k = i;
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The top_banner drawable stands in while an image loads, when the URI is
                        // empty and when loading fails. Memory and disk caching let the disk files
                        // checked in case 8 be reused here.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.top_banner)
                                .showImageForEmptyUri(R.drawable.top_banner)
                                .showImageOnFail(R.drawable.top_banner).cacheInMemory(true)
                                .cacheOnDisk(true).build();
                        MyImageUtils.loadImage(CommConstants.SHIMAO_BASE_URL + bannersList.get(i), imageView, options);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicks are ignored while a load is running, because loadbanner
                                // clears bannersList and linksList at its start and the indexes
                                // could then be stale.
                                if (isLoadBanner) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setClass(getActivity(),
                                        DetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The detail path is the manifest base URL followed by this
                                // banner's link, and isBanner marks the launch as coming from a
                                // banner.
                                intent.putExtra("detailPath", BANNER_WEBVIEW_URL
                                        + linksList.get(k));
                                intent.putExtra("isBanner", true);
                                startActivity(intent);
                            }
                        });
                        bannerViews.add(imageView);
                    }
                    // The adapter is created once. Later rebuilds reuse it and only notify it that
                    // bannerViews changed.
                    if (bannerAdapter == null) {
                        bannerAdapter = new PageAdapter(bannerViews);
                        bannerViewPager.setAdapter(bannerAdapter);
                    } else {
                        bannerAdapter.notifyDataSetChanged();
                    }
                    bannerIndicator.setViewPager(bannerViewPager);
                    // Clearing the flag here re-enables banner clicks once the views are in place.
                    isLoadBanner = false;
                    // Rotation is scheduled only when there is more than one banner, with the
                    // first change after 5000 ms.
                    if (bannersList.size() > 1) {
                        uiHandler.postDelayed(bannerChange, 5000);
                    }
                    break;
                // Message 8 waits for every banner image to be on disk. Cached files are counted
                // at once and the others are downloaded and counted on completion; message 6 is
                // sent when the count reaches the list size. For example, with 3 banners of which
                // 2 are cached, the loop counts 2 and the third download's completion brings the
                // count to 3, which sends message 6. If all 3 are cached, message 6 is sent inside
                // the loop at the last item.
                case 8:
                    cacheCount = 0;
                    if (bannersList.size() > 0) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true).cacheOnDisk(true).build();
                        for (int i = 0; i < bannersList.size(); i++) {
                            File file = imageLoader.getDiskCache().get(CommConstants.SHIMAO_BASE_URL + bannersList.get(i));
                            if (file != null && file.exists()) {
                                cacheCount++;
                                if (cacheCount == bannersList.size()) {
                                    LogUtils.v("cacheCount", "加载完成");
                                    uiHandler.sendEmptyMessage(6);
                                }
                            } else {
                                imageLoader.loadImage(CommConstants.SHIMAO_BASE_URL + bannersList.get(i), options,
                                        new SimpleImageLoadingListener() {

                                            @Override
                                            public void onLoadingStarted(String imageUri,
                                                                         View view) {
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view,
                                                                        FailReason failReason) {
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view,
                                                                          Bitmap loadedImage) {
                                                // Downloads finish in any order, so this single
                                                // shared counter, not the loop index, decides when
                                                // all images are ready.
                                                cacheCount++;
                                                LogUtils.v("cacheCount", "" + cacheCount);
                                                if (cacheCount == bannersList.size()) {
                                                    LogUtils.v("cacheCount", "加载完成");
                                                    uiHandler.sendEmptyMessage(6);
                                                }
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri,
                                                                           View view) {
                                            }
                                        });
                            }
                        }
                    } else {
                        // An empty banner list hides both header variants, so no empty carousel is
                        // shown.
                        topView.setVisibility(View.GONE);
                        topExpandedView.setVisibility(View.GONE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Advances the banner pager by one, wrapping with a modulo. For example, with 3 banners and
     * item 2 current, (2 + 1) % 3 gives 0, which smooth-scrolls back to the first banner.
     */
    private class BannerChangeCallBack implements Runnable {

        @Override
        public void run() {
            // Any exception in the step, including the division by zero a banner list of size 0
            // would cause, is caught and printed, so the reschedule below still runs.
            try {
                int k = bannerViewPager.getCurrentItem();
                k++;
                k = k % bannersList.size();
                bannerViewPager.setCurrentItem(k, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposts itself, so once started the rotation continues every 5000 ms.
            uiHandler.postDelayed(this, 5000);
        }
    }

    /**
     * Marks a load as running and empties both lists before the request, so banner clicks are
     * ignored until message 6 or a parse failure clears the flag.
     */
    private void loadbanner() {
        isLoadBanner = true;
        bannersList.clear();
        linksList.clear();

        String url = CommConstants.SHIMAO_BASE_URL
                + "/api/ShimaorenAppAdPosition/GetALLBanner";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    // A request failure only prints the stack trace; no message is sent to
                    // uiHandler.
                    @Override
                    public void onError(Call call,
                                        Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        try {
                            // The response must be a JSON object whose List array holds objects
                            // with string fields PictureUrl and Link. A missing field or malformed
                            // JSON throws and falls into the catch below.
                            JSONObject root = new JSONObject(response);
                            JSONArray resultCount = root
                                    .getJSONArray("List");
                            for (int i = 0; i < resultCount
                                    .length(); i++) {
                                JSONObject results = resultCount
                                        .getJSONObject(i);
                                String PictureUrl = results
                                        .getString("PictureUrl");
                                String Link = results.getString("Link");
                                // Both lists are appended together, so index i in bannersList and
                                // in linksList always refers to the same banner.
                                bannersList.add(PictureUrl);
                                linksList.add(Link);
                            }
                            // Hands control to the case-8 branch, which checks the disk cache
                            // before building any views.
                            uiHandler.sendEmptyMessage(8);// 获取到数据
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a parse failure the flag is reset, and any entries added before
                            // the failing element stay in both lists.
                            isLoadBanner = false;
                            uiHandler.sendEmptyMessage(99);// 出现异常
                        }
                    }
                });
    }
}
