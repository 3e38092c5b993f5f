/*
 * Stand-in for SwipeRecyclerView 1.1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView),
 * written on the androidx RecyclerView (the served 1.1.4 needs the old support library).
 * Header and footer views, row taps (SwipeItemClickListener) and swipe menus work; plainly drawn:
 * swiping a row that has a menu on that side (or smoothOpenLeftMenu/smoothOpenRightMenu) shows the
 * menu's buttons as a popup list at the row, and picking one calls the SwipeMenuItemClickListener
 * with a SwipeMenuBridge (side, row position in the caller's adapter, button index).
 * getAdapter returns the wrapping adapter while headers, footers or a row-tap listener are set;
 * getOriginAdapter always returns the caller's.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private Adapter<?> originAdapter;
    private AdapterWrapper wrapper;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private SwipeItemClickListener itemClickListener;
    private PopupMenu openMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new MenuSwipeCallback()).attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        originAdapter = adapter;
        applyAdapter();
    }

    private void applyAdapter() {
        boolean wrap = originAdapter != null
                && (!headers.isEmpty() || !footers.isEmpty() || itemClickListener != null);
        wrapper = wrap ? new AdapterWrapper(this, originAdapter, headers, footers) : null;
        super.setAdapter(wrap ? wrapper : originAdapter);
    }

    public Adapter getOriginAdapter() {
        return originAdapter;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyItemInserted(headers.size() - 1);
        } else if (originAdapter != null) {
            applyAdapter();
        }
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            if (wrapper != null) {
                wrapper.notifyItemRemoved(index);
            }
        }
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapper != null) {
            wrapper.notifyItemInserted(wrapper.getItemCount() - 1);
        } else if (originAdapter != null) {
            applyAdapter();
        }
    }

    public void removeFooterView(View view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            int position = headers.size() + (originAdapter == null ? 0 : originAdapter.getItemCount()) + index;
            footers.remove(index);
            if (wrapper != null) {
                wrapper.notifyItemRemoved(position);
            }
        }
    }

    public int getHeaderItemCount() {
        return headers.size();
    }

    public int getFooterItemCount() {
        return footers.size();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        boolean rewrap = (itemClickListener == null) != (listener == null);
        itemClickListener = listener;
        if (rewrap && originAdapter != null && wrapper == null) {
            applyAdapter();
        }
    }

    SwipeItemClickListener getSwipeItemClickListener() {
        return itemClickListener;
    }

    /** Shows the left menu of the row at this position of the caller's adapter. */
    public void smoothOpenLeftMenu(int position) {
        openMenu(position, LEFT_DIRECTION);
    }

    /** Shows the right menu of the row at this position of the caller's adapter. */
    public void smoothOpenRightMenu(int position) {
        openMenu(position, RIGHT_DIRECTION);
    }

    public void smoothCloseMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }

    /** The row's left and right menus as the creator fills them; null when there is no creator. */
    private SwipeMenu[] menusFor(int position) {
        if (menuCreator == null || originAdapter == null || position < 0
                || position >= originAdapter.getItemCount()) {
            return null;
        }
        SwipeMenu left = new SwipeMenu(LEFT_DIRECTION);
        SwipeMenu right = new SwipeMenu(RIGHT_DIRECTION);
        menuCreator.onCreateMenu(left, right, originAdapter.getItemViewType(position));
        return new SwipeMenu[]{left, right};
    }

    private void openMenu(int position, int direction) {
        SwipeMenu[] menus = menusFor(position);
        if (menus == null) {
            return;
        }
        SwipeMenu menu = direction == LEFT_DIRECTION ? menus[0] : menus[1];
        if (!menu.hasMenuItems()) {
            return;
        }
        smoothCloseMenu();
        ViewHolder holder = findViewHolderForAdapterPosition(position + headers.size());
        PopupMenu popup = new PopupMenu(getContext(), holder == null ? this : holder.itemView);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i).getText();
            popup.getMenu().add(0, i, i, text == null ? String.valueOf(i + 1) : text);
        }
        popup.setOnMenuItemClickListener(item -> {
            if (menuItemClickListener != null) {
                menuItemClickListener.onItemClick(
                        new SwipeMenuBridge(direction, position, item.getItemId(), this::smoothCloseMenu));
            }
            return true;
        });
        openMenu = popup;
        popup.show();
    }

    /** Lets a row be swiped towards a side that has a menu, and opens that menu instead of removing it. */
    private class MenuSwipeCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
            SwipeMenu[] menus = menusFor(holder.getAdapterPosition() - headers.size());
            if (menus == null) {
                return 0;
            }
            int swipe = 0;
            if (menus[1].hasMenuItems()) {
                swipe |= ItemTouchHelper.LEFT;
            }
            if (menus[0].hasMenuItems()) {
                swipe |= ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(0, swipe);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder holder, int direction) {
            int adapterPosition = holder.getAdapterPosition();
            if (getAdapter() != null && adapterPosition >= 0) {
                getAdapter().notifyItemChanged(adapterPosition);
            }
            openMenu(adapterPosition - headers.size(),
                    direction == ItemTouchHelper.LEFT ? RIGHT_DIRECTION : LEFT_DIRECTION);
        }
    }
}
