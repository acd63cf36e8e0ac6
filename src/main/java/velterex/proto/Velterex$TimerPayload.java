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

public final class Velterex$TimerPayload extends GeneratedMessageLite<Velterex$TimerPayload, Velterex$TimerPayload.Builder> implements MessageLiteOrBuilder {
    private static final Velterex$TimerPayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$TimerPayload> PARSER = null;
    public static final int SECONDSLEFT_FIELD_NUMBER = 1;
    public static final int TOTALSECONDS_FIELD_NUMBER = 2;
    private int bitField0_;
    private int secondsLeft_;
    private int totalSeconds_;
    private byte memoizedIsInitialized = 2;

    private Velterex$TimerPayload() {
    }

    private void clearSecondsLeft() {
        this.bitField0_ &= -2;
        this.secondsLeft_ = 0;
    }

    public boolean hasSecondsLeft() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getSecondsLeft() {
        return this.secondsLeft_;
    }

    private void setSecondsLeft(int i) {
        this.bitField0_ |= 1;
        this.secondsLeft_ = i;
    }

    private void clearTotalSeconds() {
        this.bitField0_ &= -3;
        this.totalSeconds_ = 0;
    }

    public boolean hasTotalSeconds() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getTotalSeconds() {
        return this.totalSeconds_;
    }

    private void setTotalSeconds(int i) {
        this.bitField0_ |= 2;
        this.totalSeconds_ = i;
    }

    public static Velterex$TimerPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Velterex$TimerPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Velterex$TimerPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$TimerPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Velterex$TimerPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$TimerPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Velterex$TimerPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$TimerPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$TimerPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$TimerPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$TimerPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$TimerPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$TimerPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$TimerPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$TimerPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$TimerPayload velterex$TimerPayload) {
        return DEFAULT_INSTANCE.createBuilder(velterex$TimerPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$TimerPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$TimerPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$TimerPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor consumed by the lite runtime
                Object[] objArr = {"bitField0_", "secondsLeft_", "totalSeconds_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0002\u0001\u050b\u0000\u0002\u050b\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$TimerPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$TimerPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Velterex$TimerPayload velterex$TimerPayload = new Velterex$TimerPayload();
        DEFAULT_INSTANCE = velterex$TimerPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$TimerPayload.class, velterex$TimerPayload);
    }

    public static Velterex$TimerPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$TimerPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
