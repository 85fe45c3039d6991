// Stand-in for RxLife's Kotlin extensions (RxLife is not served): life(owner) ties a Flowable or
// Observable to a LifecycleOwner (disposed on destroy), life(scope) an Observable to a Scope such
// as a ScopeViewModel.
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.Observable

fun <T> Flowable<T>.life(owner: LifecycleOwner): Life<T> = `as`(RxLife.`as`<T>(owner))

fun <T> Observable<T>.life(owner: LifecycleOwner): Life<T> = `as`(RxLife.`as`<T>(owner))

fun <T> Observable<T>.life(scope: Scope): Life<T> = `as`(RxLife.`as`<T>(scope))
