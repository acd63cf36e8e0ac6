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

public final class Velterex$ResolutionPayload extends GeneratedMessageLite implements XmbOrBuilder {
    private static final Velterex$ResolutionPayload DEFAULT_INSTANCE;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int VIDEOHEADER_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int bitField0_;
    private int height_;
    private byte memoizedIsInitialized;
    private int width_;
    private ByteString videoHeader_;

    private Velterex$ResolutionPayload() {
        this.memoizedIsInitialized = (byte) 2;
        this.videoHeader_ = ByteString.EMPTY;
    }

    static {
        Velterex$ResolutionPayload resolutionPayload = new Velterex$ResolutionPayload();
        DEFAULT_INSTANCE = resolutionPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$ResolutionPayload.class, resolutionPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements XmbOrBuilder {
        private Builder() {
            super(Velterex$ResolutionPayload.DEFAULT_INSTANCE);
        }
    }

    private void clearHeight() {
        this.bitField0_ &= -3;
        this.height_ = 0;
    }

    private void clearVideoHeader() {
        this.bitField0_ &= -5;
        this.videoHeader_ = getDefaultInstance().getVideoHeader();
    }

    private void clearWidth() {
        this.bitField0_ &= -2;
        this.width_ = 0;
    }

    public static Velterex$ResolutionPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ResolutionPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ResolutionPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(int value) {
        this.bitField0_ |= 2;
        this.height_ = value;
    }

    private void setVideoHeader(ByteString value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.videoHeader_ = value;
    }

    private void setWidth(int value) {
        this.bitField0_ |= 1;
        this.width_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArgument, Object secondArgument) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$ResolutionPayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"bitField0_", "width_", "height_", "videoHeader_"};
                // Encoded field layout read by the lite runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u050a\u0002", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser_ = PARSER;
                if (parser_ == null) {
                    Class lockClass = Velterex$ResolutionPayload.class;
                    synchronized (lockClass) {
                        parser_ = PARSER;
                        if (parser_ == null) {
                            parser_ = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser_;
                        }
                    }
                }
                return parser_;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return Byte.valueOf(this.memoizedIsInitialized);
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                byte b = 0;
                if (firstArgument != null) {
                    b = 1;
                }
                this.memoizedIsInitialized = b;
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final int getHeight() {
        return this.height_;
    }

    public final ByteString getVideoHeader() {
        return this.videoHeader_;
    }

    public final int getWidth() {
        return this.width_;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasVideoHeader() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(Velterex$ResolutionPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ResolutionPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ResolutionPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ResolutionPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ResolutionPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ResolutionPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ResolutionPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ResolutionPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ResolutionPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ResolutionPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ResolutionPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ResolutionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
