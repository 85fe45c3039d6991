/*
 * Binds the frag_about_company layout, whose root is a RelativeLayout, to typed fields, one of
 * which wraps an included header layout in its own binding. inflate builds the view and always
 * passes it to bind. bind checks each required id in order, delegates the header's children to
 * MenuLightBlueHeaderBinding.bind, and throws, naming the first id it cannot find.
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

public final class FragAboutCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header; its widgets are reached through this object.
   */
  @NonNull
  public final MenuLightBlueHeaderBinding menuHeaderSet;

  @NonNull
  public final TextView txtCopyright;

  @NonNull
  public final TextView txtIntroduction;

  @NonNull
  public final ImageView vimgCompany;

  private FragAboutCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuLightBlueHeaderBinding menuHeaderSet, @NonNull TextView txtCopyright,
      @NonNull TextView txtIntroduction, @NonNull ImageView vimgCompany) {
    this.rootView = rootView;
    this.menuHeaderSet = menuHeaderSet;
    this.txtCopyright = txtCopyright;
    this.txtIntroduction = txtIntroduction;
    this.vimgCompany = vimgCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAboutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The explicit addView below does that, so root
    // is always the layout root and never parent.
    View root = inflater.inflate(R.layout.frag_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAboutCompanyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header's own root is looked up first, so if it is absent the exception names
      // menu_header_set rather than any of the header's children.
      id = R.id.menu_header_set;
      View menuHeaderSet = rootView.findViewById(id);
      if (menuHeaderSet == null) {
        break missingId;
      }
      // The nested bind runs its own checks and may throw for a missing header child before
      // txt_copyright is looked up.
      MenuLightBlueHeaderBinding binding_menuHeaderSet = MenuLightBlueHeaderBinding.bind(menuHeaderSet);

      id = R.id.txt_copyright;
      TextView txtCopyright = rootView.findViewById(id);
      if (txtCopyright == null) {
        break missingId;
      }

      id = R.id.txt_introduction;
      TextView txtIntroduction = rootView.findViewById(id);
      if (txtIntroduction == null) {
        break missingId;
      }

      id = R.id.vimg_company;
      ImageView vimgCompany = rootView.findViewById(id);
      if (vimgCompany == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new FragAboutCompanyBinding((RelativeLayout) rootView, binding_menuHeaderSet,
          txtCopyright, txtIntroduction, vimgCompany);
    }
    // getResourceName gives the package:type/name form of the failed id for the message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
