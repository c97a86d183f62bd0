/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every new refresh layout (of the class it was given to). */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
