package velterex.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$DebugOption extends GeneratedMessageLite<Velterex$DebugOption, Velterex$DebugOption.Builder> implements MessageLiteOrBuilder {
    public static final int BITRATE_FIELD_NUMBER = 3;
    private static final Velterex$DebugOption DEFAULT_INSTANCE = new Velterex$DebugOption();
    public static final int OVERLAY_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int bitField0_;
    private Velterex$BitratePayload bitrate_;
    private byte memoizedIsInitialized;
    private Velterex$OverlayPayload overlay_;
    private int type_;

    public enum Type2 implements Internal.EnumLite {
        OVERLAY(0),
        BITRATE(1);
        
        private static final Internal.EnumLiteMap<Type2> converter = new Internal.EnumLiteMap<Type2>() {
            @Override
            public Type2 findValueByNumber(int number) {
                return Type2.forNumber(number);
            }
        };
        private final int value;

        private static final class ValueVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ValueVerifier();

            private ValueVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Type2.forNumber(number) != null;
            }
        }

        public static Type2 forNumber(int value) {
            switch (value) {
                case 0:
                    return OVERLAY;
                case 1:
                    return BITRATE;
                default:
                    return null;
            }
        }

        public static Internal.EnumVerifier getVerifier() {
            return ValueVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        private Type2(int value) {
            this.value = value;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$DebugOption, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$DebugOption.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$DebugOption.class, DEFAULT_INSTANCE);
    }

    private Velterex$DebugOption() {
        this.memoizedIsInitialized = 2;
    }

    private void clearBitrate() {
        this.bitrate_ = null;
        this.bitField0_ &= -5;
    }

    private void clearOverlay() {
        this.overlay_ = null;
        this.bitField0_ &= -3;
    }

    private void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 0;
    }

    public static Velterex$DebugOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBitrate(Velterex$BitratePayload value) {
        value.getClass();
        if (this.bitrate_ == null || this.bitrate_ == Velterex$BitratePayload.getDefaultInstance()) {
            this.bitrate_ = value;
        } else {
            this.bitrate_ = (Velterex$BitratePayload) ((Velterex$BitratePayload.Builder) Velterex$BitratePayload.newBuilder(this.bitrate_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void mergeOverlay(Velterex$OverlayPayload value) {
        value.getClass();
        if (this.overlay_ == null || this.overlay_ == Velterex$OverlayPayload.getDefaultInstance()) {
            this.overlay_ = value;
        } else {
            this.overlay_ = (Velterex$OverlayPayload) ((Velterex$OverlayPayload.Builder) Velterex$OverlayPayload.newBuilder(this.overlay_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$DebugOption parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$DebugOption parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBitrate(Velterex$BitratePayload value) {
        value.getClass();
        this.bitrate_ = value;
        this.bitField0_ |= 4;
    }

    private void setBitrate(Velterex$BitratePayload.Builder builderForValue) {
        this.bitrate_ = (Velterex$BitratePayload) builderForValue.build();
        this.bitField0_ |= 4;
    }

    private void setOverlay(Velterex$OverlayPayload value) {
        value.getClass();
        this.overlay_ = value;
        this.bitField0_ |= 2;
    }

    private void setOverlay(Velterex$OverlayPayload.Builder builderForValue) {
        this.overlay_ = (Velterex$OverlayPayload) builderForValue.build();
        this.bitField0_ |= 2;
    }

    private void setType(Type2 value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.type_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$DebugOption();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime, paired with the field names below
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u050c\u0000\u0002\t\u0001\u0003\t\u0002", new Object[]{"bitField0_", "type_", Type2.getVerifier(), "overlay_", "bitrate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$DebugOption> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$DebugOption.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public Velterex$BitratePayload getBitrate() {
        return this.bitrate_ == null ? Velterex$BitratePayload.getDefaultInstance() : this.bitrate_;
    }

    public Velterex$OverlayPayload getOverlay() {
        return this.overlay_ == null ? Velterex$OverlayPayload.getDefaultInstance() : this.overlay_;
    }

    public Type2 getType() {
        Type2 result = Type2.forNumber(this.type_);
        return result == null ? Type2.OVERLAY : result;
    }

    public boolean hasBitrate() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasOverlay() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(Velterex$DebugOption prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$DebugOption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$DebugOption parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$DebugOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$DebugOption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$DebugOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$DebugOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$DebugOption parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$DebugOption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$DebugOption parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$DebugOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
