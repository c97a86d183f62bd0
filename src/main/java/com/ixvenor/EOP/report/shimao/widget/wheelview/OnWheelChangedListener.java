/*
 * Callback with a wheel's old and new values after they change.
 */
package com.ixvenor.EOP.report.shimao.widget.wheelview;

public interface OnWheelChangedListener{


    void onChanged(WheelView wheel, int oldValue, int newValue);
}
