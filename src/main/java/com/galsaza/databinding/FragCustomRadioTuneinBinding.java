/*
 * Binds the views of the frag_custom_radio_tunein layout to typed fields: three buttons, a text
 * input, a history list, several layouts and a header. inflate builds the layout and hands the
 * root to bind, which finds ten children by ID, wraps the header in an ItemNavigationBarBinding
 * and passes them to the private constructor. A missing child ends binding with a
 * NullPointerException that names the first ID not found, so an instance always has every field
 * set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragCustomRadioTuneinBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to RelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRename;

  /**
   * The header is held as a nested binding under this name instead of vheader; it is found through
   * ID custom_radio_header.
   */
  @NonNull
  public final ItemNavigationBarBinding customRadioHeader;

  /**
   * The only editable field here.
   */
  @NonNull
  public final EditText editUri;

  @NonNull
  public final LinearLayout endLayout;

  /**
   * Found through IDs layout_1 and layout_2; the field names drop the underscore, so search by ID
   * when matching them to the layout.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final ListView listHistory;

  @NonNull
  public final RelativeLayout urlLayout;

  /**
   * Private, so bind is the only way to get an instance, and each argument has passed a null check
   * first; several parameters share a type, so this order and the call in bind must stay in step.
   */
  private FragCustomRadioTuneinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnPlay, @NonNull Button btnRename,
      @NonNull ItemNavigationBarBinding customRadioHeader, @NonNull EditText editUri,
      @NonNull LinearLayout endLayout, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull ListView listHistory,
      @NonNull RelativeLayout urlLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRename = btnRename;
    this.customRadioHeader = customRadioHeader;
    this.editUri = editUri;
    this.endLayout = endLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.listHistory = listHistory;
    this.urlLayout = urlLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached until the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding happens by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_custom_radio_tunein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCustomRadioTuneinBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so after a break id names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      Button btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.custom_radio_header;
      View customRadioHeader = rootView.findViewById(id);
      if (customRadioHeader == null) {
        break missingId;
      }
      // The raw header view is replaced by its wrapped binding, and only the wrapper reaches the
      // instance.
      ItemNavigationBarBinding binding_customRadioHeader = ItemNavigationBarBinding.bind(customRadioHeader);

      id = R.id.edit_uri;
      EditText editUri = rootView.findViewById(id);
      if (editUri == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView listHistory = rootView.findViewById(id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.url_layout;
      RelativeLayout urlLayout = rootView.findViewById(id);
      if (urlLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all ten lookups succeed, so a missing ID is
      // reported before a wrong root type.
      return new FragCustomRadioTuneinBinding((RelativeLayout) rootView, btnDelete, btnPlay,
          btnRename, binding_customRadioHeader, editUri, endLayout, layout1, layout2, listHistory,
          urlLayout);
    }
    // Example: if list_history is absent, the eight lookups before it succeed, id is
    // R.id.list_history, and the message ends in a name of the form package:id/list_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
