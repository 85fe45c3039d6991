/*
 * Links an EqBand to a SeekBar. isChange compares the bar's progress with the stored value; if
 * they differ it copies the progress in and returns true. So each move is reported once: stored 3
 * with progress 5 returns true and stores 5, and the next call returns false. With no SeekBar
 * attached, isChange returns false.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings.model;

import android.widget.SeekBar;

import java.io.Serializable;

public class LocalEQ extends EqBand implements Serializable{
    private SeekBar seekBar;

    public SeekBar getSeekBar() {
        return seekBar;
    }


    public boolean isChange() {
        if (seekBar == null) return false;
        int seekBarCurrentProgress = seekBar.getProgress();
        if (seekBarCurrentProgress != getValue()) {
            setValue(seekBar.getProgress());
            return true;
        } else {
            return false;
        }

    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }


}
