// Stand-in for RxLife (not served), under the shortened name the code calls: b(observable, scope)
// binds an Observable to a Scope such as a ScopeViewModel.
package com.rxjava.rxlife;

import io.reactivex.Observable;

public final class e {
    private e() {
    }

    public static <T> Life<T> b(Observable<T> observable, Scope scope) {
        return new Life<>(observable, null, scope, false);
    }
}
