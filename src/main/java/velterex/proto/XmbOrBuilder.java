/*
 * Contributes no methods; the full contract is MessageLiteOrBuilder's getDefaultInstanceForType
 * and isInitialized.
 */
package velterex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface XmbOrBuilder extends MessageLiteOrBuilder {
}
