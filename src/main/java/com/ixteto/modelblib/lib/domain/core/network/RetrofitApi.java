/*
 * Builds a single Retrofit client per process on the academy service address, with Gson conversion
 * and RxJava 2 call adapters, and exposes the SchoolService created from it.
 */
package com.ixteto.modelblib.lib.domain.core.network;

import com.ixteto.modelblib.lib.domain.core.network.service.SchoolService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the library's own services.
 */
public final class RetrofitApi {

    /**
     * volatile is what makes the double-checked locking in instance work. Without it, a thread
     * could see the reference before the constructor's writes were visible.
     */
    private static volatile RetrofitApi sInstance;

    private final SchoolService schoolService;

    private RetrofitApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConstant.SCHOOL_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        schoolService = retrofit.create(SchoolService.class);
    }

    public static RetrofitApi instance() {
        if (sInstance == null) {
            synchronized (RetrofitApi.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitApi();
                }
            }
        }
        return sInstance;
    }

    public SchoolService getSchoolService() {
        return schoolService;
    }
}
