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

public final class Velterex$VideoCapturePayload extends GeneratedMessageLite<Velterex$VideoCapturePayload, Velterex$VideoCapturePayload.Builder> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int IDRPERIOD_FIELD_NUMBER = 2;
    private int idrperiod_;
    public static final int SERVERSIDE_FIELD_NUMBER = 1;
    private boolean serverSide_;
    private static final Velterex$VideoCapturePayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$VideoCapturePayload> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$VideoCapturePayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    private Velterex$VideoCapturePayload() {
    }

    private void clearIdrperiod() {
        this.bitField0_ &= -3;
        this.idrperiod_ = 0;
    }

    private void clearServerSide() {
        this.bitField0_ &= -2;
        this.serverSide_ = false;
    }

    public boolean hasServerSide() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean getServerSide() {
        return this.serverSide_;
    }

    private void setServerSide(boolean z) {
        this.bitField0_ |= 1;
        this.serverSide_ = z;
    }

    public boolean hasIdrperiod() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getIdrperiod() {
        return this.idrperiod_;
    }

    private void setIdrperiod(int i) {
        this.bitField0_ |= 2;
        this.idrperiod_ = i;
    }

    public static Velterex$VideoCapturePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$VideoCapturePayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Velterex$VideoCapturePayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Velterex$VideoCapturePayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$VideoCapturePayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$VideoCapturePayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Velterex$VideoCapturePayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$VideoCapturePayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Velterex$VideoCapturePayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VideoCapturePayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$VideoCapturePayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VideoCapturePayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$VideoCapturePayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$VideoCapturePayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$VideoCapturePayload velterex$VideoCapturePayload) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(velterex$VideoCapturePayload);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        Object[] objArr;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$VideoCapturePayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                objArr = new Object[]{"bitField0_", "serverSide_", "idrperiod_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0000\u0002\u000b\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$VideoCapturePayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$VideoCapturePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Velterex$VideoCapturePayload>(DEFAULT_INSTANCE);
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

    static {
        Velterex$VideoCapturePayload velterex$VideoCapturePayload = new Velterex$VideoCapturePayload();
        DEFAULT_INSTANCE = velterex$VideoCapturePayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$VideoCapturePayload.class, velterex$VideoCapturePayload);
    }
}
