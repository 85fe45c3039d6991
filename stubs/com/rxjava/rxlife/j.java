// Stand-in for RxLife's converters (RxLife is not served), under the shortened names the code
// calls: b(owner) ties a subscription to a LifecycleOwner (disposed on destroy); f(owner) does the
// same and delivers on the main thread (its callers touch views).
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class j {
    private j() {
    }

    public static <T> LifeConverter<T> b(LifecycleOwner owner) {
        return new LifeConverter<>(new LifecycleScope(owner), false);
    }

    public static <T> LifeConverter<T> f(LifecycleOwner owner) {
        return new LifeConverter<>(new LifecycleScope(owner), true);
    }
}
