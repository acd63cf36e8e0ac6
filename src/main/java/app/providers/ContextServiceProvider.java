/*
 * Produces an x_2 from a Context and three other objects. get pulls one value from each of the
 * four stored objects, casts them to Context, H0.d_2, G0.f_2 and J0.a_2, and passes them to
 * provideService. provideService builds the result with F0.f_2.a and returns what B0.d_2.c gives
 * back for that result and the message.
 */
package app.providers;

import G0.x_2;

import android.content.Context;

public final class ContextServiceProvider implements B0.b_2 {
  private final d3.a_2 contextProvider;

  private final d3.a_2 clientProvider;

  private final d3.a_2 serviceProvider;

  private final d3.a_2 settingsProvider;

  public ContextServiceProvider(
      d3.a_2 contextProvider,
      d3.a_2 clientProvider,
      d3.a_2 serviceProvider,
      d3.a_2 settingsProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextServiceProvider create(d3.a_2 contextProvider,
      d3.a_2 clientProvider, d3.a_2 serviceProvider, d3.a_2 provider) {
    return new ContextServiceProvider(contextProvider, clientProvider, serviceProvider, provider);
  }

  public static x_2 provideService(Context context,
      H0.d_2 config, G0.f_2 service, J0.a_2 settings) {
    return (x_2) B0.d_2.c(F0.f_2.a(context, config, service, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public x_2 get() {
    return provideService((Context) contextProvider.get(), (H0.d_2) clientProvider.get(), (G0.f_2) serviceProvider.get(), (J0.a_2) settingsProvider.get());
  }
}
