/*
 * Builds an F0.a_2 from five stored objects, fetching nothing until get runs. Each get call asks
 * every stored object for its current value, casts the values to Executor, e_2, x_2, H0.d_2 and
 * b_2 in that order, and hands them to newInstance, which passes them straight to the F0.a_2
 * constructor.
 */
package app.providers;

import A0.e_2;
import G0.x_2;
import I0.b_2;

import java.util.concurrent.Executor;

public final class ClientProviderFactory implements B0.b_2 {
  private final d3.a_2 executorProvider;

  private final d3.a_2 clientProvider;

  private final d3.a_2 requestProvider;

  private final d3.a_2 configProvider;

  private final d3.a_2 listenerProvider;

  public ClientProviderFactory(
      d3.a_2 executorProvider,
      d3.a_2 clientProvider,
      d3.a_2 requestProvider,
      d3.a_2 configProvider,
      d3.a_2 listenerProvider) {
    this.executorProvider = executorProvider;
    this.clientProvider = clientProvider;
    this.requestProvider = requestProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
  }

  public static ClientProviderFactory create(d3.a_2 executorProvider,
      d3.a_2 clientProvider, d3.a_2 requestProvider, d3.a_2 configProvider,
      d3.a_2 listenerProvider) {
    return new ClientProviderFactory(executorProvider, clientProvider, requestProvider, configProvider, listenerProvider);
  }

  public static F0.a_2 newInstance(Executor executor, e_2 client,
      x_2 request, H0.d_2 config, b_2 listener) {
    return new F0.a_2(executor, client, request, config, listener);
  }

  @Override
  public F0.a_2 get() {
    // The order of the casts must match the fields: a value of a different type in the wrong slot
    // fails here with ClassCastException.
    return newInstance((Executor) executorProvider.get(), (e_2) clientProvider.get(), (x_2) requestProvider.get(), (H0.d_2) configProvider.get(), (b_2) listenerProvider.get());
  }
}
