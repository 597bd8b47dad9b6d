package com.braredor.common.http.interceptro;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The first interceptor of the API client. The requests already carry what the endpoints need
 * (sign, soft and the index header are set by Cb_NetApi and its callers), so it passes each one on
 * as it is.
 */
public class HttpOCRInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Passes the request on unchanged and returns the reply as is. Anything added here reaches
        // every endpoint.
        return chain.proceed(chain.request());
    }
}
