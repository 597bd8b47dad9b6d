package com.braredor.common.Rxjava;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * RxJava 1 scheduling: work on the io scheduler, results on the Android main thread.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each delivery is posted to a Handler on the main looper, so observers run on the main
        // thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(main::post));
    }
}
