// Stand-in for RxLife's RxLife class (RxLife is not served), under the shortened names the code
// calls: a(view) ties a subscription to a View (disposed when it is detached), b(owner) to a
// LifecycleOwner (disposed on destroy).
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> LifeConverter<T> a(View view) {
        return new LifeConverter<>(new LifecycleScope(view), false);
    }

    public static <T> LifeConverter<T> b(LifecycleOwner owner) {
        return new LifeConverter<>(new LifecycleScope(owner), false);
    }
}
