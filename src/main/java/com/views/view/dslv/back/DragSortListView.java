package com.views.view.dslv.back;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows can be sorted by dragging and removed. While dragging is enabled, touching
 * a row's drag handle (the child with id drag_handle; holding the row when it has none) and moving
 * carries the row to where the finger is let go, and the drop listener gets the two positions.
 * Tapping a row's click_remove child tells the remove listener. Positions count the rows of the
 * adapter, not the header views.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private boolean dragEnabled = true;

    private final int dragHandleId;
    private final int clickRemoveId;
    private final Rect hit = new Rect();

    private int dragFrom = INVALID_POSITION;
    private int removeAt = INVALID_POSITION;
    private View draggedView;
    private int pressed = INVALID_POSITION;

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String pkg = context.getPackageName();
        dragHandleId = context.getResources().getIdentifier("drag_handle", "id", pkg);
        clickRemoveId = context.getResources().getIdentifier("click_remove", "id", pkg);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            endDrag();
        }
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    private boolean touches(View row, int id, int x, int y) {
        if (id == 0) {
            return false;
        }
        View child = row.findViewById(id);
        if (child == null || child.getVisibility() != VISIBLE) {
            return false;
        }
        child.getHitRect(hit);
        // The hit rect is relative to the child's parent; move it into the row.
        View parent = (View) child.getParent();
        while (parent != null && parent != row) {
            hit.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return hit.contains(x - row.getLeft(), y - row.getTop());
    }

    private int toRow(int listPosition) {
        return listPosition - getHeaderViewsCount();
    }

    private boolean isRow(int listPosition) {
        int row = toRow(listPosition);
        return listPosition != INVALID_POSITION && row >= 0
                && row < getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int position = pointToPosition(x, y);
            if (isRow(position)) {
                View row = getChildAt(position - getFirstVisiblePosition());
                if (row != null && touches(row, clickRemoveId, x, y)) {
                    removeAt = position;
                    return true;
                }
                boolean hasHandle = dragHandleId != 0 && row != null && row.findViewById(dragHandleId) != null;
                if (row != null && hasHandle && touches(row, dragHandleId, x, y)) {
                    dragFrom = position;
                    draggedView = row;
                    return true;
                }
                // A row without a handle is picked up by holding it, so a tap still clicks it.
                pressed = row != null && !hasHandle ? position : INVALID_POSITION;
            }
        } else if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && pressed != INVALID_POSITION
                && ev.getEventTime() - ev.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
            dragFrom = pressed;
            draggedView = getChildAt(pressed - getFirstVisiblePosition());
            pressed = INVALID_POSITION;
            return draggedView != null || endDragFalse();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (removeAt != INVALID_POSITION) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                int which = toRow(removeAt);
                removeAt = INVALID_POSITION;
                if (removeListener != null) {
                    removeListener.remove(which);
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                removeAt = INVALID_POSITION;
            }
            return true;
        }
        if (dragFrom == INVALID_POSITION && onInterceptTouchEvent(ev) && dragFrom != INVALID_POSITION) {
            // Picked up by holding: the list's own scroll or click ends here.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (draggedView != null) {
                    draggedView.setAlpha(0.5f);
                    draggedView.setTranslationY(ev.getY() - (draggedView.getTop() + draggedView.getHeight() / 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (!isRow(to)) {
                    // Let go above or below the rows: the first or the last row.
                    to = ev.getY() < 0 || to == INVALID_POSITION && getChildCount() > 0
                            && ev.getY() < getChildAt(0).getTop()
                            ? getHeaderViewsCount()
                            : getCount() - getFooterViewsCount() - 1;
                }
                int from = toRow(dragFrom);
                int target = toRow(to);
                endDrag();
                if (dropListener != null && from >= 0 && target >= 0) {
                    dropListener.drop(from, target);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private boolean endDragFalse() {
        endDrag();
        return false;
    }

    private void endDrag() {
        if (draggedView != null) {
            draggedView.setAlpha(1f);
            draggedView.setTranslationY(0f);
        }
        draggedView = null;
        dragFrom = INVALID_POSITION;
    }
}
