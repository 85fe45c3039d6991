/*
 * Binds the frag_link_select_compatible layout to an object holding its list and the included
 * search header, which is wrapped in LayoutSearchHeadBinding. bind checks search_head and then
 * vlist, and throws naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkSelectCompatibleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutSearchHeadBinding searchHead;

  @NonNull
  public final ListView vlist;

  /**
   * Reached only from bind, so both fields are non-null once an instance exists.
   */
  private FragLinkSelectCompatibleBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSearchHeadBinding searchHead, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.searchHead = searchHead;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSelectCompatibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSelectCompatibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so inflate returns this layout's root; the parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_link_select_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSelectCompatibleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_head;
      View searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }
      // The header is wrapped before vlist is looked up, so an exception from that nested bind
      // escapes first.
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragLinkSelectCompatibleBinding((RelativeLayout) rootView, binding_searchHead, vlist);
    }
    // With search_head found but vlist absent, id holds R.id.vlist and the message carries its
    // full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
