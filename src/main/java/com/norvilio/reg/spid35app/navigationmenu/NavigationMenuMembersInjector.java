/*
 * Fills NavigationMenuFragment's three public fields from providers: injectMembers calls get()
 * once on each provider and assigns the ViewModelFactory, the analytics logger and the CartManager
 * in that order. Each static inject method sets one field and can be called on its own. The
 * fragment calls navigator in onViewCreated and helper when the categories tab is chosen, so
 * injection must happen before its view is created.
 */
package com.norvilio.reg.spid35app.navigationmenu;

import analytics.SpidAnalyticsLogger;

import app.cart4.CartManager;
import app.viewmodel2.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationMenuMembersInjector implements MembersInjector<NavigationMenuFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SpidAnalyticsLogger> helperProvider;

  private final Provider<CartManager> navigatorProvider;

  public NavigationMenuMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SpidAnalyticsLogger> helperProvider, Provider<CartManager> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.helperProvider = helperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NavigationMenuFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SpidAnalyticsLogger> helperProvider, Provider<CartManager> navigatorProvider) {
    return new NavigationMenuMembersInjector(viewModelFactoryProvider, helperProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(NavigationMenuFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectHelper(instance, helperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModelFactory(NavigationMenuFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHelper(NavigationMenuFragment instance, SpidAnalyticsLogger helper) {
    instance.helper = helper;
  }

  public static void injectNavigator(NavigationMenuFragment instance, CartManager navigator) {
    instance.navigator = navigator;
  }
}
