package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$PeriodicTimestampPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$PeriodicTimestampPayload DEFAULT_INSTANCE;
    public static final int PERIODICTSINFO_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int bitField0_;
    private ByteString periodicTsInfo_;
    private byte memoizedIsInitialized;
    private int version_;

    private Velterex$PeriodicTimestampPayload() {
        this.memoizedIsInitialized = (byte) 2;
        this.periodicTsInfo_ = ByteString.EMPTY;
    }

    static {
        Velterex$PeriodicTimestampPayload periodicTimestampPayload = new Velterex$PeriodicTimestampPayload();
        DEFAULT_INSTANCE = periodicTimestampPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$PeriodicTimestampPayload.class, periodicTimestampPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$PeriodicTimestampPayload.DEFAULT_INSTANCE);
        }
    }

    private void clearPeriodicTsInfo() {
        this.bitField0_ &= -2;
        this.periodicTsInfo_ = getDefaultInstance().getPeriodicTsInfo();
    }

    private void clearVersion() {
        this.bitField0_ &= -3;
        this.version_ = 0;
    }

    public static Velterex$PeriodicTimestampPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$PeriodicTimestampPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setPeriodicTsInfo(ByteString value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.periodicTsInfo_ = value;
    }

    private void setVersion(int value) {
        this.bitField0_ |= 2;
        this.version_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$PeriodicTimestampPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "periodicTsInfo_", "version_"};
                // Encoded field layout read by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u050a\u0000\u0002\u050b\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser_ = PARSER;
                if (parser_ == null) {
                    Class lockClass = Velterex$PeriodicTimestampPayload.class;
                    synchronized (lockClass) {
                        parser_ = PARSER;
                        if (parser_ == null) {
                            parser_ = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser_;
                        }
                    }
                }
                return parser_;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf(this.memoizedIsInitialized);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                byte b = 0;
                if (firstArgument != null) {
                    b = 1;
                }
                this.memoizedIsInitialized = b;
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final ByteString getPeriodicTsInfo() {
        return this.periodicTsInfo_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final boolean hasPeriodicTsInfo() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(Velterex$PeriodicTimestampPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$PeriodicTimestampPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PeriodicTimestampPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PeriodicTimestampPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
