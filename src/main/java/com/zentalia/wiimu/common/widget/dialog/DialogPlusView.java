/*
 * Hosts a DialogPlus. It fills the area it is given, holds the DialogPlusLayout that draws the
 * dialog's body, and routes the dialog's show, dismiss, cancel and back-key events to the
 * builder's listeners. The public constructor inflates the inner layout, observes the lifecycle of
 * the builder's context when that context is a LifecycleOwner, and then runs initView. When the
 * builder is cancelable, taps on this view outside the content dismiss the dialog.
 */
package com.zentalia.wiimu.common.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;

/**
 * @Desc DialogPlus 包含 Header, Content, Footer
 */
public class DialogPlusView extends FrameLayout implements LifecycleObserver
{
    private DialogPlus mAttachDialog;
    private DialogPlus.DialogBuilder mBuilder;
    DialogPlusLayout mContentLayout;
    
    public DialogPlusView(final DialogPlus dialog, final DialogPlus.DialogBuilder builder)
    {
        this(builder.getContext());
        mAttachDialog = dialog;
        mBuilder = builder;
        // Observing the context's lifecycle lets onDestroy dismiss the dialog when its owner is
        // destroyed; other contexts get no such step.
        if (mBuilder.getContext() instanceof LifecycleOwner)
        {
            ((LifecycleOwner) mBuilder.getContext()).getLifecycle().addObserver(this);
        }
        initView();
    }
    
    private DialogPlusView(Context context)
    {
        this(context, null);
    }
    
    private DialogPlusView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }
    
    private DialogPlusView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The inflation and lookup happen in this constructor, so mContentLayout is already set
        // when the public constructor calls initView.
        LayoutInflater.from(getContext()).inflate(Dimens.dialog_plus_view, this);
        mContentLayout = findViewById(ViewIds.dialog_content_layout);
    }
    
    
    /**
     * 当Dialog退出时，所做的事情
     */
    private void onDialogDismiss()
    {
        // 执行关闭的动画
        mContentLayout.startAnimation(mBuilder.getExitAnimation());
    }
    
    /**
     * 设置点击外部区域关闭dialog
     */
    private void setCancelableInternal()
    {
        // A click on this outer view dismisses the dialog. The empty listener makes the content
        // take its own clicks, so taps inside it do not reach the outer view.
        if (mBuilder.isCancelable())
        {
            // 点击外部区域关闭
            setOnClickListener(v -> mAttachDialog.dismiss());
            // 内容事件消耗掉
            mContentLayout.setOnClickListener(v -> {
            
            });
        }
        else
        {
            // With both listeners cleared, a tap outside the content no longer dismisses the
            // dialog.
            setOnClickListener(null);
            mContentLayout.setOnClickListener(null);
        }
    }
    
    /**
     * 设置dialog的事件，用于便捷
     */
    private void setDialogListener()
    {
        // 设置消失监听器
        mAttachDialog.setOnDismissListener(dialog -> {
            // Each event plays the exit animation first and then calls every listener in the
            // builder's list; an exception from one listener is caught so the remaining listeners
            // still run.
            onDialogDismiss();
            for (DialogPlus.DialogEvents dismissListener : mBuilder.getDismissListeners())
            {
                try
                {
                    dismissListener.onDismiss(mAttachDialog);
                }
                catch (Exception e)
                {
                }
            }
        
        });
        // 设置取消的监听器
        mAttachDialog.setOnCancelListener(dialog -> {
            onDialogDismiss();
            for (DialogPlus.DialogEvents dismissListener : mBuilder.getDismissListeners())
            {
                try
                {
                    dismissListener.onCancel(mAttachDialog);
                }
                catch (Exception e)
                {
                }
            }
        });
        // 设置关闭点击返回,完成事件处理
        mAttachDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the release of the back key counts, so one press calls onBack once rather than
            // on both the down and up events.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                onDialogDismiss();
                for (DialogPlus.DialogEvents dismissListener : mBuilder.getDismissListeners())
                {
                    try
                    {
                        dismissListener.onBack(mAttachDialog);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            // Returning false leaves the key unconsumed, so the dialog's own back handling still
            // runs.
            return false;
        });
        // 设置显示监听器,动画处理
        mAttachDialog.setOnShowListener(dialog -> {
            mContentLayout.clearAnimation();
            for (DialogPlus.DialogEvents dismissListener : mBuilder.getDismissListeners())
            {
                try
                {
                    dismissListener.onShow(mAttachDialog);
                }
                catch (Exception e)
                {
                }
            }
        });
    }
    
    /**
     * 初始化view
     */
    public void initView()
    {
        // 设置窗口背景
        if (mBuilder.getWindowBackground() != null)
        {
            DialogUtils.applyBackground(this, mBuilder.getWindowBackground());
        }
        // 设置是否可以取消
        setCancelableInternal();
        // 设置Dialog的生命周期
        setDialogListener();
        mContentLayout.setBuilder(mBuilder, mAttachDialog);
        mContentLayout.startAnimation(mBuilder.getEnterAnimation());
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner)
    {
        // The observer is removed first, then the dialog is dismissed, which runs the dismiss
        // handling set up above when the dialog is showing.
        owner.getLifecycle().removeObserver(this);
        mAttachDialog.dismiss();
    }
    
    /**
     * 限制dialog的宽高
     *
     * @param widthMeasureSpec {@link MeasureSpec}
     * @param heightMeasureSpec {@link MeasureSpec}
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    
        // The content layout receives the parent's specs unchanged and applies its own margins and
        // caps, while this view takes the full given size, for example 1080 by 1920.
        mContentLayout.measure(widthMeasureSpec, heightMeasureSpec);
    
        setMeasuredDimension(widthSize, heightSize);
    }
    
    /**
     * 设置dialog 是否可取消
     * @param cancelable true,dialog可以点击屏幕退出
     *                   false,Dialog不可以点击屏幕退出
     */
    public void setCancelable(boolean cancelable)
    {
        // The builder's flag is updated first so that setCancelableInternal reads the new value.
        mBuilder.setCancelable2(cancelable);
        setCancelableInternal();
    }
    
}
