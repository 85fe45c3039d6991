/*
 * Binds the act_change_color_content layout: bind finds two buttons, a radio group, three radio
 * buttons and a title text view under the root and stores them in the holder, and inflate builds
 * that tree from the layout resource and passes it to bind. The binding holds no state beyond
 * those view references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.Stream.R;

public final class ActChangeColorContentBinding implements ViewBinding {
    public final Button vbtnBack;
    public final Button vbtnFinish;
    public final RadioButton vradiobtnBlack;
    /**
     * vradiobtnGroup and the three radio buttons are separate references; bind finds each by id
     * from the root and does not check that the buttons sit inside the group.
     */
    public final RadioGroup vradiobtnGroup;
    public final RadioButton vradiobtnViolet;
    public final RadioButton vradiobtnWrite;
    private final RelativeLayout rootView;
    public final TextView vtxtTitle;

    private ActChangeColorContentBinding(RelativeLayout relativeLayout, Button button, Button button2, RadioButton radioButton, RadioGroup radioGroup, RadioButton radioButton2, RadioButton radioButton3, TextView textView) {
        this.rootView = relativeLayout;
        this.vbtnBack = button;
        this.vbtnFinish = button2;
        this.vradiobtnBlack = radioButton;
        this.vradiobtnGroup = radioGroup;
        this.vradiobtnViolet = radioButton2;
        this.vradiobtnWrite = radioButton3;
        this.vtxtTitle = textView;
    }

    public static ActChangeColorContentBinding bind(View view) {
        // Each lookup first stores its id in i, so the throw names the first absent view in this
        // order; a layout missing only vradiobtn_violet and vtxt_title reports vradiobtn_violet,
        // because the chain stops there.
        int i = R.id.vbtn_back;
        Button button = (Button) view.findViewById(R.id.vbtn_back);
        if (button != null) {
            i = R.id.vbtn_finish;
            Button button2 = (Button) view.findViewById(R.id.vbtn_finish);
            if (button2 != null) {
                i = R.id.vradiobtn_black;
                // A view whose id matches but whose class differs throws ClassCastException from
                // the cast, not the missing-view exception.
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.vradiobtn_black);
                if (radioButton != null) {
                    i = R.id.vradiobtn_group;
                    RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.vradiobtn_group);
                    if (radioGroup != null) {
                        i = R.id.vradiobtn_violet;
                        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.vradiobtn_violet);
                        if (radioButton2 != null) {
                            i = R.id.vradiobtn_write;
                            RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.vradiobtn_write);
                            if (radioButton3 != null) {
                                i = R.id.vtxt_title;
                                TextView textView = (TextView) view.findViewById(R.id.vtxt_title);
                                if (textView != null) {
                                    // The root is cast to RelativeLayout only after all seven
                                    // children are found.
                                    return new ActChangeColorContentBinding((RelativeLayout) view, button, button2, radioButton, radioGroup, radioButton2, radioButton3, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActChangeColorContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActChangeColorContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so viewGroup only lends layout parameters; the view joins
        // viewGroup through addView only when z is true, and z true with a null viewGroup fails
        // there.
        View inflate = layoutInflater.inflate(R.layout.act_change_color_content, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
