package com.zentalia.wiimu.common;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zentalia.wiimu.common.router.core.RouteBuilder;
import com.zentalia.wiimu.common.helper.router.RouterHelper;
import com.zentalia.wiimu.common.utils.AppUtils;

public class Router2 {

    //获取指定Path的Poscard
    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
    public static RouteBuilder createTarget(String uri){
        return  new RouteBuilder(uri);
    }
    //路由初始化
    public static void init(Application app,String Scheme){
        // The two extra calls run only in debuggable builds.
        if (AppUtils.isDebuggable(app)) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Setup is done before the scheme is stored, so RouterHelper gets it after the router is
        // ready.
        ARouter.init(app);
        RouterHelper.setScheme(Scheme);
    }
}
