/*
 * Provides an abstract base screen with a title bar, a date selector and a pull-to-refresh frame,
 * which subclasses fill with their own content. onCreate installs the shared layout and sizes a
 * status-bar spacer on KitKat and later. It then resolves views, wires listeners, shows the
 * current month and sets up refresh, in that order, because each later step reads fields set by
 * earlier ones. Picking a date in the dialog calls the subclass's changeData and rewrites the date
 * label according to the dialog's style code. Pull gestures are routed to onRefresh and
 * onLoadMore, and subclasses end the refresh animation through refreshComplete.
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

public abstract class TitleBarActivity extends BaseActivity{

    private ImageView iv_back;
    private TextView tv_title_name;
    private TextView tv_date_time;
    private LinearLayout maincontentLayout;
    /**
     * Created lazily on the first tap of the date row, or replaced by changeDateList. Once set,
     * later taps reuse it, so getDateType is read only when the tap path first builds it.
     */
    private ChooseDateTimeDialog dialog;
    /**
     * Assigned by initRefresh during onCreate and null before then, so refreshComplete fails if
     * called earlier.
     */
    protected PtrFrameLayout mPtrFrameLayout;
    protected LinearLayout ll_date_time;
    protected MagicScrollView msv_qy1;
    protected LinearLayout rl_title;
    private View statuBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since all views looked up in this class live
        // in this layout.
        setContentViewWithMenu(R.layout.activity_titlebar);
        //4.4及以上系统启用透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With the status bar drawn over the content, the spacer view is given exactly the
            // status bar height so the title bar does not slide under it.
            setTranslucentStatus(true);
            statuBar = findViewById(R.id.v_titleStatus);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statuBar.getLayoutParams();
            layoutParams.height = getStatuBarHeight(this);
            statuBar.setVisibility(View.VISIBLE);
            statuBar.setLayoutParams(layoutParams);
        }
        // Order matters: findview fills the fields that setlistener, initView and initRefresh
        // dereference, and initRefresh passes rl_title to the refresh header.
        findview();
        setlistener();
        initView();
        initRefresh();
    }




    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Setting ORs the bit in and clearing ANDs with its complement, so every other window flag
        // keeps its value.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writes the edited attributes back so the window applies the new flag.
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
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts that dimension to pixels for this device. Any failure along the way, such
            // as a missing class or field or refused access, is caught below and leaves the
            // fallback in sbar.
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
        msv_qy1.setHeadView(rl_title);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. For example, March gives 2 + 1 = 3, which
        // is padded to "03" before the month suffix.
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
                // Built only once. After changeDateList has replaced the dialog, this check keeps
                // that replacement instead of building a new one.
                if(dialog == null){
                    dialog = new ChooseDateTimeDialog(TitleBarActivity.this, R.style.Dialog_Fullscreen,
                            getDateType(), new ChooseDateTimeDialog.ChangeDateClick() {

                        @Override
                        public void onChange(int y, int m, int d, int style) {
                            // The subclass reloads its data first, and the label is then updated
                            // from the same values.
                            changeData(y,m,d);
                            switch (style) {
                                case 0:
                                    // For style 0, when m is 12 the label shows the year with its
                                    // first two characters dropped, so y = 2023 gives "2023年" and
                                    // then "23年". Otherwise m + 1 is zero-padded, so m = 4 gives
                                    // "05" plus the month suffix.
                                    if(m == 12){
                                        String s = y+"年";
                                        tv_date_time.setText(s.substring(2, s.length()));
                                    }else{
                                        String sm;
                                        if(m+1 < 10){
                                            sm = "0"+(m+1);
                                        }else{
                                            sm = ""+(m+1);
                                        }
                                        tv_date_time.setText(sm+"月");
                                    }
                                    break;
                                // Style 1 always shows the month, using the same m + 1 padding as
                                // style 0.
                                case 1:
                                    String s;
                                    if(m+1 < 10){
                                        s = "0"+(m+1);
                                    }else{
                                        s = ""+(m+1);
                                    }
                                    tv_date_time.setText(s+"月");
                                    break;
                                // Style 2 pads d + 1 and adds the day suffix, so d = 8 gives "09".
                                case 2:
                                    String sd;
                                    if(d+1 < 10){
                                        sd = "0"+(d+1);
                                    }else{
                                        sd = ""+(d+1);
                                    }
                                    tv_date_time.setText(sd+"日");
                                    break;
                                // Style 3 pads m + 1 but adds the week suffix. Any style outside 0
                                // to 3 leaves the label unchanged.
                                case 3:
                                    String midS;
                                    if(m+1 < 10){
                                        midS = "0"+(m+1);
                                    }else{
                                        midS = ""+(m+1);
                                    }
                                    tv_date_time.setText(midS+"周");
                                    break;
                            }
                        }
                    });
                }
                dialog.showDialog(1, 1);


            }
        });
    }


    /**
     * Replaces any existing dialog with one built for the given date type, without showing it, and
     * the next tap on the date row shows this one. Its callback formats the label the same way as
     * the listener in setlistener.
     */
    public void changeDateList(int dateTpye){
        dialog = new ChooseDateTimeDialog(TitleBarActivity.this, R.style.Dialog_Fullscreen,
                dateTpye, new ChooseDateTimeDialog.ChangeDateClick() {
            @Override
            public void onChange(int y, int m, int d, int style) {
                changeData(y,m,d);
                switch (style) {
                    case 0:
                        if(m == 12){
                            String s = y+"年";
                            tv_date_time.setText(s.substring(2, s.length()));
                        }else{
                            String sm;
                            if(m+1 < 10){
                                sm = "0"+(m+1);
                            }else{
                                sm = ""+(m+1);
                            }
                            tv_date_time.setText(sm+"月");
                        }
                        break;
                    case 1:
                        String s;
                        if(m+1 < 10){
                            s = "0"+(m+1);
                        }else{
                            s = ""+(m+1);
                        }
                        tv_date_time.setText(s+"月");
                        break;
                    case 2:
                        String sd;
                        if(d+1 < 10){
                            sd = "0"+(d+1);
                        }else{
                            sd = ""+(d+1);
                        }
                        tv_date_time.setText(sd+"日");
                        break;
                    case 3:
                        String midS;
                        if(m+1 < 10){
                            midS = "0"+(m+1);
                        }else{
                            midS = ""+(m+1);
                        }
                        tv_date_time.setText(midS+"周");
                        break;
                }
            }
        });
    }
    private void findview(){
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
     * Intended for subclasses to supply their screen. It reads maincontentLayout, so it only works
     * after onCreate has run findview. A resource id of zero or less adds nothing.
     */
    public  void setContentViewWithMainContent (int contentResID ){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (contentResID > 0) {
            // Inflated with no parent, so the root carries no layout params, and the params built
            // below are applied when it is added. The root must be a LinearLayout and its first
            // child a ViewGroup, or the casts throw ClassCastException.
            LinearLayout v = (LinearLayout) inflater.inflate(contentResID, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);


            // While the status bar is translucent, a blank view of status bar height is inserted
            // at index 0 of the content's first child, pushing that child's own views down by that
            // height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatuBarHeight(this));
                View barView = new View(this);
                barView.setLayoutParams(layoutParams);
                ViewGroup childView = (ViewGroup) v.getChildAt(0);
                childView.addView(barView, 0);
            }
            maincontentLayout.addView(v, params);
        }
    }


    /**
     * Called with the picked values before the label is redrawn. The label code shows m and d as m
     * + 1 and d + 1.
     */
    public abstract void changeData(int y, int m, int d);
    /**
     * Read only when the tap listener first builds the dialog; changeDateList changes the type
     * after that.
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
     * Only replaces the field. The back click listener stays on the view found in findview, and
     * the new view gets none.
     */
    public void setIv_back(ImageView iv_back) {
        this.iv_back = iv_back;
    }

    public TextView getTv_date_time() {
        return tv_date_time;
    }

    /**
     * Later date picks write to whichever view this field holds when the callback runs.
     */
    public void setTv_date_time(TextView tv_date_time) {
        this.tv_date_time = tv_date_time;
    }



    private void initRefresh() {
        mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.material_style_ptr_frame);

        // header
        final PtrClassicDefaultHeader materialHeader = new PtrClassicDefaultHeader(this, rl_title);
        // The header and footer each get 5 dp of padding above and below, converted to pixels for
        // the screen density.
        int padding = PtrLocalDisplay.dp2px(5);
        materialHeader.setPadding(0, padding, 0, padding);
        materialHeader.setLastUpdateTimeRelateObject(this);
        // Each indicator is installed as a view and also registered as a UI handler, so it follows
        // the pull and refresh states of the frame.
        mPtrFrameLayout.setHeaderView(materialHeader);
        mPtrFrameLayout.addPtrUIHandler(materialHeader);

        PtrClassicDefaultFooter footer = new PtrClassicDefaultFooter(this);
        footer.setPadding(0, PtrLocalDisplay.dp2px(5), 0,  PtrLocalDisplay.dp2px(5));
        mPtrFrameLayout.setFooterView(footer);
        mPtrFrameLayout.addPtrUIHandler(footer);

        // A pull is accepted only when the library's default checks allow it for the content in
        // that direction. Accepted pull-downs go to onRefresh and accepted pull-ups go to
        // onLoadMore.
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
     * Runs when a pull-down refresh begins. The refreshing state is ended by calling
     * refreshComplete.
     */
    public abstract void onRefresh();
    /**
     * Empty by default; subclasses that support loading more override it.
     */
    public void onLoadMore() {

    };


    /**
     * Passes the delay through to the frame. It needs mPtrFrameLayout, which is set during
     * onCreate.
     */
    public void refreshComplete(long delay){
        mPtrFrameLayout.refreshComplete(delay);
    }
}
