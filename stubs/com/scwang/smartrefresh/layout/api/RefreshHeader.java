/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

/** The view shown while pulling to refresh and while refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
