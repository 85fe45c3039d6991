/*
 * Holds typed references to the views of the frag_link_wpsgif_new_hifly layout so callers can
 * reach them without repeated lookups. Callers get an instance from inflate, which builds the view
 * tree from the layout and passes it to bind, or they call bind directly on a tree they already
 * hold. bind searches the root for each required ID in a fixed order and builds the object only
 * when every view is found; otherwise it throws, naming the first absent ID. All fields are final
 * and set once in the private constructor, so an instance stays tied to the tree it was bound to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragLinkWpsgifNewHiflyBinding implements ViewBinding {
  /**
   * The tree's top view; bind casts the root it receives to ScrollView, so the layout must have a
   * ScrollView at its top or bind fails with a ClassCastException after every lookup has already
   * succeeded.
   */
  private final ScrollView rootView;

  /**
   * Binding object for the nested group found under easy_link_step_btm; that group's own views are
   * reached through this object rather than through fields of this class.
   */
  public final EasyLinkStepBtmNewBinding easyLinkStepBtm;

  public final Button next;

  public final ImageView tip1;

  public final TextView txtPressWps;

  public final FrameLayout vcontentBox;

  /**
   * The content layouts modeA to modeH are all required; modeF is the only one typed LinearLayout
   * and the rest are RelativeLayout, so changing a view's type in the layout makes the typed
   * assignment in bind throw ClassCastException.
   */
  public final RelativeLayout vcontentLayoutModeA;

  public final RelativeLayout vcontentLayoutModeB;

  public final RelativeLayout vcontentLayoutModeC;

  public final RelativeLayout vcontentLayoutModeD;

  public final RelativeLayout vcontentLayoutModeE;

  public final LinearLayout vcontentLayoutModeF;

  public final RelativeLayout vcontentLayoutModeG;

  public final RelativeLayout vcontentLayoutModeH;

  /**
   * Image fields exist for boxes a, c, d, e, f, g and h plus a front layer for d, with no box b;
   * bind requires each of these IDs to be present.
   */
  public final ImageView vezlinkWpsBoxa;

  public final ImageView vezlinkWpsBoxc;

  public final ImageView vezlinkWpsBoxd;

  public final ImageView vezlinkWpsBoxdFront;

  public final ImageView vezlinkWpsBoxe;

  public final ImageView vezlinkWpsBoxf;

  public final ImageView vezlinkWpsBoxg;

  public final ImageView vezlinkWpsBoxh;

  public final ImageView vezlinkWpsBtmb;

  /**
   * Hint text views exist for a, c, e, f, g and h only, and each is required.
   */
  public final TextView vezlinkWpsHinta;

  public final TextView vezlinkWpsHintc;

  public final TextView vezlinkWpsHinte;

  public final TextView vezlinkWpsHintf;

  public final TextView vezlinkWpsHintg;

  public final TextView vezlinkWpsHinth;

  public final ImageView vezlinkWpsLinef;

  public final ImageView vezlinkWpsLogof;

  /**
   * A second button alongside next; both are required, so removing either from the layout makes
   * bind throw.
   */
  public final Button vezlinkWpsNexte;

  public final ImageView vezlinkWpsTopb;

  public final ImageView vezlinkWpsToph;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself does no checks and only stores the references.
   */
  private FragLinkWpsgifNewHiflyBinding(ScrollView rootView,
      EasyLinkStepBtmNewBinding easyLinkStepBtm, Button next, ImageView tip1,
      TextView txtPressWps, FrameLayout vcontentBox, RelativeLayout vcontentLayoutModeA,
      RelativeLayout vcontentLayoutModeB, RelativeLayout vcontentLayoutModeC,
      RelativeLayout vcontentLayoutModeD, RelativeLayout vcontentLayoutModeE,
      LinearLayout vcontentLayoutModeF, RelativeLayout vcontentLayoutModeG,
      RelativeLayout vcontentLayoutModeH, ImageView vezlinkWpsBoxa, ImageView vezlinkWpsBoxc,
      ImageView vezlinkWpsBoxd, ImageView vezlinkWpsBoxdFront, ImageView vezlinkWpsBoxe,
      ImageView vezlinkWpsBoxf, ImageView vezlinkWpsBoxg, ImageView vezlinkWpsBoxh,
      ImageView vezlinkWpsBtmb, TextView vezlinkWpsHinta, TextView vezlinkWpsHintc,
      TextView vezlinkWpsHinte, TextView vezlinkWpsHintf, TextView vezlinkWpsHintg,
      TextView vezlinkWpsHinth, ImageView vezlinkWpsLinef, ImageView vezlinkWpsLogof,
      Button vezlinkWpsNexte, ImageView vezlinkWpsTopb, ImageView vezlinkWpsToph) {
    this.rootView = rootView;
    this.easyLinkStepBtm = easyLinkStepBtm;
    this.next = next;
    this.tip1 = tip1;
    this.txtPressWps = txtPressWps;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vcontentLayoutModeC = vcontentLayoutModeC;
    this.vcontentLayoutModeD = vcontentLayoutModeD;
    this.vcontentLayoutModeE = vcontentLayoutModeE;
    this.vcontentLayoutModeF = vcontentLayoutModeF;
    this.vcontentLayoutModeG = vcontentLayoutModeG;
    this.vcontentLayoutModeH = vcontentLayoutModeH;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsBoxc = vezlinkWpsBoxc;
    this.vezlinkWpsBoxd = vezlinkWpsBoxd;
    this.vezlinkWpsBoxdFront = vezlinkWpsBoxdFront;
    this.vezlinkWpsBoxe = vezlinkWpsBoxe;
    this.vezlinkWpsBoxf = vezlinkWpsBoxf;
    this.vezlinkWpsBoxg = vezlinkWpsBoxg;
    this.vezlinkWpsBoxh = vezlinkWpsBoxh;
    this.vezlinkWpsBtmb = vezlinkWpsBtmb;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
    this.vezlinkWpsHintc = vezlinkWpsHintc;
    this.vezlinkWpsHinte = vezlinkWpsHinte;
    this.vezlinkWpsHintf = vezlinkWpsHintf;
    this.vezlinkWpsHintg = vezlinkWpsHintg;
    this.vezlinkWpsHinth = vezlinkWpsHinth;
    this.vezlinkWpsLinef = vezlinkWpsLinef;
    this.vezlinkWpsLogof = vezlinkWpsLogof;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
    this.vezlinkWpsTopb = vezlinkWpsTopb;
    this.vezlinkWpsToph = vezlinkWpsToph;
  }

  /**
   * Returns the same ScrollView bind received, which is the view to hand to a fragment or add to a
   * container.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container and nothing is attached.
   */
  public static FragLinkWpsgifNewHiflyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkWpsgifNewHiflyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards; parent here only
    // supplies layout parameters for the root view.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_hifly, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root carries these IDs, whether it came from inflate or was
   * inflated elsewhere.
   */
  public static FragLinkWpsgifNewHiflyBinding bind(View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed check breaks out of this labelled block with id still holding the ID just
    // searched for, and the code after the block turns that into the error; the local String of
    // the same name further down does not clash because labels have their own namespace.
    missingId: {
      // Looked up first; if absent, the if body is skipped, control falls off the end of the
      // block, and the error names this ID.
      id = R.id.easy_link_step_btm;
      View easyLinkStepBtm = rootView.findViewById(id);
      if (easyLinkStepBtm != null) {
        // The nested group is bound as soon as it is found, before any of the remaining lookups
        // run.
        EasyLinkStepBtmNewBinding binding_easyLinkStepBtm = EasyLinkStepBtmNewBinding.bind(easyLinkStepBtm);
        // From here each lookup repeats one pattern: set id, search rootView and its descendants,
        // break on null. For example, if tip1 and vcontent_box are both missing, the break after
        // tip1 fires first, so the message names only tip1.
        id = R.id.next;
        Button next = rootView.findViewById(id);
        if (next == null) {
          break missingId;
        }

        id = R.id.tip1;
        ImageView tip1 = rootView.findViewById(id);
        if (tip1 == null) {
          break missingId;
        }

        id = R.id.txt_press_wps;
        TextView txtPressWps = rootView.findViewById(id);
        if (txtPressWps == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = rootView.findViewById(id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = rootView.findViewById(id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeB;
        RelativeLayout vcontentLayoutModeB = rootView.findViewById(id);
        if (vcontentLayoutModeB == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeC;
        RelativeLayout vcontentLayoutModeC = rootView.findViewById(id);
        if (vcontentLayoutModeC == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeD;
        RelativeLayout vcontentLayoutModeD = rootView.findViewById(id);
        if (vcontentLayoutModeD == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeE;
        RelativeLayout vcontentLayoutModeE = rootView.findViewById(id);
        if (vcontentLayoutModeE == null) {
          break missingId;
        }

        // The result is assigned to a LinearLayout here while its neighbours are RelativeLayout,
        // so this ID must belong to a LinearLayout or a subclass in the layout.
        id = R.id.vcontent_layout_modeF;
        LinearLayout vcontentLayoutModeF = rootView.findViewById(id);
        if (vcontentLayoutModeF == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeG;
        RelativeLayout vcontentLayoutModeG = rootView.findViewById(id);
        if (vcontentLayoutModeG == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeH;
        RelativeLayout vcontentLayoutModeH = rootView.findViewById(id);
        if (vcontentLayoutModeH == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = rootView.findViewById(id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxc;
        ImageView vezlinkWpsBoxc = rootView.findViewById(id);
        if (vezlinkWpsBoxc == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxd;
        ImageView vezlinkWpsBoxd = rootView.findViewById(id);
        if (vezlinkWpsBoxd == null) {
          break missingId;
        }

        // A separate ID from vezlink_wps_boxd; both must exist for binding to succeed.
        id = R.id.vezlink_wps_boxd_front;
        ImageView vezlinkWpsBoxdFront = rootView.findViewById(id);
        if (vezlinkWpsBoxdFront == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxe;
        ImageView vezlinkWpsBoxe = rootView.findViewById(id);
        if (vezlinkWpsBoxe == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxf;
        ImageView vezlinkWpsBoxf = rootView.findViewById(id);
        if (vezlinkWpsBoxf == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxg;
        ImageView vezlinkWpsBoxg = rootView.findViewById(id);
        if (vezlinkWpsBoxg == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxh;
        ImageView vezlinkWpsBoxh = rootView.findViewById(id);
        if (vezlinkWpsBoxh == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_btmb;
        ImageView vezlinkWpsBtmb = rootView.findViewById(id);
        if (vezlinkWpsBtmb == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = rootView.findViewById(id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hintc;
        TextView vezlinkWpsHintc = rootView.findViewById(id);
        if (vezlinkWpsHintc == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinte;
        TextView vezlinkWpsHinte = rootView.findViewById(id);
        if (vezlinkWpsHinte == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hintf;
        TextView vezlinkWpsHintf = rootView.findViewById(id);
        if (vezlinkWpsHintf == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hintg;
        TextView vezlinkWpsHintg = rootView.findViewById(id);
        if (vezlinkWpsHintg == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinth;
        TextView vezlinkWpsHinth = rootView.findViewById(id);
        if (vezlinkWpsHinth == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_linef;
        ImageView vezlinkWpsLinef = rootView.findViewById(id);
        if (vezlinkWpsLinef == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_logof;
        ImageView vezlinkWpsLogof = rootView.findViewById(id);
        if (vezlinkWpsLogof == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_nexte;
        Button vezlinkWpsNexte = rootView.findViewById(id);
        if (vezlinkWpsNexte == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_topb;
        ImageView vezlinkWpsTopb = rootView.findViewById(id);
        if (vezlinkWpsTopb == null) {
          break missingId;
        }

        // Last of the thirty-three lookups; passing this check means every required view was
        // found.
        id = R.id.vezlink_wps_toph;
        ImageView vezlinkWpsToph = rootView.findViewById(id);
        if (vezlinkWpsToph == null) {
          break missingId;
        }

        // The cast to ScrollView is the final check before construction and is reached only when
        // no lookup broke out.
        return new FragLinkWpsgifNewHiflyBinding((ScrollView) rootView,
            binding_easyLinkStepBtm, next, tip1, txtPressWps, vcontentBox,
            vcontentLayoutModeA, vcontentLayoutModeB, vcontentLayoutModeC, vcontentLayoutModeD,
            vcontentLayoutModeE, vcontentLayoutModeF, vcontentLayoutModeG, vcontentLayoutModeH,
            vezlinkWpsBoxa, vezlinkWpsBoxc, vezlinkWpsBoxd, vezlinkWpsBoxdFront,
            vezlinkWpsBoxe, vezlinkWpsBoxf, vezlinkWpsBoxg, vezlinkWpsBoxh,
            vezlinkWpsBtmb, vezlinkWpsHinta, vezlinkWpsHintc, vezlinkWpsHinte,
            vezlinkWpsHintf, vezlinkWpsHintg, vezlinkWpsHinth, vezlinkWpsLinef,
            vezlinkWpsLogof, vezlinkWpsNexte, vezlinkWpsTopb, vezlinkWpsToph);
      }
    }
    // getResourceName gives the package:type/entry form, so the message shows the ID's name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
