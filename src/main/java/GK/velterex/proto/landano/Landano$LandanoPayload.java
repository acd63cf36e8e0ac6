package GK.velterex.proto.landano;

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

public final class Landano$LandanoPayload extends GeneratedMessageLite<Landano$LandanoPayload, Landano$LandanoPayload.Builder> implements MessageLiteOrBuilder {
    private static final Landano$LandanoPayload DEFAULT_INSTANCE = new Landano$LandanoPayload();
    public static final int BANDWIDTHCOMMAND_FIELD_NUMBER = 4;
    public static final int CLIENTMTUCOMMAND_FIELD_NUMBER = 5;
    public static final int COMMAND_FIELD_NUMBER = 1;
    public static final int ECHOCOMMAND_FIELD_NUMBER = 2;
    public static final int MTUCOMMAND_FIELD_NUMBER = 3;
    private static volatile Parser<Landano$LandanoPayload> PARSER;
    private Landano$BandwidthCommand bandwidthCommand_;
    private int bitField0_;
    private Landano$ClientMtuCommand clientMtuCommand_;
    private int command_;
    private Landano$EchoCommand echoCommand_;
    private Landano$MtuCommand mtuCommand_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Landano$LandanoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Landano$LandanoPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fieldInfo = {"bitField0_", "command_", CommandType.getVerifier(), "echoCommand_", "mtuCommand_", "bandwidthCommand_", "clientMtuCommand_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0005\u0001\u050c\u0000\u0002\u0409\u0001\u0003\u0409\u0002\u0004\u0409\u0003\u0005\u0409\u0004", fieldInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<Landano$LandanoPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Landano$LandanoPayload.class) {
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

    private Landano$LandanoPayload() {
    }

    public enum CommandType implements Internal.EnumLite {
        ECHO_COMMAND(0),
        MTU_COMMAND(1),
        BANDWIDTH_COMMAND(3),
        CLIENT_MTU_COMMAND(4);

        private static final Internal.EnumLiteMap<CommandType> converter = new Internal.EnumLiteMap<CommandType>() {
            @Override
            public CommandType findValueByNumber(int i) {
                return CommandType.forNumber(i);
            }
        };
        private final int number;

        @Override
        public final int getNumber() {
            return this.number;
        }

        CommandType(int i) {
            this.number = i;
        }

        public static CommandType forNumber(int i) {
            if (i == 0) {
                return ECHO_COMMAND;
            }
            if (i == 1) {
                return MTU_COMMAND;
            }
            if (i == 3) {
                return BANDWIDTH_COMMAND;
            }
            if (i != 4) {
                return null;
            }
            return CLIENT_MTU_COMMAND;
        }

        private static final class CommandValidator implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CommandValidator();

            @Override
            public boolean isInRange(int i) {
                return CommandType.forNumber(i) != null;
            }
        }

        public static Internal.EnumVerifier getVerifier() {
            return CommandValidator.INSTANCE;
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Landano$LandanoPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Landano$LandanoPayload.DEFAULT_INSTANCE);
        }

        public Builder setMtuCommand(Landano$MtuCommand command) {
            copyOnWrite();
            ((Landano$LandanoPayload) this.instance).setMtuCommand(command);
            return this;
        }

        public Builder setClientMtuCommand(Landano$ClientMtuCommand command) {
            copyOnWrite();
            ((Landano$LandanoPayload) this.instance).setClientMtuCommand(command);
            return this;
        }

        public Builder setCommand(CommandType commandType) {
            copyOnWrite();
            ((Landano$LandanoPayload) this.instance).setCommand(commandType);
            return this;
        }

