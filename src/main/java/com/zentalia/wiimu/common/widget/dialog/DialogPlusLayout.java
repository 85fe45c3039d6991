/*
 * Builds a dialog's body as three stacked containers (header, content and footer) filled from a
 * DialogPlus.DialogBuilder. The containers are found in onFinishInflate, so this layout must be
 * inflated from XML holding those ids. setBuilder must run before the first measure, because
 * measuring reads the builder and the layout params that initView sets. onMeasure sizes the header
 * and footer first and gives the content the height that remains; a non-empty list may come out
 * shorter, while other content fills that height. onLayout then stacks the three containers from
 * the top.
 */
package com.zentalia.wiimu.common.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.wiimu.common.Dimens;
import com.zentalia.wiimu.common.ViewIds;
import com.zentalia.wiimu.common.widget.dialog.content.AbstractDataHolder;
import com.zentalia.wiimu.common.widget.dialog.content.DialogItem;
import com.zentalia.wiimu.common.widget.dialog.content.IndexedHolder;
import com.zentalia.wiimu.common.widget.dialog.content.SimpleHolder;
import com.zentalia.wiimu.common.widget.dialog.content.ViewResource;

/**
 * @Desc 内容部分
 */
public class DialogPlusLayout extends FrameLayout
{
    private FrameLayout mHeaderContainerLL;
    private FrameLayout mContentContainerFl;
    private FrameLayout mFooterContainerLL;
    private DialogPlus.DialogBuilder mBuilder;
    private DialogPlus mDialog;
    
    public DialogPlusLayout(Context context)
    {
        this(context, null);
    }
    
