package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$AudioChannelPayload extends GeneratedMessageLite implements PayloadOrBuilder {
    public static final int AUDIOCHANNELTYPE_FIELD_NUMBER = 1;
    public static final int AUDIOHEADER_FIELD_NUMBER = 2;
    private static final Velterex$AudioChannelPayload DEFAULT_INSTANCE;
    public static final int ISRAWPCM_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private int audioChannelType_;
    private ByteString audioHeader_;
    private int bitField0_;
    private boolean isRawPcm_;
    private byte memoizedIsInitialized;

    public static final class AudioChannelPayloadBuilder extends Builder implements PayloadOrBuilder {
        private AudioChannelPayloadBuilder() {
            super(Velterex$AudioChannelPayload.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$AudioChannelPayload velterex$AudioChannelPayload = new Velterex$AudioChannelPayload();
        DEFAULT_INSTANCE = velterex$AudioChannelPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$AudioChannelPayload.class, velterex$AudioChannelPayload);
    }

    private Velterex$AudioChannelPayload() {
        ByteString byteString = ByteString.EMPTY;
        this.audioHeader_ = byteString;
        this.memoizedIsInitialized = (byte) 2;
    }

    private void clearAudioChannelType() {
        this.bitField0_ &= -2;
        this.audioChannelType_ = 0;
    }

    private void clearAudioHeader() {
        this.bitField0_ &= -3;
        this.audioHeader_ = getDefaultInstance().getAudioHeader();
    }

    private void clearIsRawPcm() {
        this.bitField0_ &= -5;
        this.isRawPcm_ = false;
    }

    public static Velterex$AudioChannelPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AudioChannelPayloadBuilder newBuilder() {
        return (AudioChannelPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$AudioChannelPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioChannelPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAudioChannelType(int i) {
        this.bitField0_ |= 1;
        this.audioChannelType_ = i;
    }

    private void setAudioHeader(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 2;
        this.audioHeader_ = byteString;
    }

    private void setIsRawPcm(boolean z) {
        this.bitField0_ |= 4;
        this.isRawPcm_ = z;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$AudioChannelPayload();
            case NEW_BUILDER:
                return new AudioChannelPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u050b\u0000\u0002\u050a\u0001\u0003\u0007\u0002", new Object[]{"bitField0_", "audioChannelType_", "audioHeader_", "isRawPcm_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$AudioChannelPayload.class) {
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
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getAudioChannelType() {
        return this.audioChannelType_;
    }

    public ByteString getAudioHeader() {
        return this.audioHeader_;
    }

    public boolean getIsRawPcm() {
        return this.isRawPcm_;
    }

    public boolean hasAudioChannelType() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasAudioHeader() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasIsRawPcm() {
        return (this.bitField0_ & 4) != 0;
    }

    public static AudioChannelPayloadBuilder newBuilder(Velterex$AudioChannelPayload prototype) {
        return (AudioChannelPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$AudioChannelPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioChannelPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioChannelPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioChannelPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioChannelPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioChannelPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioChannelPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioChannelPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioChannelPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioChannelPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioChannelPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
