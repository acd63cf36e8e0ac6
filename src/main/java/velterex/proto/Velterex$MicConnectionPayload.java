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

public final class Velterex$MicConnectionPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int CONNECTED_FIELD_NUMBER = 2;
    public static final int CONTROLLERID_FIELD_NUMBER = 1;
    private static final Velterex$MicConnectionPayload DEFAULT_INSTANCE;
    public static final int RESULT_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    private int bitField0_;
    private boolean connected_;
    private int controllerId_;
    private boolean result_;
    private byte memoizedIsInitialized = 2;

    private Velterex$MicConnectionPayload() {
    }

    private void clearConnected() {
        this.bitField0_ &= -3;
        this.connected_ = false;
    }

    private void clearControllerId() {
        this.bitField0_ &= -2;
        this.controllerId_ = 0;
    }

    private void clearResult() {
        this.bitField0_ &= -5;
        this.result_ = false;
    }

    public static Velterex$MicConnectionPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Velterex$MicConnectionPayload.Builder newBuilder() {
        return (Velterex$MicConnectionPayload.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$MicConnectionPayload parseDelimitedFrom(InputStream stream) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$MicConnectionPayload parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setConnected(boolean connected) {
        this.bitField0_ |= 2;
        this.connected_ = connected;
    }

    private void setControllerId(int controllerId) {
        this.bitField0_ |= 1;
        this.controllerId_ = controllerId;
    }

    private void setResult(boolean result) {
        this.bitField0_ |= 4;
        this.result_ = result;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$MicConnectionPayload();
            case NEW_BUILDER:
                return new Velterex$MicConnectionPayload.Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0002\u0001\u0504\u0000\u0002\u0507\u0001\u0003\u0007\u0002", new Object[]{"bitField0_", "controllerId_", "connected_", "result_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$MicConnectionPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                byte initialized = 1;
                if (arg0 == null) {
                    initialized = 0;
                }

                this.memoizedIsInitialized = (byte) initialized;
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

    public boolean getResult() {
        return this.result_;
    }

    public boolean hasConnected() {
        boolean present;
        if ((this.bitField0_ & 2) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasControllerId() {
        boolean present;
        if ((this.bitField0_ & 1) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public boolean hasResult() {
        boolean present;
        if ((this.bitField0_ & 4) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }

    public static Velterex$MicConnectionPayload.Builder newBuilder(Velterex$MicConnectionPayload payload) {
        return (Velterex$MicConnectionPayload.Builder) DEFAULT_INSTANCE.createBuilder(payload);
    }

    public static Velterex$MicConnectionPayload parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$MicConnectionPayload parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static Velterex$MicConnectionPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$MicConnectionPayload parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Velterex$MicConnectionPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$MicConnectionPayload parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Velterex$MicConnectionPayload parseFrom(InputStream stream) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static Velterex$MicConnectionPayload parseFrom(InputStream stream, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Velterex$MicConnectionPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$MicConnectionPayload parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        return (Velterex$MicConnectionPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    static {
        Velterex$MicConnectionPayload instance = new Velterex$MicConnectionPayload();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$MicConnectionPayload.class, instance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$MicConnectionPayload.DEFAULT_INSTANCE);
        }
    }
}
