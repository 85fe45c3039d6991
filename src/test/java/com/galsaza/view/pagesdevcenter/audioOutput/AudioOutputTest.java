package com.galsaza.view.pagesdevcenter.audioOutput;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.StandInSpeakers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the audio settings page shows the speaker's line-out (AUX) level, and choosing another level sets it. */
@RunWith(RobolectricTestRunner.class)
public class AudioOutputTest {
    private Process standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = StandInSpeakers.start("127.0.0.43=Hall");
    }

    @After
    public void stopStandIn() {
        StandInSpeakers.stop(standIn);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void setsTheLineOutLevel() throws Exception {
        WAApplication.applicationInstance.selectedRemoteDevice = StandInSpeakers.listed("127.0.0.43")[0];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "Audio_Settings");
        FragmentActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        TextView level = page.findViewById(R.id.tv_more1);
        await(() -> "2 Vrms".contentEquals(level.getText()));
        assertEquals("2 Vrms", level.getText().toString());

        page.findViewById(R.id.vlayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragAuxOut auxOut = (FragAuxOut) page.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        auxOut.getRootView().findViewById(R.id.vlayout2).performClick();
        await(() -> "1 Vrms".contentEquals(level.getText()));
        assertEquals("1 Vrms", level.getText().toString());
        try (InputStream in = new URL("http://127.0.0.43/httpapi.asp?command=getOutputVoltage").openStream()) {
            assertEquals("1", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
