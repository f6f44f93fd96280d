/*
 * Retrofit description of three GET calls to api.php, resolved against the base address in
 * ApiClient. Each sends the package name and a method name as query parameters and decodes the
 * reply into ApiResponse.
 */
package com.example.api;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("api.php")
    Call<ApiResponse> getabout(@Query("package_name") String packageName, @Query("method") String method);

    /**
     * Retrofit URL-encodes each query value, so free search text needs no escaping by the caller.
     */
    @GET("api.php")
    Call<ApiResponse> search(@Query("package_name") String packageName, @Query("method") String method,
                             @Query("search_text") String query);

    @GET("api.php")
    Call<ApiResponse> getchannelbyid(@Query("package_name") String packageName, @Query("method") String method,
                                     @Query("channel_id") String id);
}
