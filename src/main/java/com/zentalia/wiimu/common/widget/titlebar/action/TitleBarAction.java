/*
 * Base for title bar actions, where subclasses supply createView and bindView. On its first call
 * getView builds the view in the order create, applyLayout (layout params, background, padding,
 * click listener), bind, and then caches it. addToTitleBar registers the action with its TitleBar
 * and returns that bar for chaining. Padding, background colour and click listener only take
 * effect if set before the first getView, since the cached view is never rebuilt.
 */
package com.zentalia.wiimu.common.widget.titlebar.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.wiimu.common.AppHelper;
import com.zentalia.wiimu.common.widget.titlebar.TitleBar;

/**
 * <pre>
 * 抽象TitleBar的Action
 *
 * </pre>
 */
public abstract class TitleBarAction<T extends View> implements TitleBar.ActionFactory<T> {

    protected TitleBar titleBar;

    protected TitleBar.APosition position;
    private T         view;
    protected View.OnClickListener onClickListener;

    //自定义属性
    protected int paddingDp = -1;
    /**
     * -1 marks unset for this and paddingDp, so a colour whose int value equals -1 is treated as
     * unset and skipped.
     */
    protected int backgroundColor = -1;

    public TitleBarAction(TitleBar titleBar, TitleBar.APosition position) {
        this.titleBar = titleBar;
        this.position = position;
        view = null;
    }

    public final TitleBar addToTitleBar() {
        titleBar.addAction(this);
        return titleBar;
    }

    protected void applyLayout(View view) {
        // Width wraps the content and height matches the parent, with the view centered
        // vertically.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        // 设置背景色
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor);
        }
        // 设置内边距
        if (paddingDp != -1) {
            // Overwrites paddingDp with the pixel value; through getView this runs once per
            // action, so the conversion is not repeated.
            paddingDp = AppHelper.dpToPx(paddingDp);
            view.setPadding(paddingDp, 0, paddingDp, 0);
        }
        // 设置点击事件
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }

    }

    public View.OnClickListener getClickListener() {
        return onClickListener;
    }

    public TitleBar.APosition getPosition() {
        return position;
    }

    public T getView() {
        if (view == null) {
            view = createView(titleBar.getContext());
            applyLayout(view);
            bindView(view);
        }
        return view;
    }

    public TitleBarAction setClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * 创建view
     *
     * @param context Context
     * @return T
     */
    protected abstract T createView(Context context);

    /**
     * 给控件完成view绑定数据
     *
     * @param view T
     */
    protected abstract void bindView(T view);

    /**
     * 文字配置
     */
    class TextStyle {
        public int textSize = -1;
        public int textColor = -1;

        public void apply(TextView view) {
            // The int is widened to float for setTextSize, which Android reads as scaled pixels.
            if (textSize != -1) {
                view.setTextSize(textSize);
            }

            if (textColor != -1) {
                view.setTextColor(textColor);
            }
        }
    }


}
