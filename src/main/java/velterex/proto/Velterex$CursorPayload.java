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

public final class Velterex$CursorPayload extends GeneratedMessageLite<Velterex$CursorPayload, Velterex$CursorPayload.Builder> implements MessageLiteOrBuilder {
    private static final Velterex$CursorPayload DEFAULT_INSTANCE = new Velterex$CursorPayload();
    public static final int HEIGHT_FIELD_NUMBER = 3;
    public static final int HOTSPOTX_FIELD_NUMBER = 4;
    public static final int HOTSPOTY_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    public static final int PIXELS_FIELD_NUMBER = 6;
    public static final int WIDTH_FIELD_NUMBER = 2;
    private int bitField0_;
    private int height_;
    private int hotspotX_;
    private int hotspotY_;
    private int id_;
    private byte memoizedIsInitialized;
    private ByteString pixels_;
    private int width_;

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$CursorPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$CursorPayload.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$CursorPayload.class, DEFAULT_INSTANCE);
    }

    private Velterex$CursorPayload() {
        this.memoizedIsInitialized = 2;
        this.pixels_ = ByteString.EMPTY;
    }

    private void clearHeight() {
        this.bitField0_ &= -5;
        this.height_ = 0;
    }

    private void clearHotspotX() {
        this.bitField0_ &= -9;
        this.hotspotX_ = 0;
    }

    private void clearHotspotY() {
        this.bitField0_ &= -17;
        this.hotspotY_ = 0;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    private void clearPixels() {
        this.bitField0_ &= -33;
        this.pixels_ = getDefaultInstance().getPixels();
    }

    private void clearWidth() {
        this.bitField0_ &= -3;
        this.width_ = 0;
    }

    public static Velterex$CursorPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Velterex$CursorPayload.Builder newBuilder() {
        return (Velterex$CursorPayload.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$CursorPayload parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CursorPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(int value) {
        this.bitField0_ |= 4;
        this.height_ = value;
    }

    private void setHotspotX(int value) {
        this.bitField0_ |= 8;
        this.hotspotX_ = value;
    }

    private void setHotspotY(int value) {
        this.bitField0_ |= 16;
        this.hotspotY_ = value;
    }

    private void setId(int value) {
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    private void setPixels(ByteString value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.pixels_ = value;
    }

    private void setWidth(int value) {
        this.bitField0_ |= 2;
        this.width_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$CursorPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout read by the protobuf runtime, paired with the field names below
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0005\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u050b\u0002\u0004\u050b\u0003\u0005\u050b\u0004\u0006\n\u0005", new Object[]{"bitField0_", "id_", "width_", "height_", "hotspotX_", "hotspotY_", "pixels_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$CursorPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$CursorPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getHeight() {
        return this.height_;
    }

    public int getHotspotX() {
        return this.hotspotX_;
    }

    public int getHotspotY() {
        return this.hotspotY_;
    }

    public int getId() {
        return this.id_;
    }

    public ByteString getPixels() {
        return this.pixels_;
    }

    public int getWidth() {
        return this.width_;
    }

    public boolean hasHeight() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasHotspotX() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasHotspotY() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasPixels() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasWidth() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Velterex$CursorPayload.Builder newBuilder(Velterex$CursorPayload prototype) {
        return (Velterex$CursorPayload.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$CursorPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$CursorPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CursorPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$CursorPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CursorPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$CursorPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$CursorPayload parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CursorPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$CursorPayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$CursorPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
