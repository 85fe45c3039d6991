package com.galsaza.utils.rxjava

import android.os.Handler
import android.os.Looper
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class RxBus {
    private val bus = PublishRelay.create<Any>().toSerialized()

    /**
     * Allows to events to be observable by subscriber.
     * @return Returns an instance of flowable to which events can be subscribed.
     */

    fun observeEvents(): Flowable<RxBusEvent> {
        // Anything posted that is not an RxBusEvent is silently dropped here; BUFFER keeps all
        // events for slow subscribers.
        return bus.toFlowable(BackpressureStrategy.BUFFER)
            .filter { it is RxBusEvent }
            .map { it as RxBusEvent }
    }

    /**
     * Allows an event to be posted
     * @param o The event to be posted.
     */
    fun post(o: Any) {
        bus.accept(o)
    }

    fun postDelayed2(o: Any, delay: Int) {
        // Delivery happens on the main looper after delay milliseconds, whatever thread posts.
        Handler(Looper.getMainLooper()).postDelayed({
            bus.accept(o)
        }, delay.toLong())
    }

    companion object {

        private var instance: RxBus? = null

        /**
         * Lazy creation without a lock; two threads racing here can each get a separate bus.
         */
        fun getInstance(): RxBus {
            if (instance == null) {
                instance = RxBus()
            }

            return instance as RxBus
        }
    }
}
