/*
 * Base screen for pages with a title bar, a back button, a date label that opens a date picker, a
 * scrolling body and pull-to-refresh. onCreate sets the shared layout and, on KitKat and later,
 * makes the status bar translucent and sizes a spacer to its height. It then finds views, wires
 * listeners, fills the date label and sets up refreshing, in that order, because each later step
 * uses views found earlier. Subclasses add their body through setContentViewWithMainContent and
 * implement onRefresh, changeData and getDateType. A date picked in ChooseDateTimeDialog goes to
 * changeData and then to the label text.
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
 * 带标题栏的Activity基类
 *
 */
public abstract class TitleBarActivity extends BaseActivity {

    ImageView iv_back;              //标题栏返回键
    TextView tv_title_name;         //标题栏中间文字
    TextView tv_date_time;         //标题中右侧文字
    LinearLayout maincontentLayout; //子界面
    protected LinearLayout ll_date_time;        //标题右侧文字的布局
    protected LinearLayout rl_title;            //标题栏布局
    protected MagicScrollView msv_qy1;           //滚动布局
    /**
     * This is found and sized only on KitKat and later.
     */
    private View statuBar;

    /**
     * Created on the first tap of the date area and reused after that; changeDateList replaces it.
     */
    private ChooseDateTimeDialog dialog;

