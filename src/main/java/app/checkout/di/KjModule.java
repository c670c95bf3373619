package app.checkout.di;

import loading.LoadingDialogFragment;

public final class KjModule implements dr.Factory<LoadingDialogFragment> {

    /**
     * The component calls this; get() only forwards to it.
     */
    public static LoadingDialogFragment provideKjClient() {
        return dr.Preconditions.f(CheckoutModule.provideKjClient());
    }

    @Override
    public LoadingDialogFragment get() {
        return provideKjClient();
    }
}
