/*
 * Gives typed access to the twelve child views of the frag_home_werks_step6 layout. inflate
 * produces the view tree and defers to bind. bind requires every child to be present, casting each
 * to its widget class, before building one holder. That holder's fields are final and set once in
 * the constructor, and getRoot hands back the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHomeWerksStep6Binding implements ViewBinding {
   /**
    * Root view; for the cast in bind to hold, the layout's top-level element must be a
    * LinearLayout.
    */
   private final LinearLayout rootView;

   public final TextView btnSkip;

   public final ImageView ivVersion1;

   public final ImageView ivVersion2;

   public final ImageView ivVersion3;

   /**
    * Found by id inside the root, and distinct from rootView even though both are LinearLayouts.
    */
   public final LinearLayout ll1;

   /**
    * The three radio buttons are held as separate fields; nothing in this class groups them or
    * ties them to the ivVersion images.
    */
   public final RadioButton rb1;

   public final RadioButton rb2;

   public final RadioButton rb3;

   public final Button vbtn1;

   public final RelativeLayout vlayout1;

   public final TextView vtv1;

   public final TextView vtv2;

   /**
    * Private, so instances come only from bind, which passes every reference non-null.
    */
   private FragHomeWerksStep6Binding(LinearLayout rootView, TextView btnSkip, ImageView ivVersion1, ImageView ivVersion2, ImageView ivVersion3, LinearLayout ll1, RadioButton rb1, RadioButton rb2, RadioButton rb3, Button vbtn1, RelativeLayout vlayout1, TextView vtv1, TextView vtv2) {
      this.rootView = rootView;
      this.btnSkip = btnSkip;
      this.ivVersion1 = ivVersion1;
      this.ivVersion2 = ivVersion2;
      this.ivVersion3 = ivVersion3;
      this.ll1 = ll1;
      this.rb1 = rb1;
      this.rb2 = rb2;
      this.rb3 = rb3;
      this.vbtn1 = vbtn1;
      this.vlayout1 = vlayout1;
      this.vtv1 = vtv1;
      this.vtv2 = vtv2;
   }

   /**
    * Lookups run in the order of the nested ifs, and findViewById searches the whole subtree of
    * view, so an id repeated in the layout resolves to whichever match that search returns first.
    */
   public static FragHomeWerksStep6Binding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.btn_skip;
      TextView btnSkip = (TextView)view.findViewById(id);
      if(btnSkip != null) {
         id = R.id.iv_version1;
         ImageView ivVersion1 = (ImageView)view.findViewById(id);
         if(ivVersion1 != null) {
            id = R.id.iv_version2;
            ImageView ivVersion2 = (ImageView)view.findViewById(id);
            if(ivVersion2 != null) {
               id = R.id.iv_version3;
               ImageView ivVersion3 = (ImageView)view.findViewById(id);
               if(ivVersion3 != null) {
                  id = R.id.ll1;
                  LinearLayout ll1 = (LinearLayout)view.findViewById(id);
                  if(ll1 != null) {
                     id = R.id.rb1;
                     RadioButton rb1 = (RadioButton)view.findViewById(id);
                     if(rb1 != null) {
                        id = R.id.rb2;
                        RadioButton rb2 = (RadioButton)view.findViewById(id);
                        if(rb2 != null) {
                           id = R.id.rb3;
                           RadioButton rb3 = (RadioButton)view.findViewById(id);
                           if(rb3 != null) {
                              id = R.id.vbtn1;
                              Button vbtn1 = (Button)view.findViewById(id);
                              if(vbtn1 != null) {
                                 id = R.id.vlayout1;
                                 RelativeLayout vlayout1 = (RelativeLayout)view.findViewById(id);
                                 if(vlayout1 != null) {
                                    id = R.id.vtv1;
                                    TextView vtv1 = (TextView)view.findViewById(id);
                                    if(vtv1 != null) {
                                       id = R.id.vtv2;
                                       TextView vtv2 = (TextView)view.findViewById(id);
                                       if(vtv2 != null) {
                                          return new FragHomeWerksStep6Binding((LinearLayout)view, btnSkip, ivVersion1, ivVersion2, ivVersion3, ll1, rb1, rb2, rb3, vbtn1, vlayout1, vtv1, vtv2);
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
      }

      // Shared failure path for all twelve checks: id was last set for the lookup that returned
      // null, e.g. a layout lacking only rb2 leaves id at R.id.rb2 and the message names that
      // resource.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragHomeWerksStep6Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragHomeWerksStep6Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the returned view is the layout root, which bind needs; the
      // manual addView then attaches it, so attachToParent true requires a non-null parent.
      View view = inflater.inflate(R.layout.frag_home_werks_step6, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
