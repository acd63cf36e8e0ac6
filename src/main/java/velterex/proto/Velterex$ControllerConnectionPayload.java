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

public final class Velterex$ControllerConnectionPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONNECTED_FIELD_NUMBER = 2;
    public static final int CONTROLLERID_FIELD_NUMBER = 1;
    public static final int CONTROLLERTYPE_FIELD_NUMBER = 3;
    private static final Velterex$ControllerConnectionPayload DEFAULT_INSTANCE = new Velterex$ControllerConnectionPayload();
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean connected_;
    private int controllerId_;
    private int controllerType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$ControllerConnectionPayload.class, DEFAULT_INSTANCE);
    }

    private Velterex$ControllerConnectionPayload() {
    }

    private void clearConnected() {
        this.bitField0_ &= -3;
        this.connected_ = false;
    }

    private void clearControllerId() {
        this.bitField0_ &= -2;
        this.controllerId_ = 0;
    }

    private void clearControllerType() {
        this.bitField0_ &= -5;
        this.controllerType_ = 0;
    }

    public static Velterex$ControllerConnectionPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ControllerConnectionPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConnected(boolean value) {
        this.bitField0_ |= 2;
        this.connected_ = value;
    }

    private void setControllerId(int value) {
        this.bitField0_ |= 1;
        this.controllerId_ = value;
    }

    private void setControllerType(ControllerType value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.controllerType_ = value.getNumber();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$ControllerConnectionPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "controllerId_", "connected_", "controllerType_", ControllerType.internalGetVerifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0000\u0002\u0007\u0001\u0003\f\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ControllerConnectionPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public boolean getConnected() {
        return this.connected_;
    }

    public int getControllerId() {
        return this.controllerId_;
    }

    public ControllerType getControllerType() {
        ControllerType forNumber = ControllerType.forNumber(this.controllerType_);
        return forNumber == null ? ControllerType.NOTSET : forNumber;
    }

    public boolean hasConnected() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasControllerId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasControllerType() {
        return (this.bitField0_ & 4) != 0;
    }

    public static Builder newBuilder(Velterex$ControllerConnectionPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ControllerConnectionPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ControllerConnectionPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$ControllerConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$ControllerConnectionPayload.DEFAULT_INSTANCE);
        }

        public Builder setConnected(boolean value) {
            copyOnWrite();
            ((Velterex$ControllerConnectionPayload) this.instance).setConnected(value);
            return this;
        }

        public Builder setControllerId(int value) {
            copyOnWrite();
            ((Velterex$ControllerConnectionPayload) this.instance).setControllerId(value);
            return this;
        }

        public Builder setControllerType(ControllerType value) {
            copyOnWrite();
            ((Velterex$ControllerConnectionPayload) this.instance).setControllerType(value);
            return this;
        }
    }

    public enum ControllerType implements Internal.EnumLite {
        NOTSET(0),
        DUALSHOCK3(1),
        DUALSHOCK4(2),
        VITA(3),
        XINPUT(4),
        MOBILE(5),
        DUALSENSE(6),
        VR2SENSE(7);

        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public ControllerType findValueByNumber(int number) {
                return ControllerType.forNumber(number);
            }
        };
        private final int value;

        private ControllerType(int value) {
            this.value = value;
        }

        public static ControllerType forNumber(int number) {
            switch (number) {
                case 0:
                    return NOTSET;
                case 1:
                    return DUALSHOCK3;
                case 2:
                    return DUALSHOCK4;
                case 3:
                    return VITA;
                case 4:
                    return XINPUT;
                case 5:
                    return MOBILE;
                case 6:
                    return DUALSENSE;
                case 7:
                    return VR2SENSE;
                default:
                    return null;
            }
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return ControllerTypeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return this.value;
        }

        private static final class ControllerTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ControllerTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                return ControllerType.forNumber(number) != null;
            }
        }
    }
}
