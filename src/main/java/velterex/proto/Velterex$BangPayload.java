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

public final class Velterex$BangPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ECDHPUBKEY_FIELD_NUMBER = 8;
    public static final int ECDHSIG_FIELD_NUMBER = 9;
    public static final int ENCRYPTEDKEYACCEPTED_FIELD_NUMBER = 3;
    public static final int EXTENDEDINFO_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int SERVERVERSIONSTRING_FIELD_NUMBER = 7;
    public static final int SERVERVERSION_FIELD_NUMBER = 1;
    public static final int SESSIONKEY_FIELD_NUMBER = 5;
    public static final int TOKEN_FIELD_NUMBER = 2;
    public static final int VERSIONACCEPTED_FIELD_NUMBER = 4;
    private static final Velterex$BangPayload DEFAULT_INSTANCE = new Velterex$BangPayload();
    private int bitField0_;
    private ByteString ecdhPubKey_ = ByteString.EMPTY;
    private ByteString ecdhSig_ = ByteString.EMPTY;
    private boolean encryptedKeyAccepted_;
    private Velterex$EventCode extendedInfo_;
    private int serverVersion_;
    private String serverVersionString_ = "";
    private String sessionKey_ = "";
    private int token_;
    private boolean versionAccepted_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$BangPayload.class, DEFAULT_INSTANCE);
    }

    private Velterex$BangPayload() {
    }

    private void clearEcdhPubKey() {
        this.bitField0_ &= -129;
        this.ecdhPubKey_ = getDefaultInstance().getEcdhPubKey();
    }

    private void clearEcdhSig() {
        this.bitField0_ &= -257;
        this.ecdhSig_ = getDefaultInstance().getEcdhSig();
    }

    private void clearEncryptedKeyAccepted() {
        this.bitField0_ &= -5;
        this.encryptedKeyAccepted_ = false;
    }

    private void clearExtendedInfo() {
        this.extendedInfo_ = null;
        this.bitField0_ &= -33;
    }

    private void clearServerVersion() {
        this.bitField0_ &= -2;
        this.serverVersion_ = 0;
    }

    private void clearServerVersionString() {
        this.bitField0_ &= -65;
        this.serverVersionString_ = getDefaultInstance().getServerVersionString();
    }

    private void clearSessionKey() {
        this.bitField0_ &= -17;
        this.sessionKey_ = getDefaultInstance().getSessionKey();
    }

    private void clearToken() {
        this.bitField0_ &= -3;
        this.token_ = 0;
    }

    private void clearVersionAccepted() {
        this.bitField0_ &= -9;
        this.versionAccepted_ = false;
    }

    public static Velterex$BangPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeExtendedInfo(Velterex$EventCode value) {
        value.getClass();
        Velterex$EventCode current = this.extendedInfo_;
        if (current == null || current == Velterex$EventCode.getDefaultInstance()) {
            this.extendedInfo_ = value;
        } else {
            this.extendedInfo_ = (Velterex$EventCode) ((Velterex$EventCode.EventCodeBuilder) Velterex$EventCode.newBuilder(this.extendedInfo_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 32;
    }

    public static BangPayloadBuilder newBuilder() {
        return (BangPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$BangPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$BangPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setEcdhPubKey(ByteString byteData) {
        byteData.getClass();
        this.bitField0_ |= 128;
        this.ecdhPubKey_ = byteData;
    }

    private void setEcdhSig(ByteString byteData) {
        byteData.getClass();
        this.bitField0_ |= 256;
        this.ecdhSig_ = byteData;
    }

    private void setEncryptedKeyAccepted(boolean value) {
        this.bitField0_ |= 4;
        this.encryptedKeyAccepted_ = value;
    }

    private void setExtendedInfo(Velterex$EventCode value) {
        value.getClass();
        this.extendedInfo_ = value;
        this.bitField0_ |= 32;
    }

    private void setServerVersion(int value) {
        this.bitField0_ |= 1;
        this.serverVersion_ = value;
    }

    private void setServerVersionString(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.serverVersionString_ = value;
    }

    private void setServerVersionStringBytes(ByteString byteData) {
        byteData.getClass();
        this.bitField0_ |= 64;
        this.serverVersionString_ = byteData.toStringUtf8();
    }

    private void setSessionKey(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.sessionKey_ = value;
    }

    private void setSessionKeyBytes(ByteString byteData) {
        byteData.getClass();
        this.bitField0_ |= 16;
        this.sessionKey_ = byteData.toStringUtf8();
    }

    private void setToken(int value) {
        this.bitField0_ |= 2;
        this.token_ = value;
    }

    private void setVersionAccepted(boolean value) {
        this.bitField0_ |= 8;
        this.versionAccepted_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = true;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$BangPayload();
            case NEW_BUILDER:
                return new BangPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "serverVersion_", "token_", "encryptedKeyAccepted_", "versionAccepted_", "sessionKey_", "extendedInfo_", "serverVersionString_", "ecdhPubKey_", "ecdhSig_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\0\u0001\u0001\t\t\0\0\u0006\u0001\u050b\0\u0002\u050b\u0001\u0003\u0507\u0002\u0004\u0507\u0003\u0005\u0508\u0004\u0006\u0409\u0005\u0007\b\u0006\b\n\u0007\t\n\b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (Velterex$BangPayload.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                    z = false;
                }
                this.memoizedIsInitialized = z ? (byte) 1 : 0;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteString getEcdhPubKey() {
        return this.ecdhPubKey_;
    }

    public ByteString getEcdhSig() {
        return this.ecdhSig_;
    }

    public boolean getEncryptedKeyAccepted() {
        return this.encryptedKeyAccepted_;
    }

    public Velterex$EventCode getExtendedInfo() {
        Velterex$EventCode value = this.extendedInfo_;
        return value == null ? Velterex$EventCode.getDefaultInstance() : value;
    }

    public int getServerVersion() {
        return this.serverVersion_;
    }

    public String getServerVersionString() {
        return this.serverVersionString_;
    }

    public ByteString getServerVersionStringBytes() {
        return ByteString.copyFromUtf8(this.serverVersionString_);
    }

    public String getSessionKey() {
        return this.sessionKey_;
    }

    public ByteString getSessionKeyBytes() {
        return ByteString.copyFromUtf8(this.sessionKey_);
    }

    public int getToken() {
        return this.token_;
    }

    public boolean getVersionAccepted() {
        return this.versionAccepted_;
    }

    public boolean hasEcdhPubKey() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean hasEcdhSig() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean hasEncryptedKeyAccepted() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasExtendedInfo() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasServerVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasServerVersionString() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasSessionKey() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasToken() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasVersionAccepted() {
        return (this.bitField0_ & 8) != 0;
    }

    public static BangPayloadBuilder newBuilder(Velterex$BangPayload prototype) {
        return (BangPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$BangPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$BangPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$BangPayload parseFrom(ByteString byteData) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteData);
    }

    public static Velterex$BangPayload parseFrom(ByteString byteData, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteData, extensionRegistry);
    }

    private void setExtendedInfo(Velterex$EventCode.EventCodeBuilder eventCodeBuilder) {
        this.extendedInfo_ = (Velterex$EventCode) eventCodeBuilder.build();
        this.bitField0_ |= 32;
    }

    public static Velterex$BangPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BangPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BangPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$BangPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$BangPayload parseFrom(CodedInputStream codedInput) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static Velterex$BangPayload parseFrom(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$BangPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static final class BangPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private BangPayloadBuilder() {
            super(Velterex$BangPayload.DEFAULT_INSTANCE);
        }
    }
}
