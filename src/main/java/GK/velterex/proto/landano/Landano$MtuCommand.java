package GK.velterex.proto.landano;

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

public final class Landano$MtuCommand extends GeneratedMessageLite<Landano$MtuCommand, Landano$MtuCommand.Builder> implements MessageLiteOrBuilder {
    private static final Landano$MtuCommand DEFAULT_INSTANCE = new Landano$MtuCommand();
    public static final int DELTA_FIELD_NUMBER = 6;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MTUREQ_FIELD_NUMBER = 2;
    public static final int MTUSENT_FIELD_NUMBER = 3;
    public static final int NUM_FIELD_NUMBER = 4;
    private static volatile Parser<Landano$MtuCommand> PARSER = null;
    public static final int SENDDELAY_FIELD_NUMBER = 5;
    private int bitField0_;
    private int delta_;
    private int id_;
    private int mtuReq_;
    private int mtuSent_;
    private int num_;
    private int sendDelay_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Landano$MtuCommand.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Landano$MtuCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fieldInfo = {"bitField0_", "id_", "mtuReq_", "mtuSent_", "num_", "sendDelay_", "delta_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0002\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u000b\u0002\u0004\u000b\u0003\u0005\u000b\u0004\u0006\u000b\u0005", fieldInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<Landano$MtuCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (Landano$MtuCommand.class) {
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
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private Landano$MtuCommand() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Landano$MtuCommand, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Landano$MtuCommand.DEFAULT_INSTANCE);
        }

        public Builder setId(int i) {
            copyOnWrite();
            ((Landano$MtuCommand) this.instance).setId(i);
            return this;
        }

        public Builder setMtuReq(int i) {
            copyOnWrite();
            ((Landano$MtuCommand) this.instance).setMtuReq(i);
            return this;
        }

        public Builder setNum(int i) {
            copyOnWrite();
            ((Landano$MtuCommand) this.instance).setNum(i);
            return this;
        }
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getId() {
        return this.id_;
    }

    private void setId(int i) {
        this.bitField0_ |= 1;
        this.id_ = i;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    public boolean hasMtuReq() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getMtuReq() {
        return this.mtuReq_;
    }

    private void setMtuReq(int i) {
        this.bitField0_ |= 2;
        this.mtuReq_ = i;
    }

    private void clearMtuReq() {
        this.bitField0_ &= -3;
        this.mtuReq_ = 0;
    }

    public boolean hasMtuSent() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getMtuSent() {
        return this.mtuSent_;
    }

    private void setMtuSent(int i) {
        this.bitField0_ |= 4;
        this.mtuSent_ = i;
    }

    private void clearMtuSent() {
        this.bitField0_ &= -5;
        this.mtuSent_ = 0;
    }

    public boolean hasNum() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getNum() {
        return this.num_;
    }

    private void setNum(int i) {
        this.bitField0_ |= 8;
        this.num_ = i;
    }

    private void clearNum() {
        this.bitField0_ &= -9;
        this.num_ = 0;
    }

    public boolean hasSendDelay() {
        return (this.bitField0_ & 16) != 0;
    }

    public int getSendDelay() {
        return this.sendDelay_;
    }

    private void setSendDelay(int i) {
        this.bitField0_ |= 16;
        this.sendDelay_ = i;
    }

    private void clearSendDelay() {
        this.bitField0_ &= -17;
        this.sendDelay_ = 0;
    }

    public boolean hasDelta() {
        return (this.bitField0_ & 32) != 0;
    }

    public int getDelta() {
        return this.delta_;
    }

    private void setDelta(int i) {
        this.bitField0_ |= 32;
        this.delta_ = i;
    }

    private void clearDelta() {
        this.bitField0_ &= -33;
        this.delta_ = 0;
    }

    public static Landano$MtuCommand parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Landano$MtuCommand parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Landano$MtuCommand parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Landano$MtuCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Landano$MtuCommand parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Landano$MtuCommand parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Landano$MtuCommand parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$MtuCommand parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Landano$MtuCommand parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$MtuCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Landano$MtuCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Landano$MtuCommand parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Landano$MtuCommand command) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(command);
    }

    public static Landano$MtuCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Landano$MtuCommand> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
