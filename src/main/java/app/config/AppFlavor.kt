package app.config

/**
 * The flavour this build is made for, as the login screen asks it: this build is the regional
 * app (not the Brazil one), and its non-production builds are the debug ones.
 */
object AppFlavor {
    fun isBrazil(): Boolean = false

    fun isDebug(): Boolean = SpidEnvironment.isNonProd()
}
