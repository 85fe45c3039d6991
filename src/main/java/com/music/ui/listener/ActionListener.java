/*
 * A single no-argument callback, onChanged, for listeners to implement.
 */
package com.music.ui.listener;

public interface ActionListener {

  void onChanged();
}
