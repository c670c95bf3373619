package app.home5

/**
 * Retrofit service on the catalog host that HomeComponent's network module provides; the home
 * graph calls no path on it.
 */
interface CatalogWebService
