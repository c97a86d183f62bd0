/*
 * A stand-in for the pull-to-refresh library's load-more fork
 * (in.srain.cube.views.ptr.PtrClassicDefaultFooter); not the library.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** The footer of a {@link PtrFrameLayout} in words: 上拉加载, 释放加载, 正在加载. */
public class PtrClassicDefaultFooter extends TextView implements PtrUIHandler {

    public PtrClassicDefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.DKGRAY);
        setText("上拉加载");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("上拉加载");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean pullingDown, int offset, boolean overReleasePoint) {
        if (!pullingDown) {
            setText(overReleasePoint ? "释放加载" : "上拉加载");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame, boolean pullingDown) {
        if (!pullingDown) {
            setText("正在加载");
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, long lastUpdateTime) {
    }
}
