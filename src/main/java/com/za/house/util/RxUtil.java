/*
 * Builds a transformer that subscribes on Rx's io scheduler and delivers emissions on the Android
 * main thread through a scheduler backed by a Handler.
 */
package com.za.house.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxUtil {

	/**
	 * Subscribes on the io scheduler and delivers on the main thread.
	 */
	public static <T> Observable.Transformer<T, T> rxSchedulerHelper() {
		return new Observable.Transformer<T, T>() {
			@Override
			public Observable<T> call(Observable<T> observable) {
				return observable.subscribeOn(Schedulers.io()).observeOn(mainThread());
			}
		};
	}

	private static Scheduler mainThread() {
		// Each task is posted to a Handler on the main looper, so delivery runs on the UI thread
		// in the order the tasks were posted.
		final Handler handler = new Handler(Looper.getMainLooper());
		return Schedulers.from(new Executor() {
			@Override
			public void execute(Runnable command) {
				handler.post(command);
			}
		});
	}
}
