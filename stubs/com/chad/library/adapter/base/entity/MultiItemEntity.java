/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base). */
package com.chad.library.adapter.base.entity;

/** An item that says which of an adapter's layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
