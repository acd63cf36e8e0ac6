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

public final class Velterex$DeepLinkPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int DEEPLINKTYPE_FIELD_NUMBER = 1;
    private static final Velterex$DeepLinkPayload DEFAULT_INSTANCE;
    public static final int INVITATIONID_FIELD_NUMBER = 4;
    public static final int ISSYSTEMUIOVERLAID_FIELD_NUMBER = 7;
    public static final int ITEMID_FIELD_NUMBER = 6;
    public static final int PADUNIQUEID_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int RAWDATA_FIELD_NUMBER = 10;
    public static final int REQUESTID_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 8;
    public static final int SESSIONID_FIELD_NUMBER = 5;
    public static final int SHOULDSHOW_FIELD_NUMBER = 9;
    private int bitField0_;
    private int deepLinkType_;
    private int padUniqueId_;
    private int requestId_;
    private int result_;
    private boolean shouldShow_;
    private byte memoizedIsInitialized = 2;
    private String invitationId_ = "";
    private String sessionId_ = "";
    private String itemId_ = "";
    private String isSystemUiOverlaid_ = "";
    private String rawData_ = "";

    private Velterex$DeepLinkPayload() {
    }

    public enum DeepLinkType implements Internal.EnumLite {
        SAVE_DATA(0),
        INVITE(1),
        GAME_ALERT(2),
        SYSTEM_SERVICE_STATUS(3),
        DEBUG_VSH_MENU(4),
        RAW(5);
        
        private static final Internal.EnumLiteMap<DeepLinkType> internalValueMap = new Internal.EnumLiteMap<DeepLinkType>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public DeepLinkType findValueByNumber(int i) {
                return DeepLinkType.forNumber(i);
            }
        };
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            return this.value;
        }

        public static DeepLinkType forNumber(int i) {
            if (i == 0) {
                return SAVE_DATA;
            }
            if (i == 1) {
                return INVITE;
            }
            if (i == 2) {
                return GAME_ALERT;
            }
            if (i == 3) {
                return SYSTEM_SERVICE_STATUS;
            }
            if (i == 4) {
                return DEBUG_VSH_MENU;
            }
            if (i != 5) {
                return null;
            }
            return RAW;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return DeepLinkTypeVerifier.INSTANCE;
        }

        private static final class DeepLinkTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new DeepLinkTypeVerifier();

            private DeepLinkTypeVerifier() {
            }

            @Override // com.google.protobuf.Internal.EnumVerifier
            public boolean isInRange(int i) {
                return DeepLinkType.forNumber(i) != null;
            }
        }

        private DeepLinkType(int i) {
            this.value = i;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$DeepLinkPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\u0001\u0001\u050c\u0000\u0002\u000b\u0001\u0003\u000b\u0002\u0004\b\u0003\u0005\b\u0004\u0006\b\u0005\u0007\b\u0006\b\u000b\u0007\t\u0007\b\n\b\t", new Object[]{"bitField0_", "deepLinkType_", DeepLinkType.internalGetVerifier(), "requestId_", "padUniqueId_", "invitationId_", "sessionId_", "itemId_", "isSystemUiOverlaid_", "result_", "shouldShow_", "rawData_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$DeepLinkPayload.class) {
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

    private void setDeepLinkType(DeepLinkType deepLinkType) {
        if (deepLinkType != null) {
            this.bitField0_ |= 1;
            this.deepLinkType_ = deepLinkType.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    public DeepLinkType getDeepLinkType() {
        DeepLinkType forNumber = DeepLinkType.forNumber(this.deepLinkType_);
        return forNumber == null ? DeepLinkType.SAVE_DATA : forNumber;
    }

    private void setPadUniqueId(int i) {
        this.bitField0_ |= 4;
        this.padUniqueId_ = i;
    }

    public int getPadUniqueId() {
        return this.padUniqueId_;
    }

    private void setSessionIdBytes(ByteString bytes) {
        if (bytes != null) {
            this.bitField0_ |= 16;
            this.sessionId_ = bytes.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public String getItemId() {
        return this.itemId_;
    }

    public ByteString getItemIdBytes() {
        return ByteString.copyFromUtf8(this.itemId_);
    }

    public boolean hasIsSystemUiOverlaid() {
        return (this.bitField0_ & 64) != 0;
    }

    private void setRawData(String str) {
        if (str != null) {
            this.bitField0_ |= 512;
            this.rawData_ = str;
            return;
        }
        throw new NullPointerException();
    }

    public boolean getShouldShow() {
        return this.shouldShow_;
    }

    private void setRequestId(int i) {
        this.bitField0_ |= 2;
        this.requestId_ = i;
    }

    public String getSessionId() {
        return this.sessionId_;
    }

    private void setItemId(String str) {
        if (str != null) {
            this.bitField0_ |= 32;
            this.itemId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    public boolean hasSessionId() {
        return (this.bitField0_ & 16) != 0;
    }

    private void setInvitationId(String str) {
        if (str != null) {
            this.bitField0_ |= 8;
            this.invitationId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    public String getIsSystemUiOverlaid() {
        return this.isSystemUiOverlaid_;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 128) != 0;
    }

    private void setInvitationIdBytes(ByteString bytes) {
        if (bytes != null) {
            this.bitField0_ |= 8;
            this.invitationId_ = bytes.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setIsSystemUiOverlaidBytes(ByteString bytes) {
        if (bytes != null) {
            this.bitField0_ |= 64;
            this.isSystemUiOverlaid_ = bytes.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public boolean hasInvitationId() {
        return (this.bitField0_ & 8) != 0;
    }

    private void setShouldShow(boolean z) {
        this.bitField0_ |= 256;
        this.shouldShow_ = z;
    }

    public boolean hasRequestId() {
        return (this.bitField0_ & 2) != 0;
    }

    private void setItemIdBytes(ByteString bytes) {
        if (bytes != null) {
            this.bitField0_ |= 32;
            this.itemId_ = bytes.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public boolean hasRawData() {
        return (this.bitField0_ & 512) != 0;
    }

    private void setRawDataBytes(ByteString bytes) {
        if (bytes != null) {
            this.bitField0_ |= 512;
            this.rawData_ = bytes.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public ByteString getRawDataBytes() {
        return ByteString.copyFromUtf8(this.rawData_);
    }

    public String getRawData() {
        return this.rawData_;
    }

    public int getRequestId() {
        return this.requestId_;
    }

    public boolean hasItemId() {
        return (this.bitField0_ & 32) != 0;
    }

    private void setIsSystemUiOverlaid(String str) {
        if (str != null) {
            this.bitField0_ |= 64;
            this.isSystemUiOverlaid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setSessionId(String str) {
        if (str != null) {
            this.bitField0_ |= 16;
            this.sessionId_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setResult(int i) {
        this.bitField0_ |= 128;
        this.result_ = i;
    }

    public boolean hasDeepLinkType() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasShouldShow() {
        return (this.bitField0_ & 256) != 0;
    }

    public String getInvitationId() {
        return this.invitationId_;
    }

    public int getResult() {
        return this.result_;
    }

    public ByteString getInvitationIdBytes() {
        return ByteString.copyFromUtf8(this.invitationId_);
    }

    public ByteString getIsSystemUiOverlaidBytes() {
        return ByteString.copyFromUtf8(this.isSystemUiOverlaid_);
    }

    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(this.sessionId_);
    }

    public boolean hasPadUniqueId() {
        return (this.bitField0_ & 4) != 0;
    }

    private void clearDeepLinkType() {
        this.bitField0_ &= ~1;
        this.deepLinkType_ = 0;
    }

    private void clearInvitationId() {
        this.bitField0_ &= ~8;
        this.invitationId_ = getDefaultInstance().getInvitationId();
    }

    private void clearIsSystemUiOverlaid() {
        this.bitField0_ &= ~64;
        this.isSystemUiOverlaid_ = getDefaultInstance().getIsSystemUiOverlaid();
    }

    private void clearItemId() {
        this.bitField0_ &= ~32;
        this.itemId_ = getDefaultInstance().getItemId();
    }

    private void clearPadUniqueId() {
        this.bitField0_ &= ~4;
        this.padUniqueId_ = 0;
    }

    private void clearRawData() {
        this.bitField0_ &= ~512;
        this.rawData_ = getDefaultInstance().getRawData();
    }

    private void clearRequestId() {
        this.bitField0_ &= ~2;
        this.requestId_ = 0;
    }

    private void clearResult() {
        this.bitField0_ &= ~128;
        this.result_ = 0;
    }

    private void clearSessionId() {
        this.bitField0_ &= ~16;
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    private void clearShouldShow() {
        this.bitField0_ &= ~256;
        this.shouldShow_ = false;
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$DeepLinkPayload.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$DeepLinkPayload velterex$DeepLinkPayload = new Velterex$DeepLinkPayload();
        DEFAULT_INSTANCE = velterex$DeepLinkPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$DeepLinkPayload.class, velterex$DeepLinkPayload);
    }

    public static Velterex$DeepLinkPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$DeepLinkPayload payload) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(payload);
    }

    public static Velterex$DeepLinkPayload parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$DeepLinkPayload parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$DeepLinkPayload parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Velterex$DeepLinkPayload parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static Velterex$DeepLinkPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Velterex$DeepLinkPayload parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    public static Velterex$DeepLinkPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$DeepLinkPayload parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Velterex$DeepLinkPayload parseFrom(InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$DeepLinkPayload parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$DeepLinkPayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$DeepLinkPayload parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
