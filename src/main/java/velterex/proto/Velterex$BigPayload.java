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

public final class Velterex$BigPayload extends GeneratedMessageLite<
        Velterex$BigPayload, Velterex$BigPayload.Builder>
        implements MessageLiteOrBuilder {
    private int bitField0_;
    private byte memoizedIsInitialized = 2;
    public static final int CLIENTVERSION_FIELD_NUMBER = 1;
    private int clientVersion_;

    public static final int SESSIONKEY_FIELD_NUMBER = 2;
    private String sessionKey_ = "";

    public static final int LAUNCHSPEC_FIELD_NUMBER = 3;
    private String launchSpec_ = "";

    public static final int ENCRYPTEDKEY_FIELD_NUMBER = 4;
    private ByteString encryptedKey_ = ByteString.EMPTY;

    public static final int ECDHPUBKEY_FIELD_NUMBER = 5;
    private ByteString ecdhPubKey_ = ByteString.EMPTY;

    public static final int ECDHSIG_FIELD_NUMBER = 6;
    private ByteString ecdhSig_ = ByteString.EMPTY;

    private Velterex$BigPayload() {
    }

    public boolean hasClientVersion() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public int getClientVersion() {
        return clientVersion_;
    }

    public boolean hasSessionKey() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public String getSessionKey() {
        return sessionKey_;
    }

    public ByteString getSessionKeyBytes() {
        return ByteString.copyFromUtf8(sessionKey_);
    }

    public boolean hasLaunchSpec() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public String getLaunchSpec() {
        return launchSpec_;
    }

    public ByteString getLaunchSpecBytes() {
        return ByteString.copyFromUtf8(launchSpec_);
    }

    public boolean hasEncryptedKey() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ByteString getEncryptedKey() {
        return encryptedKey_;
    }

    public boolean hasEcdhPubKey() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ByteString getEcdhPubKey() {
        return ecdhPubKey_;
    }

    public boolean hasEcdhSig() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public ByteString getEcdhSig() {
        return ecdhSig_;
    }

    private void clearClientVersion() {
        bitField0_ = (bitField0_ & ~0x00000001);
        clientVersion_ = 0;
    }

    private void clearSessionKey() {
        bitField0_ = (bitField0_ & ~0x00000002);
        sessionKey_ = getDefaultInstance().getSessionKey();
    }

    private void clearLaunchSpec() {
        bitField0_ = (bitField0_ & ~0x00000004);
        launchSpec_ = getDefaultInstance().getLaunchSpec();
    }

    private void clearEncryptedKey() {
        bitField0_ = (bitField0_ & ~0x00000008);
        encryptedKey_ = getDefaultInstance().getEncryptedKey();
    }

    private void clearEcdhPubKey() {
        bitField0_ = (bitField0_ & ~0x00000010);
        ecdhPubKey_ = getDefaultInstance().getEcdhPubKey();
    }

    private void clearEcdhSig() {
        bitField0_ = (bitField0_ & ~0x00000020);
        ecdhSig_ = getDefaultInstance().getEcdhSig();
    }

    private void setClientVersion(int value) {
        bitField0_ |= 0x00000001;
        clientVersion_ = value;
    }

    private void setSessionKey(String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        sessionKey_ = value;
    }

    private void setSessionKeyBytes(ByteString value) {
        sessionKey_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }

    private void setLaunchSpec(String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        launchSpec_ = value;
    }

    private void setLaunchSpecBytes(ByteString value) {
        launchSpec_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
    }

    private void setEncryptedKey(ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        encryptedKey_ = value;
    }

    private void setEcdhPubKey(ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000010;
        ecdhPubKey_ = value;
    }

    private void setEcdhSig(ByteString value) {
        value.getClass();
        bitField0_ |= 0x00000020;
        ecdhSig_ = value;
    }

    public static Velterex$BigPayload parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BigPayload parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BigPayload parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BigPayload parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BigPayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BigPayload parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BigPayload parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BigPayload parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$BigPayload parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BigPayload parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$BigPayload parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BigPayload parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$BigPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Velterex$BigPayload, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setClientVersion2(int value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setClientVersion(value);
            return this;
        }

        public Builder setSessionKey2(String value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setSessionKey(value);
            return this;
        }

        public Builder setLaunchSpecBytes2(
                ByteString value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setLaunchSpecBytes(value);
            return this;
        }

        public Builder setEncryptedKey2(ByteString value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setEncryptedKey(value);
            return this;
        }

        public Builder setEcdhPubKey2(ByteString value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setEcdhPubKey(value);
            return this;
        }

        public Builder setEcdhSig2(ByteString value) {
            copyOnWrite();
            ((Velterex$BigPayload) instance).setEcdhSig(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$BigPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "clientVersion_",
                        "sessionKey_",
                        "launchSpec_",
                        "encryptedKey_",
                        "ecdhPubKey_",
                        "ecdhSig_",
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0004\u0001\u050b\u0000\u0002\u0508" +
                                "\u0001\u0003\u0508\u0002\u0004\u050a\u0003\u0005\n\u0004\u0006\n\u0005";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Velterex$BigPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$BigPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<Velterex$BigPayload>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Velterex$BigPayload DEFAULT_INSTANCE;
    static {
        Velterex$BigPayload defaultInstance = new Velterex$BigPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Velterex$BigPayload.class, defaultInstance);
    }

    public static Velterex$BigPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Velterex$BigPayload> PARSER;

    public static Parser<Velterex$BigPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
