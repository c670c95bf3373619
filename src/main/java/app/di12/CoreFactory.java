package app.di12;

import dialog.LoadingDialogFragment;
import dr.c_2;
import dr.f_2;

public final class CoreFactory implements c_2<LoadingDialogFragment> {

    public static LoadingDialogFragment provideCore() {
        return f_2.f(StorageModule.provideDeviceInfo());
    }

    /**
     * Delegates to provideCore, so injected use and direct calls build the dialog the same way.
     */
    @Override
    public LoadingDialogFragment get() {
        return provideCore();
    }
}