    public DialogPlusLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }
    
    public DialogPlusLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * 获取合适的高度
     *
     * @param heightMeasureSpec The MeasureSpec
     *                          returned from the parent. This is needed to calculate the height.
     * @return int suggested layout height
     */
    private int getMeasureHeight(int heightMeasureSpec)
    {
        // The cast needs the builder's params to be FrameLayout.LayoutParams, which carry the
        // margins read here.
        final FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        // 总的可以分配的高度-margin
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec) - layoutParams.topMargin - layoutParams.bottomMargin;
        // With wrap_content and no non-empty list, the height is capped at what the three parts
        // want together. For example, a 1000 px spec with 20 px margins gives 960, and parts
        // wanting 100, 200 and 50 cap it at 350. A list skips the cap, so it may take up to the
        // full height.
        if (layoutParams.height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT && !hasList(mBuilder))
        {
            // 内容能够展开
            measureHeight = Math.min(measureHeight, getUnsepcified(true));
        }
        return measureHeight;
    }
    
    /**
     * 获取合适的宽度
     *
     * @param widthMeasureSpec The MeasureSpec
     * @return int suggested layout width
     */
    private int getMeasureWidth(int widthMeasureSpec)
    {
        final LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        int measureDimension = MeasureSpec.getSize(widthMeasureSpec) - layoutParams.leftMargin - layoutParams.rightMargin;
        // For example, parts wanting 300, 500 and 200 px inside 960 px of available width give
        // 500.
        if (layoutParams.width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            // 包裹内容时，不超过内容所需的宽度
            measureDimension = Math.min(measureDimension, getUnsepcified(false));
        }
        return measureDimension;
    }
    
    /**
     * 获取不确定size大小
     *
     * @param view     {@link View}
     * @param vertical 是否垂直
     * @return size
     */
    private int getUnSpecified(View view, boolean vertical)
    {
        // Two UNSPECIFIED specs ask for the view's natural size with no limit; as a side effect,
        // this overwrites the view's measured size.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return vertical ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }
    
    /**
     * 获取不确定size大小，按照宽的取较大值/高的相加
     *
     * @param vertical 是否垂直
     * @return unspecified size
     */
    private int getUnsepcified(boolean vertical)
    {
        final int header = getUnSpecified(mHeaderContainerLL, vertical);
        int content = getUnSpecified(mContentContainerFl, vertical);
        int footer = getUnSpecified(mFooterContainerLL, vertical);
        // Heights add up because the parts are stacked, while widths take the largest because the
        // parts share one column.
        return vertical ? header + content + footer : Math.max(Math.max(header, content), footer);
    }
    
    private View getView(final int layoutId)
    {
        // With no parent, the root's XML layout params are not applied; addView later gives the
        // view the container's default params.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }
    
    /**
     * 判断dialog的Builder是否是list
     *
     * @param builder {@link DialogPlus.DialogBuilder}
     * @return true, list
     */
    private boolean hasList(DialogPlus.DialogBuilder builder)
    {
        final DialogItem item = builder.getOverlay();
        // Only an AbstractDataHolder whose data is non-null and has at least one item counts as a
        // list; an empty list is treated as ordinary content and gets the exact remaining height.
        return item instanceof AbstractDataHolder && ((AbstractDataHolder) item).getData() != null && ((AbstractDataHolder) item).getData().getItemCount() > 0;
    }
    
    private void initView()
    {
        // 内容的背景
        if (mBuilder.getContentBackground() != null) DialogUtils.applyBackground(this, mBuilder.getContentBackground());
        // The builder's params replace those from XML; getMeasureWidth and getMeasureHeight read
        // their size mode and margins.
        setLayoutParams(mBuilder.getLayoutParams());
        setHeaderContainer();
        setContentContainer();
        setFooterContainer();
        // Binding runs last so that the binder sees the header, content and footer views already
        // in place.
        handleDialogCompletedListener();
    }
    
    /**
     * 设置内容体
     */
    private void setContentContainer()
    {
        final DialogItem item = mBuilder.getOverlay();
        View view = null;
        if (item instanceof ViewResource)
        {
            final ViewResource view2 = (ViewResource) item;
            view = view2.getView();
            if (view == null) view = LayoutInflater.from(getContext()).inflate(view2.getResId(), null);
        }
        else if (item instanceof SimpleHolder)
        {
            final SimpleHolder list = (SimpleHolder) item;
            RecyclerView view2 = (RecyclerView) LayoutInflater.from(getContext()).inflate(Dimens.dialog_list_content, null);
            view = view2;
            view2.setLayoutManager(new LinearLayoutManager(getContext()));
            view2.setAdapter(list.getData());
        }
        else if (item instanceof IndexedHolder)
        {
            final IndexedHolder list2 = (IndexedHolder) item;
            RecyclerView view2 = (RecyclerView) LayoutInflater.from(getContext()).inflate(Dimens.dialog_list_content, null);
            view = view2;
            // The grid uses getIndex() as its span count, so an IndexedHolder with index 3 lays
            // out three columns.
            view2.setLayoutManager(new GridLayoutManager(getContext(), list2.getIndex()));
            view2.setAdapter(list2.getData());
        }
        // Old content is removed only when a new view exists, so an overlay of any other type
        // keeps whatever the container already holds.
        if (view != null)
        {
            mContentContainerFl.removeAllViews();
            mContentContainerFl.addView(view);
        }
    }
    
    /**
     * 设置底部容器
     */
    private void setFooterContainer()
    {
        // The footer comes from the ViewResource returned by the builder's getAnimation. A given
        // view is preferred over inflating the resource id, and the container is made visible only
        // once a view is obtained.
        final ViewResource animation = mBuilder.getAnimation();
        if (animation != null)
        {
            View view = animation.getView();
            if (view == null) view = getView(animation.getResId());
            if (view != null)
            {
                mFooterContainerLL.removeAllViews();
                mFooterContainerLL.addView(view);
                mFooterContainerLL.setVisibility(VISIBLE);
            }
        }
    }
    
    /**
     * 设置顶部容器
     */
    private void setHeaderContainer()
    {
        // The header follows the same steps as the footer, using the builder's getContentHolder.
        final ViewResource header = mBuilder.getContentHolder();
        if (header != null)
        {
            View view = header.getView();
            if (view == null) view = getView(header.getResId());
            if (view != null)
            {
                mHeaderContainerLL.removeAllViews();
                mHeaderContainerLL.addView(view);
                mHeaderContainerLL.setVisibility(VISIBLE);
            }
        }
    }
    
    public void handleDialogCompletedListener()
    {
        // The binder gets the dialog and a DialogViewHolder wrapping this layout, so it can reach
        // views inside all three containers; nothing happens when no binder is set.
        if (mBuilder.getBinder() != null) mBuilder.getBinder().bind(mDialog, new DialogPlus.DialogViewHolder(this));
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // These lookups run when inflation finishes, before setBuilder, so the containers exist by
        // the time initView fills them.
        mHeaderContainerLL = findViewById(ViewIds.dialog_header_container);
        mContentContainerFl = findViewById(ViewIds.dialog_content_container);
        mFooterContainerLL = findViewById(ViewIds.dialog_footer_container);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // The parts are placed from top 0 at left 0, each at its own measured width: the content
        // starts below the header's measured height, and the footer below the content.
        int dy = 0;
        if (mHeaderContainerLL.getVisibility() != GONE)
        {
            mHeaderContainerLL.layout(0, dy, mHeaderContainerLL.getMeasuredWidth(), dy + mHeaderContainerLL.getMeasuredHeight());
        }
        dy += mHeaderContainerLL.getMeasuredHeight();
        mContentContainerFl.layout(0, dy, mContentContainerFl.getMeasuredWidth(), dy + mContentContainerFl.getMeasuredHeight());
        if (mFooterContainerLL.getVisibility() != GONE)
        {
            dy += mContentContainerFl.getMeasuredHeight();
            mFooterContainerLL.layout(0, dy, mFooterContainerLL.getMeasuredWidth(), dy + mFooterContainerLL.getMeasuredHeight());
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // 自适应较大的宽度
        int widthSize = getMeasureWidth(widthMeasureSpec);
        // 自适应的高度
        int heightSize = getMeasureHeight(heightMeasureSpec);
        // The header and footer get the exact computed width and an unspecified height, so each
        // takes its natural height before the content is sized.
        if (mHeaderContainerLL.getVisibility() != GONE) mHeaderContainerLL.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); // 只要实际高度，不需要规定高度
        if (mFooterContainerLL.getVisibility() != GONE)
            mFooterContainerLL.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerAndFooterHeight = mHeaderContainerLL.getMeasuredHeight() + mFooterContainerLL.getMeasuredHeight();
        // The content gets what is left; for example, 960 available minus a 100 px header and a 60
        // px footer leaves 800.
        heightSize -= headerAndFooterHeight;
        // A list gets the remainder as a ceiling and may be shorter. Other content is given
        // exactly the remainder, which under wrap_content was already capped to what the parts
        // want.
        if (hasList(mBuilder))
        {
            // 剩余的高度
            mContentContainerFl.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST));
        }
        else
        {
            mContentContainerFl.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }
        // The height is the header plus footer plus the content's measured height, so a short list
        // shrinks the whole layout.
        setMeasuredDimension(widthSize, headerAndFooterHeight + mContentContainerFl.getMeasuredHeight());
    }
    
    /**
     * Set a {@link DialogPlus.DialogBuilder} to create the DialogPlus Gui.
     *
     * @param builder that contains all the GUI details to create a custom
     *                dialog.
     * @param dialog  {@link DialogPlus} the generated dialog.
     */
    public void setBuilder(DialogPlus.DialogBuilder builder, DialogPlus dialog)
    {
        mBuilder = builder;
        mDialog = dialog;
        // initView runs here because it needs the builder and dialog passed to this call.
        initView();
    }
    
}
