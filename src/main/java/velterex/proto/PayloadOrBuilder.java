/*
 * Declares nothing of its own; it inherits only MessageLiteOrBuilder's default-instance and
 * initialization queries.
 */
package velterex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PayloadOrBuilder extends MessageLiteOrBuilder {
}
