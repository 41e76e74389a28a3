/*
 * Static event bus on one PublishSubject: publish emits any object and observeType filters the
 * stream to one class. Subscribers only see events published after they subscribe.
 */
package app.common2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RxBus {
    public static final PublishSubject<Object> subject = PublishSubject.create();

    public static <T> Observable<T> observeType(Class<T> type) {
        return subject.ofType(type);
    }

    public static <T> void publish(T event) {
        subject.onNext(event);
    }
}
