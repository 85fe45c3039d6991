/*
 * Stand-in for the renamed swipe-menu list (com.swipemenulistview): a ListView whose rows slide
 * left to show the buttons the menu creator made. Tapping a button calls the menu item listener
 * (with row, menu and button index) and closes the menu. Rows the adapter marks unswipeable stay
 * put. Own code written from the app's callers.
 */
package com.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private OnMenuStateChangeListener menuStateListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private MenuRow touchRow;
    private MenuRow openRow;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        menuStateListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private boolean canSwipe(int position) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof MenuAdapter) {
            adapter = ((MenuAdapter) adapter).inner;
        }
        return !(adapter instanceof BaseSwipListAdapter) || ((BaseSwipListAdapter) adapter).getSwipEnableByPosition(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = touchPosition == INVALID_POSITION ? null : getChildAt(touchPosition - getFirstVisiblePosition());
            touchRow = child instanceof MenuRow ? (MenuRow) child : null;
            if (openRow != null && openRow != touchRow) {
                closeOpenRow();
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        if (swiping || touchRow == null || !canSwipe(touchPosition - getHeaderViewsCount())) {
            return swiping;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            if (swipeListener != null) {
                swipeListener.onSwipeStart(touchPosition);
            }
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    float base = touchRow == openRow ? -touchRow.menuWidth() : 0;
                    touchRow.slideTo(base + ev.getX() - downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    boolean open = -touchRow.content().getTranslationX() > touchRow.menuWidth() / 2f;
                    if (open) {
                        touchRow.slideTo(-touchRow.menuWidth());
                        if (openRow != touchRow) {
                            openRow = touchRow;
                            if (menuStateListener != null) {
                                menuStateListener.onMenuOpen(touchPosition);
                            }
                        }
                    } else {
                        if (openRow == touchRow) {
                            closeOpenRow();
                        } else {
                            touchRow.slideTo(0);
                        }
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(touchPosition);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void closeOpenRow() {
        if (openRow == null) {
            return;
        }
        openRow.slideTo(0);
        int position = openRow.position;
        openRow = null;
        if (menuStateListener != null) {
            menuStateListener.onMenuClose(position);
        }
    }

    /** A row: the adapter's view over the menu buttons at the right edge. */
    private final class MenuRow extends FrameLayout {
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        MenuRow(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }

        View content() {
            return getChildAt(1);
        }

        int menuWidth() {
            return menuView.getWidth();
        }

        void slideTo(float x) {
            View content = content();
            if (content != null) {
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0, x)));
            }
        }

        void bind(View content, int position) {
            this.position = position;
            if (content() != content) {
                if (content() != null) {
                    removeViewAt(1);
                }
                if (content.getParent() instanceof ViewGroup) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                addView(content, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            content.setTranslationX(0);
            if (openRow == this) {
                openRow = null;
            }
            menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView.removeAllViews();
            for (int n = 0; n < menu.getMenuItems().size(); n++) {
                SwipeMenuItem item = menu.getMenuItems().get(n);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setBackground(item.getBackground());
                final int index = n;
                button.setOnClickListener(v -> {
                    boolean keepOpen = menuItemClickListener != null
                            && menuItemClickListener.onMenuItemClick(MenuRow.this.position, menu, index);
                    if (!keepOpen) {
                        closeOpenRow();
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(
                        item.getWidth() > 0 ? item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Puts each of the adapter's row views into a MenuRow. */
    private final class MenuAdapter extends android.widget.BaseAdapter implements WrapperListAdapter {
        final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(parent.getContext());
            View old = row.content();
            View content = inner.getView(position, old, row);
            row.bind(content, position);
            return row;
        }
    }
}
