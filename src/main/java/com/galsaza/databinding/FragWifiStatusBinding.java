/*
 * Holds typed references to the views with the ids listed here in the R.layout.frag_wifi_status
 * layout, whose root is taken as a RelativeLayout, so callers read fields instead of calling
 * findViewById. Both inflate overloads build the view tree and pass it to bind. bind finds each
 * required view by id, wraps the view under vheader in its own ItemNavigationBarMuzo2Binding, and
 * hands everything to the private constructor. Every field is final and set once, so a binding
 * never changes after it is built. Construction fails at once with an exception when any listed id
 * finds no view, so a binding is never partly filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the
 * constructor is private, instances come only from bind, directly or through inflate.
 */
public final class FragWifiStatusBinding implements ViewBinding {
  /**
   * The root of the bound tree is kept private and exposed through getRoot. bind casts the view it
   * receives to RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are non-null for the binding's whole life, because bind calls the
   * constructor only after findViewById returned a view for each of them.
   */
  @NonNull
  public final RelativeLayout layout5g;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final Switch onOffDns;

  @NonNull
  public final Switch onOffEnableWifi;

  @NonNull
  public final Switch onOffIpv6;

  @NonNull
  public final Switch onOffWifir;

  @NonNull
  public final RelativeLayout rlIp;

  @NonNull
  public final TextView tv5gTips;

  @NonNull
  public final TextView tvWifirTips;

  @NonNull
  public final RelativeLayout v6InfoLayout;

  @NonNull
  public final RelativeLayout v6layout;

  @NonNull
  public final RelativeLayout vbandLayout;

