package com.musiccore.dialog;

import android.view.View;

/** Which of the play dialog's two buttons show (View visibilities; both shown unless set). */
public class PlayDialogConfig {
    public int primaryVisibility = View.VISIBLE;
    public int secondaryVisibility = View.VISIBLE;
}
