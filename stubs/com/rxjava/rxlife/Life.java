// Stand-in for RxLife's ObservableLife/FlowableLife (RxLife is not served): the end of an
// `as(...)` chain. Each subscribe call starts the source and hands the subscription to the scope,
// which disposes it when the scope ends.
package com.rxjava.rxlife;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class Life<T> {
    private final Observable<T> observable;
    private final Flowable<T> flowable;
    private final Scope scope;

    Life(Observable<T> observable, Flowable<T> flowable, Scope scope, boolean onMain) {
        Scheduler main = onMain ? AndroidSchedulers.mainThread() : null;
        this.observable = observable == null || main == null ? observable : observable.observeOn(main);
        this.flowable = flowable == null || main == null ? flowable : flowable.observeOn(main);
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Action done = Functions.EMPTY_ACTION;
        Disposable d = observable != null
                ? observable.subscribe(onNext, onError, done)
                : flowable.subscribe(onNext, onError, done);
        scope.onScopeStart(d);
        return d;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING);
    }
}
