package com.norvilio.reg.spid35app.data.remote

import retrofit2.Response

// True only for HTTP 200 with a non-null body.
fun <T> Response<T>.isSuccessfulWithBody(): Boolean {
    // Other 2xx codes such as 201 or 204 count as failure here, unlike Response.isSuccessful().
    return code() == 200 && body() != null
}
