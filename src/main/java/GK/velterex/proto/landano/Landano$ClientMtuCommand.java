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

public final class Landano$ClientMtuCommand extends GeneratedMessageLite<Landano$ClientMtuCommand, Landano$ClientMtuCommand.Builder> implements MessageLiteOrBuilder {
    private static final Landano$ClientMtuCommand DEFAULT_INSTANCE = new Landano$ClientMtuCommand();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MTUDOWN_FIELD_NUMBER = 4;
    public static final int MTUREQ_FIELD_NUMBER = 2;
    private static volatile Parser<Landano$ClientMtuCommand> PARSER = null;
    public static final int STATE_FIELD_NUMBER = 3;
    private int bitField0_;
    private int id_;
    private int mtuDown_;
    private int mtuReq_;
    private boolean state_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Landano$ClientMtuCommand.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Landano$ClientMtuCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fieldInfo = {"bitField0_", "id_", "mtuReq_", "state_", "mtuDown_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0003\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u0507\u0002\u0004\u000b\u0003", fieldInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<Landano$ClientMtuCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (Landano$ClientMtuCommand.class) {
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

    private Landano$ClientMtuCommand() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Landano$ClientMtuCommand, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Landano$ClientMtuCommand.DEFAULT_INSTANCE);
        }

        public Builder setState(boolean z) {
            copyOnWrite();
            ((Landano$ClientMtuCommand) this.instance).setState(z);
            return this;
        }

        public Builder setId(int i) {
            copyOnWrite();
            ((Landano$ClientMtuCommand) this.instance).setId(i);
            return this;
        }

        public Builder setMtuDown(int i) {
            copyOnWrite();
            ((Landano$ClientMtuCommand) this.instance).setMtuDown(i);
            return this;
        }

        public Builder setMtuReq(int i) {
            copyOnWrite();
            ((Landano$ClientMtuCommand) this.instance).setMtuReq(i);
            return this;
        }
    }

    public boolean hasState() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean getState() {
        return this.state_;
    }

    private void setState(boolean z) {
        this.bitField0_ |= 4;
        this.state_ = z;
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

    public boolean hasMtuDown() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getMtuDown() {
        return this.mtuDown_;
    }

    private void setMtuDown(int i) {
        this.bitField0_ |= 8;
        this.mtuDown_ = i;
    }

    private void clearMtuDown() {
        this.bitField0_ &= -9;
        this.mtuDown_ = 0;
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

    private void clearState() {
        this.bitField0_ &= -5;
        this.state_ = false;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    public static Landano$ClientMtuCommand parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Landano$ClientMtuCommand parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Landano$ClientMtuCommand parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Landano$ClientMtuCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Landano$ClientMtuCommand parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Landano$ClientMtuCommand parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Landano$ClientMtuCommand parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$ClientMtuCommand parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Landano$ClientMtuCommand parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$ClientMtuCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Landano$ClientMtuCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Landano$ClientMtuCommand parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Landano$ClientMtuCommand command) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(command);
    }

    public static Landano$ClientMtuCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Landano$ClientMtuCommand> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
