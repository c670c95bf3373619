package com.norvilio.reg.spid35app.orders.ui;

import androidx.lifecycle.ViewModelProvider;
import loading.LoadingDialogFragment;
import dagger.MembersInjector;

/**
 * Fills CancelOrderFormFragment fields by direct assignment; each method sets one field.
 */
public final class CancelOrderFormFragmentInjector implements MembersInjector<CancelOrderFormFragment> {
  @Override
  public void injectMembers(CancelOrderFormFragment instance) {
    // Members are injected through the static methods below.
  }

  public static void injectViewModelFactory(CancelOrderFormFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoadingDialogFragment(CancelOrderFormFragment instance, LoadingDialogFragment loadingDialogFragment) {
    instance.loadingDialogFragment = loadingDialogFragment;
  }
}
