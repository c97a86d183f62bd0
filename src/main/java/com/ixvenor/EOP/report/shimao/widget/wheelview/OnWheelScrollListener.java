/*
 * Callbacks for when a wheel starts scrolling and when it stops.
 */
package com.ixvenor.EOP.report.shimao.widget.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
