package app.analytics

/**
 * The analytics provider the cart graph binds to DefaultProvider; its callers read no member.
 */
interface Analytics
