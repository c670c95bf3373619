package app.cancelorder.data

/**
 * Retrofit service on host_login that the splash NetworkModule builds; its callers call no endpoint.
 */
interface CancelOrderRetrofitApi
