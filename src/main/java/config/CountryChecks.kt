package config

import app.config.BuildConfig
import app.config.SpidEnvironment

/** Checks of the country this build targets. */
object CountryChecks {
    /** The build targets one country (the regional "spid_cl" builds). */
    fun hasTarget(): Boolean = BuildConfig.SPID_CL.startsWith("spid_cl")

    /** The targeted build talks to the QA backend (its non-production builds). */
    fun isQaTarget(): Boolean = SpidEnvironment.isNonProd()
}
