/*
 * A base activity that puts each subclass's content into a shared frame with a slide-up menu grid,
 * and navigates between screens from that grid. onCreate fixes the layout and orientation, wires
 * the menu icon's click and drag handlers and registers with AppManager. After the first layout
 * pass, it pushes the menu panel down by the menu's own height. Subclasses then add their view
 * through setContentViewWithMenu. The panel position, isShow and isRoate are shared by the click
 * handler, the touch handler, showMenu and closeMenu, and the drag range is captured on the first
 * touch. A grid click maps the item's menu id, and for most ids the user type, to an activity
 * class, then opens it, closes the menu and finishes the current screen unless it is HomeActivity.
 */
package com.lorderel.shimao;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorderel.shimao.activity.HomeActivity;
import com.lorderel.shimao.activity.dianzikaipan.DianzikaipanActivity;
import com.lorderel.shimao.activity.gonghuo.GonghuoActivity;
import com.lorderel.shimao.activity.gonghuo.GonghuoActivity2;
import com.lorderel.shimao.activity.gonghuo.GonghuoActivity3;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity2;
import com.lorderel.shimao.activity.huikuan.HuiKuanActivity3;
import com.lorderel.shimao.activity.jieduanbao.JieDuanBaoActivity;
import com.lorderel.shimao.activity.jieduanbao.JieDuanbaoActivity2;
import com.lorderel.shimao.activity.jingpin.JingPinActivity;
import com.lorderel.shimao.activity.kucun.KucunActivity;
import com.lorderel.shimao.activity.kucun.KucunActivity2;
import com.lorderel.shimao.activity.kucun.KucunActivity3;
import com.lorderel.shimao.activity.qianyue.QianyueActivity;
import com.lorderel.shimao.activity.qianyue.QianyueActivity_three;
import com.lorderel.shimao.activity.qianyue.QianyueActivity_two;
import com.lorderel.shimao.activity.rengou.RengouActivity;
import com.lorderel.shimao.activity.rengou.RengouActivity2;
import com.lorderel.shimao.activity.rengou.RengouActivity3;
import com.lorderel.shimao.activity.tuifang.CancelPurchaseActivity;
import com.lorderel.shimao.activity.tuifang.CancelPurchaseAreaActivity;
import com.lorderel.shimao.activity.tuifang.CancelPurchaseProjectActivity;
import com.lorderel.shimao.activity.zhiyeguwen.ConsultantProjectActivity;
import com.lorderel.shimao.activity.zhiyeguwen.ZhiYeGuWenActivity;
import com.lorderel.shimao.adapter.MenuAdapter;
import com.lorderel.shimao.model.MenuInfo;

import java.util.ArrayList;
import java.util.List;

/*
* 对于menu中的每个条目点击时，完成点击响应，同时要判断 点击的activity和从本类中继承来的类是否相同，若不同则 关闭当前，且打开这个类
* */
public class BaseActivity extends AppCompatActivity{
    //主要记录menu中的条目
    public static List<MenuInfo> listMenu=new ArrayList<>();

    private MenuAdapter menuAdapter;
    private LinearLayout contentLayout = null;//继承此类的activity 框架
    private ImageView iv_menu;
    private LinearLayout ll_menu;
    private LinearLayout ll_1;
    //标示menu的显示情况
    public boolean isShow = false;
    private MyOnClickListerner myListerner;
    private GridView gv_baseMenu;

    /******
     * 主要实现图标的旋转动画
     * *************
     */
    //listener:隐藏Menu图标的旋转动画
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private Animation mRotateDownAnimClose;//主要是为了实现关闭菜单动画效果


