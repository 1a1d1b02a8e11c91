/*
 * Retrofit endpoint declarations resolved against the base URL given to RestClient. One is a JSON
 * POST returning the raw response body, and two are GETs whose bodies come back as a String.
 */
package com.evlalor.fur.whatsapp.deutsch.rest;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Restapi {

    /**
     * The page number goes into the query string while the JsonObject is sent as the request body.
     */
    @Headers("Content-Type: application/json")
    @POST("wapi.php")
    Call<ResponseBody>  getDataFed1(@Body JsonObject jsonObject, @Query("page") int page);

    @GET("list.php?")
    Call<String> getDataFeed(@Query("action") String action, @Query("page") int page);

    @GET("whole_list.php?")
    Call<String> getAllList(@Query("action") String action);


}
