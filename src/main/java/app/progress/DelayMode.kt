/*
 * Three delay settings that a ProgressListener receives through setState.
 */
package app.progress

enum class DelayMode {
    FAST,DELAYED,NONE
}
