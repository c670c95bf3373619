/*
 * Base type that exposes a nullable integer status for subclasses to supply.
 */
package app.dto

abstract class  StatusProvider {
    abstract val status: Int?
}
