/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
 * .IExpandable): a row that owns sub-rows. BaseQuickAdapter.expandAll inserts the sub-rows of
 * every not-yet-expanded row right after it and marks the row expanded.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
