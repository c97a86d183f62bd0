/*
 * A full-width drop-down popup that lists PropertyType items and reports the one the user picks.
 * The constructor inflates the shared list layout, makes the window focusable and dismissable by
 * outside touch, and binds a TypeMenuPopListAdapter over the given list. A row click sends the
 * PropertyType to the OnPopupItemClick callback, copies its type name onto the CheckBox, and
 * dismisses the popup. The dismiss listener then unchecks the CheckBox on every close.
 * showPopupWindow toggles the popup against an anchor view, and notifyData asks the adapter to
 * redraw its rows.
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
import com.ixvenor.EOP.report.shimao.adapter.jingpin.TypeMenuPopListAdapter;
import com.ixvenor.EOP.report.shimao.model.jingpin.PropertyType;

import java.util.List;

/**
 * 物业类型列表弹出窗
 */

public class JingpinPropertyTypeWindow extends PopupWindow {

    private List<PropertyType> response;

    private Context mContext;

    private ListView lvData;

    private TypeMenuPopListAdapter mAdapter;

    private View conentView;

    private OnPopupItemClick onPopupItemClick;

    private CheckBox cb;

    public JingpinPropertyTypeWindow(Context context, final List<PropertyType> response, CheckBox cb, OnPopupItemClick onPopupItemClick) {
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
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // Outside touches close the popup; PopupWindow needs the non-null background set below to
        // see them on older platform versions.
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
        // The adapter and the click handler share one list, so a clicked position indexes the same
        // PropertyType that was drawn.
        mAdapter = new TypeMenuPopListAdapter(mContext, response);
        lvData.setAdapter(mAdapter);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (JingpinPropertyTypeWindow.this.onPopupItemClick != null) {
                    // The callback fires before the label update and the dismissal; a null
                    // callback or a null CheckBox is simply skipped.
                    JingpinPropertyTypeWindow.this.onPopupItemClick.onItemClick(response.get(position));
                }

                if (JingpinPropertyTypeWindow.this.cb != null) {
                    JingpinPropertyTypeWindow.this.cb.setText(response.get(position).getTypeName());
                }
                dismiss();
            }
        });

        // Every close path ends here, including the toggle in showPopupWindow and taps outside, so
        // the CheckBox returns to unchecked whenever the list is hidden.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (JingpinPropertyTypeWindow.this.cb != null) {
                    JingpinPropertyTypeWindow.this.cb.setChecked(false);
                }
            }
        });

        // A tap on the content view outside any list row closes the popup.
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
            this.showAsDropDown(v, -30, -40);
        } else {
            this.dismiss();
        }
    }

    public void notifyData() {
        mAdapter.notifyDataSetChanged();
    }

    public interface OnPopupItemClick {
        void onItemClick(PropertyType propertyType);
    }
}
