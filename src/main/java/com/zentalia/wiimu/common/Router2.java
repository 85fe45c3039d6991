package com.zentalia.wiimu.common;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zentalia.wiimu.common.router.core.RouteBuilder;
import com.zentalia.wiimu.common.helper.router.RouterHelper;
import com.zentalia.wiimu.common.utils.AppUtils;

import java.lang.reflect.Method;

public class Router2 {

    /** The route tables of arouter-api and of this app (the annotation processor's, module "app"). */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};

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
        registerRouteTables();
        ARouter.init(app);
        RouterHelper.setScheme(Scheme);
    }

    /**
     * Registers the route tables through LogisticsCenter.register, as ARouter's build plugin does in its
     * loadRouterMap: the scan of the APK's dex files that init makes otherwise finds none here.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
