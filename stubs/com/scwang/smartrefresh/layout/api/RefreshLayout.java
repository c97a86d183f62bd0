/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** A layout whose content can be pulled to refresh (at its start) or to load more (at its end). */
public interface RefreshLayout {
    void setPrimaryColorsId(int... colorIds);

    void setEnableAutoLoadMore(boolean enabled);

    void setEnableHeaderTranslationContent(boolean enabled);

    void setEnableFooterTranslationContent(boolean enabled);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void setRefreshHeader(RefreshHeader header);

    void setRefreshFooter(RefreshFooter footer);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void finishRefresh();

    void finishLoadMore();
}
