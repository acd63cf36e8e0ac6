/*
 * Produces a G0.f_2 by casting the single stored object's value to J0.a_2 and passing it to
 * F0.d_2.a, whose result goes through B0.d_2.c.
 */
package app.providers;

public final class ServiceProvider implements B0.b_2 {
  private final d3.a_2 delegateProvider;

  public ServiceProvider(d3.a_2 delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static G0.f_2 provideService(J0.a_2 delegate) {
    return (G0.f_2) B0.d_2.c(F0.d_2.a(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceProvider create(d3.a_2 delegateProvider) {
    return new ServiceProvider(delegateProvider);
  }

  @Override
  public G0.f_2 get() {
    return provideService((J0.a_2) delegateProvider.get());
  }
}
