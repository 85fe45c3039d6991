// Stand-in for RxLife (not served): a scope that ends when a LifecycleOwner is destroyed or a
// View is detached from its window.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

final class LifecycleScope implements Scope {
    private final LifecycleOwner owner;
    private final View view;

    LifecycleScope(LifecycleOwner owner) {
        this.owner = owner;
        this.view = null;
    }

    LifecycleScope(View view) {
        this.owner = null;
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    disposable.dispose();
                    v.removeOnAttachStateChangeListener(this);
                }
            });
            return;
        }
        Runnable bind = () -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposable.dispose();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        };
        if (isMain()) {
            bind.run();
        } else {
            new Handler(Looper.getMainLooper()).post(bind);
        }
    }

    private static boolean isMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
