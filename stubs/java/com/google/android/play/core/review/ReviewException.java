// Stand-in for Play Core's ReviewException: why a review request failed, as an error code.
package com.google.android.play.core.review;

public class ReviewException extends Exception {

    /** The Play Store is not installed on the device. */
    public static final int PLAY_STORE_NOT_FOUND = -1;
    /** The Play Store is there but its review service could not be reached. */
    public static final int INTERNAL_ERROR = -100;

    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
