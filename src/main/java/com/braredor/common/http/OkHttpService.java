/*
 * Process-wide holder for one OkHttpClient and the runner for Retrofit Observables. apiService and
 * apiImageShadowService build an OkHttpApi bound to a base URL over the shared client and also
 * store the Context. callBack later uses that stored Context for its connectivity check, so one of
 * them must run before the first callBack. callBack then subscribes and sorts each outcome into
 * onSucc, onFail or onNetError on the Android main thread.
 */
package com.braredor.common.http;

import android.content.Context;

import com.google.gson.Gson;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.interceptro.HttpOCRInterceptor;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.http.util.NetWorkUtils;
import com.braredor.common.utils.LogcatUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OkHttpService {
    /**
     * Timeout in seconds for connect, read and write. Field and instance initializers run in
     * source order, so the client block further down reads 20.
     */
    private int second = 20;
    /**
     * Holds the last Context given to an apiService method; each such call overwrites it, and
     * every later callBack uses it.
     */
    private Context mContext;

    //静态内部类单例模式
    private static class SingleInnerHolder{
        /**
         * Created on the first getInstance call; class initialization guarantees this happens
         * once, even when threads race.
         */
        private static OkHttpService instance = new OkHttpService();
    }

    private OkHttpService(){}

    public static OkHttpService getInstance(){
        return SingleInnerHolder.instance;
    }

    public OkHttpApi apiService(Context mContext){
        this.mContext = mContext;
        // Each call builds a new Retrofit and a new proxy; only the OkHttpClient is shared.
        return getService(OkHttpConfig.HTTP_RESEASE_HOSTURL, OkHttpApi.class);
    }
    public OkHttpApi apiService(String url, Context mContext){
        this.mContext = mContext;
        return getService(url, OkHttpApi.class);
    }

    public OkHttpApi apiImageShadowService(Context mContext){
        this.mContext = mContext;
        return getService(OkHttpConfig.HTTP_IMAGE_SHADOW_HOSTURL, OkHttpApi.class);
    }

    //OkHttp
    private OkHttpClient client;
    {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
               LogcatUtils.http(message);
            }
        });
        loggingInterceptor.setLevel(level);
        // HttpOCRInterceptor is added before the logger, so the logged request already includes
        // whatever that interceptor changes.
        client = new OkHttpClient.Builder()
                .addInterceptor(new HttpOCRInterceptor())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(second, TimeUnit.SECONDS)
                .readTimeout(second, TimeUnit.SECONDS)
                .writeTimeout(second,TimeUnit.SECONDS)
                .build();
    }


    /**
     * 公共Service 供外被调用
     */
    private <A> A getService(String url, Class<A> cls) {
        // GsonConverterFactory parses response bodies into the BaseBean types, and the RxJava2
        // factory lets interface methods return Observable.
        return new Retrofit.Builder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(cls);
    }

    //异步请求
    public <T> void callBack(Observable<T> observable, NetWorkListener<T> listener) {
        // When there is no network, onFail receives null instead of a body and the observable is
        // never subscribed, so no request is sent. Listeners must accept a null argument.
        if(!NetWorkUtils.isNetAvailable(mContext)){
            listener.onFail(null);
        }else {
            // RxJava honours the subscribeOn nearest the source, so the request runs on the io
            // scheduler; the results are delivered on the main thread.
            observable.subscribeOn(Schedulers.io())//被观察者执行的线程
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())//观察者执行的线程
                    .subscribe(t -> {
                                // The cast requires T to be a BaseBean. A parsed response whose
                                // code is not CODE_SUCC still arrives here and goes to onFail with
                                // its body.
                                if(((BaseBean)t).getCode() == OkHttpConfig.CODE_SUCC){
                                    listener.onSucc(t);
                                }else {
                                    listener.onFail(t);
                                }
                            },
                            throwable -> {
                                // 错误回调
                                try {
                                    String result = new Gson().toJson(throwable);
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.optInt("code");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Transport failures, parse failures and non-2xx statuses, which
                                // the Retrofit adapter raises as errors, all reach onNetError.
                                listener.onNetError(throwable);
                            }, () -> {

                            }
                    );
        }

    }
}
