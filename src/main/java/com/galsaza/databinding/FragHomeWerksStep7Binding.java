/*
 * Maps the frag_home_werks_step7 layout, whose root is a FrameLayout, onto twenty-five typed child
 * fields. inflate builds the tree and passes its root to bind. bind checks every child in a fixed
 * chain and builds the holder only when all are found. A single missing view stops the chain and
 * throws with that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class FragHomeWerksStep7Binding implements ViewBinding {
   /**
    * Unlike the roots of the step 4 and step 6 bindings, this one is a FrameLayout, so bind casts
    * the given view to FrameLayout and getRoot returns that type.
    */
   private final FrameLayout rootView;

   public final TextView btnSkip;

   /**
    * This class only holds the three EditText references and reads none of their text.
    */
   public final EditText edEmail;

   public final EditText edName;

   public final EditText edPhone;

   public final ImageView ivCall;

   /**
    * Six radio buttons and three radio groups are bound as independent fields; which button sits
    * in which group is set by the layout, not by this class.
    */
   public final RadioButton rb1;

   public final RadioButton rb2;

   public final RadioButton rb3;

   public final RadioButton rb4;

   public final RadioButton rb5;

   public final RadioButton rb6;

   /**
    * Declared and looked up in the order one, thr, two, so rgGroupThr is checked before rgGroupTwo
    * in bind.
    */
   public final RadioGroup rgGroupOne;

   public final RadioGroup rgGroupThr;

   public final RadioGroup rgGroupTwo;

   public final TextView userTips;

   public final LinearLayout usermsgLl;

   /**
    * vback is a TextView and vbackRl a RelativeLayout; both are required, so a layout without them
    * cannot be bound.
    */
   public final TextView vback;

   public final RelativeLayout vbackRl;

   public final Button vbtn1;

   /**
    * Here vlayout1 is a LinearLayout, while the step 4 and step 6 bindings type vlayout1 as
    * RelativeLayout; the cast in bind must match this layout.
    */
   public final LinearLayout vlayout1;

   public final TextView vtv1;

   public final TextView vtv2;

   public final TextView vtv3;

   public final TextView vtv4;

   public final TextView vtv5;

   /**
    * Private and reached only from bind, which supplies the root plus all twenty-five children
    * non-null, in this parameter order.
    */
   private FragHomeWerksStep7Binding(FrameLayout rootView, TextView btnSkip, EditText edEmail, EditText edName, EditText edPhone, ImageView ivCall, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, RadioButton rb5, RadioButton rb6, RadioGroup rgGroupOne, RadioGroup rgGroupThr, RadioGroup rgGroupTwo, TextView userTips, LinearLayout usermsgLl, TextView vback, RelativeLayout vbackRl, Button vbtn1, LinearLayout vlayout1, TextView vtv1, TextView vtv2, TextView vtv3, TextView vtv4, TextView vtv5) {
      this.rootView = rootView;
      this.btnSkip = btnSkip;
      this.edEmail = edEmail;
      this.edName = edName;
      this.edPhone = edPhone;
      this.ivCall = ivCall;
      this.rb1 = rb1;
      this.rb2 = rb2;
      this.rb3 = rb3;
      this.rb4 = rb4;
      this.rb5 = rb5;
      this.rb6 = rb6;
      this.rgGroupOne = rgGroupOne;
      this.rgGroupThr = rgGroupThr;
      this.rgGroupTwo = rgGroupTwo;
      this.userTips = userTips;
      this.usermsgLl = usermsgLl;
      this.vback = vback;
      this.vbackRl = vbackRl;
      this.vbtn1 = vbtn1;
      this.vlayout1 = vlayout1;
      this.vtv1 = vtv1;
      this.vtv2 = vtv2;
      this.vtv3 = vtv3;
      this.vtv4 = vtv4;
      this.vtv5 = vtv5;
   }

   /**
    * Twenty-five lookups are nested one inside the next: each runs only if all before it
    * succeeded, and id is reassigned just before each, so on failure it still points at the first
    * absent view.
    */
   public static FragHomeWerksStep7Binding bind(View view) {
      // id of the view looked up last, reported if it is missing
      int id = R.id.btn_skip;
      // The cast happens before the null check; a null result casts without error, but a non-null
      // view of another class throws ClassCastException here.
      TextView btnSkip = (TextView)view.findViewById(id);
      if(btnSkip != null) {
         id = R.id.ed_email;
         EditText edEmail = (EditText)view.findViewById(id);
         if(edEmail != null) {
            id = R.id.ed_name;
            EditText edName = (EditText)view.findViewById(id);
            if(edName != null) {
               id = R.id.ed_phone;
               EditText edPhone = (EditText)view.findViewById(id);
               if(edPhone != null) {
                  id = R.id.iv_call;
                  ImageView ivCall = (ImageView)view.findViewById(id);
                  if(ivCall != null) {
                     id = R.id.rb1;
                     RadioButton rb1 = (RadioButton)view.findViewById(id);
                     if(rb1 != null) {
                        id = R.id.rb2;
                        RadioButton rb2 = (RadioButton)view.findViewById(id);
                        if(rb2 != null) {
                           id = R.id.rb3;
                           RadioButton rb3 = (RadioButton)view.findViewById(id);
                           if(rb3 != null) {
                              id = R.id.rb4;
                              RadioButton rb4 = (RadioButton)view.findViewById(id);
                              if(rb4 != null) {
                                 id = R.id.rb5;
                                 RadioButton rb5 = (RadioButton)view.findViewById(id);
                                 if(rb5 != null) {
                                    id = R.id.rb6;
                                    RadioButton rb6 = (RadioButton)view.findViewById(id);
                                    if(rb6 != null) {
                                       id = R.id.rg_group_one;
                                       // Radio groups are cast to RadioGroup; their checked state
                                       // is neither read nor changed here.
                                       RadioGroup rgGroupOne = (RadioGroup)view.findViewById(id);
                                       if(rgGroupOne != null) {
                                          id = R.id.rg_group_thr;
                                          RadioGroup rgGroupThr = (RadioGroup)view.findViewById(id);
                                          if(rgGroupThr != null) {
                                             id = R.id.rg_group_two;
                                             RadioGroup rgGroupTwo = (RadioGroup)view.findViewById(id);
                                             if(rgGroupTwo != null) {
                                                id = R.id.user_tips;
                                                TextView userTips = (TextView)view.findViewById(id);
                                                if(userTips != null) {
                                                   id = R.id.usermsg_ll;
                                                   LinearLayout usermsgLl = (LinearLayout)view.findViewById(id);
                                                   if(usermsgLl != null) {
                                                      id = R.id.vback;
                                                      TextView vback = (TextView)view.findViewById(id);
                                                      if(vback != null) {
                                                         id = R.id.vback_rl;
                                                         RelativeLayout vbackRl = (RelativeLayout)view.findViewById(id);
                                                         if(vbackRl != null) {
                                                            // vbtn1 is required as a Button, so replacing it
                                                            // with a non-Button view in the layout breaks bind
                                                            // with a ClassCastException.
                                                            id = R.id.vbtn1;
                                                            Button vbtn1 = (Button)view.findViewById(id);
                                                            if(vbtn1 != null) {
                                                               id = R.id.vlayout1;
                                                               LinearLayout vlayout1 = (LinearLayout)view.findViewById(id);
                                                               if(vlayout1 != null) {
                                                                  id = R.id.vtv1;
                                                                  TextView vtv1 = (TextView)view.findViewById(id);
                                                                  if(vtv1 != null) {
                                                                     id = R.id.vtv2;
                                                                     TextView vtv2 = (TextView)view.findViewById(id);
                                                                     if(vtv2 != null) {
                                                                        id = R.id.vtv3;
                                                                        TextView vtv3 = (TextView)view.findViewById(id);
                                                                        if(vtv3 != null) {
                                                                           id = R.id.vtv4;
                                                                           TextView vtv4 = (TextView)view.findViewById(id);
                                                                           if(vtv4 != null) {
                                                                              id = R.id.vtv5;
                                                                              TextView vtv5 = (TextView)view.findViewById(id);
                                                                              if(vtv5 != null) {
                                                                                 // The root cast is the last step, so a layout with
                                                                                 // every child present but a non-FrameLayout root
                                                                                 // fails only here, after all lookups.
                                                                                 return new FragHomeWerksStep7Binding((FrameLayout)view, btnSkip, edEmail, edName, edPhone, ivCall, rb1, rb2, rb3, rb4, rb5, rb6, rgGroupOne, rgGroupThr, rgGroupTwo, userTips, usermsgLl, vback, vbackRl, vbtn1, vlayout1, vtv1, vtv2, vtv3, vtv4, vtv5);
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
      }

      // Example: a layout with every view up to user_tips but no usermsg_ll leaves id at
      // R.id.usermsg_ll, so the NullPointerException message ends with that resource's name, and
      // the lookups after it never run.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FragHomeWerksStep7Binding inflate(LayoutInflater inflater) {
      // Detached inflate: a null parent means no parent layout params are applied to the root.
      return inflate(inflater, null, false);
   }

   public static FragHomeWerksStep7Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Parent is passed only for layout params and is never attached by the inflater; when
      // attachToParent is true the view is added manually, which requires a non-null parent.
      View view = inflater.inflate(R.layout.frag_home_werks_step7, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // bind runs after attaching, so if a view is missing the root is already in parent when the
      // exception is thrown.
      return bind(view);
   }

   @Override
   public FrameLayout getRoot() {
      // Returns the same FrameLayout object that was given to bind.
      return this.rootView;
   }
}
