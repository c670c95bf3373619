/*
 * Supplies a LoadingDialogFragment from CheckoutProvidesModule.provideAnalytics with no inputs.
 * get and the static method share one path, and a null result throws NullPointerException.
 */
package app.checkout.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import loading.LoadingDialogFragment;

public final class KjModule implements Factory<LoadingDialogFragment> {

    public static LoadingDialogFragment provideKjClient() {
        return Preconditions.checkNotNullFromProvides(CheckoutProvidesModule.provideAnalytics());
    }

    @Override
    public LoadingDialogFragment get() {
        return provideKjClient();
    }
}
