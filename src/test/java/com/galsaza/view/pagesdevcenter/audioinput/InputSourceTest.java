package com.galsaza.view.pagesdevcenter.audioinput;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.MenuItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.RecommendNameFragment;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.ui.adapter.AudioInputListAdapter;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.DeviceSettingsPath;

import config.LocalizedStrings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audio input page lists the speaker's sources, and choosing one switches the speaker to it; a source's
 * info button opens the rename page through its ARouter route, which gives the speaker the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class InputSourceTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.48=Lounge");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static String playerStatus() throws Exception {
        return command("getPlayerStatus");
    }

    private static String command(String command) throws Exception {
        try (InputStream in = new URL("http://127.0.0.48/httpapi.asp?command=" + command).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static FragmentActivity openInputs() throws Exception {
        return DeviceSettingsPath.open(StandInSpeakers.listed("127.0.0.48")[0]).tap("NewDeviceList_Audio_input", ContainerActivity.class);
    }

    private static List<String> types(RecyclerView list) {
        List<String> types = new ArrayList<>();
        for (MenuItem item : ((AudioInputListAdapter) list.getAdapter()).getData()) types.add(item.getType());
        return types;
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void listsTheSourcesAndSwitchesToLineIn() throws Exception {
        FragmentActivity page = openInputs();
        DeviceItem speaker = WAApplication.applicationInstance.selectedRemoteDevice;
        RecyclerView list = page.findViewById(R.id.rv);
        List<String> types = types(list);
        assertTrue(types.toString(), types.contains("plm_line-in") && types.contains("plm_bluetooth") && types.contains("plm_optical"));
        assertTrue("no source the speaker lacks", !types.contains("plm_coaxial"));

        int lineIn = types.indexOf("plm_line-in");
        list.findViewHolderForAdapterPosition(lineIn).itemView.findViewById(R.id.leftContainer).performClick();
        for (int i = 0; i < 50 && !playerStatus().contains("\"mode\": \"line-in\""); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(playerStatus().contains("\"mode\": \"line-in\""));
        assertEquals("line-in", speaker.devInfoExt.getDlnaPlayMedium());
    }

    @Test
    public void renamesLineInThroughItsRoute() throws Exception {
        FragmentActivity page = openInputs();
        RecyclerView list = page.findViewById(R.id.rv);
        int lineIn = types(list).indexOf("plm_line-in");
        list.findViewHolderForAdapterPosition(lineIn).itemView.findViewById(R.id.menuShowInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecommendNameFragment rename = (RecommendNameFragment) page.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        TextView save = withText(rename.getView(), LocalizedStrings.saveText);

        rename.getBinding().customNameInput.setText("");
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name is empty, Please input name", ShadowToast.getTextOfLatestToast());
        assertTrue("the page stays open", rename.isResumed());

        rename.getBinding().customNameInput.setText("Turntable");
        save.performClick();
        TextView title = null;
        for (int i = 0; i < 50 && (title == null || !"Turntable".equals(title.getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            title = list.findViewHolderForAdapterPosition(lineIn).itemView.findViewById(R.id.menuTitle);
        }
        assertEquals("Turntable", title.getText().toString());
        assertTrue(command("getModeRename"), command("getModeRename").contains("\"Line-In\": \"Turntable\""));
        assertTrue("back on the input list", page.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof FragAudioInput);
    }
}
