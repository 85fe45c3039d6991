// Stand-in for RxLife's RxConverter (RxLife is not served): what `as(...)` takes; it binds an
// Observable, Flowable or Single to a scope, optionally delivering on the main thread.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;

public final class LifeConverter<T> implements ObservableConverter<T, Life<T>>, FlowableConverter<T, Life<T>>, SingleConverter<T, Life<T>> {
    private final Scope scope;
    private final boolean onMain;

    LifeConverter(Scope scope, boolean onMain) {
        this.scope = scope;
        this.onMain = onMain;
    }

    @Override
    public Life<T> apply(Observable<T> upstream) {
        return new Life<>(upstream, null, scope, onMain);
    }

    @Override
    public Life<T> apply(Flowable<T> upstream) {
        return new Life<>(null, upstream, scope, onMain);
    }

    @Override
    public Life<T> apply(Single<T> upstream) {
        return new Life<>(upstream.toObservable(), null, scope, onMain);
    }
}
