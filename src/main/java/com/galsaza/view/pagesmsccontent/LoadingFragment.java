/*
 * Provides a base fragment that stacks a progress view and a content view supplied by a subclass
 * in one root, and switches between them. onCreateView inflates the progress layout, places the
 * content layout inside its content container, then calls onLayoutReady, onViewsReady and
 * showContent in that order. Subclasses override getContentLayoutId and the empty hooks, and call
 * updateLoadingState to show either the content or the progress text. Backgrounds are set from the
 * theme colors and feature flags. Skin-change notifications that arrive through update are passed
 * on to onSkinChanged.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinStyleHelper.ViewUtils;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.Observable;

public class LoadingFragment extends FragTabMoreDlgShower {
    protected View rootView;
    private View progressContainer;
    private TextView progressText;
    private ViewGroup contentContainer;

    /**
     * Used by updateLoadingState so that callers on any thread have their view changes run on the
     * main thread.
     */
    protected Handler mainHandler3 = new Handler(Looper.getMainLooper());

    protected int getProgressLayoutId() {
        return R.layout.fragment_custom_progress;
    }

    protected int getContentLayoutId() {
        // Subclasses override this to return the layout that is inflated as contentView2.
        return 0;
    }

    @Override
    public boolean isViewReady() {
        // Always returns true, whatever state the views are in.
        return true;
    }

    public void onSkinChanged() {
        // 空实现
    }

    public void onViewsReady() {
        // 空实现
    }

    public void onLayoutReady() {
        // 空实现
    }

    /**
     * Content view inflated from getContentLayoutId and held inside content_container. showContent
     * and updateLoadingState make it visible.
     */
    protected View contentView2;

    private void applyColors() {
        if (progressText != null) {
            progressText.setTextColor(ThemeColors.subtitleColor);
        }
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (progressContainer != null) {
            progressContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
    }

    /**
     * Makes the content view visible and reapplies the theme colors, without changing the
     * visibility of the progress or content containers.
     */
    public void showContent() {
        ViewUtils.setVisible(contentView2,true);
        applyColors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once per fragment instance, and later calls reuse it.
        if (rootView == null) {
            // 初始化进度界面
            rootView = inflater.inflate(getProgressLayoutId(), null);

            // 初始化内容界面
            contentView2 = inflater.inflate(getContentLayoutId(), null);

            progressContainer = rootView.findViewById(R.id.progress_container);
            progressText = rootView.findViewById(R.id.progress_text);
            contentContainer = rootView.findViewById(R.id.content_container);

            // 设置加载中文字
            progressText.setText(SkinUtils.localize("playview_Loading____"));

            // 添加内容视图
            contentContainer.removeAllViews();
            // The content view fills the container at match-parent size in both directions.
            contentContainer.addView(contentView2, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // A reused root may still be attached to the container from the previous view
            // creation, and a View can have only one parent, so it is detached before being
            // returned.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // These hooks and showContent run on every onCreateView call, including the reuse path, so
        // overrides must cope with repeated calls.
        onLayoutReady();
        onViewsReady();
        // 显示内容
        showContent();
        return rootView;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only SkinPlaceholder data triggers onSkinChanged, and other notifications go only to the
        // superclass.
        if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    protected void updateLoadingState(boolean hasReceivedDevices) {
        // 使用Handler确保在UI线程中执行
        mainHandler3.post(new Runnable() {
            @Override
            public void run() {
                // contentView2 is made visible in both branches, and the container visibilities
                // below decide which part the user sees.
                if (contentView2 != null) {
                    ViewUtils.setVisible(contentView2,true);
                }
                if (hasReceivedDevices) {
                    // 有数据：确保内容容器可见并显示
                    if (contentContainer != null) {
                        contentContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);
                        contentContainer.setVisibility(View.VISIBLE); // 优先显示内容

                    }

                    if (progressContainer != null) {
                        progressContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);
                        progressContainer.setVisibility(View.GONE); // 隐藏进度界面

                    }

                    // When this flag is set, the background is one drawable shared by the root and
                    // content views. It is a plain ColorDrawable of the content color if
                    // useColorDrawable is set, and the launch image resource otherwise.
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        Drawable drawable=null;
                        if (FeatureFlags.useColorDrawable){
                            drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
                        }else{
                            drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                        }
                        if (drawable != null) {
                            if (rootView != null) {
                                rootView.setBackground(drawable); // 设置到LoadingFragment的rootView
                            }
                            if (contentView2 != null) {
                                contentView2.setBackground(drawable); // 也设置到contentView2
                            }
                        }
                    } else {
                        if (contentView2 != null) {
                            contentView2.setBackgroundColor(ThemeColors.contentBackgroundColor);
                        }
                        if (rootView != null) {
                            rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);

                        }
                    }
                } else {
                    // 没有数据：显示进度界面
                    if (progressContainer != null) {
                        // With no data, the content container is briefly made visible and colored
                        // as in the other branch. It is hidden at the end, so the progress
                        // container is what stays shown.
                        progressContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);

                    }
                    if (contentContainer != null) {
                        contentContainer.setBackgroundColor(ThemeColors.contentBackgroundColor);

                        contentContainer.setVisibility(View.VISIBLE); // 优先显示内容
                    }
                    // Same background choice as in the branch with data.
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        Drawable drawable=null;
                        if (FeatureFlags.useColorDrawable){
                            drawable = new ColorDrawable(ThemeColors.contentBackgroundColor);
                        }else{
                            drawable = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                        }

                        if (drawable != null) {
                            if (rootView != null) {
                                rootView.setBackground(drawable); // 设置到LoadingFragment的rootView
                            }
                            if (contentView2 != null) {
                                contentView2.setBackground(drawable); // 也设置到contentView2
                            }
                        }
                    } else {
                        // 没有数据：使用加载背景
                        if (contentView2 != null) {
                            contentView2.setBackgroundColor(ThemeColors.contentBackgroundColor);
                        }
                        if (rootView != null) {
                            rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                        }
                    }

                    if (progressText != null) {
                        progressText.setTextColor(ThemeColors.subtitleColor);
                    }
                    if (progressContainer != null) {
                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    if (contentContainer != null) {
                        contentContainer.setVisibility(View.GONE); // 隐藏内容界面
                    }
                }
            }
        });
    }
}