    /******
     * 主要实现ivMenu 和 llMenu的滑动
     * *************
     */
    private int touchSlop = 0;//用于记录的最小滑动距离，只有大于这个距离才可以去模拟滑动
    private float mDownY;//记录按下时的Y
    private float mDownRawY;//记录按下时的y-raw
    //ll_1 的 Y 坐标范围：最大值为menu完全收起，最小值为menu完全展开
    private float llMenuMaxHeight = 0;
    private float llMenuMinHeight = 0;
    private float llMenuCenter = 0;//滑动松手时 Y 不大于此值则展开menu，反之收起
    /**
     * Height of ll_menu in pixels, read once after the first layout; it stays 0 before then.
     */
    private float menuHight = 0;
    //首次触摸时初始化滑动范围
    private boolean isFirst = true;

    //决定滑动中，响应点击事件是否进行旋转动画
    private boolean isRoate = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window settings come before super.onCreate and setContentView, since window
        // features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findview must run first, because every later step uses the view fields it fills.
        findview();
        initAnim();
        setListener();
        AppManager.getInstance().addActivity(this);
        // The adapter is handed the shared static listMenu itself, so the grid shows whatever
        // entries that list holds.
        initMenuAdapter();
        initMenuHeight();
    }

    private void initMenuAdapter() {
        menuAdapter=new MenuAdapter(this,listMenu);
        gv_baseMenu.setAdapter(menuAdapter);
    }

    /*
    * 布局完成后获取menu高度，并将menu移出屏幕底部
    * */
    private void initMenuHeight() {
        // Heights are 0 until layout has run, so the measurement waits for the first global
        // layout.
        ll_menu.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Removed at once so later layout passes do not apply the margin again.
                        ll_menu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //----此处进行一些获取控件宽高的操作：
                        menuHight = ll_menu.getHeight();
                        // Copies only ll_1's width and height, anchors it to the bottom and sets a
                        // bottom margin of minus the menu height. For example, a 300 px menu gets
                        // a margin of -300, moving ll_1 down by exactly that amount.
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ll_1.getLayoutParams());
                        lp.gravity=Gravity.BOTTOM;
                        lp.setMargins(0, 0, 0, -(int)menuHight);
                        ll_1.setLayoutParams(lp);
                    }
                });
    }

    private void findview() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        gv_baseMenu=(GridView)findViewById(R.id.gv_baseMenu);
    }

    private void setListener() {
        myListerner = new MyOnClickListerner();
        iv_menu.setOnClickListener(myListerner);
        initMenuOntouch();
        gv_baseMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A menu id that is not numeric throws NumberFormatException. Numeric ids without
                // a case, such as 3, do nothing.
                switch (Integer.parseInt(listMenu.get(position).getMenuId())) {
                    case 0:
                        openActiivtyAndCloseMenu(HomeActivity.class);
                        break;
                    case 1:
                        // User type "1" and "2" choose the first two variants. Any other value,
                        // null included, falls to the third. SmApplication.userinfo must be set
                        // before the menu is used.
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?QianyueActivity.class: "2".equals(SmApplication.userinfo.getUserType())?QianyueActivity_two.class:QianyueActivity_three.class);
                        break;
                    case 2:
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?HuiKuanActivity.class: "2".equals(SmApplication.userinfo.getUserType())?HuiKuanActivity2.class:HuiKuanActivity3.class);
                        break;
                    case 4:
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?RengouActivity.class: "2".equals(SmApplication.userinfo.getUserType())?RengouActivity2.class:RengouActivity3.class);
                        break;
                    case 5:
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?GonghuoActivity.class: "2".equals(SmApplication.userinfo.getUserType())?GonghuoActivity2.class:GonghuoActivity3.class);
                        break;
                    case 6:
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?KucunActivity.class: "2".equals(SmApplication.userinfo.getUserType())?KucunActivity2.class:KucunActivity3.class);
                        break;
                    case 7:
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType())?CancelPurchaseActivity.class: "2".equals(SmApplication.userinfo.getUserType())?CancelPurchaseAreaActivity.class:CancelPurchaseProjectActivity.class);
                        break;
                    case 8:
                        // Only user type "1" gets the first variant; every other value, null
                        // included, gets the second.
                        if ("1".equals(SmApplication.userinfo.getUserType())) {
                            openActiivtyAndCloseMenu(JieDuanBaoActivity.class);
                        }else {
                            openActiivtyAndCloseMenu(JieDuanbaoActivity2.class);
                        }
                        break;
                    case 9:
                        openActiivtyAndCloseMenu(DianzikaipanActivity.class);
                        break;
                    case 10:
                        openActiivtyAndCloseMenu(JingPinActivity.class);
                        break;
                    case 11:
                        // User types "1" and "2" both open ZhiYeGuWenActivity; any other type
                        // opens ConsultantProjectActivity.
                        openActiivtyAndCloseMenu("1".equals(SmApplication.userinfo.getUserType()) ? ZhiYeGuWenActivity.class : "2".equals(SmApplication.userinfo.getUserType()) ? ZhiYeGuWenActivity.class : ConsultantProjectActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * 从activity.setContentView() ---->传入此方法使用
     *
     * @param contentResID ：表示继承BaseActivity的activity的显示的view
     */
    public void setContentViewWithMenu(int contentResID) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // An id of 0 or less adds nothing. The view is inflated without a parent, so it is always
        // added with MATCH_PARENT width and height.
        if (contentResID > 0) {
            View v = inflater.inflate(contentResID, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(v, params);
        }
    }

    /**
     * Up turns the icon from 0 to 180 degrees and down from 180 to 360, each in 500 ms. Fill-after
     * keeps the icon at its final angle.
     */
    public void initAnim() {
        //图标的旋转动画，也用于点击按钮
        mRotateUpAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(500);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(500);
        mRotateDownAnim.setFillAfter(true);

        // Same turn as mRotateDownAnim but with zero duration, so closeMenu snaps the icon back
        // without visible motion.
        mRotateDownAnimClose = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mRotateDownAnimClose.setDuration(0);
        mRotateDownAnimClose.setFillAfter(true);
    }

    private class MyOnClickListerner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_menu:
                    float pos;
                    // pos is how far ll_1 has already moved away from its current resting edge, so
                    // menuHight - pos is the distance still left. Example: with a 300 px menu
                    // closed but dragged up 100 px, pos is 100 and showMenu moves up 200, fully
                    // open. A click always follows an ACTION_DOWN on iv_menu, and the touch
                    // listener returns false there, so the range fields are already set.
                    if (!isShow) {
                        pos = llMenuMaxHeight - ll_1.getY();
                    } else {
                        pos = ll_1.getY() - llMenuMinHeight;
                    }
                    // A click always flips the state, so the icon always turns when the move ends.
                    isRoate = true;
                    showMenu(menuHight-pos);//切换menu的展开状态
                    break;
            }
        }
    }

    /*
    * 从iv_menu中开始旋转，右箭头和左箭头图标
    * */
    private void startanim() {
        // Runs after showMenu has already flipped isShow, so a menu that just opened turns up and
        // one that just closed turns down.
        iv_menu.clearAnimation();
        if (isShow) {
            iv_menu.startAnimation(mRotateUpAnim);
        } else {
            iv_menu.startAnimation(mRotateDownAnim);
        }
    }

    /*
    *初始化menu的滑动效果，主要从iv_menu中开始
    * */
    private void initMenuOntouch() {
        // The system slop is read once here and scaled down on release below.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        iv_menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The range is captured once, on the first touch, while ll_1 rests closed.
                        // Example: Y 1500 with a 300 px menu gives max 1500, min 1200 and center
                        // 1350.
                        if (isFirst) {
                            llMenuMaxHeight = ll_1.getY();
                            llMenuMinHeight = ll_1.getY() - menuHight;
                            isFirst=false;
                            llMenuCenter = llMenuMinHeight+(llMenuMaxHeight-llMenuMinHeight)/2;
                        }
                        mDownY = event.getY();
                        mDownRawY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // getY is relative to iv_menu, so this is the finger's offset from where
                        // it first touched the icon.
                        float disY = event.getY() - mDownY;
                        float llY = ll_1.getY() + disY;
                        // A move that would leave the range is ignored rather than clamped, so a
                        // fast drag can stop short of either edge.
                        if (llY <= llMenuMaxHeight && llY >= llMenuMinHeight) {
                            ll_1.setY(llY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Raw coordinates are screen-based, so this measures the whole drag even
                        // though iv_menu moved under the finger.
                        float disYUp = event.getRawY() - mDownRawY;
                        // Integer division: a slop of 24 gives 4 px. Smaller releases fall through
                        // and return false, so the click listener handles them as a tap.
                        if (Math.abs(disYUp) > touchSlop / 5) {
                            if (ll_1.getY() >= llMenuMinHeight && ll_1.getY() <= llMenuCenter) {//先500毫秒出现，再startanim():右旋转一次
                                // At or above the midpoint (smaller Y) the menu finishes opening.
                                // isShow is forced false so showMenu moves up by the remaining
                                // distance, and the icon turns only if the menu was closed before.
                                isRoate = !isShow;
                                isShow = false;
                                showMenu(ll_1.getY() - llMenuMinHeight);
                            } else {//先500毫秒隐藏，再startanim():左旋转一次
                                // The mirror case: isShow is forced true so showMenu moves down to
                                // fully closed, turning the icon only if the menu had been open.
                                isRoate = isShow;
                                isShow = true;
                                showMenu(llMenuMaxHeight - ll_1.getY());

                            }
                            // Consuming the release stops a drag from also firing the click
                            // listener.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /****
     * 主要是实现的是两个整体一起展示动画和消失动画
     ****/
    private void showMenu(float pos) {
        // isShow true means the menu is open, so ll_1 moves down by pos to close it.
        if (isShow) {//从整体移动的视角进行考虑的
            ObjectAnimator oa = ObjectAnimator.ofFloat(ll_1, "y", ll_1.getY() + pos);
            oa.setDuration(500);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    // isRoate is read when the move ends, so a change made during the 500 ms
                    // affects this rotation.
                    if (isRoate) {
                        startanim();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            oa.start();
            // The flag flips as the move starts, not when it ends.
            isShow = false;
        } else {
            ObjectAnimator oa = ObjectAnimator.ofFloat(ll_1, "y", ll_1.getY() - pos);
            oa.setDuration(500);
            oa.setInterpolator(new DecelerateInterpolator());
            oa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isRoate) {
                        startanim();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            oa.start();
            // Set at once, so a tap during the 500 ms move already toggles from the new state.
            isShow = true;
        }
    }

    /*************
     * 以下都是创建新的activity
     ******/
    //跳转到一个新的activity前  关闭menu
    private void openActiivtyAndCloseMenu(Class<?> cls) {
        // Picking the screen already shown only toggles the menu, the same way a tap on the icon
        // does.
        if (!(this.getClass().equals(cls))) {
            openActivity(cls);
            closeMenu();
            // HomeActivity stays on the back stack; any other screen finishes once it has started
            // the next.
            if (!(this instanceof HomeActivity)) {
                finish();
            }
            AppManager.getInstance().finishOtherHomeActivity(cls);
        }else{
            //当前
            float pos;
            if (!isShow) {
                pos = llMenuMaxHeight - ll_1.getY();
            } else {
                pos = ll_1.getY() - llMenuMinHeight;
            }
            isRoate = true;
            showMenu(menuHight-pos);//切换menu的展开状态
        }
    }

    /**
     * Snaps ll_1 straight to the closed position with no animation, and resets the icon angle.
     */
    public void closeMenu() {
        isShow = false;
        iv_menu.clearAnimation();
        iv_menu.startAnimation(mRotateDownAnimClose);
        //隐藏menu
        ll_1.setY(llMenuMaxHeight);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the activity starts with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivity(Class<?> cls) {
        // A null literal cannot be an int, so this calls the Bundle overload.
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, int flag) {
        Intent intent = new Intent(this, cls);
        // setFlags replaces any flags the intent had instead of adding to them.
        intent.setFlags(flag);
        startActivity(intent);
    }

    /*
    * 从当前的activity跳转到另一个activity 的方法
    * */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

}
