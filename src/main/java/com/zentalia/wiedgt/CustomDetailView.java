/*
 * Provides a collapsing detail screen: a coordinator layout that inflates its own app bar, cover
 * images, subtitle and detail rows, menu buttons and list, and exposes setters for their text,
 * images and visibility. The constructor finds the child views, wires listeners, then applies
 * startup visibility and builds the shared image-load config, in that order. An app-bar offset
 * listener fades the cover container, shows the subtitle and detail rows only when fully expanded,
 * and hides the four menu buttons once collapsed, reading the visibility flags the public setters
 * store. The main cover's bitmap feeds a Palette whose colour tints two gradient backgrounds.
 */
package com.zentalia.wiedgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import androidx.palette.graphics.Palette;
import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.lpmsrecyclerview.Dimens;
import com.zentalia.lpmsrecyclerview.Drawables;
import com.zentalia.lpmsrecyclerview.Ids;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.Layouts;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.LoadCallback;

public class CustomDetailView extends CoordinatorLayout {
    /**
     * Because the layout is inflated with attachToRoot true, LayoutInflater returns the root, so
     * this is this view itself and setting its background paints the whole widget.
     */
    private View mContentView;
    private View mCoordinatorLayoutBg;
    private AppBarLayout mAppBar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private View mCoverContainer;
    private ImageView mCover;
    private ImageView mCover1;
    private ImageView mCover2;
    private ImageView mCover3;
    /**
     * 菜单按钮的父容器
     */
    private View mMenuContainer;
    private ImageView mMenuOne;
    private ImageView mMenuTwo;
    private ImageView mMenuThree;
    private ImageView mMenuFour;

    private View mDetailInfoContainer;
    private TextView mDetailInfo;
    private TextView mDetailInfo1;
    private TextView mDetailInfo2;


    private View mSubTitleContainer;
    private TextView mSubTitle;
    private TextView mSubTitle1;
    private TextView mSubTitle2;

    private ImageView mMenuShuffle;
    private ImageView mMenuPlay;


    private Toolbar mToolbar;
    /**
     * 空数据的时候提示无数据的view
     */
    private TextView mEmptyView;
    private LPRecyclerView mRecyclerView;
    private float mExpandedImageSize;
    /**
     * mExpandedHeight is the app bar height minus the toolbar height, i.e. how far the bar can
     * collapse; both are zero until the first offset callback measures them.
     */
    private float mExpandedHeight, mCollapsedHeight;
    private float mCollapsedImageSize;
    private ImageLoadConfig mImageLoadConfig;
    //是否已经计算了各种高度变量的值
    private boolean isValuesCalculatedAlready;
    private float mMaxOffset;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Last colour chosen from the cover's palette; -1 is the fallback, which as an ARGB int is
     * opaque white.
     */
    private int mBackGroundColor;

    /**
     * These flags remember what callers asked for, because the offset listener overwrites the real
     * view visibility on every scroll and re-applies these values.
     */
    private boolean isSubTitleVisible;
    private boolean isMenuOneVisible;
    private boolean isMenuTwoVisible;
    private boolean isMenuThreeVisible;
    private boolean isMenuFourVisible;
    private boolean isDetailInfoVisible;

    //顶部默认偏移量，可能为状态栏高度
    private int mDefaultOffset = 0;

    public CustomDetailView(Context context) {
        this(context, null);
    }

