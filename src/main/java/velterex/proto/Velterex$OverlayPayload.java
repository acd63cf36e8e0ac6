package velterex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$OverlayPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int ENABLE_FIELD_NUMBER = 1;
    public static final int LEVEL_FIELD_NUMBER = 4;
    public static final int LOCATION_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int TOGGLE_FIELD_NUMBER = 2;
    private static final Velterex$OverlayPayload DEFAULT_INSTANCE = new Velterex$OverlayPayload();
    private int bitField0_;
    private boolean enable_;
    private int level_;
    private int location_;
    private boolean toggle_;

    public enum OverlayLocation implements Internal.EnumLite {
        TOP_LEFT(0),
        TOP_RIGHT(1),
        BOTTOM_LEFT(2),
        BOTTOM_RIGHT(3);
        
        private static final Internal.EnumLiteMap CONVERTER = new Internal.EnumLiteMap() {
            @Override
            public OverlayLocation findValueByNumber(int value) {
                return OverlayLocation.forNumber(value);
            }
        };
        private final int value;

        private static final class OverlayLocationVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new OverlayLocationVerifier();

            private OverlayLocationVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return OverlayLocation.forNumber(number) != null;
            }
        }

        private OverlayLocation(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        public static OverlayLocation forNumber(int value2) {
            if (value2 == 0) {
                return TOP_LEFT;
            }
            if (value2 == 1) {
                return TOP_RIGHT;
            }
            if (value2 == 2) {
                return BOTTOM_LEFT;
            }
            if (value2 != 3) {
                return null;
            }
            return BOTTOM_RIGHT;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return OverlayLocationVerifier.INSTANCE;
        }
    }

    private Velterex$OverlayPayload() {
    }

    private void clearEnable() {
        this.bitField0_ &= -2;
        this.enable_ = false;
    }

    private void clearLevel() {
        this.bitField0_ &= -9;
        this.level_ = 0;
    }

    private void clearLocation() {
        this.bitField0_ &= -5;
        this.location_ = 0;
    }

    private void clearToggle() {
        this.bitField0_ &= -3;
        this.toggle_ = false;
    }

    public boolean hasEnable() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean getEnable() {
        return this.enable_;
    }

    private void setEnable(boolean value) {
        this.bitField0_ |= 1;
        this.enable_ = value;
    }

    public boolean hasToggle() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean getToggle() {
        return this.toggle_;
    }

    private void setToggle(boolean value) {
        this.bitField0_ |= 2;
        this.toggle_ = value;
    }

    public boolean hasLocation() {
        return (this.bitField0_ & 4) != 0;
    }

    public OverlayLocation getLocation() {
        OverlayLocation result = OverlayLocation.forNumber(this.location_);
        return result == null ? OverlayLocation.TOP_LEFT : result;
    }

    private void setLocation(OverlayLocation value) {
        this.location_ = value.getNumber();
        this.bitField0_ |= 4;
    }

    public boolean hasLevel() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getLevel() {
        return this.level_;
    }

    private void setLevel(int value) {
        this.bitField0_ |= 8;
        this.level_ = value;
    }

    public static Velterex$OverlayPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$OverlayPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$OverlayPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$OverlayPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$OverlayPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$OverlayPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$OverlayPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$OverlayPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$OverlayPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseDelimitedFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$OverlayPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseDelimitedFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$OverlayPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$OverlayPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$OverlayPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OverlayPayloadBuilder newBuilder() {
        return (OverlayPayloadBuilder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static OverlayPayloadBuilder newBuilder(Velterex$OverlayPayload prototype) {
        return (OverlayPayloadBuilder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class OverlayPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private OverlayPayloadBuilder() {
            super(Velterex$OverlayPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$OverlayPayload();
            case NEW_BUILDER:
                return new OverlayPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u0007\0\u0002\u0007\u0001\u0003\f\u0002\u0004\u000b\u0003", new Object[]{"bitField0_", "enable_", "toggle_", "location_", OverlayLocation.internalGetVerifier(), "level_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (Velterex$OverlayPayload.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$OverlayPayload.class, DEFAULT_INSTANCE);
    }

    public static Velterex$OverlayPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
