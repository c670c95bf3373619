package app.environment

/**
 * The environment settings the cart graph binds to DefaultConfig; its callers read no member.
 */
interface EnvironmentRepository
