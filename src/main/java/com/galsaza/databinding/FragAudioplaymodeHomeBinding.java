/*
 * Holds typed references to the views of the frag_audioplaymode_home layout, whose root must be a
 * ScrollView, so callers can reach its rows, labels, icons and text views without repeated
 * lookups. Either inflate overload creates the layout and hands the root to bind. bind looks up
 * each of the sixteen child views by id in a fixed order and passes them all to the private
 * constructor. If an id is not found, bind throws a NullPointerException naming the first missing
 * one, so an instance is only built when every field is non-null. All fields are final and set
 * once, and the class keeps no other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAudioplaymodeHomeBinding implements ViewBinding {
  /**
   * Kept as a ScrollView because bind casts the root to that type; getRoot hands back this same
   * object.
   */
  private final ScrollView rootView;

  public final RelativeLayout rlFirstline;

  public final RelativeLayout rlSecondline;

  public final TextView txtDevClose;

  public final TextView txtDevTitle;

  public final RelativeLayout vbluebox;

  public final RelativeLayout vcloudbox;

  public final ImageView vimgBlueplay;

  public final ImageView vimgCloudplay;

  public final ImageView vimgLinein;

  public final ImageView vimgTfcardplay;

  public final RelativeLayout vlinein;

  public final RelativeLayout vtfcardbox;

  public final TextView vtxtBluetoothplay;

  public final TextView vtxtCloudplay;

  public final TextView vtxtLinein;

  public final TextView vtxtTfcardplay;

  /**
   * Private, so bind is the only caller; it stores its arguments exactly as bind passes them and
   * checks none of them itself.
   */
  private FragAudioplaymodeHomeBinding(ScrollView rootView, RelativeLayout rlFirstline,
      RelativeLayout rlSecondline, TextView txtDevClose, TextView txtDevTitle,
      RelativeLayout vbluebox, RelativeLayout vcloudbox, ImageView vimgBlueplay,
      ImageView vimgCloudplay, ImageView vimgLinein, ImageView vimgTfcardplay,
      RelativeLayout vlinein, RelativeLayout vtfcardbox, TextView vtxtBluetoothplay,
      TextView vtxtCloudplay, TextView vtxtLinein, TextView vtxtTfcardplay) {
    this.rootView = rootView;
    this.rlFirstline = rlFirstline;
    this.rlSecondline = rlSecondline;
    this.txtDevClose = txtDevClose;
    this.txtDevTitle = txtDevTitle;
    this.vbluebox = vbluebox;
    this.vcloudbox = vcloudbox;
    this.vimgBlueplay = vimgBlueplay;
    this.vimgCloudplay = vimgCloudplay;
    this.vimgLinein = vimgLinein;
    this.vimgTfcardplay = vimgTfcardplay;
    this.vlinein = vlinein;
    this.vtfcardbox = vtfcardbox;
    this.vtxtBluetoothplay = vtxtBluetoothplay;
    this.vtxtCloudplay = vtxtCloudplay;
    this.vtxtLinein = vtxtLinein;
    this.vtxtTfcardplay = vtxtTfcardplay;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has no
   * container to build layout params for the root, so the caller must add getRoot() to a container
   * itself.
   */
  public static FragAudioplaymodeHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAudioplaymodeHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs, rather than the parent. The parent still supplies layout params. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_audioplaymode_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAudioplaymodeHomeBinding bind(View rootView) {
    // Set just before each lookup, so that after a break out of the block it still holds the id
    // that failed.
    int id;
    // Every null check breaks to the end of this labeled block and skips the constructor. Lookups
    // run in field order, so only the first missing view is reported. Example: if rl_firstline is
    // found but rl_secondline is not, id holds R.id.rl_secondline and the remaining fourteen views
    // are never searched.
    missingId: {
      id = R.id.rl_firstline;
      RelativeLayout rlFirstline = rootView.findViewById(id);
      if (rlFirstline == null) {
        break missingId;
      }

      id = R.id.rl_secondline;
      RelativeLayout rlSecondline = rootView.findViewById(id);
      if (rlSecondline == null) {
        break missingId;
      }

      id = R.id.txt_dev_close;
      TextView txtDevClose = rootView.findViewById(id);
      if (txtDevClose == null) {
        break missingId;
      }

      id = R.id.txt_dev_title;
      TextView txtDevTitle = rootView.findViewById(id);
      if (txtDevTitle == null) {
        break missingId;
      }

      id = R.id.vbluebox;
      RelativeLayout vbluebox = rootView.findViewById(id);
      if (vbluebox == null) {
        break missingId;
      }

      id = R.id.vcloudbox;
      RelativeLayout vcloudbox = rootView.findViewById(id);
      if (vcloudbox == null) {
        break missingId;
      }

      id = R.id.vimg_blueplay;
      ImageView vimgBlueplay = rootView.findViewById(id);
      if (vimgBlueplay == null) {
        break missingId;
      }

      id = R.id.vimg_cloudplay;
      ImageView vimgCloudplay = rootView.findViewById(id);
      if (vimgCloudplay == null) {
        break missingId;
      }

      id = R.id.vimg_linein;
      ImageView vimgLinein = rootView.findViewById(id);
      if (vimgLinein == null) {
        break missingId;
      }

      id = R.id.vimg_tfcardplay;
      ImageView vimgTfcardplay = rootView.findViewById(id);
      if (vimgTfcardplay == null) {
        break missingId;
      }

      id = R.id.vlinein;
      RelativeLayout vlinein = rootView.findViewById(id);
      if (vlinein == null) {
        break missingId;
      }

      id = R.id.vtfcardbox;
      RelativeLayout vtfcardbox = rootView.findViewById(id);
      if (vtfcardbox == null) {
        break missingId;
      }

      id = R.id.vtxt_bluetoothplay;
      TextView vtxtBluetoothplay = rootView.findViewById(id);
      if (vtxtBluetoothplay == null) {
        break missingId;
      }

      id = R.id.vtxt_cloudplay;
      TextView vtxtCloudplay = rootView.findViewById(id);
      if (vtxtCloudplay == null) {
        break missingId;
      }

      id = R.id.vtxt_linein;
      TextView vtxtLinein = rootView.findViewById(id);
      if (vtxtLinein == null) {
        break missingId;
      }

      id = R.id.vtxt_tfcardplay;
      TextView vtxtTfcardplay = rootView.findViewById(id);
      if (vtxtTfcardplay == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // ScrollView fails with a ClassCastException rather than the missing-view message.
      return new FragAudioplaymodeHomeBinding((ScrollView) rootView, rlFirstline, rlSecondline,
          txtDevClose, txtDevTitle, vbluebox, vcloudbox, vimgBlueplay, vimgCloudplay, vimgLinein,
          vimgTfcardplay, vlinein, vtfcardbox, vtxtBluetoothplay, vtxtCloudplay, vtxtLinein,
          vtxtTfcardplay);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
