// Stand-in for RxLife's Kotlin extensions (RxLife is not served), under the names the code calls:
// life(owner) and c(owner) tie a Flowable or Observable to a LifecycleOwner (disposed on destroy).
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.Observable

fun <T> Flowable<T>.life(owner: LifecycleOwner): Life<T> = `as`(RxLife.b<T>(owner))

fun <T> Observable<T>.life(owner: LifecycleOwner): Life<T> = `as`(RxLife.b<T>(owner))

fun <T> Flowable<T>.c(owner: LifecycleOwner): Life<T> = `as`(RxLife.b<T>(owner))

fun <T> Observable<T>.c(owner: LifecycleOwner): Life<T> = `as`(RxLife.b<T>(owner))