  /**
   * This field holds the nested binding built from the view found under R.id.vheader, not the view
   * itself, so views inside that include are reached through this object.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final RelativeLayout vlayoutConfigureIp;

  @NonNull
  public final LinearLayout vlayoutDns;

  @NonNull
  public final LinearLayout vlayoutEnableWifi;

  @NonNull
  public final LinearLayout vlayoutIpMac;

  @NonNull
  public final LinearLayout vlayoutIpv6;

  @NonNull
  public final LinearLayout vlayoutWifi;

  @NonNull
  public final LinearLayout vlayoutWifi1;

  @NonNull
  public final LinearLayout vlayoutWifiWithout5g;

  @NonNull
  public final LinearLayout vlayoutWifir;

  @NonNull
  public final RelativeLayout vrateLayout;

  @NonNull
  public final RelativeLayout vsnrLayout;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv10;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  @NonNull
  public final TextView vtv6;

  @NonNull
  public final TextView vtv8;

  @NonNull
  public final TextView vtv9;

  @NonNull
  public final TextView vtvConfigureIp;

  @NonNull
  public final TextView vtvConfigureIpLabel;

  @NonNull
  public final TextView vtvDnsDes;

  @NonNull
  public final TextView vtvDnsTitle;

  @NonNull
  public final TextView vtvEnalbleWifiDes;

  @NonNull
  public final TextView vtvEnalbleWifiTitle;

  @NonNull
  public final TextView vtvIp;

  @NonNull
  public final TextView vtvIpV;

  @NonNull
  public final TextView vtvIpv6Title;

  @NonNull
  public final TextView vtvMac;

  @NonNull
  public final TextView vtvMacAddress;

  @NonNull
  public final TextView vtvWifir;

  @NonNull
  public final TextView vtvlab1;

  @NonNull
  public final TextView vtvlab10;

  @NonNull
  public final TextView vtvlab2;

  @NonNull
  public final TextView vtvlab3;

  @NonNull
  public final TextView vtvlab4;

  @NonNull
  public final TextView vtvlab5;

  @NonNull
  public final TextView vtvlab6;

  @NonNull
  public final TextView vtvlab7;

  @NonNull
  public final TextView vtvlab8;

  @NonNull
  public final TextView vtvlab9;

  @NonNull
  public final TextView vtvsub6;

  private FragWifiStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout5g, @NonNull Switch onOff, @NonNull Switch onOffDns,
      @NonNull Switch onOffEnableWifi, @NonNull Switch onOffIpv6, @NonNull Switch onOffWifir,
      @NonNull RelativeLayout rlIp, @NonNull TextView tv5gTips, @NonNull TextView tvWifirTips,
      @NonNull RelativeLayout v6InfoLayout, @NonNull RelativeLayout v6layout,
      @NonNull RelativeLayout vbandLayout, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull RelativeLayout vlayoutConfigureIp, @NonNull LinearLayout vlayoutDns,
      @NonNull LinearLayout vlayoutEnableWifi, @NonNull LinearLayout vlayoutIpMac,
      @NonNull LinearLayout vlayoutIpv6, @NonNull LinearLayout vlayoutWifi,
      @NonNull LinearLayout vlayoutWifi1, @NonNull LinearLayout vlayoutWifiWithout5g,
      @NonNull LinearLayout vlayoutWifir, @NonNull RelativeLayout vrateLayout,
      @NonNull RelativeLayout vsnrLayout, @NonNull TextView vtv1, @NonNull TextView vtv10,
      @NonNull TextView vtv2, @NonNull TextView vtv3, @NonNull TextView vtv4,
      @NonNull TextView vtv5, @NonNull TextView vtv6, @NonNull TextView vtv8,
      @NonNull TextView vtv9, @NonNull TextView vtvConfigureIp,
      @NonNull TextView vtvConfigureIpLabel, @NonNull TextView vtvDnsDes,
      @NonNull TextView vtvDnsTitle, @NonNull TextView vtvEnalbleWifiDes,
      @NonNull TextView vtvEnalbleWifiTitle, @NonNull TextView vtvIp, @NonNull TextView vtvIpV,
      @NonNull TextView vtvIpv6Title, @NonNull TextView vtvMac, @NonNull TextView vtvMacAddress,
      @NonNull TextView vtvWifir, @NonNull TextView vtvlab1, @NonNull TextView vtvlab10,
      @NonNull TextView vtvlab2, @NonNull TextView vtvlab3, @NonNull TextView vtvlab4,
      @NonNull TextView vtvlab5, @NonNull TextView vtvlab6, @NonNull TextView vtvlab7,
      @NonNull TextView vtvlab8, @NonNull TextView vtvlab9, @NonNull TextView vtvsub6) {
    // rootView is stored apart from the public fields so that getRoot can return it with its
    // concrete RelativeLayout type.
    this.rootView = rootView;
    this.layout5g = layout5g;
    this.onOff = onOff;
    this.onOffDns = onOffDns;
    this.onOffEnableWifi = onOffEnableWifi;
    this.onOffIpv6 = onOffIpv6;
    this.onOffWifir = onOffWifir;
    this.rlIp = rlIp;
    this.tv5gTips = tv5gTips;
    this.tvWifirTips = tvWifirTips;
    this.v6InfoLayout = v6InfoLayout;
    this.v6layout = v6layout;
    this.vbandLayout = vbandLayout;
    this.vheader = vheader;
    this.vlayoutConfigureIp = vlayoutConfigureIp;
    this.vlayoutDns = vlayoutDns;
    this.vlayoutEnableWifi = vlayoutEnableWifi;
    this.vlayoutIpMac = vlayoutIpMac;
    this.vlayoutIpv6 = vlayoutIpv6;
    this.vlayoutWifi = vlayoutWifi;
    this.vlayoutWifi1 = vlayoutWifi1;
    this.vlayoutWifiWithout5g = vlayoutWifiWithout5g;
    this.vlayoutWifir = vlayoutWifir;
    this.vrateLayout = vrateLayout;
    this.vsnrLayout = vsnrLayout;
    this.vtv1 = vtv1;
    this.vtv10 = vtv10;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
    this.vtv6 = vtv6;
    this.vtv8 = vtv8;
    this.vtv9 = vtv9;
    this.vtvConfigureIp = vtvConfigureIp;
    this.vtvConfigureIpLabel = vtvConfigureIpLabel;
    this.vtvDnsDes = vtvDnsDes;
    this.vtvDnsTitle = vtvDnsTitle;
    this.vtvEnalbleWifiDes = vtvEnalbleWifiDes;
    this.vtvEnalbleWifiTitle = vtvEnalbleWifiTitle;
    this.vtvIp = vtvIp;
    this.vtvIpV = vtvIpV;
    this.vtvIpv6Title = vtvIpv6Title;
    this.vtvMac = vtvMac;
    this.vtvMacAddress = vtvMacAddress;
    this.vtvWifir = vtvWifir;
    this.vtvlab1 = vtvlab1;
    this.vtvlab10 = vtvlab10;
    this.vtvlab2 = vtvlab2;
    this.vtvlab3 = vtvlab3;
    this.vtvlab4 = vtvlab4;
    this.vtvlab5 = vtvlab5;
    this.vtvlab6 = vtvlab6;
    this.vtvlab7 = vtvlab7;
    this.vtvlab8 = vtvlab8;
    this.vtvlab9 = vtvlab9;
    this.vtvsub6 = vtvsub6;
  }

  /**
   * Returns the same instance bind received, narrowed from View to RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragWifiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is called on
   * it, and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragWifiStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching. When the inflater attaches by itself it returns the parent, so attaching
    // by addView below ensures bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.frag_wifi_status, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind throws, the inflated view stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root holds these ids, not only one made by inflate. findViewById
   * searches rootView and all its descendants, so the ids may sit at any depth. The first lookup
   * that finds nothing ends the method: with vtv1 and vtvlab1 both absent, the exception names
   * vtv1 because its lookup comes earlier.
   */
  @NonNull
  public static FragWifiStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block takes the place of a flag. Any break jumps to the failure code after the
    // block, and the only normal way out is the return at its end.
    missingId: {
      id = R.id.layout_5g;
      // A view that has this id but is not a RelativeLayout makes the assignment throw
      // ClassCastException instead of taking the missing-id path. The same holds for every typed
      // lookup below.
      RelativeLayout layout5g = rootView.findViewById(id);
      if (layout5g == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_dns;
      Switch onOffDns = rootView.findViewById(id);
      if (onOffDns == null) {
        break missingId;
      }

      id = R.id.onOff_enable_wifi;
      Switch onOffEnableWifi = rootView.findViewById(id);
      if (onOffEnableWifi == null) {
        break missingId;
      }

      id = R.id.onOff_ipv6;
      Switch onOffIpv6 = rootView.findViewById(id);
      if (onOffIpv6 == null) {
        break missingId;
      }

      id = R.id.onOff_wifir;
      Switch onOffWifir = rootView.findViewById(id);
      if (onOffWifir == null) {
        break missingId;
      }

      id = R.id.rl_ip;
      RelativeLayout rlIp = rootView.findViewById(id);
      if (rlIp == null) {
        break missingId;
      }

      id = R.id.tv_5g_tips;
      TextView tv5gTips = rootView.findViewById(id);
      if (tv5gTips == null) {
        break missingId;
      }

      id = R.id.tv_wifir_tips;
      TextView tvWifirTips = rootView.findViewById(id);
      if (tvWifirTips == null) {
        break missingId;
      }

      id = R.id.v6_info_layout;
      RelativeLayout v6InfoLayout = rootView.findViewById(id);
      if (v6InfoLayout == null) {
        break missingId;
      }

      id = R.id.v6layout;
      RelativeLayout v6layout = rootView.findViewById(id);
      if (v6layout == null) {
        break missingId;
      }

      id = R.id.vband_layout;
      RelativeLayout vbandLayout = rootView.findViewById(id);
      if (vbandLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The include is looked up as a plain View, since only its presence is checked here; its
      // typed access comes from the nested binding.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // An exception thrown by ItemNavigationBarMuzo2Binding.bind leaves this method directly and
      // skips the missing-id message below.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_configure_ip;
      RelativeLayout vlayoutConfigureIp = rootView.findViewById(id);
      if (vlayoutConfigureIp == null) {
        break missingId;
      }

      id = R.id.vlayout_dns;
      // vlayout_dns is typed LinearLayout while vlayout_configure_ip above is RelativeLayout; each
      // local's type must match the view type the layout uses at that id.
      LinearLayout vlayoutDns = rootView.findViewById(id);
      if (vlayoutDns == null) {
        break missingId;
      }

      id = R.id.vlayout_enable_wifi;
      LinearLayout vlayoutEnableWifi = rootView.findViewById(id);
      if (vlayoutEnableWifi == null) {
        break missingId;
      }

      id = R.id.vlayout_ip_mac;
      LinearLayout vlayoutIpMac = rootView.findViewById(id);
      if (vlayoutIpMac == null) {
        break missingId;
      }

      id = R.id.vlayout_ipv6;
      LinearLayout vlayoutIpv6 = rootView.findViewById(id);
      if (vlayoutIpv6 == null) {
        break missingId;
      }

      id = R.id.vlayout_wifi;
      LinearLayout vlayoutWifi = rootView.findViewById(id);
      if (vlayoutWifi == null) {
        break missingId;
      }

      id = R.id.vlayout_wifi1;
      LinearLayout vlayoutWifi1 = rootView.findViewById(id);
      if (vlayoutWifi1 == null) {
        break missingId;
      }

      id = R.id.vlayout_wifi_without_5g;
      LinearLayout vlayoutWifiWithout5g = rootView.findViewById(id);
      if (vlayoutWifiWithout5g == null) {
        break missingId;
      }

      id = R.id.vlayout_wifir;
      LinearLayout vlayoutWifir = rootView.findViewById(id);
      if (vlayoutWifir == null) {
        break missingId;
      }

      id = R.id.vrate_layout;
      RelativeLayout vrateLayout = rootView.findViewById(id);
      if (vrateLayout == null) {
        break missingId;
      }

      id = R.id.vsnr_layout;
      RelativeLayout vsnrLayout = rootView.findViewById(id);
      if (vsnrLayout == null) {
        break missingId;
      }

      // The remaining lookups are all TextViews and follow the same steps: record the id, look it
      // up, break on null. Adding a view means adding a field, a constructor parameter, an
      // assignment and a block here, each in matching position.
      id = R.id.vtv1;
      TextView vtv1 = rootView.findViewById(id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv10;
      TextView vtv10 = rootView.findViewById(id);
      if (vtv10 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = rootView.findViewById(id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = rootView.findViewById(id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = rootView.findViewById(id);
      if (vtv4 == null) {
        break missingId;
      }

      id = R.id.vtv5;
      TextView vtv5 = rootView.findViewById(id);
      if (vtv5 == null) {
        break missingId;
      }

      id = R.id.vtv6;
      TextView vtv6 = rootView.findViewById(id);
      if (vtv6 == null) {
        break missingId;
      }

      id = R.id.vtv8;
      TextView vtv8 = rootView.findViewById(id);
      if (vtv8 == null) {
        break missingId;
      }

      id = R.id.vtv9;
      TextView vtv9 = rootView.findViewById(id);
      if (vtv9 == null) {
        break missingId;
      }

      id = R.id.vtv_configure_ip;
      TextView vtvConfigureIp = rootView.findViewById(id);
      if (vtvConfigureIp == null) {
        break missingId;
      }

      id = R.id.vtv_configure_ip_label;
      TextView vtvConfigureIpLabel = rootView.findViewById(id);
      if (vtvConfigureIpLabel == null) {
        break missingId;
      }

      id = R.id.vtv_dns_des;
      TextView vtvDnsDes = rootView.findViewById(id);
      if (vtvDnsDes == null) {
        break missingId;
      }

      id = R.id.vtv_dns_title;
      TextView vtvDnsTitle = rootView.findViewById(id);
      if (vtvDnsTitle == null) {
        break missingId;
      }

      id = R.id.vtv_enalble_wifi_des;
      TextView vtvEnalbleWifiDes = rootView.findViewById(id);
      if (vtvEnalbleWifiDes == null) {
        break missingId;
      }

      id = R.id.vtv_enalble_wifi_title;
      TextView vtvEnalbleWifiTitle = rootView.findViewById(id);
      if (vtvEnalbleWifiTitle == null) {
        break missingId;
      }

      id = R.id.vtv_ip;
      TextView vtvIp = rootView.findViewById(id);
      if (vtvIp == null) {
        break missingId;
      }

      id = R.id.vtv_ip_v;
      TextView vtvIpV = rootView.findViewById(id);
      if (vtvIpV == null) {
        break missingId;
      }

      id = R.id.vtv_ipv6_title;
      TextView vtvIpv6Title = rootView.findViewById(id);
      if (vtvIpv6Title == null) {
        break missingId;
      }

      id = R.id.vtv_mac;
      TextView vtvMac = rootView.findViewById(id);
      if (vtvMac == null) {
        break missingId;
      }

      id = R.id.vtv_mac_address;
      TextView vtvMacAddress = rootView.findViewById(id);
      if (vtvMacAddress == null) {
        break missingId;
      }

      id = R.id.vtv_wifir;
      TextView vtvWifir = rootView.findViewById(id);
      if (vtvWifir == null) {
        break missingId;
      }

      id = R.id.vtvlab1;
      TextView vtvlab1 = rootView.findViewById(id);
      if (vtvlab1 == null) {
        break missingId;
      }

      id = R.id.vtvlab10;
      TextView vtvlab10 = rootView.findViewById(id);
      if (vtvlab10 == null) {
        break missingId;
      }

      id = R.id.vtvlab2;
      TextView vtvlab2 = rootView.findViewById(id);
      if (vtvlab2 == null) {
        break missingId;
      }

      id = R.id.vtvlab3;
      TextView vtvlab3 = rootView.findViewById(id);
      if (vtvlab3 == null) {
        break missingId;
      }

      id = R.id.vtvlab4;
      TextView vtvlab4 = rootView.findViewById(id);
      if (vtvlab4 == null) {
        break missingId;
      }

      id = R.id.vtvlab5;
      TextView vtvlab5 = rootView.findViewById(id);
      if (vtvlab5 == null) {
        break missingId;
      }

      id = R.id.vtvlab6;
      TextView vtvlab6 = rootView.findViewById(id);
      if (vtvlab6 == null) {
        break missingId;
      }

      id = R.id.vtvlab7;
      TextView vtvlab7 = rootView.findViewById(id);
      if (vtvlab7 == null) {
        break missingId;
      }

      id = R.id.vtvlab8;
      TextView vtvlab8 = rootView.findViewById(id);
      if (vtvlab8 == null) {
        break missingId;
      }

      id = R.id.vtvlab9;
      TextView vtvlab9 = rootView.findViewById(id);
      if (vtvlab9 == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every id has resolved and control reaches the
      // return instead of the failure code.
      id = R.id.vtvsub6;
      TextView vtvsub6 = rootView.findViewById(id);
      if (vtvsub6 == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so every argument is non-null. rootView
      // itself becomes the root: it is cast, not searched for.
      return new FragWifiStatusBinding((RelativeLayout) rootView, layout5g, onOff, onOffDns,
          onOffEnableWifi, onOffIpv6, onOffWifir, rlIp, tv5gTips, tvWifirTips, v6InfoLayout,
          v6layout, vbandLayout, binding_vheader, vlayoutConfigureIp, vlayoutDns, vlayoutEnableWifi,
          vlayoutIpMac, vlayoutIpv6, vlayoutWifi, vlayoutWifi1, vlayoutWifiWithout5g, vlayoutWifir,
          vrateLayout, vsnrLayout, vtv1, vtv10, vtv2, vtv3, vtv4, vtv5, vtv6, vtv8, vtv9,
          vtvConfigureIp, vtvConfigureIpLabel, vtvDnsDes, vtvDnsTitle, vtvEnalbleWifiDes,
          vtvEnalbleWifiTitle, vtvIp, vtvIpV, vtvIpv6Title, vtvMac, vtvMacAddress, vtvWifir,
          vtvlab1, vtvlab10, vtvlab2, vtvlab3, vtvlab4, vtvlab5, vtvlab6, vtvlab7, vtvlab8, vtvlab9,
          vtvsub6);
    }
    // id still holds the value set just before the lookup that failed, and getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException. This class has no variant that returns
    // null, so code binding a tree that may lack these views must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
