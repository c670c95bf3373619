/*
 * Classifies the build by comparing the BuildConfig.SPID_CL string with fixed names, and passes
 * the BLOCK_ECOMMERCE flag through.
 */
package app.config

class SpidEnvironment {
    companion object CHECKS {
        fun isProd(): Boolean{
            return (BuildConfig.SPID_CL == "spid_cl_prod" || BuildConfig.SPID_CL == "prod")
        }
        /**
         * "spid_cl_mock" and "spid_cl_dev" also satisfy isNonProd, and "prod" satisfies isProd but
         * not this check.
         */
        fun isProdOrMock(): Boolean{
            return (BuildConfig.SPID_CL == "spid_cl_prod" || BuildConfig.SPID_CL == "spid_cl_mock" || BuildConfig.SPID_CL == "spid_cl_dev")
        }
        
        fun shouldBlockEcommerce(): Boolean = BuildConfig.BLOCK_ECOMMERCE

        fun isNonProd(): Boolean {
            return (BuildConfig.SPID_CL == "spid_cl_mock" || BuildConfig.SPID_CL == "spid_cl_dev" || BuildConfig.SPID_CL == "dev" || BuildConfig.SPID_CL == "mock")
        }
    }
}