    public CustomDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must finish before initView, and initView must run before initListener, since
        // initListener dereferences mAppBar and the menu views without null checks.
        mContentView = LayoutInflater.from(context).inflate(Layouts.custom_detail_view, this, true);
        initView(context, attrs);
        initListener();
        initData();
    }

    /**
     * Runs from the constructor, when no setter has been called yet, so the menu flags are all
     * still false at that point and the else branch shows nothing; the same flags are checked
     * again by the offset listener.
     */
    private void initData() {
        // When MusicManager.ready is set, the whole menu container is hidden, so later visibility
        // changes to the individual menu buttons stay invisible inside it.
        if (MusicManager.ready) {
            if (mMenuContainer != null) {
                mMenuContainer.setVisibility(GONE);
            }
        } else {
            if (isMenuOneVisible && mMenuOne != null) {
                mMenuOne.setVisibility(VISIBLE);
            }
            if (isMenuTwoVisible && mMenuTwo != null) {
                mMenuTwo.setVisibility(VISIBLE);
            }
            if (isMenuThreeVisible && mMenuThree != null) {
                mMenuThree.setVisibility(VISIBLE);
            }
            if (isMenuFourVisible && mMenuFour != null) {
                mMenuFour.setVisibility(VISIBLE);
            }
        }
        // Built once here and shared by every cover load: default_cover is both the placeholder
        // and the error image.
        mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setPlaceHolderResId(Drawables.default_cover)
                .setErrorResId(Drawables.default_cover)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    private void initListener() {
        //滑动监听
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Heights are measured lazily on the first offset callback because getHeight
                // returns 0 before layout; afterwards the cached values are reused even if the bar
                // is later resized.
                if (!isValuesCalculatedAlready) {
                    calculateValues(appBarLayout);
                    isValuesCalculatedAlready = true;
                }
                // Offset 0 means the app bar is fully expanded, so these rows appear only at full
                // expansion and only when their flag was set through the public setters.
                mSubTitleContainer.setVisibility(verticalOffset == 0 && isSubTitleVisible ? VISIBLE : GONE);
                mDetailInfoContainer.setVisibility(verticalOffset == 0 && isDetailInfoVisible ? VISIBLE : GONE);

                //垂直方向上的偏移量，向上滑动为负数，再减去顶部默认的偏移量
                int absCurrentOffset = verticalOffset - mDefaultOffset;
                //其实0 代表未滑动，负数代表已经收缩了，这里是1-收缩的百分比
                float percentage = 1 - -absCurrentOffset / mMaxOffset;

                setCoverImageSize(percentage, absCurrentOffset);
                // The comparison uses the offset that already includes mDefaultOffset, so with a
                // 450 px scroll range and a 60 px default offset the menus hide at verticalOffset
                // -390 rather than -450.
                if (Math.abs(absCurrentOffset) >= appBarLayout.getTotalScrollRange()) {
                    //当整个AppBar已经处于最上面的时候，隐藏
                    if (mMenuOne != null) {
                        mMenuOne.setVisibility(GONE);
                    }
                    if (mMenuTwo != null) {
                        mMenuTwo.setVisibility(GONE);
                    }
                    if (mMenuThree != null) {
                        mMenuThree.setVisibility(GONE);
                    }
                    if (mMenuFour != null) {
                        mMenuFour.setVisibility(GONE);
                    }
                } else {
                    if (isMenuOneVisible && mMenuOne != null) {
                        mMenuOne.setVisibility(VISIBLE);
                    }
                    if (isMenuTwoVisible && mMenuTwo != null) {
                        mMenuTwo.setVisibility(VISIBLE);
                    }
                    if (isMenuThreeVisible && mMenuThree != null) {
                        mMenuThree.setVisibility(VISIBLE);
                    }
                    if (isMenuFourVisible && mMenuFour != null) {
                        mMenuFour.setVisibility(VISIBLE);
                    }
                }
            }
        });
        mMenuOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuOneClick();
                }
            }
        });
        mMenuTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuTwoClick();
                }
            }
        });

        mMenuThree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuThreeClick();
                }
            }
        });

        mMenuFour.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onMenuFourClick();
                }
            }
        });

        mMenuShuffle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // UiUtils.isFastClick(1000L) returning true ends the click here, so the listener
                // is not called for that tap; the menu one to four buttons have no such check.
                if (UiUtils.isFastClick(1000L)) {
                    return;
                }
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onShuffleClick();
                }
            }
        });
        mMenuPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UiUtils.isFastClick(1000L)) {
                    return;
                }
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onPlayClick();
                }
            }
        });
    }

    /**
     * The toolbar height is the part that stays on screen when collapsed, so the app bar height
     * minus it is the full scroll distance used as the denominator of the fade percentage.
     */
    private void calculateValues(AppBarLayout appBarLayout) {
        mCollapsedHeight = mToolbar.getHeight();
        mExpandedHeight = appBarLayout.getHeight() - mCollapsedHeight;
        mMaxOffset = mExpandedHeight;
    }

    private void initView(Context context, AttributeSet attrs) {
        mCoordinatorLayoutBg = mContentView.findViewById(Ids.coordinator_layout_bg);
        mAppBar = mContentView.findViewById(Ids.app_bar);
        mCollapsingToolbarLayout = mContentView.findViewById(Ids.collapsing_toolbar_layout);
        mCoverContainer = mContentView.findViewById(Ids.cover_container);
        mCover = mContentView.findViewById(Ids.cover);
        mCover1 = mContentView.findViewById(Ids.cover1);
        mCover2 = mContentView.findViewById(Ids.cover2);
        mCover3 = mContentView.findViewById(Ids.cover3);
        mDetailInfoContainer = mContentView.findViewById(Ids.detail_info_container);
        mDetailInfo = mContentView.findViewById(Ids.detail_info);
        mDetailInfo1 = mContentView.findViewById(Ids.detail_info1);
        mDetailInfo2 = mContentView.findViewById(Ids.detail_info2);

        mToolbar = mContentView.findViewById(Ids.toolbar);
        mSubTitleContainer = mContentView.findViewById(Ids.sub_title_container);
        mSubTitle = mContentView.findViewById(Ids.sub_title);
        mSubTitle1 = mContentView.findViewById(Ids.sub_title1);
        mSubTitle2 = mContentView.findViewById(Ids.sub_title2);

        mMenuContainer = mContentView.findViewById(Ids.menu_container);
        mMenuOne = mContentView.findViewById(Ids.menu_one);
        mMenuTwo = mContentView.findViewById(Ids.menu_two);
        mMenuThree = mContentView.findViewById(Ids.menu_three);
        mMenuFour = mContentView.findViewById(Ids.menu_four);
        mMenuShuffle = mContentView.findViewById(Ids.menu_shuffle);
        mMenuPlay = mContentView.findViewById(Ids.menu_play);

        mEmptyView = mContentView.findViewById(Ids.empty_view);
        // The layout params object is changed in place, giving the empty view a top margin of
        // twice the empty_view_margin dimension.
        CoordinatorLayout.LayoutParams emptyLayoutParams = (CoordinatorLayout.LayoutParams) mEmptyView.getLayoutParams();
        emptyLayoutParams.topMargin = MusicManager.resources.getDimensionPixelSize(Dimens.empty_view_margin) * 2;
        mRecyclerView = mContentView.findViewById(Ids.recycler_view);
        // When MusicManager.enabled is false, the status bar height becomes the default offset
        // that the scroll listener subtracts from every vertical offset.
        if (!MusicManager.enabled) {
            mDefaultOffset = UiUtils.getStatusBarHeight();
        }
    }

    public TextView getDetailInfo1() {
        return mDetailInfo1;
    }

    public TextView getDetailInfo2() {
        return mDetailInfo2;
    }

    public TextView getEmptyView() {
        return mEmptyView;
    }

    public LPRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Hides the whole menu container, covering all four menu buttons whatever their individual
     * flags say.
     */
    public void hideMenu() {
        if (mMenuContainer != null) {
            mMenuContainer.setVisibility(GONE);
        }
    }

    /**
     * 根据滑动设置封面容器的透明度。
     *
     * @param percentage 未折叠的百分比值
     * @param verticalOffset 滑动偏移
     */
    public void setCoverImageSize(float percentage, int verticalOffset) {
        // Receives the adjusted offset (vertical offset minus mDefaultOffset) before any clamping,
        // as passed from the scroll listener.
        setScroll(verticalOffset);

        // The raw percentage can leave the 0 to 1 range, for example when the default offset
        // pushes the adjusted offset past mMaxOffset, so it is clamped before being used as an
        // alpha.
        if (percentage < 0) {//确保在0~1之间
            percentage = 0;
        } else if (percentage > 1.0) {
            percentage = 1.0f;
        }
        mCoverContainer.setAlpha(percentage);
    }

    public void setScroll(int i) {
    }

    public void setMenuOneEnable(boolean enable) {
        if (mMenuOne != null) {
            mMenuOne.setEnabled(enable);
        }
    }

    public void setMenuOneImage(int resId) {
        if (mMenuOne != null) {
            mMenuOne.setImageResource(resId);
        }
    }

    public void setMenuTwoEnable(boolean enable) {
        if (mMenuTwo != null) {
            mMenuTwo.setEnabled(enable);
        }
    }

    public void setMenuTwoImage(int resId) {
        if (mMenuTwo != null) {
            mMenuTwo.setImageResource(resId);
        }
    }

    public void setMenuThreeEnable(boolean enable) {
        if (mMenuThree != null) {
            mMenuThree.setEnabled(enable);
        }
    }

    public void setMenuThreeImage(int resId) {
        if (mMenuThree != null) {
            mMenuThree.setImageResource(resId);
        }
    }

    public void setMenuFourEnable(boolean enable) {
        if (mMenuFour != null) {
            mMenuFour.setEnabled(enable);
        }
    }

    public void setMenuFourImage(int resId) {
        if (mMenuFour != null) {
            mMenuFour.setImageResource(resId);
        }
    }

    public void setTitle(String title) {
        if (mCollapsingToolbarLayout != null) {
            mCollapsingToolbarLayout.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        if (mSubTitle != null) {
            mSubTitle.setText(subTitle);
        }
    }

    /**
     * The drawable is only replaced when subTitleRes is positive; passing 0 keeps whatever left
     * drawable the subtitle already had while still updating the text.
     */
    public void setSubTitle(String subTitle, int subTitleRes) {
        if (mSubTitle != null) {
            mSubTitle.setText(subTitle);
            if (subTitleRes > 0) {
                mSubTitle.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MusicManager.context, subTitleRes), null, null, null);
            }
        }
    }

    public void setSubTitle1(String subTitle1, int subTitleRes) {
        if (mSubTitle1 != null) {
            mSubTitle1.setText(subTitle1);
            if (subTitleRes > 0) {
                mSubTitle1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MusicManager.context, subTitleRes), null, null, null);
            }
        }
    }

    public void setSubTitle2(String subTitle2, int subTitleRes) {
        if (mSubTitle2 != null) {
            mSubTitle2.setText(subTitle2);
            if (subTitleRes > 0) {
                mSubTitle2.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MusicManager.context, subTitleRes), null, null, null);
            }
        }
    }

    public void setDetailInfo(String detailInfo) {
        if (mDetailInfo != null) {
            mDetailInfo.setText(detailInfo);
        }
    }

    public void setSubTitleVisible(boolean subTitleVisible) {
        // Stored so the offset listener can hide and re-show the container while scrolling; this
        // call also applies the value immediately.
        isSubTitleVisible = subTitleVisible;
        if (mSubTitleContainer != null) {
            mSubTitleContainer.setVisibility(isSubTitleVisible ? VISIBLE : GONE);
        }
    }

    public void setMenuOneVisible(boolean menuOneVisible) {
        // Each menu visibility setter stores its flag for the scroll listener and applies it at
        // once; a later scroll to full collapse still hides the button regardless of the flag.
        isMenuOneVisible = menuOneVisible;
        if (mMenuOne != null) {
            mMenuOne.setVisibility(menuOneVisible ? VISIBLE : GONE);
        }
    }

    public void setMenuTwoVisible(boolean menuTwoVisible) {
        isMenuTwoVisible = menuTwoVisible;
        if (mMenuTwo != null) {
            mMenuTwo.setVisibility(menuTwoVisible ? VISIBLE : GONE);
        }
    }

    public void setMenuThreeVisible(boolean menuThreeVisible) {
        isMenuThreeVisible = menuThreeVisible;
        if (mMenuThree != null) {
            mMenuThree.setVisibility(menuThreeVisible ? VISIBLE : GONE);
        }
    }

    public void setMenuFourVisible(boolean menuFourVisible) {
        isMenuFourVisible = menuFourVisible;
        if (mMenuFour != null) {
            mMenuFour.setVisibility(menuFourVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Shuffle and play have no stored flag, so the scroll listener never changes them and this
     * value stays as set.
     */
    public void setMenuShuffleVisible(boolean visible) {
        if (mMenuShuffle != null) {
            mMenuShuffle.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setMenuPlayVisible(boolean visible) {
        if (mMenuPlay != null) {
            mMenuPlay.setVisibility(visible ? VISIBLE : GONE);
        }
    }


    public void setDetailInfoVisible(boolean detailInfoVisible) {
        isDetailInfoVisible = detailInfoVisible;
        if (mDetailInfoContainer != null) {
            mDetailInfoContainer.setVisibility(isDetailInfoVisible ? VISIBLE : GONE);
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void setOnSubTitleClickListener(OnClickListener onClickListener) {
        if (mSubTitle != null) {
            mSubTitle.setOnClickListener(onClickListener);
        }
    }


    /**
     * A single listener receives all six button callbacks; null is allowed and makes every click a
     * no-op.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        mOnMenuItemClickListener = l;
    }


    /**
     * A null or empty array falls back to setCover(""), which shows the default cover and then
     * tries an empty URL; index 0 goes through the palette path, indices 1 to 3 are made visible
     * and loaded directly, and entries beyond index 3 are ignored.
     */
    public void setCover(String[] urls) {
        if (urls == null || urls.length <= 0) {
            setCover("");
        } else {
            for (int i = 0; i < urls.length; i++) {
                if (i == 0) {
                    setCover(urls[0]);
                } else if (i == 1) {
                    if (mCover1 != null) {
                        mCover1.setVisibility(VISIBLE);
                        GlideImageLoader2.loadImage(MusicManager.context, mCover1, urls[1], mImageLoadConfig, null);
                    }
                } else if (i == 2) {
                    if (mCover2 != null) {
                        mCover2.setVisibility(VISIBLE);
                        GlideImageLoader2.loadImage(MusicManager.context, mCover2, urls[2], mImageLoadConfig, null);
                    }
                } else if (i == 3) {
                    if (mCover3 != null) {
                        mCover3.setVisibility(VISIBLE);

                        GlideImageLoader2.loadImage(MusicManager.context, mCover3, urls[3], mImageLoadConfig, null);
                    }
                }

            }
        }
    }

    /**
     * Shows the decoded default cover straight away, then loads the URL asynchronously; success
     * replaces it with the loaded bitmap and error puts the default back, each going through the
     * bitmap overload so the palette colours are recomputed.
     */
    public void setCover(String cover) {
        setCover(BitmapFactory.decodeResource(getContext().getResources(), Drawables.default_cover));

        GlideImageLoader2.load3(MusicManager.context, cover, mImageLoadConfig, new LoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                setCover(bitmap);
            }

            @Override
            public void onError() {
                //load error img
                setCover(BitmapFactory.decodeResource(getContext().getResources(), Drawables.default_cover));
            }
        });
    }

    private void setCover(Bitmap cover) {
        // Both the image update and the palette generation are wrapped in a Runnable handed to
        // UiUtils.postOnMain, since this is also reached from the load callbacks.
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (mCover != null) {
                    mCover.setImageDrawable(new BitmapDrawable(MusicManager.resources, cover));
                }
                setBitmapColor(cover);
            }
        });

    }

    private void setBitmapColor(Bitmap cover){
        // Palette.generate with a listener computes the swatches asynchronously, so the
        // backgrounds are repainted some time after the cover image itself changes.
        Palette.from(cover).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                if (palette == null) {
                    return;
                }
                Palette.Swatch vibrant = palette.getVibrantSwatch();
                Palette.Swatch muted = palette.getMutedSwatch();
                // Despite the variable name, this is the light muted swatch, checked third in the
                // fallback order.
                Palette.Swatch darkVibrant = palette.getLightMutedSwatch();
                Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                // Preference order is vibrant, muted, light muted, dark muted; if the palette has
                // none of them the colour stays -1, so the backgrounds start from white.
                mBackGroundColor = -1;
                if (vibrant != null) {
                    mBackGroundColor = vibrant.getRgb();
                } else if (muted != null) {  //当vibrant为空的时候 取muted或其他
                    mBackGroundColor = muted.getRgb();
                }else if(darkVibrant!=null) {
                    mBackGroundColor = darkVibrant.getRgb();
                }else if (darkMuted != null) {
                    mBackGroundColor = darkMuted.getRgb();
                }
                // Both backgrounds share the base colour but use different middle stops: this view
                // blends to opaque black by 60% of the height, while the coordinator background
                // only reaches the 0xCC black at that point.
                drawViewGradientBG(cover, mBackGroundColor, Color.parseColor("#88000000"), Color.parseColor("#FF000000"), Color.parseColor("#FF000000"));
                setBGView(cover, mBackGroundColor, Color.parseColor("#88000000"), Color.parseColor("#CC000000"), Color.parseColor("#FF000000"));

            }

        });

    }



    /**
     * Implemented by the screen that hosts this view; each method matches one button wired in
     * initListener.
     */
    public interface OnMenuItemClickListener {
        void onMenuOneClick();

        void onMenuTwoClick();

        void onMenuThreeClick();

        void onMenuFourClick();
        void onShuffleClick();
        void onPlayClick();
    }

    /**
     * Paints a bitmap the size of the cover: first the base colour, then a vertical gradient on
     * top, and sets it as this view's background, where BitmapDrawable stretches it to the view's
     * bounds.
     */
    private void drawViewGradientBG(Bitmap bg, int baseColor, int lowerAlphaColor, int halfAlphaColor, int heightAlphaColor) {
        Paint paint = new Paint();
        // Stops at 0.4, 0.6 and 1.0 mean the top 40% of the height gets a flat layer of the first
        // colour over the base colour, then the overlay blends to the second colour by 60% and to
        // the third at the bottom.
        LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, bg.getHeight(), new int[]{lowerAlphaColor, halfAlphaColor, heightAlphaColor}, new float[]{0.4f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setStrokeWidth(bg.getWidth());
        // The new bitmap copies the cover's width, height and config, so a larger cover produces a
        // larger background bitmap on every palette result.
        Bitmap mBackgroundBlurBitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());
        Canvas mBackgroundBlurCanvas = new Canvas(mBackgroundBlurBitmap);
        mBackgroundBlurCanvas.drawColor(baseColor);
        mBackgroundBlurCanvas.drawRect(0, 0, bg.getWidth(), bg.getHeight(), paint);

        mContentView.setBackground(new BitmapDrawable(MusicManager.resources,mBackgroundBlurBitmap));
    }

    /**
     * Same drawing steps as drawViewGradientBG, but the result goes to the separate background
     * view, and only when that view was found in the layout.
     */
    public void setBGView(Bitmap bg, int baseColor, int lowerAlphaColor, int halfAlphaColor, int heightAlphaColor) {
        Paint paint = new Paint();
        LinearGradient shader = new LinearGradient(0.0f, 0.0f, 0.0f, bg.getHeight(), new int[]{lowerAlphaColor, halfAlphaColor, heightAlphaColor}, new float[]{0.4f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setStrokeWidth(bg.getWidth());
        Bitmap mBackgroundBlurBitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), bg.getConfig());
        Canvas mBackgroundBlurCanvas = new Canvas(mBackgroundBlurBitmap);
        mBackgroundBlurCanvas.drawColor(baseColor);
        mBackgroundBlurCanvas.drawRect(0, 0, bg.getWidth(), bg.getHeight(), paint);
        if(mCoordinatorLayoutBg!=null) {
            mCoordinatorLayoutBg.setBackground(new BitmapDrawable(MusicManager.resources, mBackgroundBlurBitmap));
        }
    }

}
