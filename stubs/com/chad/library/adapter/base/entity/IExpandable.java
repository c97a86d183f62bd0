/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base). */
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item with sub-items that an adapter shows below it while it is expanded. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: 0 for a top-level item. */
    int getLevel();
}
