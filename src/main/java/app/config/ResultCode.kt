package app.config

/**
 * Maps two outcomes to integers: SUCCESS to 0, ERROR to 2.
 */
enum class ResultCode {
    SUCCESS {
        override fun getCode(): Int = 0
    },
    ERROR {
        override fun getCode(): Int = 2
    };

    abstract fun getCode(): Int
}
