/*
 * Serves as a base fragment that keeps the application context of the attaching activity in
 * appContext. It returns no view of its own, leaving onCreateView to subclasses. Two public static
 * flags, enabled and alarmMode, hold state shared by all its subclasses.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RUDY_BaseFragment extends FragTabPTRBase {
    public static boolean enabled = true;
    // Set while the pages pick music for an alarm (AlarmMusicSelectActivity) rather than play it.
    public static boolean alarmMode = false;
    protected Context appContext;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        appContext = activity.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }


}
