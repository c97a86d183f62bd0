/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Sets up every new refresh layout (of the class it was given to). */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
