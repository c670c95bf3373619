// Stand-in for Google Play services' Tasks: makes tasks that are already complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Tasks {

    private Tasks() {
    }

    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    @NonNull
    public static <TResult> Task<TResult> forException(@NonNull Exception e) {
        return new CompletedTask<>(null, e);
    }

    /** A task that is complete from its creation; listeners run on the main thread. */
    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }

        @Nullable
        @Override
        public Exception getException() {
            return exception;
        }

        @NonNull
        @Override
        public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
            onMainThread(() -> listener.onComplete(this));
            return this;
        }

        @NonNull
        @Override
        public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
            if (exception == null) {
                onMainThread(() -> listener.onSuccess(result));
            }
            return this;
        }

        @NonNull
        @Override
        public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
            if (exception != null) {
                onMainThread(() -> listener.onFailure(exception));
            }
            return this;
        }

        /** Runs at once when called on the main thread, else posts to it. */
        private static void onMainThread(Runnable action) {
            Looper main = Looper.getMainLooper();
            // On the main thread the listener runs inline, before the add call returns. The Play
            // services Task instead posts it to a main-thread handler, so it runs later.
            if (Looper.myLooper() == main) {
                action.run();
            } else {
                new Handler(main).post(action);
            }
        }
    }
}
