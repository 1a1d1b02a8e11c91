/*
 * Builds a Retrofit implementation of Restapi that converts responses through
 * ToStringConverterFactory and logs full request and response bodies through OkHttp. Both
 * constructors rebuild one shared static instance. get returns null until a RestClient has been
 * constructed, and afterwards returns the instance for the most recently given base URL.
 */
package com.evlalor.fur.whatsapp.deutsch.rest;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class RestClient {

    private static Restapi REST_CLIENT_SIMPLE;
    private static Context context;
    private static final String TAG  = "RestClient";


    public RestClient(String URL)
    {
        simpleRestClient(URL);
    }

    public RestClient(String URL, Context appContext)
    {
        // The context goes into a static field shared by all instances; the one-argument
        // constructor leaves any earlier value in place.
        context = appContext;
        simpleRestClient(URL);
    }

    public static Restapi get()
    {
        return REST_CLIENT_SIMPLE;
    }

    private static void simpleRestClient(String Simple_Base_Url) {
        //Create okhttp3 Client
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        //Initialize okhttp3 Logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs headers and complete bodies of every request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClient.interceptors().add(logging);
        // Retrofit's builder throws IllegalArgumentException for a base URL that does not end in
        // '/', and the constructor passes that exception on.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Simple_Base_Url)
                .addConverterFactory(new ToStringConverterFactory())
                .client(httpClient.build())
                .build();
        REST_CLIENT_SIMPLE = retrofit.create(Restapi.class);
    }
}
