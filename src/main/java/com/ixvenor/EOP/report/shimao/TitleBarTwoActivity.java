/*
 * Provides an abstract base screen with a title bar, a date selector and a pull-to-refresh frame,
 * plus a second, plain content container. Subclasses choose through layoutIsNeedRefresh whether
 * their content goes inside the refresh frame or into the plain container, and the other one is
 * hidden. onCreate installs the layout and sizes the status-bar spacer on KitKat and later. It
 * then resolves views, wires listeners, shows the current month and builds the refresh frame, each
 * step reading fields set before it. Date picks go through changeData and a style-driven label
 * update, and a subclass can preset the dialog's selection through getYmTime.
 */
package com.ixvenor.EOP.report.shimao;

import android.annotation.TargetApi;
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

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.dialog.ChooseDateTimeDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.lang.reflect.Field;
import java.util.Calendar;

public abstract class TitleBarTwoActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title_name;
    private TextView tv_date_time;
    /**
     * Private in this class and exposed only through getLl_date_time.
     */
    private LinearLayout ll_date_time;
    private LinearLayout maincontentLayout;
    /**
     * Receives the content when layoutIsNeedRefresh returns false.
     */
    private LinearLayout contentLayoutTwo;
    /**
     * Built on the first tap of the date row or replaced by changeDateList. Later taps reuse
     * whichever dialog is held.
     */
    private ChooseDateTimeDialog dialog;
    protected PtrFrameLayout mPtrFrameLayout;
    protected MagicScrollView msv_qy1;
    protected LinearLayout rl_title;
    /**
     * Resolved in findview for subclasses to use, and not used further in this class.
     */
    protected LinearLayout ll_titleContent;
    private View statuBar;

    public LinearLayout getLl_date_time() {
        return ll_date_time;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All later findViewById calls depend on this layout, so it must be installed first.
        setContentViewWithMenu(R.layout.activity_titlebar_two);
        //4.4及以上系统启用透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar, the spacer below takes the bar's height so the title
            // bar stays beneath it.
            setTranslucentStatus(true);
            statuBar = findViewById(R.id.v_titleStatus);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statuBar.getLayoutParams();
            layoutParams.height = getStatuBarHeight(this);
            statuBar.setVisibility(View.VISIBLE);
            statuBar.setLayoutParams(layoutParams);
        }
        // findview must run first, since the three following calls dereference the fields it
        // fills.
        findview();
        setlistener();
        initView();
        initRefresh();
    }


    /**
     * Read by setContentViewWithMainContent to pick the container. The default of true keeps
     * content inside the pull-to-refresh frame.
     */
    public boolean layoutIsNeedRefresh(){
       return true;
    };


    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Setting ORs the bit in and clearing ANDs with its complement, leaving every other window
        // flag as it was.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writes the edited attributes back so the window applies the change.
        win.setAttributes(winParams);
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatuBarHeight(Activity activity) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int sbar = 38;//默认为38
        try {
            // Looks up the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels. Any exception leaves the fallback value in sbar.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return sbar;
    }

    private void initView(){
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based in Calendar, so one is added. For example, December gives 11 + 1
        // = 12, shown as "12" with no padding.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        String s;
        if(curMonth < 10){
            s = "0"+curMonth;
        }else{
            s = ""+curMonth;
        }
        tv_date_time.setText(s+"月");
    }

    private void setlistener(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_date_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is built only once, and a dialog already set by changeDateList is
                // kept.
                if(dialog == null){
                    dialog = new ChooseDateTimeDialog(TitleBarTwoActivity.this, R.style.Dialog_Fullscreen,
                            getDateType(), new ChooseDateTimeDialog.ChangeDateClick() {

                        @Override
                        public void onChange(int y, int m, int d, int style) {
                            // The subclass reloads its data before the label is redrawn from the
                            // same values.
                            changeData(y, m, d);
                            switch (style) {
                                // For style 0, when m is 12 the label is the year minus its first
                                // two characters, so y = 2024 gives "24年". Otherwise m + 1 is
                                // zero-padded, so m = 0 gives "01" plus the month suffix.
                                case 0:
                                    if (m == 12) {
                                        String s = y + "年";
                                        tv_date_time.setText(s.substring(2, s.length()));
                                    } else {
                                        String sm;
                                        if (m + 1 < 10) {
                                            sm = "0" + (m + 1);
                                        } else {
                                            sm = "" + (m + 1);
                                        }
                                        tv_date_time.setText(sm + "月");
                                    }
                                    break;
                                // Style 1 always shows the month, padded as in style 0.
                                case 1:
                                    String s;
                                    if (m + 1 < 10) {
                                        s = "0" + (m + 1);
                                    } else {
                                        s = "" + (m + 1);
                                    }
                                    tv_date_time.setText(s + "月");
                                    break;
                                // Style 2 pads d + 1 with the day suffix, so d = 14 gives "15".
                                case 2:
                                    String sd;
                                    if (d + 1 < 10) {
                                        sd = "0" + (d + 1);
                                    } else {
                                        sd = "" + (d + 1);
                                    }
                                    tv_date_time.setText(sd + "日");
                                    break;
                                // Style 3 pads m + 1 with the week suffix. Styles outside 0 to 3
                                // leave the label unchanged.
                                case 3:
                                    String midS;
                                    if (m + 1 < 10) {
                                        midS = "0" + (m + 1);
                                    } else {
                                        midS = "" + (m + 1);
                                    }
                                    tv_date_time.setText(midS + "周");
                                    break;
                            }
                        }
                    });
                    // The preset is applied only when the dialog is first built. The first two
                    // entries are parsed as integers and passed to setCurrentItem. A non-numeric
                    // entry throws NumberFormatException, and a one-element array throws
                    // ArrayIndexOutOfBoundsException. getYmTime is called twice here, and the
                    // parsed array comes from the second call.
                    if(getYmTime().length > 0){
                        String[] time= getYmTime();
                        dialog.setCurrentItem(Integer.parseInt(time[0]),Integer.parseInt(time[1]));
                    }

                }
                dialog.showDialog(1, 1);


            }
        });
    }


    /**
     * The default empty array makes the date listener skip the preset.
     */
    public String[] getYmTime(){
        return new String[]{};
    }


    /**
     * Replaces any existing dialog with one for the given type without showing it, and the next
     * tap shows it. Unlike the tap path, no getYmTime preset is applied to this dialog.
     */
    public void changeDateList(int dateTpye){
        dialog = new ChooseDateTimeDialog(TitleBarTwoActivity.this, R.style.Dialog_Fullscreen,
                dateTpye, new ChooseDateTimeDialog.ChangeDateClick() {
            @Override
            public void onChange(int y, int m, int d, int style) {
                changeData(y, m, d);
                switch (style) {
                    case 0:
                        if (m == 12) {
                            String s = y + "年";
                            tv_date_time.setText(s.substring(2, s.length()));
                        } else {
                            String sm;
                            if (m + 1 < 10) {
                                sm = "0" + (m + 1);
                            } else {
                                sm = "" + (m + 1);
                            }
                            tv_date_time.setText(sm + "月");
                        }
                        break;
                    case 1:
                        String s;
                        if (m + 1 < 10) {
                            s = "0" + (m + 1);
                        } else {
                            s = "" + (m + 1);
                        }
                        tv_date_time.setText(s + "月");
                        break;
                    case 2:
                        String sd;
                        if (d + 1 < 10) {
                            sd = "0" + (d + 1);
                        } else {
                            sd = "" + (d + 1);
                        }
                        tv_date_time.setText(sd + "日");
                        break;
                    case 3:
                        String midS;
                        if (m + 1 < 10) {
                            midS = "0" + (m + 1);
                        } else {
                            midS = "" + (m + 1);
                        }
                        tv_date_time.setText(midS + "周");
                        break;
                }
            }
        });
    }
    private void findview(){
        maincontentLayout = (LinearLayout) findViewById(R.id.ll_main_content);
        // Both containers are resolved here, and setContentViewWithMainContent later shows one and
        // hides the other.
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

    /**
     * Works only after onCreate has run findview and initRefresh, since both branches rely on
     * fields they set. A resource id of zero or less adds nothing, and no status-bar spacer is
     * inserted into the content.
     */
    public  void setContentViewWithMainContent (int contentResID ){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (contentResID > 0) {
            // Inflated with no parent, so the root must be a LinearLayout and it takes the params
            // built below when added.
            LinearLayout v = (LinearLayout) inflater.inflate(contentResID, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

            // When true, content goes into the refresh frame's container and the plain container
            // is hidden. When false, content goes into the plain container and the whole refresh
            // frame is hidden, so pull gestures no longer reach it.
            if(layoutIsNeedRefresh()){
                maincontentLayout.addView(v, params);
                contentLayoutTwo.setVisibility(View.GONE);
            }else{
                contentLayoutTwo.addView(v, params);
                mPtrFrameLayout.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Receives the picked values before the label is redrawn. The label code shows m and d as m +
     * 1 and d + 1.
     */
    public abstract void changeData(int y, int m, int d);
    /**
     * Read only when the tap listener first builds the dialog.
     */
    public abstract int getDateType();

    public void setTitleName(String titleName){
        tv_title_name.setText(titleName);
    }

    public void setTitleName(int titleNameResoursid){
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

    /**
     * Only replaces the field. The back click listener stays on the view found in findview.
     */
    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public TextView getTv_date_time() {
        return tv_date_time;
    }

    /**
     * Date picks write to whichever view this field holds when the callback runs.
     */
    public void setTv_date_time(TextView tv_date_time) {
        this.tv_date_time = tv_date_time;
    }


    private void initRefresh() {
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        // header
        final PtrClassicDefaultHeader materialHeader = new PtrClassicDefaultHeader(this);
        // Header and footer get 5 dp of padding above and below, converted to pixels. This header
        // is built without the title bar view.
        int padding = PtrLocalDisplay.dp2px(5);
        materialHeader.setPadding(0, padding, 0, padding);
        materialHeader.setLastUpdateTimeRelateObject(this);
        // Each indicator is installed as a view and also registered as a UI handler, so it tracks
        // the frame's pull and refresh states.
        mPtrFrameLayout.setHeaderView(materialHeader);
        mPtrFrameLayout.addPtrUIHandler(materialHeader);

        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(5), 0, PtrLocalDisplay.dp2px(5));
        mPtrFrameLayout.setFooterView(footer);
        mPtrFrameLayout.addPtrUIHandler(footer);

        // Pulls are accepted only when the library's default checks allow them for the content.
        // Accepted pull-downs call onRefresh and accepted pull-ups call onLoadMore.
        mPtrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footerV) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footerV);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footerV) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footerV);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }
    /**
     * Runs when a pull-down refresh begins, and refreshComplete ends the refreshing state.
     */
    public abstract void onRefresh();
    /**
     * Abstract here, so every subclass has to provide the pull-up handler.
     */
    public abstract void onLoadMore() ;


    /**
     * Forwards the delay to the frame, which exists only after onCreate has run initRefresh.
     */
    public void refreshComplete(long delay) {
        mPtrFrameLayout.refreshComplete(delay);
    }
}
