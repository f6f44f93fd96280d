/*
 * Builds one shared Retrofit instance for the server at ApiConfig.SERVER_URL, with a Gson
 * converter that maps JSON keys through @JsonField.
 */
package com.example.api;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.ApiConfig;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.JsonField;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    /**
     * synchronized so two first calls cannot build two instances. Later calls return the stored
     * instance, so a changed server property has no effect once it is built.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            // JSON keys come from the models' @JsonField names
            Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    JsonField name = field.getAnnotation(JsonField.class);
                    // Example: downloadUrl, annotated @JsonField("download_url"), reads the key
                    // download_url; a field with no annotation uses its Java name.
                    return name != null ? name.value() : field.getName();
                }
            }).create();
            // Retrofit rejects a base address whose path does not end in /, so the livetv.server
            // property must end with one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.SERVER_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
