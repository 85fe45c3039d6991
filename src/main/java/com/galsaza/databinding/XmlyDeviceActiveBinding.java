/*
 * Gives typed access to the seven views of the xmly_device_active layout: a button, an edit text,
 * four text views and an image view. inflate builds the layout, optionally adds it to a parent and
 * passes the root to bind. bind looks up each id in a fixed order and either builds the binding or
 * throws, naming the first absent view. The fields are final, so one binding stays tied to the
 * tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class XmlyDeviceActiveBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button xmlyActiveBtn;

  public final EditText xmlyActiveCodeEt;

  public final TextView xmlyActiveCodeGet;

  public final TextView xmlyActiveCodeTv;

  public final ImageView xmlyDeviceActiveBack;

  public final TextView xmlyDeviceTitle;

  public final TextView xmlyDeviceUuid;

  /**
   * Called only by bind, after it has confirmed that every view exists.
   */
  private XmlyDeviceActiveBinding(RelativeLayout rootView, Button xmlyActiveBtn,
      EditText xmlyActiveCodeEt, TextView xmlyActiveCodeGet, TextView xmlyActiveCodeTv,
      ImageView xmlyDeviceActiveBack, TextView xmlyDeviceTitle, TextView xmlyDeviceUuid) {
    this.rootView = rootView;
    this.xmlyActiveBtn = xmlyActiveBtn;
    this.xmlyActiveCodeEt = xmlyActiveCodeEt;
    this.xmlyActiveCodeGet = xmlyActiveCodeGet;
    this.xmlyActiveCodeTv = xmlyActiveCodeTv;
    this.xmlyDeviceActiveBack = xmlyDeviceActiveBack;
    this.xmlyDeviceTitle = xmlyDeviceTitle;
    this.xmlyDeviceUuid = xmlyDeviceUuid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout with all seven ids somewhere in its tree, itself included. A
   * missing id throws NullPointerException, and a root of another type throws ClassCastException
   * at the return.
   */
  public static XmlyDeviceActiveBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // A break leaves id at the failed lookup. If xmly_active_btn and xmly_active_code_et are found
    // but xmly_active_code_get is not, the message names xmly_active_code_get and the later ids
    // are never checked.
    missingId: {
      id = R.id.xmly_active_btn;
      Button xmlyActiveBtn = rootView.findViewById(id);
      if (xmlyActiveBtn == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_et;
      EditText xmlyActiveCodeEt = rootView.findViewById(id);
      if (xmlyActiveCodeEt == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_get;
      TextView xmlyActiveCodeGet = rootView.findViewById(id);
      if (xmlyActiveCodeGet == null) {
        break missingId;
      }

      id = R.id.xmly_active_code_tv;
      TextView xmlyActiveCodeTv = rootView.findViewById(id);
      if (xmlyActiveCodeTv == null) {
        break missingId;
      }

      id = R.id.xmly_device_active_back;
      ImageView xmlyDeviceActiveBack = rootView.findViewById(id);
      if (xmlyDeviceActiveBack == null) {
        break missingId;
      }

      id = R.id.xmly_device_title;
      TextView xmlyDeviceTitle = rootView.findViewById(id);
      if (xmlyDeviceTitle == null) {
        break missingId;
      }

      id = R.id.xmly_device_uuid;
      TextView xmlyDeviceUuid = rootView.findViewById(id);
      if (xmlyDeviceUuid == null) {
        break missingId;
      }

      return new XmlyDeviceActiveBinding((RelativeLayout) rootView, xmlyActiveBtn, xmlyActiveCodeEt,
          xmlyActiveCodeGet, xmlyActiveCodeTv, xmlyDeviceActiveBack, xmlyDeviceTitle,
          xmlyDeviceUuid);
    }
    // Converts the id to its full resource name, so the exception text shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static XmlyDeviceActiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static XmlyDeviceActiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; parent, if
    // given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.xmly_device_active, parent, false);
    // A true flag with a null parent fails on addView, so a parent must be passed whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
