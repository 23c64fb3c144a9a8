/*
 * Builds, once per process, the HTTP stack that the remote calls here go through. init wires one
 * OkHttp client with a header interceptor, a logging interceptor, an offline-cache interceptor and
 * a disk cache. It wraps that client in one Retrofit instance that converts JSON with Gson against
 * ApiConstants.BASE_URL, and creates the common, student and tutor service proxies from it.
 * Callers get the singleton with getInstance and then a service getter, so all three services
 * share one client, cache and interceptor chain.
 */
package com.zaltalio.common.data.remote;

import android.util.Log;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.student.data.remote.StudentNetworkService;
import com.zaltalio.tutor.data.remote.TutorNetworkService;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads only a
     * fully constructed client.
     */
    public static volatile APIClient instance = null;
    public CommonNetworkService commonNetworkService;
    public StudentNetworkService studentNetworkService;
    public TutorNetworkService tutorNetworkService;

    public APIClient() {
        init();
    }

    public static APIClient getInstance() {
        // The outer null check skips locking once the client exists; the inner one stops two
        // threads that both passed it from building two clients.
        if (instance == null) {
            synchronized (APIClient.class) {
                if (instance == null) {
                    instance = new APIClient();
                }
            }
        }
        return instance;
    }

    public static Cache createCache() {
        Cache cache = null;
        try {
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes in the app cache directory; on any
            // failure null is returned and OkHttp then runs with no response cache.
            cache = new Cache(ZaltaLioApp.get().getCacheDir(),
                    10 * 1024 * 1024); // 10 MB
        } catch (Exception e) {
            Log.e("Cache Error", "Could not create Cache!");
        }
        return cache;
    }

    public static Interceptor createApiHeaderInterceptor() {
        return new ApiHeaderInterceptor();
    }

    public static Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the DEBUG_MODE resource is true.
        if (ZaltaLioApp.get().getApplicationContext().getResources().getBoolean(R.bool.DEBUG_MODE)) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        return httpLoggingInterceptor;
    }

    public static Interceptor createOfflineCacheInterceptor() {
        return chain -> {
            Request request = chain.request();
            // A request is rewritten only when offline: max-stale lets the cache answer with a
            // stored response up to 5 minutes (debug) or 2 days past expiry instead of failing.
            if (!NetworkUtil.getConnectivityStatusString(ZaltaLioApp.get())) {
                CacheControl cacheControl;
                if (ZaltaLioApp.get().getApplicationContext().getResources().getBoolean(R.bool.DEBUG_MODE)) {
                    cacheControl = new CacheControl.Builder()
                            .maxStale(5, TimeUnit.MINUTES)
                            .build();

                } else {
                    cacheControl = new CacheControl.Builder()
                            .maxStale(2, TimeUnit.DAYS)
                            .build();
                }

                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            return chain.proceed(request);
        };
    }

    public CommonNetworkService getCommonNetworkService() {
        return commonNetworkService;
    }

    public StudentNetworkService getStudentNetworkService() {
        return studentNetworkService;
    }

    public TutorNetworkService getTutorNetworkService() {
        return tutorNetworkService;
    }

    public void init() {
        // Application interceptors run in the order added, so the logger sees each request before
        // the offline interceptor adds its cache-control.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(createApiHeaderInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(createOfflineCacheInterceptor())
                .cache(createCache())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        // The constructor calls init, so these fields are set before any getter can return them.
        studentNetworkService = retrofit.create(StudentNetworkService.class);
        tutorNetworkService = retrofit.create(TutorNetworkService.class);
        commonNetworkService = retrofit.create(CommonNetworkService.class);
    }
}
