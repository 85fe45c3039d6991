/*
 * Holds the two child views of the frag_menu_xiaoduzhijia_item layout, an ImageView and a TextView
 * under a RelativeLayout root. inflate creates the tree, and bind looks up both IDs, throwing if
 * either is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragMenuXiaoduzhijiaItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imgMode;

  public final TextView txtMode;

  private FragMenuXiaoduzhijiaItemBinding(RelativeLayout rootView, ImageView imgMode, TextView txtMode) {
    this.rootView = rootView;
    this.imgMode = imgMode;
    this.txtMode = txtMode;
  }

  public static FragMenuXiaoduzhijiaItemBinding bind(View root) {
    int i = R.id.img_mode;
    ImageView imageView = (ImageView)root.findViewById(i);
    if (imageView != null) {
      i = R.id.txt_mode;
      TextView textView = (TextView)root.findViewById(i);
      // If img_mode is missing, the txt_mode lookup is skipped entirely and img_mode is the ID
      // named in the exception.
      if (textView != null)
        return new FragMenuXiaoduzhijiaItemBinding((RelativeLayout)root, imageView, textView); 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  public static FragMenuXiaoduzhijiaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static FragMenuXiaoduzhijiaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment is done manually afterwards, so
    // bind receives the layout root and not the parent.
    View view = inflater.inflate(R.layout.frag_menu_xiaoduzhijia_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
