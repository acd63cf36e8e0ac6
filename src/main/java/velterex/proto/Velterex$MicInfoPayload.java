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

public final class Velterex$MicInfoPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONNECTED_FIELD_NUMBER = 3;
    public static final int CONTROLLERID_FIELD_NUMBER = 2;
    private static final Velterex$MicInfoPayload DEFAULT_INSTANCE;
    public static final int MICINFOTYPE_FIELD_NUMBER = 1;
    public static final int MUTED_FIELD_NUMBER = 4;
    private static volatile Parser PARSER;
    public static final int RESULT_FIELD_NUMBER = 5;
    private int bitField0_;
    private boolean connected_;
    private int controllerId_;
    private int micInfoType_;
    private boolean muted_;
    private boolean result_;
    private byte memoizedIsInitialized = 2;

    private Velterex$MicInfoPayload() {
    }

    private void clearConnected() {
        this.bitField0_ &= -5;
        this.connected_ = false;
    }

    private void clearControllerId() {
        this.bitField0_ &= -3;
        this.controllerId_ = 0;
    }

    private void clearMicInfoType() {
        this.bitField0_ &= -2;
        this.micInfoType_ = 0;
    }

    private void clearMuted() {
        this.bitField0_ &= -9;
        this.muted_ = false;
    }

    private void clearResult() {
        this.bitField0_ &= -17;
        this.result_ = false;
    }

    public static Velterex$MicInfoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Velterex$MicInfoPayload.Builder newBuilder() {
        return (Velterex$MicInfoPayload.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$MicInfoPayload parseDelimitedFrom(InputStream stream) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$MicInfoPayload parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConnected(boolean connected) {
        this.bitField0_ |= 4;
        this.connected_ = connected;
    }

    private void setControllerId(int controllerId) {
        this.bitField0_ |= 2;
        this.controllerId_ = controllerId;
    }

    private void setMicInfoType(Velterex$MicInfoPayload.MicInfoType type) {
        type.getClass();
        this.bitField0_ |= 1;
        this.micInfoType_ = type.getNumber();
    }

    private void setMuted(boolean muted) {
        this.bitField0_ |= 8;
        this.muted_ = muted;
    }

    private void setResult(boolean result) {
        this.bitField0_ |= 16;
        this.result_ = result;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$MicInfoPayload();
            case NEW_BUILDER:
                return new Velterex$MicInfoPayload.Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0001\u0001\u050c\u0000\u0002\u000b\u0001\u0003\u0007\u0002\u0004\u0007\u0003\u0005\u0007\u0004", new Object[]{"bitField0_", "micInfoType_", Velterex$MicInfoPayload.MicInfoType.getVerifier(), "controllerId_", "connected_", "muted_", "result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$MicInfoPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                byte initialized = 1;
                if (arg0 == null) {
                    initialized = 0;
                }

                this.memoizedIsInitialized = (byte) initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getConnected() {
        return this.connected_;
    }

    public int getControllerId() {
        return this.controllerId_;
    }

    public Velterex$MicInfoPayload.MicInfoType getMicInfoType() {
        Velterex$MicInfoPayload.MicInfoType found = MicInfoType.forNumber(this.micInfoType_);
        Velterex$MicInfoPayload.MicInfoType type = found;
        if (found == null) {
            type = MicInfoType.MIC_CONNECT;
        }

        return type;
    }

    public boolean getMuted() {
        return this.muted_;
    }

    public boolean getResult() {
        return this.result_;
    }

    public boolean hasConnected() {
        boolean present;
        if ((this.bitField0_ & 4) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasControllerId() {
        boolean present;
        if ((this.bitField0_ & 2) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasMicInfoType() {
        boolean present;
        if ((this.bitField0_ & 1) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasMuted() {
        boolean present;
        if ((this.bitField0_ & 8) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasResult() {
        boolean present;
        if ((this.bitField0_ & 16) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public static Velterex$MicInfoPayload.Builder newBuilder(Velterex$MicInfoPayload payload) {
        return (Velterex$MicInfoPayload.Builder) DEFAULT_INSTANCE.createBuilder(payload);
    }

    public static Velterex$MicInfoPayload parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$MicInfoPayload parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static Velterex$MicInfoPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$MicInfoPayload parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Velterex$MicInfoPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$MicInfoPayload parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Velterex$MicInfoPayload parseFrom(InputStream stream) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$MicInfoPayload parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$MicInfoPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$MicInfoPayload parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        Velterex$MicInfoPayload instance = new Velterex$MicInfoPayload();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$MicInfoPayload.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$MicInfoPayload.DEFAULT_INSTANCE);
        }
    }

    public static enum MicInfoType implements Internal.EnumLite {
        MIC_CONNECT(0),
        MIC_MUTE(1);

        private static final Internal.EnumLiteMap converter = new Internal.EnumLiteMap() {
            @Override
            public Velterex$MicInfoPayload.MicInfoType findValueByNumber(int number) {
                return Velterex$MicInfoPayload.MicInfoType.forNumber(number);
            }
        };
        private final int number;

        private MicInfoType(int number) {
            this.number = number;
        }

        public static Velterex$MicInfoPayload.MicInfoType forNumber(int number) {
            if (number != 0) {
                if (number != 1) {
                    return null;
                } else {
                    return MIC_MUTE;
                }
            } else {
                return MIC_CONNECT;
            }
        }

        public static Internal.EnumVerifier getVerifier() {
            return Velterex$MicInfoPayload.MicInfoType.MicInfoTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }

        private static final class MicInfoTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new Velterex$MicInfoPayload.MicInfoType.MicInfoTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                boolean inRange;
                if (Velterex$MicInfoPayload.MicInfoType.forNumber(number) != null) {
                    inRange = true;
                } else {
                    inRange = false;
                }

                return inRange;
            }
        }
    }
}
