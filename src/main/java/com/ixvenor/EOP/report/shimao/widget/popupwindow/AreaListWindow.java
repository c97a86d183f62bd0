/*
 * A drop-down popup that lists Area items and reports the one the user picks. The constructor
 * inflates the layout, sets up the window, and wires three listeners. Picking a row sends the Area
 * to the OnPopupItemClick callback, writes its area name onto the CheckBox, and dismisses the
 * popup. Every dismissal unchecks that CheckBox, so its checked state follows whether the list is
 * open. showPopupWindow opens the popup below an anchor or closes it if it is already showing, and
 * notifyData asks the adapter to redraw its rows.
 */
package com.ixvenor.EOP.report.shimao.widget.popupwindow;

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

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.report.shimao.adapter.zhiyeguwen.TypeAreaPopListAdapter;
import com.ixvenor.EOP.report.shimao.model.zhiyeguwen.Area;

import java.util.List;

/**
 * 区域列表弹出窗
 */

public class AreaListWindow extends PopupWindow {

    private List<Area> response;

    private Context mContext;

    private ListView lvData;

    private TypeAreaPopListAdapter mAdapter;

    private View conentView;

    private OnPopupItemClick onPopupItemClick;

    private CheckBox cb;

    public AreaListWindow(Context context, final List<Area> response, CheckBox cb, OnPopupItemClick onPopupItemClick) {
        super();
        this.onPopupItemClick = onPopupItemClick;
        this.cb = cb;
        this.mContext = context;
        this.response = response;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_jingpin_type, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // Touches outside the popup close it; the background drawable set below is what lets
        // PopupWindow see those touches on older platform versions.
        this.setOutsideTouchable(true);

        //刷新状态
        this.update();

        //输入法弹出时调整窗体大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimAlpha);

        lvData = (ListView) conentView.findViewById(R.id.lv_jingpinType);
        // The adapter gets the same list the click handler indexes, so a row position maps
        // straight to response.get(position).
        mAdapter = new TypeAreaPopListAdapter(mContext, response);
        lvData.setAdapter(mAdapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AreaListWindow.this.onPopupItemClick != null) {
                    // The callback runs before the label changes and before dismissal; both the
                    // callback and the CheckBox are null-checked, so either may be passed as null.
                    AreaListWindow.this.onPopupItemClick.onItemClick(response.get(position));
                }

                if (AreaListWindow.this.cb != null) {
                    AreaListWindow.this.cb.setText(response.get(position).getAreaName());
                }
                dismiss();
            }
        });
        // This covers every way the window closes, whether by row click, tap on the content
        // background, outside touch or the toggle in showPopupWindow, so the CheckBox is never
        // left checked after the list closes.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (AreaListWindow.this.cb != null) {
                    AreaListWindow.this.cb.setChecked(false);
                }
            }
        });
        // Clicks that reach the content view itself, and not a list row, close the window.
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(v, 0, -40);
        } else {
            this.dismiss();
        }
    }

    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    public interface OnPopupItemClick {
        void onItemClick(Area area);
    }
}
