// Stand-in for Play Core's ReviewInfo: the handle of a review flow the Play Store granted.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
