/*
 * Sets and reads ALPN on an SSLSocket through the standard JSSE API. A static block decides once
 * whether that API is available, from the Java specification version or, if that does not parse,
 * by looking up getApplicationProtocol on SSLSocket. The companion's buildIfSupported creates an
 * instance only when the API is available.
 */
package tls;

import runtime.ConstructorMarker;
import runtime.NullChecks;
import text.StringParsing;

import java.util.Collection;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public class Jdk9Platform extends Platform {

  public static final Companion companion;

  private static final boolean supportsAlpn;

  public static final boolean isSupported() {
    return supportsAlpn;
  }

  static {
    Integer version = null;
    companion = new Companion(null);

    String jdkVersion = System.getProperty("java.specification.version");
    if (jdkVersion != null) {
      version = StringParsing.toIntOrNull(jdkVersion);
    }

    boolean tlsExtAvailable = true;

    // Example: a version that parses to 17 gives true and one that parses to 8 gives false, with
    // no lookup.
    if (version != null) {
        tlsExtAvailable = version >= 9;
    } else {
      // Without a parsable version, probe for the ALPN accessor instead.
      try {
        // Reflection only checks that the method exists and never calls it.
        SSLSocket.class.getMethod("getApplicationProtocol");
      } catch (NoSuchMethodException exc) {
        tlsExtAvailable = false;
      }
    }
    supportsAlpn = tlsExtAvailable;
  }

  @Override
  public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {

    NullChecks.checkParameter(sslSocket, "sslSocket");
    NullChecks.checkParameter(protocols, "protocols");

    // getSSLParameters returns a copy, so the protocols take effect only once it is written back
    // with setSSLParameters.
    SSLParameters sslParameters = sslSocket.getSSLParameters();
    Collection names = (Collection) Platform.companion.alpnProtocolNames(protocols);
    sslParameters.setApplicationProtocols((String[]) names.toArray(new String[0]));
    sslSocket.setSSLParameters(sslParameters);
  }

  @Override
  public String getSelectedProtocol(SSLSocket sslSocket) {

    NullChecks.checkParameter(sslSocket, "sslSocket");

    String protocol = null;
    try {
      // JSSE returns null before a protocol is chosen and an empty string when none was
      // negotiated, and the default SSLSocket implementation throws UnsupportedOperationException.
      protocol = sslSocket.getApplicationProtocol();
    } catch (UnsupportedOperationException exc) {
      protocol = null;
    }

    // Turning the empty result into null lets callers treat "none negotiated" and "not known"
    // alike.
    if (protocol != null && NullChecks.areEqual(protocol, "")) {
      protocol = null;
    }

    return protocol;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(ConstructorMarker marker) {
      this();
    }

    public final boolean isSupported() {
      return Jdk9Platform.isSupported();
    }

    public final Jdk9Platform buildIfSupported() {
      return this.isSupported() ? new Jdk9Platform() : null;
    }
  }
}
