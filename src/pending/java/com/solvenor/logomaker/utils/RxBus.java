/*
 * One static subject is shared by all callers. post hands each message to its onNext, and
 * observeType passes the requested class to it and returns the resulting Observable.
 */
package com.solvenor.logomaker.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.b_2;

public class RxBus {
    private static final b_2<Object> bus = b_2.Q8();

    public static <T> void post(T message) {
        bus.onNext(message);
    }

    public static <T> Observable<T> observeType(Class<T> eventType) {
        return bus.w4(eventType);
    }

}
