package com.lorderel.shimao.widget.wheelview;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {

    /**
     * 获取数据总条数
     */
    int getItemsCount();

    /**
     * @param index 当前滚动位置
     * @return 当前滚动label
     */
    String getItem(int index);

    /**
     * @return 标签最大长度
     */
    int getMaximumLength();
}
