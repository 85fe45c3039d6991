/*
 * Binds the notification layout to typed fields for its icon row, play controls, four image
 * buttons, two text views and song info area. inflate creates the tree and passes the root to
 * bind. bind finds nine children by id in a fixed order and reuses the root as the notification
 * field. If any lookup returns null, bind stops and throws an exception naming that id; if all are
 * found, it returns the binding. getRoot and the notification field refer to the same
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineIcon;

  @NonNull
  public final LinearLayout llPlayControls;

  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final ImageView notificationButtonClose;

  @NonNull
  public final ImageView notificationButtonNext;

  @NonNull
  public final ImageView notificationButtonPlay;

  @NonNull
  public final ImageView notificationButtonPrev;

  @NonNull
  public final TextView notificationTextArtist;

  @NonNull
  public final TextView notificationTextTitle;

  @NonNull
  public final RelativeLayout songinfoLayout;

  /**
   * The constructor is private, so every instance comes from bind with all ten fields already
   * checked.
   */
  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lineIcon,
      @NonNull LinearLayout llPlayControls, @NonNull RelativeLayout notification,
      @NonNull ImageView notificationButtonClose, @NonNull ImageView notificationButtonNext,
      @NonNull ImageView notificationButtonPlay, @NonNull ImageView notificationButtonPrev,
      @NonNull TextView notificationTextArtist, @NonNull TextView notificationTextTitle,
      @NonNull RelativeLayout songinfoLayout) {
    this.rootView = rootView;
    this.lineIcon = lineIcon;
    this.llPlayControls = llPlayControls;
    this.notification = notification;
    this.notificationButtonClose = notificationButtonClose;
    this.notificationButtonNext = notificationButtonNext;
    this.notificationButtonPlay = notificationButtonPlay;
    this.notificationButtonPrev = notificationButtonPrev;
    this.notificationTextArtist = notificationTextArtist;
    this.notificationTextTitle = notificationTextTitle;
    this.songinfoLayout = songinfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the inflated root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching or returning the parent. Attachment happens
    // by hand below, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.line_icon;
      LinearLayout lineIcon = rootView.findViewById(id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.llPlayControls;
      LinearLayout llPlayControls = rootView.findViewById(id);
      if (llPlayControls == null) {
        break missingId;
      }

      // The root is not looked up. It is cast and stored as notification, so this field and
      // rootView are the same object. A root of another type throws ClassCastException at this
      // point, before the button lookups run.
      RelativeLayout notification = (RelativeLayout) rootView;

      id = R.id.notification_button_close;
      ImageView notificationButtonClose = rootView.findViewById(id);
      if (notificationButtonClose == null) {
        break missingId;
      }

      id = R.id.notification_button_next;
      ImageView notificationButtonNext = rootView.findViewById(id);
      if (notificationButtonNext == null) {
        break missingId;
      }

      id = R.id.notification_button_play;
      // The four button lookups run in close, next, play, prev order. A missing view here is
      // reported only if every lookup before it passed.
      ImageView notificationButtonPlay = rootView.findViewById(id);
      if (notificationButtonPlay == null) {
        break missingId;
      }

      id = R.id.notification_button_prev;
      ImageView notificationButtonPrev = rootView.findViewById(id);
      if (notificationButtonPrev == null) {
        break missingId;
      }

      id = R.id.notification_text_artist;
      TextView notificationTextArtist = rootView.findViewById(id);
      if (notificationTextArtist == null) {
        break missingId;
      }

      id = R.id.notification_text_title;
      TextView notificationTextTitle = rootView.findViewById(id);
      if (notificationTextTitle == null) {
        break missingId;
      }

      id = R.id.songinfo_layout;
      // Because findViewById is generic, a view with this id that is not a RelativeLayout raises
      // ClassCastException on assignment rather than reaching the missing-view exception.
      RelativeLayout songinfoLayout = rootView.findViewById(id);
      if (songinfoLayout == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null views.
      return new NotificationBinding((RelativeLayout) rootView, lineIcon, llPlayControls,
          notification, notificationButtonClose, notificationButtonNext, notificationButtonPlay,
          notificationButtonPrev, notificationTextArtist, notificationTextTitle, songinfoLayout);
    }
    // Entered only by a break, with id set to the lookup that failed. For example, if line_icon is
    // present but llPlayControls is not, llPlayControls' resource name is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
