/*
 * Factory that builds a StoreHelper from a Context, a name and a version, each taken from its own
 * provider at call time.
 */
package app.store;

import di.Factory;
import android.content.Context;
import providers.Provider;

public final class StoreFactory implements Factory {
    private final Provider contextProvider;
    private final Provider integerProvider;
    private final Provider stringProvider;

    public StoreFactory(Provider contextProvider, Provider stringProvider, Provider integerProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.integerProvider = integerProvider;
    }

    public static StoreFactory create(Provider contextProvider, Provider stringProvider, Provider integerProvider) {
        return new StoreFactory(contextProvider, stringProvider, integerProvider);
    }

    public static StoreHelper newInstance(Context context, String name, int version) {
        return new StoreHelper(context, name, version);
    }

    @Override
    public StoreHelper get() {
        // Each get builds a new StoreHelper; the integer provider's value is unboxed, so a null
        // from it throws NullPointerException.
        return newInstance((Context) this.contextProvider.get(), (String) this.stringProvider.get(), ((Integer) this.integerProvider.get()).intValue());
    }
}
