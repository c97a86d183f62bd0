/*
 * Base screen for subclasses: it shows a shared layout with a title bar, a back button, a date
 * label that opens a date picker, and a pull-to-refresh frame. It then passes content, date
 * choices and refresh or load-more gestures to abstract hooks. onCreate sets the layout, sizes a
 * status-bar spacer on newer platforms, looks up views, wires listeners, writes the current month
 * into the label and sets up the refresh frame last. Subclasses place their own layout through
 * setContentViewWithMainContent. The date dialog is cached in a field, and both of its callbacks
 * forward the chosen values to changeData before rewriting the label.
 */
package com.lorderel.shimao;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.dialog.ChooseDateTimeDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Subclasses must supply changeData, getDateType, onLoadMore and onRefresh, and may override
 * layoutIsNeedRefresh and getYmTime to change layout and dialog defaults.
 */
public abstract class TitleBarTwoActivity extends BaseActivity {


    /**
     * setContentViewWithMainContent adds content to one of these two containers and hides the
     * other area, depending on layoutIsNeedRefresh.
     */
    LinearLayout maincontentLayout, contentLayoutTwo;
    LinearLayout ll_date_time;
    ImageView iv_back;
    TextView tv_title_name;
    TextView tv_date_time;
    protected LinearLayout rl_title;
    protected MagicScrollView msv_qy1;
    protected PtrFrameLayout mPtrFrameLayout;
    protected LinearLayout ll_titleContent;

    public LinearLayout getLl_date_time() {
        return ll_date_time;
    }

