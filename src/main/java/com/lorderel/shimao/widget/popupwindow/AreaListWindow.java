/*
 * Shows a dropdown list of Area items under an anchor view and reports the one the user picks. The
 * constructor builds the whole window: it inflates the layout, attaches a TypeAreaPopListAdapter
 * to the list view and installs the row-click and dismiss handlers. Picking a row calls the
 * callback, writes the area name onto the optional CheckBox and then dismisses. Every dismissal
 * unchecks that CheckBox, so the box stays checked only while the list is open. Callers toggle the
 * window with showPopupWindow and call notifyData after changing the list they passed in.
 */
package com.lorderel.shimao.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorderel.shimao.R;
import com.lorderel.shimao.adapter.zhiyeguwen.TypeAreaPopListAdapter;
import com.lorderel.shimao.model.zhiyeguwen.Area;

import java.util.List;

/**
 * 标准PopupWindow, 带有动画效果, 做了简单封装
 */
public class AreaListWindow extends PopupWindow {

    private View conentView;
    private Context mContext;
    private TypeAreaPopListAdapter mAdapter;
    private ListView lvData;
    private List<Area> response;
    CheckBox cb;
    private OnPopupItemClick onPopupItemClick;

    /**
     * Both cb and onPopupItemClick may be null, and each use below is null-checked; row clicks
     * look up items in the response list held here by position.
     */
    public AreaListWindow(Context mContext, List<Area> response, CheckBox cb, final OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
        this.cb = cb;
        this.mContext = mContext;
        this.response = response;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_jingpin_type, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        //刷新状态
        this.update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fully transparent, so only the inflated layout's own background is visible around the
        // rows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimAlpha);

        lvData = (ListView) conentView.findViewById(R.id.lv_jingpinType);

        mAdapter = new TypeAreaPopListAdapter(mContext, response);
        lvData.setAdapter(mAdapter);

        // The order matters: the callback and the label update both run before dismiss, because
        // dismiss fires the dismiss listener that unchecks the box.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onPopupItemClick != null) {
                    onPopupItemClick.onItemClick(AreaListWindow.this.response.get(position));
                }
                if (AreaListWindow.this.cb != null) {
                    AreaListWindow.this.cb.setText(AreaListWindow.this.response.get(position).getAreaName());
                }
                dismiss();
            }
        });

        // Runs however the window closes: a row pick, a tap on the content, an outside touch, the
        // back key, or a second showPopupWindow call while it is showing.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (AreaListWindow.this.cb != null) {
                    AreaListWindow.this.cb.setChecked(false);
                }
            }
        });

        /**
         * 点击内容区域时，dismiss处理
         */
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list view handles taps on its own rows, so this only catches taps on the
                // content outside the rows.
                dismiss();
            }
        });

    }

    /**
     * 显示popupWindow，已显示时则关闭
     * parent
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The offsets are in pixels: there is no horizontal shift, and -40 lifts the popup 40
            // px so it overlaps the anchor's lower edge.
            showAsDropDown(parent, 0, -40);
        } else {
            this.dismiss();
        }
    }

    /**
     * Swaps no data: the adapter only redraws, and the row-click lookup keeps reading the list
     * given to the constructor.
     */
    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The callback receives the Area object at the clicked position, not its index.
     */
    public interface OnPopupItemClick {
        void onItemClick(Area area);
    }
}
