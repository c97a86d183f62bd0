/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

/** The view shown while pulling to load more and while loading. */
public interface RefreshFooter extends RefreshInternal {
}
