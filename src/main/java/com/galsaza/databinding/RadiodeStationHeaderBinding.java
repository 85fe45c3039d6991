/*
 * Gives typed access to the radiode_station_header layout: a RelativeLayout root that holds a
 * header image area, three text views and three buttons. Either inflate overload builds the tree
 * and passes it to bind. bind resolves eleven views in a fixed order, ten by id plus the root
 * itself as vcontent, then returns a holder whose fields never change. The first missing id stops
 * the search and is named in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class RadiodeStationHeaderBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView littleHeaderImg;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  /**
   * This is the same object as the root view, so changes made through vcontent and through getRoot
   * affect one RelativeLayout.
   */
  public final RelativeLayout vcontent;

  public final RelativeLayout vcontentHeader;

  public final ImageView vcontentHeaderImg;

  public final ImageView vcontentHeaderImgTranslucent;

  public final Button vheart;

  public final Button vplay;

  public final Button vpreset;

  private RadiodeStationHeaderBinding(RelativeLayout rootView, ImageView littleHeaderImg,
      TextView text1, TextView text2, TextView text3, RelativeLayout vcontent,
      RelativeLayout vcontentHeader, ImageView vcontentHeaderImg,
      ImageView vcontentHeaderImgTranslucent, Button vheart, Button vplay, Button vpreset) {
    this.rootView = rootView;
    this.littleHeaderImg = littleHeaderImg;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vcontentHeaderImgTranslucent = vcontentHeaderImgTranslucent;
    this.vheart = vheart;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RadiodeStationHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadiodeStationHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params during inflation. The addView call below does
    // the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.radiode_station_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadiodeStationHeaderBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.little_header_img;
      ImageView littleHeaderImg = rootView.findViewById(id);
      if (littleHeaderImg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Unlike its neighbours, this id constant is read from com.youth.banner.R rather than the
      // app's R class. It is still searched for under rootView like the others, and if it is
      // missing that constant is the one named in the exception.
      id = com.youth.banner.R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so vcontent is never null. A root of any other
      // type throws ClassCastException here, before the remaining lookups run.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = rootView.findViewById(id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = rootView.findViewById(id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img_translucent;
      ImageView vcontentHeaderImgTranslucent = rootView.findViewById(id);
      if (vcontentHeaderImgTranslucent == null) {
        break missingId;
      }

      id = R.id.vheart;
      Button vheart = rootView.findViewById(id);
      if (vheart == null) {
        break missingId;
      }

      id = R.id.vplay;
      Button vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type, so swapping
      // two ImageViews or two Buttons would still compile yet expose the wrong views through the
      // fields.
      return new RadiodeStationHeaderBinding((RelativeLayout) rootView, littleHeaderImg, text1,
          text2, text3, vcontent, vcontentHeader, vcontentHeaderImg, vcontentHeaderImgTranslucent,
          vheart, vplay, vpreset);
    }
    // getResourceName turns whichever id was recorded last into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