        public Builder setEchoCommand(Landano$EchoCommand.Builder builder) {
            copyOnWrite();
            ((Landano$LandanoPayload) this.instance).setEchoCommand(builder);
            return this;
        }
    }

    public boolean hasCommand() {
        return (this.bitField0_ & 1) != 0;
    }

    private void clearCommand() {
        this.bitField0_ &= -2;
        this.command_ = 0;
    }

    public boolean hasEchoCommand() {
        return (this.bitField0_ & 2) != 0;
    }

    private void setEchoCommand(Landano$EchoCommand command) {
        command.getClass();
        this.echoCommand_ = command;
        this.bitField0_ |= 2;
    }

    private void setEchoCommand(Landano$EchoCommand.Builder builder) {
        this.echoCommand_ = builder.build();
        this.bitField0_ |= 2;
    }

    private void mergeEchoCommand(Landano$EchoCommand command) {
        command.getClass();
        Landano$EchoCommand current = this.echoCommand_;
        if (current != null && current != Landano$EchoCommand.getDefaultInstance()) {
            this.echoCommand_ = Landano$EchoCommand.newBuilder(this.echoCommand_).mergeFrom(command).buildPartial();
        } else {
            this.echoCommand_ = command;
        }
        this.bitField0_ |= 2;
    }

    private void clearEchoCommand() {
        this.echoCommand_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasMtuCommand() {
        return (this.bitField0_ & 4) != 0;
    }

    private void setMtuCommand(Landano$MtuCommand command) {
        command.getClass();
        this.mtuCommand_ = command;
        this.bitField0_ |= 4;
    }

    private void setMtuCommand(Landano$MtuCommand.Builder builder) {
        this.mtuCommand_ = builder.build();
        this.bitField0_ |= 4;
    }

    private void mergeMtuCommand(Landano$MtuCommand command) {
        command.getClass();
        Landano$MtuCommand current = this.mtuCommand_;
        if (current != null && current != Landano$MtuCommand.getDefaultInstance()) {
            this.mtuCommand_ = Landano$MtuCommand.newBuilder(this.mtuCommand_).mergeFrom(command).buildPartial();
        } else {
            this.mtuCommand_ = command;
        }
        this.bitField0_ |= 4;
    }

    private void clearMtuCommand() {
        this.mtuCommand_ = null;
        this.bitField0_ &= -5;
    }

    public boolean hasBandwidthCommand() {
        return (this.bitField0_ & 8) != 0;
    }

    private void setBandwidthCommand(Landano$BandwidthCommand.Builder builder) {
        this.bandwidthCommand_ = builder.build();
        this.bitField0_ |= 8;
    }

    private void mergeBandwidthCommand(Landano$BandwidthCommand command) {
        command.getClass();
        Landano$BandwidthCommand current = this.bandwidthCommand_;
        if (current != null && current != Landano$BandwidthCommand.getDefaultInstance()) {
            this.bandwidthCommand_ = Landano$BandwidthCommand.newBuilder(this.bandwidthCommand_).mergeFrom(command).buildPartial();
        } else {
            this.bandwidthCommand_ = command;
        }
        this.bitField0_ |= 8;
    }

    private void clearBandwidthCommand() {
        this.bandwidthCommand_ = null;
        this.bitField0_ &= -9;
    }

    public boolean hasClientMtuCommand() {
        return (this.bitField0_ & 16) != 0;
    }

    private void setClientMtuCommand(Landano$ClientMtuCommand.Builder builder) {
        this.clientMtuCommand_ = builder.build();
        this.bitField0_ |= 16;
    }

    private void mergeClientMtuCommand(Landano$ClientMtuCommand command) {
        command.getClass();
        Landano$ClientMtuCommand current = this.clientMtuCommand_;
        if (current != null && current != Landano$ClientMtuCommand.getDefaultInstance()) {
            this.clientMtuCommand_ = Landano$ClientMtuCommand.newBuilder(this.clientMtuCommand_).mergeFrom(command).buildPartial();
        } else {
            this.clientMtuCommand_ = command;
        }
        this.bitField0_ |= 16;
    }

    private void clearClientMtuCommand() {
        this.clientMtuCommand_ = null;
        this.bitField0_ &= -17;
    }

    public static Landano$LandanoPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Landano$LandanoPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Landano$LandanoPayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Landano$LandanoPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Landano$LandanoPayload parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Landano$LandanoPayload parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Landano$LandanoPayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$LandanoPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Landano$LandanoPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$LandanoPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Landano$LandanoPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Landano$LandanoPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Landano$LandanoPayload payload) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(payload);
    }

    public static Landano$LandanoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Landano$LandanoPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public Landano$BandwidthCommand getBandwidthCommand() {
        Landano$BandwidthCommand bandwidthCommand = this.bandwidthCommand_;
        return bandwidthCommand == null ? Landano$BandwidthCommand.getDefaultInstance() : bandwidthCommand;
    }

    private void setBandwidthCommand(Landano$BandwidthCommand command) {
        command.getClass();
        this.bandwidthCommand_ = command;
        this.bitField0_ |= 8;
    }

    public Landano$ClientMtuCommand getClientMtuCommand() {
        Landano$ClientMtuCommand clientMtuCommand = this.clientMtuCommand_;
        return clientMtuCommand == null ? Landano$ClientMtuCommand.getDefaultInstance() : clientMtuCommand;
    }

    private void setClientMtuCommand(Landano$ClientMtuCommand command) {
        command.getClass();
        this.clientMtuCommand_ = command;
        this.bitField0_ |= 16;
    }

    public CommandType getCommand() {
        CommandType commandType = CommandType.forNumber(this.command_);
        return commandType == null ? CommandType.ECHO_COMMAND : commandType;
    }

    private void setCommand(CommandType commandType) {
        commandType.getClass();
        this.bitField0_ |= 1;
        this.command_ = commandType.getNumber();
    }

    public Landano$EchoCommand getEchoCommand() {
        Landano$EchoCommand echoCommand = this.echoCommand_;
        return echoCommand == null ? Landano$EchoCommand.getDefaultInstance() : echoCommand;
    }

    public Landano$MtuCommand getMtuCommand() {
        Landano$MtuCommand mtuCommand = this.mtuCommand_;
        return mtuCommand == null ? Landano$MtuCommand.getDefaultInstance() : mtuCommand;
    }
}
