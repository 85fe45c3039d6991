/*
 * Wraps the views of the frag_new_available_speaker layout in one object that has a typed field
 * for each required child, so callers need no lookups of their own. Both inflate overloads build
 * the view tree and end in bind. bind finds each child by id in a fixed order, turns the vheader
 * subtree into an ItemNavigationBarBinding, and only then calls the private constructor. An absent
 * child stops bind at once with a NullPointerException naming its id, so a returned binding never
 * holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lzy.imagepicker.R;

public final class FragNewAvailableSpeakerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final RelativeLayout relayout2;

  @NonNull
  public final RelativeLayout relayout3;

  @NonNull
  public final RelativeLayout relayoutHeader;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Holds a nested binding rather than a raw view: bind passes the view found under the vheader id
   * to ItemNavigationBarBinding.bind and stores what that returns.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragNewAvailableSpeakerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull Button btnCancel, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout relayout1,
      @NonNull RelativeLayout relayout2, @NonNull RelativeLayout relayout3,
      @NonNull RelativeLayout relayoutHeader, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvSearch, @NonNull View vHeaderLine,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCancel = btnCancel;
    this.ivClose = ivClose;
    this.ivLoading = ivLoading;
    this.relayout1 = relayout1;
    this.relayout2 = relayout2;
    this.relayout3 = relayout3;
    this.relayoutHeader = relayoutHeader;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSearch = tvSearch;
    this.vHeaderLine = vHeaderLine;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The exact view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static FragNewAvailableSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout root's own layout parameters
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewAvailableSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, and
    // parent only supplies layout parameters. Attaching is done by hand below, so attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(com.galsaza.Stream.R.layout.frag_new_available_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewAvailableSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was not found. Lookups run in field order, and the first missing one is the
    // one reported.
    missingId: {
      // This id comes from the imported com.lzy.imagepicker.R, while every other id here comes
      // from com.galsaza.Stream.R. The lookup only succeeds if the two classes agree on this
      // id's value.
      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.btnCancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relayout1 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout2;
      RelativeLayout relayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relayout2 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout3;
      RelativeLayout relayout3 = (RelativeLayout) rootView.findViewById(id);
      if (relayout3 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.relayout_header;
      RelativeLayout relayoutHeader = (RelativeLayout) rootView.findViewById(id);
      if (relayoutHeader == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.tv_search;
      TextView tvSearch = (TextView) rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.v_header_line;
      // No cast here, so any view class under v_header_line is accepted.
      View vHeaderLine = rootView.findViewById(id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = com.galsaza.Stream.R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      // The vheader view is checked for presence like the others, then its own children are bound
      // by ItemNavigationBarBinding.bind before the vlist lookup runs.
      id = com.galsaza.Stream.R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = com.galsaza.Stream.R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException even when every child was found. Any lookup above whose
      // view has a different class fails the same way at its cast.
      return new FragNewAvailableSpeakerBinding((RelativeLayout) rootView, bottom, btnCancel,
          ivClose, ivLoading, relayout1, relayout2, relayout3, relayoutHeader, tv1, tv2, tv3,
          tvSearch, vHeaderLine, vcontent, binding_vheader, vlist);
    }
    // Reached only through a break. For example, if every view up to tv_1 is found but tv_2 is
    // not, id equals the tv_2 id, and getResourceName gives its full name in the form
    // package:id/tv_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
