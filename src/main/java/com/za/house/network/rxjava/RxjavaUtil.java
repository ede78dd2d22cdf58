/*
 * Static helpers that create Flowables and push a value, error or completion into an RxJava
 * emitter passed in as a plain Object. Each helper tests the object against the emitter types in a
 * fixed order and calls only the first match. A null object, or an object of any other type, gets
 * no call. Every error is signalled with the shared Ignore.GET instance, and a null value is what
 * selects the error or completion path.
 */
package com.za.house.network.rxjava;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.SingleEmitter;

public class RxjavaUtil {

    //获得流式实例
    public static <T> Flowable<T> getFlowableInstance(FlowableOnSubscribe<T> onSubscribe) {
        // Uses BUFFER, so items emitted before the subscriber requests them are held in an
        // unbounded buffer instead of being dropped or failing the stream.
        return getFlowableInstance(onSubscribe, BackpressureStrategy.BUFFER);
    }

    //获得流式实例
    public static <T> Flowable<T> getFlowableInstance(FlowableOnSubscribe<T> onSubscribe,
                                                      BackpressureStrategy backpressureStrategy) {
        return Flowable.create(onSubscribe, backpressureStrategy);
    }

    /**
     * Terminates whichever emitter type matches with Ignore.GET as its error.
     */
    public static void throwError(Object emitter) {
        if (null != emitter) {
            if (emitter instanceof ObservableEmitter) {
                ObservableEmitter temp = (ObservableEmitter) emitter;
                temp.onError(Ignore.GET);
            } else if (emitter instanceof SingleEmitter) {
                SingleEmitter temp = (SingleEmitter) emitter;
                temp.onError(Ignore.GET);
            } else if (emitter instanceof FlowableEmitter) {
                FlowableEmitter temp = (FlowableEmitter) emitter;
                temp.onError(Ignore.GET);
            }
        }
    }

    /**
     * A non-null t is emitted, through onNext or through onSuccess for a Single, and a null t
     * terminates the stream with Ignore.GET. For example, t = "ok" on a SingleEmitter completes it
     * with "ok", while t = null fails it.
     */
    public static void requestNormalAndError(Object emitter, Object t) {
        if (null != emitter) {
            if (emitter instanceof ObservableEmitter) {
                ObservableEmitter temp = (ObservableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                } else {
                    temp.onError(Ignore.GET);
                }
            } else if (emitter instanceof SingleEmitter) {
                SingleEmitter temp = (SingleEmitter) emitter;
                if (null != t) {
                    temp.onSuccess(t);
                } else {
                    temp.onError(Ignore.GET);
                }
            } else if (emitter instanceof FlowableEmitter) {
                FlowableEmitter temp = (FlowableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                } else {
                    temp.onError(Ignore.GET);
                }
            }
        }
    }

    /**
     * Only Observable and Flowable emitters are handled here; a SingleEmitter or any other object
     * receives no call. A null t completes the stream normally rather than failing it.
     */
    public static void requestNormalAndComplete(Object emitter, Object t) {
        if (null != emitter) {
            if (emitter instanceof ObservableEmitter) {
                ObservableEmitter temp = (ObservableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                } else {
                    temp.onComplete();
                }
            } else if (emitter instanceof FlowableEmitter) {
                FlowableEmitter temp = (FlowableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                } else {
                    temp.onComplete();
                }
            }
        }
    }

    /**
     * Emits t only when it is non-null and reports whether it did; a null t sends no error or
     * completion. Example: a FlowableEmitter with t = null returns false and makes no call on it.
     */
    public static Boolean requestNormal(Object emitter, Object t) {
        // Kept as a primitive and boxed on return, so the Boolean result is not null.
        boolean isSuccess = false;
        if (null != emitter) {
            if (emitter instanceof ObservableEmitter) {
                ObservableEmitter temp = (ObservableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                    isSuccess = true;
                }
            } else if (emitter instanceof FlowableEmitter) {
                FlowableEmitter temp = (FlowableEmitter) emitter;
                if (null != t) {
                    temp.onNext(t);
                    isSuccess = true;
                }
            } else if (emitter instanceof SingleEmitter) {
                SingleEmitter temp = (SingleEmitter) emitter;
                if (null != t) {
                    temp.onSuccess(t);
                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

}
