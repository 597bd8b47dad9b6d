package com.braredor.common.http.util;

/**
 * The result of a request: onSucc for a reply with the success code, onFail for any other reply
 * (or null without a network), onNetError when no reply could be read.
 */
public interface NetWorkListener<T> {
    void onSucc(T data);

    /**
     * Same type as onSucc, but null when there is no network.
     */
    void onFail(T data);

    void onNetError(Throwable t);
}
