package com.views.view.dslv;

import android.app.Application;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.galsaza.Stream.R;
import com.galsaza.databinding.ActCurrPlaylistDragBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The play queue's list (act_curr_playlist_drag) sorts rows by their drag handle and removes by click_remove. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragSortListViewTest {

    private DragSortListView list;
    private final List<int[]> drops = new ArrayList<>();
    private final List<Integer> removed = new ArrayList<>();

    @Before
    public void setUp() {
        final LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActCurrPlaylistDragBinding binding = ActCurrPlaylistDragBinding.inflate(inflater);
        list = binding.dslvList;
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0, Arrays.asList("a", "b", "c", "d")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : inflater.inflate(R.layout.item_curr_queue, parent, false);
                ((TextView) row.findViewById(R.id.vsong_name)).setText(getItem(position));
                ViewGroup.LayoutParams handle = row.findViewById(R.id.drag_handle).getLayoutParams();
                handle.height = 40;
                row.findViewById(R.id.click_remove).getLayoutParams().height = 40;
                return row;
            }
        });
        list.setDropListener((from, to) -> drops.add(new int[]{from, to}));
        list.setRemoveListener(removed::add);
        View root = binding.getRoot();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private void touch(int action, View row, View child) {
        float x = 10;
        float y = row.getTop() + child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private void touchAt(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, 10, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void draggingARowByItsHandleDropsItWhereTheFingerIsLetGo() {
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        touch(MotionEvent.ACTION_DOWN, first, first.findViewById(R.id.drag_handle));
        float target = third.getTop() + third.getHeight() / 2f;
        touchAt(MotionEvent.ACTION_MOVE, target);
        touchAt(MotionEvent.ACTION_UP, target);

        assertEquals(1, drops.size());
        assertEquals(0, drops.get(0)[0]);
        assertEquals(2, drops.get(0)[1]);
        assertNull(list.getmFloatView());
    }

    @Test
    public void tappingTheRemoveButtonRemovesThatRowOnly() {
        View second = list.getChildAt(1);
        View remove = second.findViewById(R.id.click_remove);
        touch(MotionEvent.ACTION_DOWN, second, remove);
        touch(MotionEvent.ACTION_UP, second, remove);

        assertEquals(Arrays.asList(1), removed);
        assertEquals(0, drops.size());
    }
}
