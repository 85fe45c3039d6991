/*
 * Looks up skin resources by name. Colors come from a given skin package's Resources and fall back
 * to the application's own color. Drawables come through SkinResources.getDrawableById.
 */
package com.galsaza.action.skin;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class SkinResourceResolver {

    /**
     * 从皮肤包中取颜色值
     *
     * @param resId               原资源Id
     * @param skinPackageResource 皮肤包的resources
     * @param resName             皮肤包里的color名
     * @param resType             皮肤包的包名
     * @return 如果有，返回skinPackageResource里的color值；若获取失败，返回原资源的颜色
     */
    public static int resolveColor(Application context, int resId, Resources skinPackageResource, String resName, String resType) {
        // Integer.MIN_VALUE marks a failed lookup: any exception, such as a null
        // skinPackageResource, leaves it set, so the application's resId color is used instead.
        int trueColor = Integer.MIN_VALUE;
        try {
            trueColor = skinPackageResource.getColor(skinPackageResource.getIdentifier(resName, "color", resType));
        } catch (Exception ex) {
            // 皮肤包中取不到时使用原资源
        }
        if (trueColor == Integer.MIN_VALUE) {
            trueColor = context.getResources().getColor(resId);
        }
        return trueColor;
    }

    /**
     * 按名称获取皮肤drawable
     *
     * @param resName drawable名
     * @return 对应的drawable
     */
    public static Drawable resolveDrawable(Application context, String resName) {
        Drawable drawableFilter = com.zalsabex.SkinResources.getDrawableById(resName);
        return drawableFilter;
    }

}
