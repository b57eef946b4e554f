/*
 * Builds the Retrofit services for the auth and resource APIs and keeps them in static fields.
 * Class loading builds them once against the address ServerConnector reports. updateServer later
 * rebuilds both against a new address, and the getters and create() return whichever pair is
 * current. Callers that already hold a service keep the one they got.
 */
package com.raldario.topiliV02.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldario.topiliV02.auth.AuthService;
import com.raldario.topiliV02.resource.ResourceService;
import com.raldario.topiliV02.util.ServerConnector;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provide a Singleton for the API Coupling with server related stuff in this file
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private static Retrofit.Builder retrofitBuilder;

    static {
        // Static initializers run in textual order, so this block fills the service fields
        // declared below. Those declarations carry no initializer, which is why the values set
        // here survive.
        retrofitBuilder = INSTANCE.createRetrofitBuilder(ServerConnector.INSTANCE.getServerAddress());
        authService = retrofitBuilder.build().create(AuthService.class);
        topiliService = retrofitBuilder.build().create(ResourceService.class);
    }

    private static AuthService authService;
    public static ResourceService topiliService;


    private ApiClient() {
    }

    private static Retrofit.Builder createRetrofitBuilder(String topiliHost) {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = builder.create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        HttpLoggingInterceptor headerLoggingInterceptor = new HttpLoggingInterceptor();
        headerLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The call timeout covers the whole call, so a call ends after two minutes even though
        // connect, read and write may each wait up to 1000 seconds.
        httpClientBuilder.callTimeout(2L, TimeUnit.MINUTES);
        httpClientBuilder.connectTimeout(1000L, TimeUnit.SECONDS);
        int timeoutSeconds = 1000;
        httpClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(loggingInterceptor);
        httpClientBuilder.addInterceptor(headerLoggingInterceptor);
        Log.e("AppDebug", topiliHost);

        Retrofit.Builder newBuilder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException here for a URL that is not valid HTTP or whose
        // path does not end in "/". A bad address therefore fails in updateServer before any field
        // is replaced.
        newBuilder.baseUrl(topiliHost);
        newBuilder.client(httpClientBuilder.build());
        newBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        return newBuilder;
    }

    public static AuthService getAuthService() {
        return authService;
    }

    public static ResourceService getTopiliService() {
        return topiliService;
    }

    public static void updateServer(String server) {
        retrofitBuilder = createRetrofitBuilder(server);
        // Each build() makes a separate Retrofit instance over the same OkHttpClient. The two
        // service fields are replaced one after the other, not as a single step.
        topiliService = retrofitBuilder.build().create(ResourceService.class);
        authService = retrofitBuilder.build().create(AuthService.class);
    }

    /**
     * The same service as getTopiliService(), under the name some repositories call.
     */
    public static ResourceService create() {
        return topiliService;
    }


}
