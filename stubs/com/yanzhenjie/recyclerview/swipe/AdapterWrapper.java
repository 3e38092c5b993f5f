/*
 * Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe): wraps the caller's
 * adapter to put the header views before its rows and the footer views after them, and to route
 * row taps to the SwipeItemClickListener. Changes the caller's adapter reports are passed on,
 * shifted by the number of headers; in a grid, headers and footers take a whole line.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_BASE = 100000;
    private static final int FOOTER_BASE = 200000;

    private final SwipeMenuRecyclerView owner;
    private final RecyclerView.Adapter inner;
    private final List<View> headers;
    private final List<View> footers;

    AdapterWrapper(SwipeMenuRecyclerView owner, RecyclerView.Adapter inner, List<View> headers, List<View> footers) {
        this.owner = owner;
        this.inner = inner;
        this.headers = headers;
        this.footers = footers;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    RecyclerView.Adapter getOriginAdapter() {
        return inner;
    }

    private boolean isInner(int position) {
        return position >= headers.size() && position < headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_BASE + position;
        }
        if (!isInner(position)) {
            return FOOTER_BASE + position - headers.size() - inner.getItemCount();
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public long getItemId(int position) {
        return isInner(position) ? inner.getItemId(position - headers.size()) : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View fixed = null;
        if (viewType >= FOOTER_BASE && viewType - FOOTER_BASE < footers.size()) {
            fixed = footers.get(viewType - FOOTER_BASE);
        } else if (viewType >= HEADER_BASE && viewType < FOOTER_BASE && viewType - HEADER_BASE < headers.size()) {
            fixed = headers.get(viewType - HEADER_BASE);
        }
        if (fixed != null) {
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            return new RecyclerView.ViewHolder(fixed) {
            };
        }
        // Rows come straight from the caller's adapter and are never wrapped in a swipe menu.
        // SwipeRecyclerView's wrapper, by contrast, puts each row in a SwipeMenuLayout carrying
        // the menus from the SwipeMenuCreator when one is set.
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isInner(position)) {
            return;
        }
        inner.onBindViewHolder(holder, position - headers.size(), payloads);
        SwipeItemClickListener listener = owner.getSwipeItemClickListener();
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition() - headers.size();
                if (at >= 0) {
                    listener.onItemClick(v, at);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup original = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isInner(position)) {
                        return grid.getSpanCount();
                    }
                    return original == null ? 1 : original.getSpanSize(position - headers.size());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    // Headers and footers get no layout change here, so in a StaggeredGridLayoutManager they
    // occupy a single column. SwipeRecyclerView marks them full-span when they are attached.
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isInnerHolder(holder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (isInnerHolder(holder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (isInnerHolder(holder)) {
            inner.onViewRecycled(holder);
        }
    }

    private boolean isInnerHolder(RecyclerView.ViewHolder holder) {
        return holder.getItemViewType() < HEADER_BASE;
    }
}
