/*
 * Declares the two customer auth calls: POST sends form fields to get tokens, PUT sends a refresh
 * token to renew them.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.AuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {

    @POST("new-api/customer/auth")
    @FormUrlEncoded
    fun authAsync(
        @Field("organization") organization: String,

        @Field("user_id") userId: String,

        @Field("customer_id") customerId: Int?,

        @Field("device") device: Int,

        @HeaderMap headers: Map<String, String>
    ): Call<AuthResponse>

    @PUT("new-api/customer/auth")
    @FormUrlEncoded
    fun refreshAuthAsync(
        @Field("refresh_token") refreshToken: String,

        @HeaderMap headers: Map<String, String>
    ): Call<AuthResponse>
}
