/*
 * Empty interface: any implementer satisfies it by implementing MessageLiteOrBuilder's two
 * methods.
 */
package velterex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoCaptureOrBuilder extends MessageLiteOrBuilder {
}
