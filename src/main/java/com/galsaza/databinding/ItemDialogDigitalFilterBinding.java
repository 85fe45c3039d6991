/*
 * Binds the item_dialog_digital_filter layout: an icon, a title text, and the root itself exposed
 * as rootContainer. inflate creates the view and passes it to bind. bind looks up the icon, reuses
 * the root, looks up the title, and then builds the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ItemDialogDigitalFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView title;

  private ItemDialogDigitalFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseIcon, @NonNull RelativeLayout rootContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDigitalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDigitalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so bind receives the inflated root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dialog_digital_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDigitalFilterBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    // If chooseIcon is found but title is not, id holds the banner library's title id when the
    // break fires, and the message names that resource.
    missingId: {
      id = R.id.chooseIcon;
      ImageView chooseIcon = rootView.findViewById(id);
      if (chooseIcon == null) {
        break missingId;
      }

      // rootContainer is the root cast directly, so it is the same object getRoot returns. This
      // cast also runs before the title lookup, so a root of the wrong type fails here first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // This id comes from the com.youth.banner R class, not the app's R. The layout's title view
      // must carry that same id value, or the lookup returns null.
      id = com.youth.banner.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDialogDigitalFilterBinding((RelativeLayout) rootView, chooseIcon,
          rootContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
