package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ViewModelFactoryInjector implements MembersInjector<BaseCartFragment> {
  // Holds no providers; the field is set through the static method below.
  @Override
  public void injectMembers(BaseCartFragment instance) {
    // Injection here goes only through the static setter; this method always throws.
    throw new UnsupportedOperationException();
  }

  public static void injectViewModelFactory(BaseCartFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
