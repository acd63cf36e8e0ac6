package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf type {@code ServerMessagePayload}
 */
public final class Velterex$ServerMessagePayload extends
        com.google.protobuf.GeneratedMessageLite<
                Velterex$ServerMessagePayload, Velterex$ServerMessagePayload.ServerMessagePayloadBuilder> implements
        MessageLiteOrBuilder {
    private Velterex$ServerMessagePayload() {
        payload_ = "";
    }

    private int bitField0_;
    public static final int PAYLOAD_FIELD_NUMBER = 1;
    private String payload_;

    /**
     * <code>optional string payload = 1;</code>
     */
    public String getPayload() {
        return payload_;
    }

    /**
     * <code>optional string payload = 1;</code>
     */
    public ByteString
    getPayloadBytes() {
        return ByteString.copyFromUtf8(payload_);
    }

    /**
     * <code>optional string payload = 1;</code>
     */
    private void setPayload(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        payload_ = value;
    }

    /**
     * <code>optional string payload = 1;</code>
     */
    private void clearPayload() {
        bitField0_ &= ~0x00000001;
        payload_ = getDefaultInstance().getPayload();
    }

    /**
     * <code>optional string payload = 1;</code>
     */
    private void setPayloadBytes(
            ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        payload_ = value.toStringUtf8();
    }

    /**
     * <code>optional string payload = 1;</code>
     */
    public boolean hasPayload() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ServerMessagePayloadBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code ServerMessagePayload}
     */
    public static final class ServerMessagePayloadBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Velterex$ServerMessagePayload, ServerMessagePayloadBuilder> implements
            MessageLiteOrBuilder {
        // Construct using Velterex$ServerMessagePayload.newBuilder()
        private ServerMessagePayloadBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$ServerMessagePayload();
            }
            case NEW_BUILDER: {
                return new ServerMessagePayloadBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "payload_",
                };
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\b\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Velterex$ServerMessagePayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ServerMessagePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Velterex$ServerMessagePayload DEFAULT_INSTANCE;

    static {
        Velterex$ServerMessagePayload defaultInstance = new Velterex$ServerMessagePayload();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Velterex$ServerMessagePayload.class, defaultInstance);
    }

    public static Velterex$ServerMessagePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Velterex$ServerMessagePayload> PARSER;

    public static Parser<Velterex$ServerMessagePayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Velterex$ServerMessagePayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ServerMessagePayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ServerMessagePayload parseFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerMessagePayload parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerMessagePayload parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerMessagePayload parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ServerMessagePayloadBuilder newBuilder(Velterex$ServerMessagePayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
