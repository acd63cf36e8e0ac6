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

public final class Velterex$PlayTimeLeftPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$PlayTimeLeftPayload DEFAULT_INSTANCE;
    private static volatile Parser PARSER = null;
    public static final int REASON_FIELD_NUMBER = 2;
    public static final int TIMELEFT_FIELD_NUMBER = 1;
    private int bitField0_;
    private String reason_;
    private int timeleft_;

    private Velterex$PlayTimeLeftPayload() {
        this.reason_ = "";
    }

    static {
        Velterex$PlayTimeLeftPayload playTimeLeftPayload = new Velterex$PlayTimeLeftPayload();
        DEFAULT_INSTANCE = playTimeLeftPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$PlayTimeLeftPayload.class, playTimeLeftPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$PlayTimeLeftPayload.DEFAULT_INSTANCE);
        }
    }

    private void clearReason() {
        this.bitField0_ &= -3;
        this.reason_ = getDefaultInstance().getReason();
    }

    private void clearTimeleft() {
        this.bitField0_ &= -2;
        this.timeleft_ = 0;
    }

    public static Velterex$PlayTimeLeftPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$PlayTimeLeftPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setReason(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.reason_ = value;
    }

    private void setReasonBytes(ByteString value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.reason_ = value.toStringUtf8();
    }

    private void setTimeleft(int value) {
        this.bitField0_ |= 1;
        this.timeleft_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$PlayTimeLeftPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "timeleft_", "reason_"};
                // Encoded field layout read by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0000\u0002\b\u0001", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser_ = PARSER;
                if (parser_ == null) {
                    Class lockClass = Velterex$PlayTimeLeftPayload.class;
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
                return Byte.valueOf((byte) 1);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final String getReason() {
        return this.reason_;
    }

    public final ByteString getReasonBytes() {
        return ByteString.copyFromUtf8(this.reason_);
    }

    public final int getTimeleft() {
        return this.timeleft_;
    }

    public final boolean hasReason() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasTimeleft() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(Velterex$PlayTimeLeftPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$PlayTimeLeftPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$PlayTimeLeftPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PlayTimeLeftPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
