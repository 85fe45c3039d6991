/*
 * Base for services. It keeps the context so strings can be looked up by id. Its applySchedulers
 * subscribes a stream on the IO pool and delivers the results on the main thread.
 */
package com.quaravia.module.data;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseService {
    private Context context;

    public BaseService(Context context) {
        this.context = context;
    }

    protected String getString2(int i) {
        return this.context.getResources().getString(i);
    }

    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
