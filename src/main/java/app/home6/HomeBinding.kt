package app.home6

/**
 * What HomeComponent's remote bindings hand out for the home screen (DefaultBinding).
 */
interface HomeBinding
