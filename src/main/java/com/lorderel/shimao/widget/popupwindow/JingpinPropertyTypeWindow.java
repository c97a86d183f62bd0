/*
 * Presents PropertyType choices in a full-width dropdown under an anchor and hands the chosen one
 * back to the caller. Everything is set up in the constructor: the shared popup layout is
 * inflated, its list view gets a TypeMenuPopListAdapter, and handlers for row clicks, content taps
 * and dismissal are attached. A row click reports the item, copies its type name onto the optional
 * CheckBox and closes the window. Any close then clears the CheckBox's checked state, so its
 * checked state tracks whether the menu is open. showPopupWindow opens or closes the window, and
 * notifyData redraws the rows after the caller edits the list.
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
import com.lorderel.shimao.adapter.jingpin.TypeMenuPopListAdapter;
import com.lorderel.shimao.model.jingpin.PropertyType;

import java.util.List;

/**
 * 标准PopupWindow, 带有动画效果, 做了简单封装
 */
public class JingpinPropertyTypeWindow extends PopupWindow {

    private View conentView;
    private Context mContext;
    private TypeMenuPopListAdapter mAdapter;
    private ListView lvData;
    private List<PropertyType> response;
    CheckBox cb;
    private OnPopupItemClick onPopupItemClick;

    /**
     * cb and onPopupItemClick are optional, since every use is null-checked, and the response list
     * is read by row position when an item is clicked.
     */
    public JingpinPropertyTypeWindow(final Context mContext, List<PropertyType> response, CheckBox cb, final OnPopupItemClick onPopupItemClick) {
        this.onPopupItemClick = onPopupItemClick;
        this.cb = cb;
        this.mContext = mContext;
        this.response = response;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_jingpin_type, null);
        setContentView(conentView);
        // MATCH_PARENT makes the popup span the full width rather than wrapping its rows.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        //刷新状态
        this.update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A zero-alpha color, so nothing is painted behind the inflated layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimAlpha);

        lvData = (ListView) conentView.findViewById(R.id.lv_jingpinType);

        mAdapter = new TypeMenuPopListAdapter(mContext, response);
        lvData.setAdapter(mAdapter);

        // The callback runs first, then the label is set, and dismiss comes last because it
        // triggers the listener that unchecks the box.
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onPopupItemClick != null) {
                    onPopupItemClick.onItemClick(JingpinPropertyTypeWindow.this.response.get(position));
                }
                if (JingpinPropertyTypeWindow.this.cb != null) {
                    JingpinPropertyTypeWindow.this.cb.setText(JingpinPropertyTypeWindow.this.response.get(position).getTypeName());
                }
                dismiss();
            }
        });

        // Covers every close path: a row pick, a content tap, an outside touch, the back key, or
        // toggling through showPopupWindow.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (JingpinPropertyTypeWindow.this.cb != null) {
                    JingpinPropertyTypeWindow.this.cb.setChecked(false);
                }
            }
        });

        /**
         * 点击内容区域时，dismiss处理
         */
        conentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reached only for taps on the content view that fall outside the rows the list
                // view consumes.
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
            // Both offsets are pixels: the popup moves 30 px left and 40 px up from the anchor's
            // bottom-left corner.
            showAsDropDown(parent, -30, -40);
        } else {
            this.dismiss();
        }
    }

    public void notifyData() {
        // Triggers a redraw only; item lookups on click still read the list passed to the
        // constructor.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The callback receives the PropertyType object at the clicked position.
     */
    public interface OnPopupItemClick {
        void onItemClick(PropertyType propertyType);
    }
}
