package com.zentalia.wiimu.common.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ResIds;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.widget.titlebar.action.TitleBarAction;
import com.zentalia.wiimu.common.widget.titlebar.action.ImageAction;
import com.zentalia.wiimu.common.widget.titlebar.action.TextAction;

/**
 * <p>自定义标题栏</p>
 */
public class TitleBar extends RelativeLayout {

    private TextView mTitleTv;
    private ImageAction mBackAction;
    private LinearLayout mLeftActionContainer;
    private LinearLayout mRightActionContainer;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs,
                    int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The title bar layout is inflated into this view itself, so the containers looked up below
     * must come from that layout.
     */
    public TitleBar(Context context, AttributeSet attrs,
                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        //加载标题栏布局
        LayoutInflater.from(getContext()).inflate(Dimens.titleBarLayout, this);
        //获取标题栏相关控件
        mTitleTv = findViewById(ViewIds.titleText);
        mLeftActionContainer = findViewById(ViewIds.leftActionContainer);
        mRightActionContainer = findViewById(ViewIds.rightActionContainer);

        //设置左侧返回键
        mBackAction = new ImageAction(this, ResIds.emptyLayoutId, APosition.LEFT);
        // The back action starts out calling onBackPressed on the hosting Activity;
        // setBackListener replaces this listener.
        mBackAction.setClickListener(view -> backOfDefaultBehavior());
        addAction(mBackAction);
    }

    /**
     * This does nothing when the context is not an Activity, for example when it is a wrapped
     * context.
     */
    private void backOfDefaultBehavior() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * @param action the specify action you want to add
     * @param <T> type of action
     * @return TitleBar instance
     */
    public <T extends View> TitleBar addAction(TitleBarAction<T> action) {
        // The action's own view, position and listener are used, so an action whose getView
        // returns null is silently not added.
        return addAction(action.getView(), action.getPosition(), action.getClickListener());
    }

    /**
     * @param view an view for handling title or other behaviors
     * @param position where to put the view
     * @param listener the click listener set on the view
     * @param <T> type of view
     * @return 如果view为空，返回null，否则返回TitleBar实例
     */
    public <T extends View> TitleBar addAction(T view, APosition position, OnClickListener listener) {
        // A null view adds nothing and returns null instead of this, so a chained call after it
        // throws a NullPointerException.
        if (view == null) {
            return null;
        }

        //设置监听
        view.setOnClickListener(listener);

        // A null position throws here before the view is added, even though its listener has
        // already been set.
        switch (position) {
            case LEFT:
                mLeftActionContainer.addView(view);
                break;
            case RIGHT:
                mRightActionContainer.addView(view);
                break;
        }
        return this;
    }

    /**
     * 添加图标Action
     *
     * @param actionDrawable actionDrawable resource id
     * @param position       where to put the action
     * @param listener       the action click listener
     * @return TitleBar instance
     */
    public TitleBar addAction(@DrawableRes int actionDrawable, APosition position, OnClickListener listener) {
        return addAction(new ImageAction(this, actionDrawable, position).setClickListener(listener));
    }

    /**
     * 添加文本Action
     *
     * @param action   the action name
     * @param position where to put the action
     * @param listener the action click listener
     * @return TitleBar instance
     */
    public TitleBar addAction(String action, APosition position, OnClickListener listener) {
        return addAction(new TextAction(this, action, position).setClickListener(listener));
    }

    /**
     * 新建icon Action
     *
     * @param actionDrawable an resource id drawable shown in the action
     * @param position       where to put the action
     * @return ActionFactory
     */
    public ActionFactory<ImageView> newAction(@DrawableRes int actionDrawable, APosition position) {
        // The returned action is not added to the bar; only addAction attaches it.
        return new ImageAction(this, actionDrawable, position);
    }

    /**
     * 新建文本Action
     *
     * @param action   text shown in the action
     * @param position where to put the action
     * @return ActionFactory
     */
    public ActionFactory<TextView> newAction(String action, APosition position) {
        return new TextAction(this, action, position);
    }

    /**
     * 移除返回键
     */
    public void removeBack() {
        // After this, mBackAction is null, so setBackListener does nothing and calling removeBack
        // again throws a NullPointerException.
        mLeftActionContainer.removeView(mBackAction.getView());
        mBackAction = null;
    }

    /**
     * 设置<b>返回键</b>点击监听
     *
     * @param listener `返回`点击监听
     * @return TitleBar instance
     */
    public TitleBar setBackListener(OnClickListener listener) {
        // This guard makes the call do nothing once removeBack has run.
        if (mBackAction != null) {
            mBackAction.getView().setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置标题字体颜色
     *
     * @param color 标题字体颜色
     * @return TitleBar instance
     */
    public TitleBar setTitleColor(@ColorInt int color) {
        mTitleTv.setTextColor(color);
        return this;
    }

    /**
     * 设置标题字体大小
     *
     * @param size 字体大小
     * @return TitleBar instance
     */
    public TitleBar setTitleSize(int size) {
        // The size goes to TextView.setTextSize(float), which treats the value as scaled pixels,
        // not raw pixels.
        mTitleTv.setTextSize(size);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param title 标题文字
     * @return TitleBar instance
     */
    public TitleBar setTitleTv(String title) {
        mTitleTv.setText(title);
        return this;
    }

    /**
     * 获取标题文字
     * @return TitleTv
     */
    public String getTitleTv(){
        // This returns the shown text as a plain string, so any styling spans are dropped.
        return mTitleTv.getText().toString();
    }

    public enum APosition {
        LEFT, RIGHT
    }

    public interface ActionFactory<T extends View> {
        <ActionT extends TitleBarAction> ActionT getActionById(int id);

        <ActionT extends TitleBarAction> ActionT getActionByIndex(int id);
    }
}
