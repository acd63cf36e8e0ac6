package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$HeaderRequestPayload extends GeneratedMessageLite<Velterex$HeaderRequestPayload, Velterex$HeaderRequestPayload.Builder> implements MessageLiteOrBuilder {
    private static final Velterex$HeaderRequestPayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$HeaderRequestPayload> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int bitField0_;
    private byte memoizedIsInitialized = (byte) 2;
    private int type_;

    public enum Type2 implements Internal.EnumLite {
        AUDIO(0),
        VIDEO(1);

        private static final Internal.EnumLiteMap<Type2> internalValueMap = new Internal.EnumLiteMap<Type2>() {
            @Override
            public Type2 findValueByNumber(int number) {
                return Type2.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        public static Type2 forNumber(int value) {
            if (value == 0) {
                return AUDIO;
            }
            if (value != 1) {
                return null;
            }
            return VIDEO;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return VerifierImpl.INSTANCE;
        }

        private static final class VerifierImpl implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new VerifierImpl();

            private VerifierImpl() {
            }

            @Override
            public boolean isInRange(int number) {
                return Type2.forNumber(number) != null;
            }
        }

        Type2(int value) {
            this.value = value;
        }
    }

    private Velterex$HeaderRequestPayload() {
    }

    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public Type2 getType() {
        Type2 result = Type2.forNumber(this.type_);
        return result == null ? Type2.AUDIO : result;
    }

    private void setType(Type2 value) {
        if (value != null) {
            this.bitField0_ |= 1;
            this.type_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 0;
    }

    public static Velterex$HeaderRequestPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$HeaderRequestPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$HeaderRequestPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$HeaderRequestPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$HeaderRequestPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$HeaderRequestPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$HeaderRequestPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$HeaderRequestPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$HeaderRequestPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$HeaderRequestPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$HeaderRequestPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$HeaderRequestPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$HeaderRequestPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$HeaderRequestPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$HeaderRequestPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\u0001\u0001\u050c\0", new Object[]{"bitField0_", "type_", Type2.internalGetVerifier()});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$HeaderRequestPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$HeaderRequestPayload.class) {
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
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Velterex$HeaderRequestPayload defaultInstance = new Velterex$HeaderRequestPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$HeaderRequestPayload.class, defaultInstance);
    }

    public static Velterex$HeaderRequestPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$HeaderRequestPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$HeaderRequestPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$HeaderRequestPayload.DEFAULT_INSTANCE);
        }
    }
}
