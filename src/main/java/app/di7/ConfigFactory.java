package app.di7;

import loading.LoadingDialogFragment;

public final class ConfigFactory implements dr.c_2<LoadingDialogFragment> {

    @Override
    public LoadingDialogFragment get() {
        return createConfig();
    }

    /**
     * The component calls this static form; get() gives the same result.
     */
    public static LoadingDialogFragment createConfig() {
        return dr.f_2.f(ContextModule.provideDispatcherProvider());
    }
}
