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
 * Protobuf type {@code ServerSettingsPayload}
 */
public final class Velterex$ServerSettingsPayload extends
        com.google.protobuf.GeneratedMessageLite<
                Velterex$ServerSettingsPayload, Velterex$ServerSettingsPayload.ServerSettingsPayloadBuilder> implements
        MessageLiteOrBuilder {
    private Velterex$ServerSettingsPayload() {
    }

    private int bitField0_;
    public static final int IDRPERIOD_FIELD_NUMBER = 1;
    private int idrperiod_;

    /**
     * <code>optional uint32 idrperiod = 1;</code>
     */
    public int getIdrperiod() {
        return idrperiod_;
    }

    /**
     * <code>optional uint32 idrperiod = 1;</code>
     */
    private void setIdrperiod(int value) {
        bitField0_ |= 0x00000001;
        idrperiod_ = value;
    }

    /**
     * <code>optional uint32 idrperiod = 1;</code>
     */
    private void clearIdrperiod() {
        bitField0_ &= ~0x00000001;
        idrperiod_ = 0;
    }

    /**
     * <code>optional uint32 idrperiod = 1;</code>
     */
    public boolean hasIdrperiod() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public static final int SENDPERIODICTIMESTAMP_FIELD_NUMBER = 2;
    private boolean sendPeriodicTimestamp_;

    /**
     * <code>optional bool sendPeriodicTimestamp = 2;</code>
     */
    public boolean getSendPeriodicTimestamp() {
        return sendPeriodicTimestamp_;
    }

    /**
     * <code>optional bool sendPeriodicTimestamp = 2;</code>
     */
    private void setSendPeriodicTimestamp(boolean value) {
        bitField0_ |= 0x00000002;
        sendPeriodicTimestamp_ = value;
    }

    /**
     * <code>optional bool sendPeriodicTimestamp = 2;</code>
     */
    private void clearSendPeriodicTimestamp() {
        bitField0_ &= ~0x00000002;
        sendPeriodicTimestamp_ = false;
    }

    /**
     * <code>optional bool sendPeriodicTimestamp = 2;</code>
     */
    public boolean hasSendPeriodicTimestamp() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public static final int ENABLESMOOTHPLAYBACK_FIELD_NUMBER = 3;
    private boolean enableSmoothPlayback_;

    /**
     * <code>optional bool enableSmoothPlayback = 3;</code>
     */
    public boolean getEnableSmoothPlayback() {
        return enableSmoothPlayback_;
    }

    /**
     * <code>optional bool enableSmoothPlayback = 3;</code>
     */
    private void setEnableSmoothPlayback(boolean value) {
        bitField0_ |= 0x00000004;
        enableSmoothPlayback_ = value;
    }

    /**
     * <code>optional bool enableSmoothPlayback = 3;</code>
     */
    private void clearEnableSmoothPlayback() {
        bitField0_ &= ~0x00000004;
        enableSmoothPlayback_ = false;
    }

    /**
     * <code>optional bool enableSmoothPlayback = 3;</code>
     */
    public boolean hasEnableSmoothPlayback() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ServerSettingsPayloadBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code ServerSettingsPayload}
     */
    public static final class ServerSettingsPayloadBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Velterex$ServerSettingsPayload, ServerSettingsPayloadBuilder> implements
            MessageLiteOrBuilder {
        // Construct using Velterex$ServerSettingsPayload.newBuilder()
        private ServerSettingsPayloadBuilder() {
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
                return new Velterex$ServerSettingsPayload();
            }
            case NEW_BUILDER: {
                return new ServerSettingsPayloadBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "idrperiod_",
                        "sendPeriodicTimestamp_",
                        "enableSmoothPlayback_",
                };
                String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000b\u0000\u0002\u0007" +
                                "\u0001\u0003\u0007\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Velterex$ServerSettingsPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ServerSettingsPayload.class) {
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


    private static final Velterex$ServerSettingsPayload DEFAULT_INSTANCE;

    static {
        Velterex$ServerSettingsPayload defaultInstance = new Velterex$ServerSettingsPayload();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Velterex$ServerSettingsPayload.class, defaultInstance);
    }

    public static Velterex$ServerSettingsPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Velterex$ServerSettingsPayload> PARSER;

    public static Parser<Velterex$ServerSettingsPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ServerSettingsPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ServerSettingsPayload parseFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerSettingsPayload parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerSettingsPayload parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ServerSettingsPayload parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ServerSettingsPayloadBuilder newBuilder(Velterex$ServerSettingsPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
