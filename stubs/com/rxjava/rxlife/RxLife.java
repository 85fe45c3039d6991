// Stand-in for RxLife's RxLife class (RxLife is not served): as(view) ties a subscription to a View
// (disposed when it is detached), as(owner) to a LifecycleOwner (disposed on destroy), as(scope) to
// a Scope such as a ScopeViewModel; asOnMain(owner) does what as(owner) does and delivers on the
// main thread (its callers touch views).
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> LifeConverter<T> as(View view) {
        return new LifeConverter<>(new LifecycleScope(view), false);
    }

    public static <T> LifeConverter<T> as(LifecycleOwner owner) {
        return new LifeConverter<>(new LifecycleScope(owner), false);
    }

    public static <T> LifeConverter<T> as(Scope scope) {
        return new LifeConverter<>(scope, false);
    }

    public static <T> LifeConverter<T> asOnMain(LifecycleOwner owner) {
        return new LifeConverter<>(new LifecycleScope(owner), true);
    }
}
