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

public final class Velterex$AudioStatePayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AUDIOSTATEDATA_FIELD_NUMBER = 2;
    public static final int AUDIOSTATETYPE_FIELD_NUMBER = 1;
    private static final Velterex$AudioStatePayload DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int audioStateType_;
    private ByteString audioStateData_;
    private int bitField0_;
    private byte memoizedIsInitialized;

    public enum AudioStateType implements Internal.EnumLite {
        FULL(0),
        FLAGS(1),
        ANGLE(2),
        HRTF(3),
        TVCONFIG(4);
        
        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public AudioStateType findValueByNumber(int number) {
                return AudioStateType.forNumber(number);
            }
        };
        private final int value;

        private AudioStateType(int value) {
            this.value = value;
        }

        public static AudioStateType forNumber(int i) {
            if (i == 0) {
                return FULL;
            }
            if (i == 1) {
                return FLAGS;
            }
            if (i == 2) {
                return ANGLE;
            }
            if (i == 3) {
                return HRTF;
            }
            if (i != 4) {
                return null;
            }
            return TVCONFIG;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return AudioStateTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        private static final class AudioStateTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new AudioStateTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                return AudioStateType.forNumber(number) != null;
            }
        }
    }

    public static final class AudioStatePayloadBuilder extends Builder implements MessageLiteOrBuilder {
        private AudioStatePayloadBuilder() {
            super(Velterex$AudioStatePayload.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$AudioStatePayload velterex$AudioStatePayload = new Velterex$AudioStatePayload();
        DEFAULT_INSTANCE = velterex$AudioStatePayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$AudioStatePayload.class, velterex$AudioStatePayload);
    }

    private Velterex$AudioStatePayload() {
        ByteString byteString = ByteString.EMPTY;
        this.audioStateData_ = byteString;
        this.memoizedIsInitialized = (byte) 2;
    }

    private void clearAudioStateData() {
        this.bitField0_ &= -3;
        this.audioStateData_ = getDefaultInstance().getAudioStateData();
    }

    private void clearAudioStateType() {
        this.bitField0_ &= -2;
        this.audioStateType_ = 0;
    }

    public static Velterex$AudioStatePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AudioStatePayloadBuilder newBuilder() {
        return (AudioStatePayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$AudioStatePayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioStatePayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAudioStateData(ByteString value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.audioStateData_ = value;
    }

    private void setAudioStateType(AudioStateType value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.audioStateType_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$AudioStatePayload();
            case NEW_BUILDER:
                return new AudioStatePayloadBuilder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u050c\u0000\u0002\n\u0001", new Object[]{"bitField0_", "audioStateType_", AudioStateType.internalGetVerifier(), "audioStateData_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser p = PARSER;
                if (p == null) {
                    synchronized (Velterex$AudioStatePayload.class) {
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getAudioStateData() {
        return this.audioStateData_;
    }

    public AudioStateType getAudioStateType() {
        AudioStateType result = AudioStateType.forNumber(this.audioStateType_);
        return result == null ? AudioStateType.FULL : result;
    }

    public boolean hasAudioStateData() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasAudioStateType() {
        return (this.bitField0_ & 1) != 0;
    }

    public static AudioStatePayloadBuilder newBuilder(Velterex$AudioStatePayload prototype) {
        return (AudioStatePayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$AudioStatePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioStatePayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioStatePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioStatePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioStatePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioStatePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioStatePayload parseFrom(InputStream input) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioStatePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioStatePayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioStatePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioStatePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
