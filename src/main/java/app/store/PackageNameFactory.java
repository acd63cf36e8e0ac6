/*
 * Factory that returns the app's package name from AppInfo, using a Context taken from the context
 * provider on each get call.
 */
package app.store;

import di.Factory;
import di.Preconditions;
import android.content.Context;
import providers.Provider;

public final class PackageNameFactory implements Factory {
    private final Provider contextProvider;

    public PackageNameFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PackageNameFactory create(Provider contextProvider) {
        return new PackageNameFactory(contextProvider);
    }

    public static String providePackageName(Context context) {
        // A null package name fails here with the given message instead of being returned.
        return (String) Preconditions.checkNotNull(AppInfo.packageName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return providePackageName((Context) this.contextProvider.get());
    }
}
