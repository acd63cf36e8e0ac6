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

public final class Velterex$AudioCapturePayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$AudioCapturePayload DEFAULT_INSTANCE;
    public static final int SERVERSIDE_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean serverSide_;

    public static final class AudioCapturePayloadBuilder extends Builder implements MessageLiteOrBuilder {
        private AudioCapturePayloadBuilder() {
            super(Velterex$AudioCapturePayload.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$AudioCapturePayload velterex$AudioCapturePayload = new Velterex$AudioCapturePayload();
        DEFAULT_INSTANCE = velterex$AudioCapturePayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$AudioCapturePayload.class, velterex$AudioCapturePayload);
    }

    private Velterex$AudioCapturePayload() {
    }

    private void clearServerSide() {
        this.bitField0_ &= -2;
        this.serverSide_ = false;
    }

    public static Velterex$AudioCapturePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AudioCapturePayloadBuilder newBuilder() {
        return (AudioCapturePayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$AudioCapturePayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioCapturePayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setServerSide(boolean z) {
        this.bitField0_ |= 1;
        this.serverSide_ = z;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$AudioCapturePayload();
            case NEW_BUILDER:
                return new AudioCapturePayloadBuilder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007\u0000", new Object[]{"bitField0_", "serverSide_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$AudioCapturePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean getServerSide() {
        return this.serverSide_;
    }

    public boolean hasServerSide() {
        return (this.bitField0_ & 1) != 0;
    }

    public static AudioCapturePayloadBuilder newBuilder(Velterex$AudioCapturePayload prototype) {
        return (AudioCapturePayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$AudioCapturePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioCapturePayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioCapturePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioCapturePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioCapturePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$AudioCapturePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$AudioCapturePayload parseFrom(InputStream input) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioCapturePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$AudioCapturePayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$AudioCapturePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$AudioCapturePayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
