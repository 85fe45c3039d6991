/*
 * Binds the frag_mqa_setting layout. Its LinearLayout root holds a Switch, an AutofitTextView from
 * the me.grantland widget library, several TextViews, two layout containers, an ImageView and an
 * included header subtree. bind resolves twelve IDs in a fixed order, wrapping vheader in
 * ItemNavigationBarMuzo2Binding, and calls the private constructor only after the last lookup
 * succeeds. The inflate overloads create the tree from the layout resource and route it through
 * bind. getRoot returns the LinearLayout for the host to show.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

import me.grantland.widget.AutofitTextView;

public final class FragMqaSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is a platform Switch. The view under onOff_mqa must be of that type or the cast in bind
   * throws.
   */
  public final Switch onOffMqa;

  /**
   * The field is declared as AutofitTextView, so the layout must place that class, or a subclass,
   * under tv_more.
   */
  public final AutofitTextView tvMore;

  public final TextView tvMqaDes;

  public final TextView tvSelectTips;

  public final TextView tvTips1;

  public final TextView tvTips2;

  /**
   * Unlike the other fields this is a binding object, so the header's views are reached through
   * it.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final LinearLayout vlayoutMaq;

  public final RelativeLayout vlayoutMaqCali;

  public final ImageView vmoreMqa;

  public final TextView vtvMqaCaliTitle;

  public final TextView vtvMqaTitle;

  private FragMqaSettingBinding(LinearLayout rootView, Switch onOffMqa, AutofitTextView tvMore, TextView tvMqaDes, TextView tvSelectTips, TextView tvTips1, TextView tvTips2, ItemNavigationBarMuzo2Binding vheader, LinearLayout vlayoutMaq, RelativeLayout vlayoutMaqCali, ImageView vmoreMqa, TextView vtvMqaCaliTitle, TextView vtvMqaTitle) {
    this.rootView = rootView;
    this.onOffMqa = onOffMqa;
    this.tvMore = tvMore;
    this.tvMqaDes = tvMqaDes;
    this.tvSelectTips = tvSelectTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.vheader = vheader;
    this.vlayoutMaq = vlayoutMaq;
    this.vlayoutMaqCali = vlayoutMaqCali;
    this.vmoreMqa = vmoreMqa;
    this.vtvMqaCaliTitle = vtvMqaCaliTitle;
    this.vtvMqaTitle = vtvMqaTitle;
  }

  public static FragMqaSettingBinding bind(View root) {
    // Field names follow the IDs with underscores dropped and words camel-cased: tv_tips_1 becomes
    // tvTips1, and vlayout_maq_cali becomes vlayoutMaqCali.
    int i = R.id.onOff_mqa;
    Switch switch_ = (Switch)root.findViewById(i);
    if (switch_ != null) {
      i = R.id.tv_more;
      AutofitTextView autofitTextView = (AutofitTextView)root.findViewById(i);
      if (autofitTextView != null) {
        i = R.id.tv_mqa_des;
        TextView textView1 = (TextView)root.findViewById(i);
        if (textView1 != null) {
          i = R.id.tv_select_tips;
          TextView textView2 = (TextView)root.findViewById(i);
          if (textView2 != null) {
            i = R.id.tv_tips_1;
            TextView textView3 = (TextView)root.findViewById(i);
            if (textView3 != null) {
              i = R.id.tv_tips_2;
              TextView textView4 = (TextView)root.findViewById(i);
              if (textView4 != null) {
                ItemNavigationBarMuzo2Binding itemNavigationBarMuzo2Binding;
                i = R.id.vheader;
                View view = root.findViewById(i);
                if (view != null) {
                  // The header subtree is bound as soon as it is found. A failure inside
                  // ItemNavigationBarMuzo2Binding.bind propagates from here, and the remaining
                  // five IDs are never checked.
                  itemNavigationBarMuzo2Binding = ItemNavigationBarMuzo2Binding.bind(view);
                  i = R.id.vlayout_maq;
                  LinearLayout linearLayout = (LinearLayout)root.findViewById(i);
                  if (linearLayout != null) {
                    i = R.id.vlayout_maq_cali;
                    RelativeLayout relativeLayout = (RelativeLayout)root.findViewById(i);
                    if (relativeLayout != null) {
                      i = R.id.vmore_mqa;
                      ImageView imageView = (ImageView)root.findViewById(i);
                      if (imageView != null) {
                        i = R.id.vtv_mqa_cali_title;
                        TextView textView5 = (TextView)root.findViewById(i);
                        if (textView5 != null) {
                          i = R.id.vtv_mqa_title;
                          TextView textView6 = (TextView)root.findViewById(i);
                          // The object is built only when vtv_mqa_title, the twelfth and last ID,
                          // is found. The root is cast to LinearLayout at that point.
                          if (textView6 != null)
                            return new FragMqaSettingBinding((LinearLayout)root, switch_, autofitTextView, textView1, textView2, textView3, textView4, itemNavigationBarMuzo2Binding, linearLayout, relativeLayout, imageView, textView5, textView6); 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // For example, a layout lacking tv_tips_2 passes the first five checks and leaves i at
    // R.id.tv_tips_2. The message then ends with that view's resource name, such as
    // package:id/tv_tips_2.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  public static FragMqaSettingBinding inflate(LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes are not applied until the view is
    // added somewhere.
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static FragMqaSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the LinearLayout root that bind
    // expects.
    View view = inflater.inflate(R.layout.frag_mqa_setting, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
