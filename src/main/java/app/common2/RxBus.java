package app.common2;

import wf.b_2;

/**
 * One static subject carries every published event for the whole process.
 */
public class RxBus {
    public static final b_2<Object> subject = b_2.X8();

    public static <T> se.i0_2<T> observeType(Class<T> type) {
        return subject.D4(type);
    }

    public static <T> void publish(T event) {
        subject.onNext(event);
    }
}
