package com.galsaza.databinding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.galsaza.Stream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The layouts in res/layout are inflated through the binding classes the screens use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rootViewCarriesTheIdTheCodeLooksUp() {
        ActDevSettingBinding binding = ActDevSettingBinding.inflate(inflater());
        assertSame(binding.getRoot(), binding.vframe);
        assertEquals(R.id.vframe, binding.getRoot().getId());
    }

    @Test
    public void constraintLayoutChildrenAreBoundAndStackedWithoutOverlap() {
        ActivityEnterPinBinding binding = ActivityEnterPinBinding.inflate(inflater());
        layOut(binding.getRoot());
        View[] order = {binding.button, binding.content, binding.editPin, binding.title};
        for (int i = 1; i < order.length; i++) {
            assertTrue("view " + i + " starts below the one before it", order[i].getTop() >= order[i - 1].getBottom());
        }
        assertTrue(binding.editPin.getHeight() > 0);
    }

    @Test
    public void viewStubInflatesTheSectionTheCodeThenLooksUp() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        FragRhapsodyMainContentBinding binding = FragRhapsodyMainContentBinding.inflate(inflater(), parent, true);
        assertEquals(R.layout.rhapsody_homepage_browse_genrens_more, binding.viewstubBrowseGenresMore.getLayoutResource());
    }
}
