/*
 * Gives typed access to the frag_alarm_iheart_main layout, where two of the four children come
 * from included layouts and are exposed as their own bindings rather than raw views. Inflation
 * always ends in bind, which finds each child by id in a fixed order. For the included ones, bind
 * hands the found view to that layout's bind as well. The first absent id stops the walk and
 * becomes the exception message.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragAlarmIheartMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FrameLayout viheartContent;

  private FragAlarmIheartMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull FrameLayout viheartContent) {
    this.rootView = rootView;
    this.radiobtnsLayout = radiobtnsLayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.viheartContent = viheartContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_alarm_iheart_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmIheartMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.radiobtns_layout;
      View radiobtnsLayout = rootView.findViewById(id);
      if (radiobtnsLayout == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here before vcontent is looked up.
      ItemTabRadiogroup2RadiobtnsBinding binding_radiobtnsLayout = ItemTabRadiogroup2RadiobtnsBinding.bind(radiobtnsLayout);

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viheart_content;
      FrameLayout viheartContent = rootView.findViewById(id);
      if (viheartContent == null) {
        break missingId;
      }

      // The cast and constructor run only after all four lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException only once every id is present.
      return new FragAlarmIheartMainBinding((RelativeLayout) rootView, binding_radiobtnsLayout,
          vcontent, binding_vheader, viheartContent);
    }
    // id still holds the id of the failed lookup, since each id is assigned just before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
