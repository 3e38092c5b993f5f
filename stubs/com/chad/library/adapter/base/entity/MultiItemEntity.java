/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity
 * .MultiItemEntity): a row bean that names its own item type, which BaseMultiItemQuickAdapter
 * uses as the view type and maps to a layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
