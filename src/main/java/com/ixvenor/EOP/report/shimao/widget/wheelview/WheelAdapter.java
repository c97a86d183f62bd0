/*
 * Supplies a wheel with its item count, each item as a string, and the widest item size.
 */
package com.ixvenor.EOP.report.shimao.widget.wheelview;

public interface WheelAdapter {
    /**
     * 获取数据总量
     */
    int getItemsCount();

    /**
     * 获取每一项数据
     */
    String getItem(int index);

    /**
     * 获取项目的最大修饰符,包括<b>getItem(int)</b>方法在内
     * 例如,它可以返回最长字符串的长度
     */
    int getMaximumLength();
}
