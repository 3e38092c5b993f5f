/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x
 * (com.chad.library.adapter.base.BaseMultiItemQuickAdapter): a BaseQuickAdapter whose data rows
 * take their view type from MultiItemEntity.getItemType() and inflate the layout registered for
 * that type with addItemType. A type with no registered layout throws IllegalStateException.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type "
                    + viewType + " in " + getClass().getName());
        }
        return createBaseViewHolder(parent, layouts.valueAt(index));
    }
}
