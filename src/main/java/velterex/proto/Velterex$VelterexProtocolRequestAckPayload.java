package velterex.proto;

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

public final class Velterex$VelterexProtocolRequestAckPayload extends GeneratedMessageLite<Velterex$VelterexProtocolRequestAckPayload, Velterex$VelterexProtocolRequestAckPayload.Builder> implements MessageLiteOrBuilder {
    private static final Velterex$VelterexProtocolRequestAckPayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$VelterexProtocolRequestAckPayload> PARSER = null;
    public static final int TAKIONPROTOCOLVERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private int velterexProtocolVersion_;

    private Velterex$VelterexProtocolRequestAckPayload() {
    }

    private void clearVelterexProtocolVersion() {
        this.bitField0_ &= -2;
        this.velterexProtocolVersion_ = 0;
    }

    public boolean hasVelterexProtocolVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getVelterexProtocolVersion() {
        return this.velterexProtocolVersion_;
    }

    private void setVelterexProtocolVersion(int i) {
        this.bitField0_ |= 1;
        this.velterexProtocolVersion_ = i;
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$VelterexProtocolRequestAckPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestAckPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$VelterexProtocolRequestAckPayload velterex$VelterexProtocolRequestAckPayload) {
        return DEFAULT_INSTANCE.createBuilder(velterex$VelterexProtocolRequestAckPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$VelterexProtocolRequestAckPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$VelterexProtocolRequestAckPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$VelterexProtocolRequestAckPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor consumed by the lite runtime
                Object[] objArr = {"bitField0_", "velterexProtocolVersion_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b\u0000", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$VelterexProtocolRequestAckPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$VelterexProtocolRequestAckPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Velterex$VelterexProtocolRequestAckPayload velterex$VelterexProtocolRequestAckPayload = new Velterex$VelterexProtocolRequestAckPayload();
        DEFAULT_INSTANCE = velterex$VelterexProtocolRequestAckPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$VelterexProtocolRequestAckPayload.class, velterex$VelterexProtocolRequestAckPayload);
    }

    public static Velterex$VelterexProtocolRequestAckPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$VelterexProtocolRequestAckPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
