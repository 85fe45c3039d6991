/*
 * Gives typed access to the views of the frag_logo layout through final fields, including a nested
 * binding for the vheader child. It holds the same views as FragLogoAudioproBinding plus one more,
 * vdescrip. Both inflate overloads delegate to bind, which looks up each id against the root in a
 * fixed order. Only when every lookup succeeds does bind call the private constructor; otherwise
 * it throws. The root view must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLogoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, narrowed by a cast.
   */
  private final RelativeLayout rootView;

  public final TextView appVersion;

  public final TextView appVersionNote;

  public final Button btnUpgrade;

  public final TextView hintZuiqiangyin;

  public final ImageView imageIconSet;

  public final LinearLayout layoutSboommList;

  public final LinearLayout layoutVersionIcon;

  public final TextView txtAuthor;

  public final TextView txtWebsite;

  /**
   * Present only in this binding and not in the audiopro variant; it is looked up between
   * txt_website and vheader.
   */
  public final TextView vdescrip;

  /**
   * A nested binding rather than a plain view, so the header's inner views are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  public final TextView vtxt5;

  public final TextView vtxt6;

  public final TextView vtxt7;

  public final TextView vtxt8;

  public final TextView vtxt9;

  public final RelativeLayout wificontrollayout;

  /**
   * Private so that construction goes through bind, which guarantees every argument is non-null.
   */
  private FragLogoBinding(RelativeLayout rootView, TextView appVersion, TextView appVersionNote,
      Button btnUpgrade, TextView hintZuiqiangyin, ImageView imageIconSet,
      LinearLayout layoutSboommList, LinearLayout layoutVersionIcon, TextView txtAuthor,
      TextView txtWebsite, TextView vdescrip, ItemNavigationBarBinding vheader, ListView vlist,
      TextView vtxt1, TextView vtxt2, TextView vtxt3, TextView vtxt4, TextView vtxt5,
      TextView vtxt6, TextView vtxt7, TextView vtxt8, TextView vtxt9,
      RelativeLayout wificontrollayout) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionNote = appVersionNote;
    this.btnUpgrade = btnUpgrade;
    this.hintZuiqiangyin = hintZuiqiangyin;
    this.imageIconSet = imageIconSet;
    this.layoutSboommList = layoutSboommList;
    this.layoutVersionIcon = layoutVersionIcon;
    this.txtAuthor = txtAuthor;
    this.txtWebsite = txtWebsite;
    this.vdescrip = vdescrip;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxt7 = vtxt7;
    this.vtxt8 = vtxt8;
    this.vtxt9 = vtxt9;
    this.wificontrollayout = wificontrollayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and its layout parameters are
   * not resolved against any container.
   */
  public static FragLogoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView below fails with a
   * NullPointerException.
   */
  public static FragLogoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout's root rather than the parent;
    // attaching is then done by hand only when the caller asked for it.
    View root = inflater.inflate(R.layout.frag_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root whose subtree holds all the ids works. The first absent id ends in a
   * NullPointerException, and a root of another type ends in a ClassCastException at the
   * constructor call.
   */
  public static FragLogoBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The id variable is assigned before each search, so when control breaks out it still names
    // the failed lookup. For example, if every view up to txt_website is found but vdescrip is
    // not, id holds R.id.vdescrip, and vheader, vlist and the rest are never searched.
    missingId: {
      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_note;
      TextView appVersionNote = rootView.findViewById(id);
      if (appVersionNote == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      Button btnUpgrade = rootView.findViewById(id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.hint_zuiqiangyin;
      TextView hintZuiqiangyin = rootView.findViewById(id);
      if (hintZuiqiangyin == null) {
        break missingId;
      }

      id = R.id.image_icon_set;
      ImageView imageIconSet = rootView.findViewById(id);
      if (imageIconSet == null) {
        break missingId;
      }

      id = R.id.layout_sboomm_list;
      LinearLayout layoutSboommList = rootView.findViewById(id);
      if (layoutSboommList == null) {
        break missingId;
      }

      id = R.id.layout_version_icon;
      LinearLayout layoutVersionIcon = rootView.findViewById(id);
      if (layoutVersionIcon == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = rootView.findViewById(id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_website;
      TextView txtWebsite = rootView.findViewById(id);
      if (txtWebsite == null) {
        break missingId;
      }

      id = R.id.vdescrip;
      TextView vdescrip = rootView.findViewById(id);
      if (vdescrip == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because only its subtree matters here; it is wrapped on the next
      // line.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Created before vlist and the later ids are checked, so it may be built even when the
      // method later throws.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = rootView.findViewById(id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = rootView.findViewById(id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = rootView.findViewById(id);
      if (vtxt7 == null) {
        break missingId;
      }

      id = R.id.vtxt8;
      TextView vtxt8 = rootView.findViewById(id);
      if (vtxt8 == null) {
        break missingId;
      }

      id = R.id.vtxt9;
      TextView vtxt9 = rootView.findViewById(id);
      if (vtxt9 == null) {
        break missingId;
      }

      id = R.id.wificontrollayout;
      RelativeLayout wificontrollayout = rootView.findViewById(id);
      if (wificontrollayout == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast relies on the layout's root element
      // being a RelativeLayout.
      return new FragLogoBinding((RelativeLayout) rootView, appVersion, appVersionNote, btnUpgrade,
          hintZuiqiangyin, imageIconSet, layoutSboommList, layoutVersionIcon, txtAuthor, txtWebsite,
          vdescrip, binding_vheader, vlist, vtxt1, vtxt2, vtxt3, vtxt4, vtxt5, vtxt6, vtxt7, vtxt8,
          vtxt9, wificontrollayout);
    }
    // Turns the numeric id into a resource name such as package:id/vdescrip, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
