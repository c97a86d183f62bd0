/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A header or footer of a refresh layout. */
public interface RefreshInternal {
    View getView();

    /** The pull moved: percent of the distance that starts the action (1 = reached). */
    void onMoving(float percent, boolean working);

    void setPrimaryColors(int... colors);
}
