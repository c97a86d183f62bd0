/*
 * Supplies views for a wheel: the item count, a view for each index, and an empty placeholder
 * view, with convertView passed in for reuse. The register and unregister methods let the wheel
 * listen for data changes.
 */
package com.ixvenor.EOP.report.shimao.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * 获取数据总量
     */
    int getItemsCount();

    /**
     * 获取每一项数据
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取空白数据项
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * View 注册适配器变化的监听
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * View 取消注册适配器变化的监听
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}
