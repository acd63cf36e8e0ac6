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

public final class Velterex$CorruptFramePayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int END_FIELD_NUMBER = 2;
    private static final Velterex$CorruptFramePayload DEFAULT_INSTANCE = new Velterex$CorruptFramePayload();
    private static volatile Parser PARSER;
    public static final int START_FIELD_NUMBER = 1;
    private int bitField0_;
    private int end_;
    private byte memoizedIsInitialized = 2;
    private int start_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$CorruptFramePayload.class, DEFAULT_INSTANCE);
    }

    private Velterex$CorruptFramePayload() {
    }

    private void clearEnd() {
        this.bitField0_ &= -3;
        this.end_ = 0;
    }

    private void clearStart() {
        this.bitField0_ &= -2;
        this.start_ = 0;
    }

    public static Velterex$CorruptFramePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$CorruptFramePayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CorruptFramePayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEnd(int value) {
        this.bitField0_ |= 2;
        this.end_ = value;
    }

    private void setStart(int value) {
        this.bitField0_ |= 1;
        this.start_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        byte b = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$CorruptFramePayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "start_", "end_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u050b\u0000\u0002\u050b\u0001", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$CorruptFramePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                    b = 0;
                }
                this.memoizedIsInitialized = (byte) b;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getEnd() {
        return this.end_;
    }

    public int getStart() {
        return this.start_;
    }

    public boolean hasEnd() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasStart() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(Velterex$CorruptFramePayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$CorruptFramePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$CorruptFramePayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CorruptFramePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$CorruptFramePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CorruptFramePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$CorruptFramePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CorruptFramePayload parseFrom(InputStream input) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CorruptFramePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$CorruptFramePayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CorruptFramePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$CorruptFramePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$CorruptFramePayload.DEFAULT_INSTANCE);
        }

        public Builder setEnd(int value) {
            copyOnWrite();
            ((Velterex$CorruptFramePayload) this.instance).setEnd(value);
            return this;
        }

        public Builder setStart(int value) {
            copyOnWrite();
            ((Velterex$CorruptFramePayload) this.instance).setStart(value);
            return this;
        }
    }
}
