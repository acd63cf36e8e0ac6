package velterex.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$PacketLossPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int END_FIELD_NUMBER = 2;
    public static final int PACKETSRECEIVED_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int START_FIELD_NUMBER = 1;
    private static final Velterex$PacketLossPayload DEFAULT_INSTANCE = new Velterex$PacketLossPayload();
    private int bitField0_;
    private int end_;
    private int packetsReceived_;
    private int start_;
    private byte memoizedIsInitialized = 2;

    private Velterex$PacketLossPayload() {
    }

    private void clearEnd() {
        this.bitField0_ &= -3;
        this.end_ = 0;
    }

    private void clearPacketsReceived() {
        this.bitField0_ &= -5;
        this.packetsReceived_ = 0;
    }

    private void clearStart() {
        this.bitField0_ &= -2;
        this.start_ = 0;
    }

    public boolean hasStart() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getStart() {
        return this.start_;
    }

    private void setStart(int value) {
        this.bitField0_ |= 1;
        this.start_ = value;
    }

    public boolean hasEnd() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getEnd() {
        return this.end_;
    }

    private void setEnd(int value) {
        this.bitField0_ |= 2;
        this.end_ = value;
    }

    public boolean hasPacketsReceived() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getPacketsReceived() {
        return this.packetsReceived_;
    }

    private void setPacketsReceived(int value) {
        this.bitField0_ |= 4;
        this.packetsReceived_ = value;
    }

    public static Velterex$PacketLossPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$PacketLossPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PacketLossPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$PacketLossPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PacketLossPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data);
    }

    public static Velterex$PacketLossPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$PacketLossPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$PacketLossPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PacketLossPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseDelimitedFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$PacketLossPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseDelimitedFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$PacketLossPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input);
    }

    public static Velterex$PacketLossPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$PacketLossPayload) GeneratedMessageLite.parseFrom((GeneratedMessageLite) DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PacketLossPayloadBuilder newBuilder() {
        return (PacketLossPayloadBuilder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static PacketLossPayloadBuilder newBuilder(Velterex$PacketLossPayload prototype) {
        return (PacketLossPayloadBuilder) ((GeneratedMessageLite.Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class PacketLossPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private PacketLossPayloadBuilder() {
            super(Velterex$PacketLossPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        byte initialized = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$PacketLossPayload();
            case NEW_BUILDER:
                return new PacketLossPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0003\u0001\u050b\0\u0002\u050b\u0001\u0003\u050b\u0002", new Object[]{"bitField0_", "start_", "end_", "packetsReceived_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (Velterex$PacketLossPayload.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                    initialized = 0;
                }
                this.memoizedIsInitialized = (byte) initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$PacketLossPayload.class, DEFAULT_INSTANCE);
    }

    public static Velterex$PacketLossPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
