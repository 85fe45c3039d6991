// Stand-in for RxLife's Scope (the RxLife library is not served): something whose end disposes the
// subscriptions started in it.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {
    /** Called once a subscription has started; the scope disposes it when it ends. */
    void onScopeStart(Disposable disposable);
}