    /**
     * Assigned in initRefresh, so refreshComplete only works after onCreate has finished.
     */
    protected PtrFrameLayout mPtrFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar layout must be set before any of the findViewById calls below.
        setContentViewWithMenu(R.layout.activity_titlebar);
        //沉浸
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            statuBar = (View) this.findViewById(R.id.v_titleStatus);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statuBar.getLayoutParams();
            // The spacer takes the status bar's height so the title bar starts below the
            // translucent status bar.
            params.height = getStatuBarHeight(this);
            statuBar.setVisibility(View.VISIBLE);
            statuBar.setLayoutParams(params);
        }
        findview();
        setlistener();
        initView();
        initRefresh();
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the other window flags untouched.
     * setAttributes is needed for the change to take effect.
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels. If any step throws, it falls back to 38 pixels.
     */
    protected int getStatuBarHeight(Activity activity) {

        int statusBarHeight2 = 38;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which is turned into an int here so
            // getDimensionPixelSize can resolve it.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight2 = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight2;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        msv_qy1.setHeadView(rl_title);//设置我们要置顶的view所在的线性布局
        // Calendar.MONTH counts from zero, so one is added, and single digits get a leading zero.
        // For example, a MONTH value of 2 becomes "03月".
        int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String sm = curMonth < 10 ? "0" + curMonth : curMonth + "";
        tv_date_time.setText(sm + "月");
    }

    /**
     * 设置控件的监听事件
     */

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
                // getDateType is read only when the dialog is first created; later taps reuse the
                // same dialog unless changeDateList has replaced it.
                if (dialog == null) {
                    dialog = new ChooseDateTimeDialog(TitleBarActivity.this, R.style.Dialog_Fullscreen, getDateType(), new ChooseDateTimeDialog.ChangeDateClick() {
                        @Override
                        public void onChange(int year, int month, int day, int type) {
                            // changeData runs before the label changes. For type 0, a month of 12
                            // makes the label show the year without its first two characters, so a
                            // four-digit year appears as its last two digits followed by 年.
                            // Otherwise month + 1 is zero-padded, so a month of 8 gives "09月".
                            // Type 2 pads day + 1, and type 3 shows month + 1 followed by 周.
                            changeData(year, month, day);
                            switch (type) {
                                case 0:
                                    if (month == 12) {
                                        String s = year + "年";
                                        tv_date_time.setText(s.substring(2, s.length()));
                                    } else {
                                        String sm = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                                        tv_date_time.setText(sm + "月");
                                    }
                                    break;
                                case 1:// 月
                                    String sm = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                                    tv_date_time.setText(sm + "月");
                                    break;
                                case 2:// 日
                                    String day_str = day + 1 < 10 ? "0" + (day + 1) : (day + 1) + "";
                                    tv_date_time.setText(day_str + "日");
                                    break;
                                case 3:// 周
                                    String week = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                                    tv_date_time.setText(week + "周");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                }
                dialog.showDialog(1, 1);// 显示状态
            }
        });
    }

    /**
     * Builds a new dialog for dateType with the same label handling but does not show it. The next
     * tap on the date area shows this dialog, because the field is no longer null.
     */
    public void changeDateList(int dateType) {
        dialog = new ChooseDateTimeDialog(TitleBarActivity.this, R.style.Dialog_Fullscreen, dateType, new ChooseDateTimeDialog.ChangeDateClick() {
            @Override
            public void onChange(int year, int month, int day, int type) {
                changeData(year, month, day);
                switch (type) {
                    case 0:
                        if (month == 12) {
                            String s = year + "年";
                            tv_date_time.setText(s.substring(2, s.length()));
                        } else {
                            String sm = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                            tv_date_time.setText(sm + "月");
                        }
                        break;
                    case 1:// 月
                        String sm = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                        tv_date_time.setText(sm + "月");
                        break;
                    case 2:// 日
                        String day_str = day + 1 < 10 ? "0" + (day + 1) : (day + 1) + "";
                        tv_date_time.setText(day_str + "日");
                        break;
                    case 3:// 周
                        String week = month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "";
                        tv_date_time.setText(week + "周");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 绑定控件
     */
    private void findview() {
        maincontentLayout = (LinearLayout) findViewById(R.id.ll_main_content);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        rl_title = (LinearLayout) findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_2));
        msv_qy1 = (MagicScrollView) findViewById(R.id.msv_qy1);
        ll_date_time = (LinearLayout) findViewById(R.id.ll_date_time);
    }

    /**
     * 主界面布局操作函数
     *
     * @param contentResID
     */
    public void setContentViewWithMainContent(int contentResID) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A resource id of zero or below adds nothing. The layout's root must be a LinearLayout
        // whose first child is a ViewGroup, because the status-bar spacer goes in at index 0 of
        // that child.
        if (contentResID > 0) {
            LinearLayout v = (LinearLayout) inflater.inflate(contentResID, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatuBarHeight(this));
                View barView = new View(this);
                barView.setLayoutParams(statusBarParams);
                ViewGroup childView = (ViewGroup) v.getChildAt(0);
                childView.addView(barView, 0);
            }
            // The inflated body fills the content area under the title bar.
            maincontentLayout.addView(v, params);
        }
    }

    /**
     * 设置标题栏的中间名称
     *
     * @param titleName
     */
    public void setTitleName(String titleName) {
        this.tv_title_name.setText(titleName);
    }

    /**
     * Same as the String overload, but the title text comes from a string resource.
     */
    public void setTitleName(int titleNameResoursid) {
        this.tv_title_name.setText(getString(titleNameResoursid));
    }

    /**
     * 获取标题栏中间文字
     *
     * @return
     */
    public TextView getTv_title_name() {
        return tv_title_name;
    }

    public void setTv_title_name(TextView tv_title_name) {
        this.tv_title_name = tv_title_name;
    }

    /**
     * 获取标题栏返回键
     *
     * @return
     */
    public ImageView getIv_back() {
        return iv_back;
    }

    /**
     * Called when a pull-down refresh starts; the subclass ends it with refreshComplete.
     */
    public abstract void onRefresh();

    /**
     * The default does nothing, so pulling up only shows the footer until a subclass overrides
     * this.
     */
    public void onLoadMore() {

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
        // header
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        PtrClassicDefaultHeader header2 = new PtrClassicDefaultHeader(this, rl_title);
        // Header and footer each get 5dp of top and bottom padding, converted to pixels.
        header2.setPadding(0, PtrLocalDisplay.dp2px(5), 0, PtrLocalDisplay.dp2px(5));
        // The stored last-update time is kept under a key tied to this activity.
        header2.setLastUpdateTimeRelateObject(this);

        mPtrFrameLayout.setHeaderView(header2);
        // Registering the header as a UI handler lets it receive pull-state callbacks; the footer
        // is registered the same way below.
        mPtrFrameLayout.addPtrUIHandler(header2);

        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(5), 0, PtrLocalDisplay.dp2px(5));
        mPtrFrameLayout.setFooterView(footer);
        mPtrFrameLayout.addPtrUIHandler(footer);

        // A refresh may start only when the content cannot scroll further up, and load-more only
        // when it cannot scroll further down. Both checks use the library's default tests.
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

    /**
     * Ends the current refresh or load-more, passing delay on to the frame layout.
     */
    public void refreshComplete(long delay) {
        mPtrFrameLayout.refreshComplete(delay);
    }

    /**
     * Receives the year, month and day picked in the date dialog, before the date label is
     * updated.
     */
    public abstract void changeData(int year, int month, int day);

    /**
     * Picks the dialog's date mode, which is read once when the date dialog is first created.
     */
    public abstract int getDateType();

}
