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

public final class Velterex$ClientInfoPayload extends GeneratedMessageLite<Velterex$ClientInfoPayload, Velterex$ClientInfoPayload.Builder> implements MessageLiteOrBuilder {

    public static final int GCMTAG_FIELD_NUMBER = 2;
    public static final int KEYPOS_FIELD_NUMBER = 3;
    public static final int SESSIONKEY_FIELD_NUMBER = 1;
    private static final Velterex$ClientInfoPayload DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int gcmTag_;
    private int keyPos_;
    private byte memoizedIsInitialized;
    private String sessionKey_;

    static {
        Velterex$ClientInfoPayload instance = new Velterex$ClientInfoPayload();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$ClientInfoPayload.class, instance);
    }

    private Velterex$ClientInfoPayload() {
        memoizedIsInitialized = 2;
        sessionKey_ = "";
    }

    private void clearGcmTag() {
        bitField0_ &= -3;
        gcmTag_ = 0;
    }

    private void clearKeyPos() {
        bitField0_ &= -5;
        keyPos_ = 0;
    }

    private void clearSessionKey() {
        bitField0_ &= -2;
        sessionKey_ = getDefaultInstance().getSessionKey();
    }

    public static Velterex$ClientInfoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ClientInfoPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientInfoPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGcmTag(int value) {
        bitField0_ |= 2;
        gcmTag_ = value;
    }

    private void setKeyPos(int value) {
        bitField0_ |= 4;
        keyPos_ = value;
    }

    private void setSessionKey(String value) {
        value.getClass();
        bitField0_ |= 1;
        sessionKey_ = value;
    }

    private void setSessionKeyBytes(ByteString bytes) {
        bytes.getClass();
        bitField0_ |= 1;
        sessionKey_ = bytes.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int initialized = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$ClientInfoPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u0508\u0000\u0002\u000b\u0001\u0003\u000b\u0002", new Object[]{"bitField0_", "sessionKey_", "gcmTag_", "keyPos_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ClientInfoPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                    initialized = 0;
                }
                memoizedIsInitialized = (byte) initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getGcmTag() {
        return gcmTag_;
    }

    public int getKeyPos() {
        return keyPos_;
    }

    public String getSessionKey() {
        return sessionKey_;
    }

    public ByteString getSessionKeyBytes() {
        return ByteString.copyFromUtf8(sessionKey_);
    }

    public boolean hasGcmTag() {
        return (bitField0_ & 2) != 0;
    }

    public boolean hasKeyPos() {
        return (bitField0_ & 4) != 0;
    }

    public boolean hasSessionKey() {
        return (bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(Velterex$ClientInfoPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ClientInfoPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$ClientInfoPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$ClientInfoPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Velterex$ClientInfoPayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Velterex$ClientInfoPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ClientInfoPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ClientInfoPayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientInfoPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$ClientInfoPayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ClientInfoPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$ClientInfoPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$ClientInfoPayload.DEFAULT_INSTANCE);
        }
    }
}
