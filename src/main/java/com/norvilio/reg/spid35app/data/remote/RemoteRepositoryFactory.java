/*
 * Builds a CommonRemoteImpl from sixteen API objects, each behind its own Provider. The
 * constructor and create only store the providers; get fetches all sixteen, once each, and passes
 * them to newInstance. Callers that already hold the API objects can call newInstance directly.
 * Each get call constructs a new CommonRemoteImpl.
 */
package com.norvilio.reg.spid35app.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Factory<CommonRemoteImpl> {
  /**
   * The number in each provider name is its position in the constructor, create and newInstance
   * parameter lists, so remoteSource8Provider feeds the eighth argument of CommonRemoteImpl.
   */
  private final Provider<UserApi> remoteSource1Provider;

  private final Provider<CmsApi> remoteSource2Provider;

  private final Provider<AddressDetailApi> remoteSource3Provider;

  private final Provider<AddressApi> remoteSource4Provider;

  private final Provider<ChangeSellerApi> remoteSource5Provider;

  private final Provider<CouponApi> remoteSource6Provider;

  private final Provider<SellerApi> remoteSource7Provider;

  private final Provider<VtexEventApi> remoteSource8Provider;

  private final Provider<ProductsApi> remoteSource9Provider;

  private final Provider<OrdersApi> remoteSource10Provider;

  private final Provider<RecommendationApi> remoteSource11Provider;

  private final Provider<FrequentProductsApi> remoteSource12Provider;

  private final Provider<NotificationDeviceApi> remoteSource13Provider;

  /**
   * All sixteen API types differ, including PaymentApi2 here and PaymentApi at position 16, so a
   * provider passed in the wrong slot fails to compile.
   */
  private final Provider<PaymentApi2> remoteSource14Provider;

  private final Provider<CheckoutApi> remoteSource15Provider;

  private final Provider<PaymentApi> remoteSource16Provider;

  public RemoteRepositoryFactory(Provider<UserApi> remoteSource1Provider,
      Provider<CmsApi> remoteSource2Provider, Provider<AddressDetailApi> remoteSource3Provider,
      Provider<AddressApi> remoteSource4Provider, Provider<ChangeSellerApi> remoteSource5Provider,
      Provider<CouponApi> remoteSource6Provider, Provider<SellerApi> remoteSource7Provider,
      Provider<VtexEventApi> remoteSource8Provider, Provider<ProductsApi> remoteSource9Provider,
      Provider<OrdersApi> remoteSource10Provider,
      Provider<RecommendationApi> remoteSource11Provider,
      Provider<FrequentProductsApi> remoteSource12Provider,
      Provider<NotificationDeviceApi> remoteSource13Provider,
      Provider<PaymentApi2> remoteSource14Provider, Provider<CheckoutApi> remoteSource15Provider,
      Provider<PaymentApi> remoteSource16Provider) {
    // Providers are stored without being called or null-checked, so a null provider surfaces only
    // as a NullPointerException when get runs.
    this.remoteSource1Provider = remoteSource1Provider;
    this.remoteSource2Provider = remoteSource2Provider;
    this.remoteSource3Provider = remoteSource3Provider;
    this.remoteSource4Provider = remoteSource4Provider;
    this.remoteSource5Provider = remoteSource5Provider;
    this.remoteSource6Provider = remoteSource6Provider;
    this.remoteSource7Provider = remoteSource7Provider;
    this.remoteSource8Provider = remoteSource8Provider;
    this.remoteSource9Provider = remoteSource9Provider;
    this.remoteSource10Provider = remoteSource10Provider;
    this.remoteSource11Provider = remoteSource11Provider;
    this.remoteSource12Provider = remoteSource12Provider;
    this.remoteSource13Provider = remoteSource13Provider;
    this.remoteSource14Provider = remoteSource14Provider;
    this.remoteSource15Provider = remoteSource15Provider;
    this.remoteSource16Provider = remoteSource16Provider;
  }

  @Override
  public CommonRemoteImpl get() {
    // Java evaluates arguments left to right, so the providers are called in order 1 to 16. If one
    // throws, the later ones are not called and nothing is built. Adding a source means a new
    // field, constructor and create parameter, newInstance parameter and get call, all at the same
    // position.
    return newInstance(remoteSource1Provider.get(), remoteSource2Provider.get(), remoteSource3Provider.get(), remoteSource4Provider.get(), remoteSource5Provider.get(), remoteSource6Provider.get(), remoteSource7Provider.get(), remoteSource8Provider.get(), remoteSource9Provider.get(), remoteSource10Provider.get(), remoteSource11Provider.get(), remoteSource12Provider.get(), remoteSource13Provider.get(), remoteSource14Provider.get(), remoteSource15Provider.get(), remoteSource16Provider.get());
  }

  public static RemoteRepositoryFactory create(Provider<UserApi> remoteSource1Provider,
      Provider<CmsApi> remoteSource2Provider, Provider<AddressDetailApi> remoteSource3Provider,
      Provider<AddressApi> remoteSource4Provider, Provider<ChangeSellerApi> remoteSource5Provider,
      Provider<CouponApi> remoteSource6Provider, Provider<SellerApi> remoteSource7Provider,
      Provider<VtexEventApi> remoteSource8Provider, Provider<ProductsApi> remoteSource9Provider,
      Provider<OrdersApi> remoteSource10Provider,
      Provider<RecommendationApi> remoteSource11Provider,
      Provider<FrequentProductsApi> remoteSource12Provider,
      Provider<NotificationDeviceApi> remoteSource13Provider,
      Provider<PaymentApi2> remoteSource14Provider, Provider<CheckoutApi> remoteSource15Provider,
      Provider<PaymentApi> remoteSource16Provider) {
    // Gives a static way to build the factory, with the same sixteen providers in the same order
    // as the constructor.
    return new RemoteRepositoryFactory(remoteSource1Provider, remoteSource2Provider, remoteSource3Provider, remoteSource4Provider, remoteSource5Provider, remoteSource6Provider, remoteSource7Provider, remoteSource8Provider, remoteSource9Provider, remoteSource10Provider, remoteSource11Provider, remoteSource12Provider, remoteSource13Provider, remoteSource14Provider, remoteSource15Provider, remoteSource16Provider);
  }

  public static CommonRemoteImpl newInstance(UserApi remoteSource1, CmsApi remoteSource2,
      AddressDetailApi remoteSource3, AddressApi remoteSource4, ChangeSellerApi remoteSource5,
      CouponApi remoteSource6, SellerApi remoteSource7, VtexEventApi remoteSource8,
      ProductsApi remoteSource9, OrdersApi remoteSource10, RecommendationApi remoteSource11,
      FrequentProductsApi remoteSource12, NotificationDeviceApi remoteSource13,
      PaymentApi2 remoteSource14, CheckoutApi remoteSource15, PaymentApi remoteSource16) {
    // Forwards the sixteen objects unchanged and in the same order to CommonRemoteImpl's
    // constructor, passing any null straight through.
    return new CommonRemoteImpl(remoteSource1, remoteSource2, remoteSource3, remoteSource4, remoteSource5, remoteSource6, remoteSource7, remoteSource8, remoteSource9, remoteSource10, remoteSource11, remoteSource12, remoteSource13, remoteSource14, remoteSource15, remoteSource16);
  }
}
