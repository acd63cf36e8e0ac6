/*
 * Adds no members, so implementers need only MessageLiteOrBuilder's getDefaultInstanceForType and
 * isInitialized.
 */
package velterex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CommandOrBuilder extends MessageLiteOrBuilder {
}
