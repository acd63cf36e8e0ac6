/*
 * Adapts TLS setup to Android by picking, for each socket, the first socket adapter that claims
 * it. The constructor builds the candidate adapters once and keeps those that report support, and
 * configureTlsExtensions and getSelectedProtocol both scan that list in the same order. Cleartext
 * checks go to Android's NetworkSecurityPolicy, and chain cleaning prefers the Android cleaner
 * over the base Platform one. The companion builds an instance only when the static
 * conscryptPreferred flag is true.
 */
package tls;

import adapters.AndroidCertificateChainCleaner;
import adapters.AndroidSocketAdapter;
import adapters.BouncyCastleSocketAdapter;
import adapters.ConscryptSocketAdapter;
import adapters.DeferredSocketAdapter;
import adapters.SocketAdapter;
import adapters.StandardAndroidSocketAdapter;

import android.os.Build;
import android.security.NetworkSecurityPolicy;

import certs.CertificateChainCleaner;
import collections.ListUtils;
import runtime.ConstructorMarker;
import runtime.NullChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends Platform {

  public static final Companion companion = new Companion(null);
  /**
   * Evaluated once when the class loads: true only on Android with API level 29 or higher.
   */
  private static final boolean conscryptPreferred = Platform.companion.isAndroid() &&
        Build.VERSION.SDK_INT >= 29;

  private final List socketAdapters;

  public AndroidPlatform() {
    // Order matters because lookups stop at the first match: the standard adapter comes first,
    // then the deferred Android, Conscrypt and BouncyCastle adapters.
    Iterable all = ListUtils.listOfNotNull(
        new SocketAdapter[]{
            StandardAndroidSocketAdapter.companion.buildIfSupported(),
            new DeferredSocketAdapter(AndroidSocketAdapter.companion.getFactory()),
            new DeferredSocketAdapter(ConscryptSocketAdapter.companion.getFactory()),
            new DeferredSocketAdapter(BouncyCastleSocketAdapter.companion.getFactory())
        });
    // Keep only the adapters that are supported on this device.
    Collection result = (Collection) new ArrayList();
    for (final Object element : all) {
      if (((SocketAdapter) element).isSupported()) {
        result.add(element);
      }
    }
    // Fixed after construction; if it is empty, configureTlsExtensions does nothing and
    // getSelectedProtocol returns null.
    this.socketAdapters = (List) result;
  }

  public static final boolean isConscryptPreferred() {
    return conscryptPreferred;
  }

  @Override
  public void configureTlsExtensions(SSLSocket sslSocket, String
      hostname,
      List protocols) {
    NullChecks.checkParameter(sslSocket, "sslSocket");
    NullChecks.checkParameter(protocols, "protocols");
    Object socketAdapters = this.socketAdapters;
    SocketAdapter selected = null;

    // The first adapter whose matchesSocket accepts the socket wins, and later matches are
    // ignored.
    Iterator it = ((Iterable) socketAdapters).iterator();
    while (it.hasNext()) {
      Object candidate = it.next();
      SocketAdapter it1 = (SocketAdapter) candidate;
      if (it1.matchesSocket(sslSocket)) {
        selected = (SocketAdapter) candidate;
        break;
      }
    }

    // With no matching adapter the socket is left unconfigured, and no error is raised.
    if (selected != null) {
      selected.configureTlsExtensions(sslSocket, hostname, protocols);
    }
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket) {
    NullChecks.checkParameter(sslSocket, "sslSocket");
    Object socketAdapters = this.socketAdapters;
    SocketAdapter selected = null;

    Iterator it = ((Iterable) socketAdapters).iterator();
    while (it.hasNext()) {
      Object candidate = it.next();
      SocketAdapter it1 = (SocketAdapter) candidate;
      if (it1.matchesSocket(sslSocket)) {
        selected = (SocketAdapter) candidate;
        break;
      }
    }
    if (selected != null) {
      return selected.getSelectedProtocol(sslSocket);
    } else {

      // No adapter matched, so no protocol is reported.
      return null;
    }
  }

  @Override
  public boolean isCleartextTrafficPermitted(String hostname) {
    NullChecks.checkParameter(hostname, "hostname");
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }

  @Override
  public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
    NullChecks.checkParameter(trustManager, "trustManager");
    CertificateChainCleaner androidCleaner = AndroidCertificateChainCleaner.companion.buildIfSupported(trustManager);
    // If buildIfSupported gives null, the base Platform implementation is used instead.
    return androidCleaner == null ?
        super.buildCertificateChainCleaner(trustManager) : androidCleaner;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(ConstructorMarker marker) {
      this();
    }

    public final boolean isSupported() {
      return AndroidPlatform.isConscryptPreferred();
    }

    public final Platform buildIfSupported() {
      // Returns null rather than an instance when isSupported is false, so callers must check the
      // result before use.
      return this.isSupported() ? (Platform) (new AndroidPlatform()) : null;
    }
  }
}
