package com.za.house;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted events go to whoever subscribes to the subject at that moment.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) instance = new RxBus();
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
