/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.PtrClassicDefaultHeader); not the library.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The header of a {@link PtrFrameLayout} in words: 下拉刷新, 释放刷新, 正在刷新, and under them
 * the time of the last update, if one is known for the object given to
 * {@link #setLastUpdateTimeRelateObject(Object)}.
 */
public class PtrClassicDefaultHeader extends LinearLayout implements PtrUIHandler {

    /** Last update times by the class name of the related object, for as long as the app runs. */
    private static final Map<String, Long> LAST_UPDATE = new HashMap<>();

    private final TextView mTitle;
    private final TextView mLastUpdate;
    private final View mCoveringView;
    private String mLastUpdateKey;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    /**
     * @param coveringView a view drawn over the top of the frame (a title bar); the header shows
     *                     below it
     */
    public PtrClassicDefaultHeader(Context context, View coveringView) {
        super(context);
        mCoveringView = coveringView;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitle = text(context, 14);
        mLastUpdate = text(context, 11);
        mLastUpdate.setVisibility(GONE);
        addView(mTitle);
        addView(mLastUpdate);
        mTitle.setText("下拉刷新");
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** The header remembers its last update time under this object's class. */
    public void setLastUpdateTimeRelateObject(Object object) {
        mLastUpdateKey = object == null ? null : object.getClass().getName();
        showLastUpdate();
    }

    /** How far the covering view reaches down into the frame, in px. */
    int getTopInset(PtrFrameLayout frame) {
        if (mCoveringView == null || mCoveringView.getVisibility() != VISIBLE) {
            return 0;
        }
        int[] cover = new int[2];
        int[] own = new int[2];
        mCoveringView.getLocationInWindow(cover);
        frame.getLocationInWindow(own);
        return Math.max(0, cover[1] + mCoveringView.getHeight() - own[1]);
    }

    private void showLastUpdate() {
        Long time = mLastUpdateKey == null ? null : LAST_UPDATE.get(mLastUpdateKey);
        if (time == null) {
            mLastUpdate.setVisibility(GONE);
            return;
        }
        String when = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        mLastUpdate.setText("上次更新：" + when);
        mLastUpdate.setVisibility(VISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mTitle.setText("下拉刷新");
        showLastUpdate();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean pullingDown, int offset, boolean overReleasePoint) {
        if (pullingDown) {
            mTitle.setText(overReleasePoint ? "释放刷新" : "下拉刷新");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean pullingDown) {
        if (pullingDown) {
            mTitle.setText("正在刷新");
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, long lastUpdateTime) {
        if (lastUpdateTime > 0 && mLastUpdateKey != null) {
            LAST_UPDATE.put(mLastUpdateKey, lastUpdateTime);
            showLastUpdate();
        }
    }
}
