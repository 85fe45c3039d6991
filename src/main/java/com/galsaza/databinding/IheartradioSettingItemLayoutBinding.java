/*
 * Binds the iheartradio_setting_item_layout layout's message TextView, more ImageView and title
 * TextView, all under a RelativeLayout root, to public final fields. Callers inflate through
 * either overload or bind an existing root. bind looks up the three ids in sequence and constructs
 * the binding only when every one resolves. If any is absent, it raises a NullPointerException
 * that names that id.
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

/**
 * The `iheartradio_setting_item_layout.xml` data access class.
 */
public final class IheartradioSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vmessage;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vtitle;

  private IheartradioSettingItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vmessage, @NonNull ImageView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vmessage = vmessage;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root instead of parent, and parent only
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.iheartradio_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSettingItemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Ids are checked as vmessage, vmore, then vtitle. If vmessage and vtitle were both absent,
    // only vmessage would appear in the exception message.
    missingId: {
      id = R.id.vmessage;
      TextView vmessage = rootView.findViewById(id);
      if (vmessage == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; otherwise ClassCastException is thrown after the
      // three lookups succeed.
      return new IheartradioSettingItemLayoutBinding((RelativeLayout) rootView, vmessage, vmore,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