    /**
     * Spacer view above the title; it is only looked up and sized on API 19 and above.
     */
    private View statuBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMenu(R.layout.activity_titlebar_two);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so the window draws under the status bar
        // there and the spacer is given the bar's height to push the title bar below it.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            statuBar = findViewById(R.id.v_titleStatus);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statuBar.getLayoutParams();
            linearParams.height = getStatuBarHeight(this);
            statuBar.setVisibility(View.VISIBLE);
            statuBar.setLayoutParams(linearParams);
        }
        // Order matters: listeners and initView use views that findview assigns, and initRefresh
        // runs last and is the only place mPtrFrameLayout is assigned.
        findview();
        setlistener();
        initView();
        initRefresh();
    }


    /**
     * Default true puts content in the refresh area; a subclass returning false gets the plain
     * container and a hidden refresh frame.
     */
    public boolean layoutIsNeedRefresh() {
        return true;
    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit and AND with the complement clears only it, so
            // other window flags keep their values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取状态栏的高度
     */
    protected int getStatuBarHeight(Activity activity) {
        int x = 0;
        // Fallback in pixels, returned unchanged when any step of the reflective lookup throws.
        int statusBarHeight = 38;
        try {
            // The internal dimen class holds the resource id as a static int field; its string
            // form is parsed back to an int and resolved to a pixel size.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusBarHeight;
    }

    private void initView() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added; for example index 2 becomes 3 and then
        // "03月" after zero-padding.
        int curMonth = c.get(Calendar.MONTH) + 1;
        String sm = null;
        if (curMonth < 10) {
            sm = "0" + curMonth;
        } else {
            sm = curMonth + "";
        }
        tv_date_time.setText(sm + "月");
    }

    /**
     * 获取默认选中的日期，为空时不设置
     */
    public String[] getYmTime() {
        // An empty array means no preselection; an override should return at least two integer
        // strings, which are parsed and passed to setCurrentItem, and non-numeric text throws
        // NumberFormatException.
        return new String[]{};
    }

    private void setlistener() {
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        ll_date_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is built once and reused, so getDateType and getYmTime are only
                // consulted on the first click unless changeDateList has replaced it.
                if (dialog == null) {
                    dialog = new ChooseDateTimeDialog(TitleBarTwoActivity.this, R.style.Dialog_Fullscreen, getDateType(), new ChooseDateTimeDialog.ChangeDateClick() {

                        @Override
                        public void onChange(int y, int m, int d, int type) {
                            // The subclass sees the raw y, m and d before the label is reformatted
                            // below.
                            changeData(y, m, d);
                            // The dialog's type picks the label format; in type 0 an m of 12
                            // selects whole-year display, where a four-digit y keeps only its last
                            // two digits followed by 年, and any other m shows month m+1.
                            switch (type) {
                                case 0:
                                    //年
                                    if (m == 12) {
                                        String year = y + "年";
                                        tv_date_time.setText(year.substring(2, year.length()));
                                    } else {
                                        String sm = null;
                                        if (m + 1 < 10) {
                                            sm = "0" + (m + 1);
                                        } else {
                                            sm = (m + 1) + "";
                                        }
                                        tv_date_time.setText(sm + "月");
                                    }
                                    break;
                                case 1:
                                    String sm = null;
                                    if (m + 1 < 10) {
                                        sm = "0" + (m + 1);
                                    } else {
                                        sm = (m + 1) + "";
                                    }
                                    tv_date_time.setText(sm + "月");
                                    break;
                                // The day shown is d+1, zero-padded, so d of 8 gives "09日".
                                case 2:
                                    //日
                                    String sd = null;
                                    if (d + 1 < 10) {
                                        sd = "0" + (d + 1);
                                    } else {
                                        sd = (d + 1) + "";
                                    }
                                    tv_date_time.setText(sd + "日");
                                    break;
                                // In this type m+1 is shown as a week number, so m of 11 gives
                                // "12周".
                                case 3:
                                    //周
                                    String week = null;
                                    if (m + 1 < 10) {
                                        week = "0" + (m + 1);
                                    } else {
                                        week = (m + 1) + "";
                                    }
                                    tv_date_time.setText(week + "周");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    //默认选中的日期
                    if (getYmTime().length > 0) {
                        String[] time = getYmTime();
                        dialog.setCurrentItem(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                    }

                }
                dialog.showDialog(1, 1);
            }
        });
    }

    /**
     * Replaces the cached dialog with one of the given type and no preselection; the next click on
     * the date label then shows this dialog instead of building a new one.
     */
    public void changeDateList(int type) {
        dialog = new ChooseDateTimeDialog(TitleBarTwoActivity.this, R.style.Dialog_Fullscreen, type, new ChooseDateTimeDialog.ChangeDateClick() {

            @Override
            public void onChange(int y, int m, int d, int type) {
                // The callback repeats the same formatting as the click listener's dialog, so
                // label output matches for every type.
                changeData(y, m, d);
                switch (type) {
                    case 0:
                        //年
                        if (m == 12) {
                            String year = y + "年";
                            tv_date_time.setText(year.substring(2, year.length()));
                        } else {
                            String sm = null;
                            if (m + 1 < 10) {
                                sm = "0" + (m + 1);
                            } else {
                                sm = (m + 1) + "";
                            }
                            tv_date_time.setText(sm + "月");
                        }
                        break;
                    case 1:
                        String sm = null;
                        if (m + 1 < 10) {
                            sm = "0" + (m + 1);
                        } else {
                            sm = (m + 1) + "";
                        }
                        tv_date_time.setText(sm + "月");
                        break;
                    case 2:
                        //日
                        String sd = null;
                        if (d + 1 < 10) {
                            sd = "0" + (d + 1);
                        } else {
                            sd = (d + 1) + "";
                        }
                        tv_date_time.setText(sd + "日");
                        break;
                    case 3:
                        //周
                        String week = null;
                        if (m + 1 < 10) {
                            week = "0" + (m + 1);
                        } else {
                            week = (m + 1) + "";
                        }
                        tv_date_time.setText(week + "周");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Receives the date values picked in the dialog, exactly as the dialog reports them.
     */
    public abstract void changeData(int y, int m, int d);

    /**
     * 日期选择对话框使用的日期类型
     */
    public abstract int getDateType();

    /**
     * Null until the date label is first clicked or changeDateList runs.
     */
    private ChooseDateTimeDialog dialog;


    private void findview() {
        maincontentLayout = (LinearLayout) findViewById(R.id.ll_main_content);
        contentLayoutTwo = (LinearLayout) findViewById(R.id.ll_baseContentTwo);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        rl_title = (LinearLayout) findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_2));
        msv_qy1 = (MagicScrollView) findViewById(R.id.msv_qy1);
        ll_date_time = (LinearLayout) findViewById(R.id.ll_date_time);
        ll_titleContent = (LinearLayout) findViewById(R.id.ll_titleContent);
    }

    public void setContentViewWithMainContent(int contentResID) {
        LayoutInflater inflater = (LayoutInflater) (this).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A non-positive resource id adds nothing; the inflated root must be a LinearLayout or the
        // cast throws ClassCastException.
        if (contentResID > 0) {
            LinearLayout v = (LinearLayout) inflater.inflate(contentResID, null);
            // Inflating with a null parent drops the layout's root parameters, so full-size
            // parameters are supplied here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (layoutIsNeedRefresh()) {
                maincontentLayout.addView(v, params);
                contentLayoutTwo.setVisibility(View.GONE);

            } else {
                contentLayoutTwo.addView(v, params);
                // mPtrFrameLayout is assigned in initRefresh during onCreate, so this branch needs
                // the call to come after super.onCreate.
                mPtrFrameLayout.setVisibility(View.GONE);
            }

        }
    }

    public void setTitleName(String titleName) {
        tv_title_name.setText(titleName);
    }

    public void setTitleName(int titleNameResoursid) {
        tv_title_name.setText(getString(titleNameResoursid));
    }

    public TextView getTv_title_name() {
        return tv_title_name;
    }

    public void setTv_title_name(TextView tv_title_name) {
        this.tv_title_name = tv_title_name;
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }


    public TextView getTv_date_time() {
        return tv_date_time;
    }

    public void setTv_date_time(TextView tv_date_time) {
        this.tv_date_time = tv_date_time;
    }

    private void initRefresh() {
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        // 5 dp of vertical padding above and below the header text.
        header.setPadding(0, PtrLocalDisplay.dp2px(5), 0, PtrLocalDisplay.dp2px(5));
        // Ties the header's "last updated" time to this activity.
        header.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);


        // footer
        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(5), 0, PtrLocalDisplay.dp2px(5));
        mPtrFrameLayout.setFooterView(footer);
        mPtrFrameLayout.addPtrUIHandler(footer);


        // PtrHandler2 covers both pull-down refresh and pull-up load-more; the "can do" checks
        // delegate to the library defaults based on the content's scroll position, and begin
        // events go to the abstract hooks.
        mPtrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                onRefresh();
            }
        });

    }

    public abstract void onLoadMore();

    public abstract void onRefresh();


    /**
     * Subclasses call this once loading ends so the header or footer stops its refreshing state;
     * lastTime is passed straight to the library.
     */
    public void refreshComplete(long lastTime) {
        mPtrFrameLayout.refreshComplete(lastTime);
    }


}
