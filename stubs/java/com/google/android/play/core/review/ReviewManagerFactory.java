// Stand-in for Play Core's ReviewManagerFactory: its manager needs the Play Store's review service, which this host lacks, so every request fails as it does off a Play device.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {

    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private ReviewManagerFactory() {
    }

    @NonNull
    public static ReviewManager create(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new ReviewManager() {
            @NonNull
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forException(new ReviewException(
                        isPlayStoreInstalled(app) ? ReviewException.INTERNAL_ERROR : ReviewException.PLAY_STORE_NOT_FOUND));
            }

            @NonNull
            @Override
            public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
                // A ReviewInfo can only come from a successful requestReviewFlow, which never happens here.
                return Tasks.forException(new ReviewException(ReviewException.INTERNAL_ERROR));
            }
        };
    }

    private static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
