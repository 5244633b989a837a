/*
 * Builds the Retrofit client that turns APIInterface_K's annotated methods into HTTP calls
 * returning RxJava 2 Observables of Gson-parsed objects.
 */
package com.belririx.DB.RetrofitDTO

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class APIClient_K {
    /**
     * Retrofit requires a base URL that ends in a slash, and each relative path such as api/?...
     * is resolved under it.
     */
    private val BASE_URL = "https://wholesale.example/ssl/"



    /**
     * Each call builds a new Retrofit instance and a new proxy; nothing is cached between calls.
     */
    fun LoadJSON(): APIInterface_K {
        var retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(APIInterface_K::class.java)
    }


}
