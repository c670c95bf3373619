package app.defaults

/**
 * The Retrofit service the cart graph builds on the login host. No call of it is made here.
 */
interface ServiceApi
