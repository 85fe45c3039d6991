/*
 * Title bar action showing one centered line of text, with colour and size held in a TextStyle
 * that bindView applies.
 */
package com.zentalia.wiimu.common.widget.titlebar.action;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zentalia.wiimu.common.widget.titlebar.TitleBar;

public class TextAction extends TitleBarAction<TextView> {
    private TextStyle textStyle;
    private String text;

    public TextAction(TitleBar titleBar, String text, TitleBar.APosition position) {
        super(titleBar, position);
        this.text = text;
        textStyle = new TextStyle();
        // 12 dp of horizontal padding, converted to pixels in applyLayout.
        paddingDp = 12;
    }


    @Override
    public TextAction getActionByIndex(int textColor) {
        // Only affects the view if called before getView first builds it, because later changes
        // are not reapplied to the cached view.
        textStyle.textColor = textColor;
        return this;
    }

    @Override
    public TextAction getActionById(int textSize) {
        textStyle.textSize = textSize;
        return this;
    }

    @Override
    protected void bindView(TextView view) {
        view.setText(text);
        view.setMaxLines(1);
        view.setGravity(Gravity.CENTER);
        // Values still at -1 are skipped, leaving the TextView defaults.
        textStyle.apply(view);
    }

    @Override
    protected TextView createView(Context context) {
        return new TextView(context);
    }

}
