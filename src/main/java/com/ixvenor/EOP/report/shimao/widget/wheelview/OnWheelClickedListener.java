/*
 * Callback with the item index when a wheel item is clicked.
 */
package com.ixvenor.EOP.report.shimao.widget.wheelview;

public interface OnWheelClickedListener {


    void onItemClicked(WheelView wheel, int itemIndex);
}
