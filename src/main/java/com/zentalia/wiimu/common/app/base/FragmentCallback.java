package com.zentalia.wiimu.common.app.base;

import androidx.fragment.app.Fragment;

/**
 *<p>
 * 与fragment内容相关的回调接口。
 * <p/>
 *
 */
public interface FragmentCallback {

    /**
     * 获取页面的类型，用于区分使用同一个fragment的不同类型的页面
     *
     * @return int
     */
    int getPageType();



    /**
     * 获取页面需要显示的title
     *
     * @return string
     */
    String getPageTitle();
    /**
     * Reports a change in whether the given fragment is visible to the user, with the new state in
     * isVisibleToUser.
     */
    void notifyVisibility(Fragment fragment, boolean isVisibleToUser);

}
