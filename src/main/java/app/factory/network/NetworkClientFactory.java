/*
 * Produces SseOrderEventRepository objects for Dagger by calling its constructor with an
 * OkHttpClient, a Context and a UrlResolver. newInstance() is the direct construction path that
 * get() uses, and callers that already hold the three values can use it too.
 */
package app.factory.network;

import android.content.Context;

import app.config2.UrlResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds SseOrderEventRepository from an OkHttpClient, a Context and a UrlResolver. All three are resolved
 * only inside get(), so the providers can be wired before their values exist.
 */
public final class NetworkClientFactory implements Factory<SseOrderEventRepository> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UrlResolver> thirdProvider;

    public NetworkClientFactory(Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider, Provider<UrlResolver> thirdProvider) {
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.thirdProvider = thirdProvider;
    }

    public static NetworkClientFactory create(Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider, Provider<UrlResolver> thirdProvider) {
        return new NetworkClientFactory(clientProvider, contextProvider, thirdProvider);
    }

    public static SseOrderEventRepository newInstance(OkHttpClient client, Context context, UrlResolver urlResolver) {
        return new SseOrderEventRepository(client, context, urlResolver);
    }

    @Override
    public SseOrderEventRepository get() {
        // Arguments are evaluated left to right, so the client provider is asked first and the
        // UrlResolver provider last; every call builds a new repository and none is kept here.
        return newInstance(clientProvider.get(), contextProvider.get(), thirdProvider.get());
    }
}
