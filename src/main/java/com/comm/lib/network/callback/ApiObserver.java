/*
 * Adapts an RxJava Observer into a two-callback request result, turning each kind of failure into
 * an ApiError.
 */
package com.comm.lib.network.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onSubscribe when it starts, then exactly one of onSuccess or onFailure.
 * Any error (network, HTTP, parsing, server) arrives as an ApiError with a readable message.
 */
public abstract class ApiObserver<T> implements Observer<T> {
    /**
     * Set by whichever of onNext, onError or onComplete runs first; every later call is ignored.
     */
    private boolean done;

    public abstract void onSuccess(T response);

    public abstract void onFailure(ApiError error);

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        if (!done) {
            done = true;
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            return;
        }
        done = true;
        // ApiError is checked first so server errors keep their own message; an HTTP 503, for
        // example, becomes the busy message with "(503)" appended.
        if (e instanceof ApiError) {
            onFailure((ApiError) e);
        } else if (e instanceof java.io.IOException) {
            onFailure(new ApiError("网络连接失败，请稍后重试"));
        } else if (e instanceof retrofit2.HttpException) {
            onFailure(new ApiError("服务器繁忙(" + ((retrofit2.HttpException) e).code() + ")"));
        } else {
            onFailure(new ApiError("数据异常，请稍后重试"));
        }
    }

    @Override
    public void onComplete() {
        // Completion without any value is reported as a failure with the no-data message.
        if (!done) {
            done = true;
            onFailure(new ApiError("没有数据"));
        }
    }
}
