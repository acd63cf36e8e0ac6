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

public final class Velterex$XmbCommandPayload extends GeneratedMessageLite<Velterex$XmbCommandPayload, Velterex$XmbCommandPayload.Builder> implements MessageLiteOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 1;
    private static final Velterex$XmbCommandPayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$XmbCommandPayload> PARSER = null;
    public static final int PLAYERID_FIELD_NUMBER = 2;
    private int bitField0_;
    private int command_;
    private byte memoizedIsInitialized = (byte) 2;
    private int playerId_;

    public enum Command implements Internal.EnumLite {
        OFF(0),
        ON(1),
        TOGGLE(2);
        
        private static final Internal.EnumLiteMap<Command> valueMap;
        private final int number;

        static {
            valueMap = new Internal.EnumLiteMap<Command>() {
                @Override
                public Command findValueByNumber(int i) {
                    return Command.fromNumber(i);
                }
            };
        }

        public static Command fromNumber(int i) {
            if (i == 0) {
                return OFF;
            }
            if (i == 1) {
                return ON;
            }
            if (i != 2) {
                return null;
            }
            return TOGGLE;
        }

        @Override
        public final int getNumber() {
            return this.number;
        }

        public static Internal.EnumVerifier getVerifier() {
            return CommandVerifier.INSTANCE;
        }

        private Command(int i) {
            this.number = i;
        }

        private static final class CommandVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CommandVerifier();

            private CommandVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return Command.fromNumber(i) != null;
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$XmbCommandPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$XmbCommandPayload.DEFAULT_INSTANCE);
        }
    }

    private Velterex$XmbCommandPayload() {
    }

    public boolean hasCommand() {
        return (this.bitField0_ & 1) != 0;
    }

    public Command getCommand() {
        Command fromNumber = Command.fromNumber(this.command_);
        return fromNumber == null ? Command.OFF : fromNumber;
    }

    private void setCommand(Command command) {
        this.command_ = command.getNumber();
        this.bitField0_ |= 1;
    }

    private void clearCommand() {
        this.bitField0_ &= -2;
        this.command_ = 0;
    }

    public boolean hasPlayerId() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getPlayerId() {
        return this.playerId_;
    }

    private void setPlayerId(int i) {
        this.bitField0_ |= 2;
        this.playerId_ = i;
    }

    private void clearPlayerId() {
        this.bitField0_ &= -3;
        this.playerId_ = 0;
    }

    public static Velterex$XmbCommandPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$XmbCommandPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Velterex$XmbCommandPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Velterex$XmbCommandPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$XmbCommandPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$XmbCommandPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Velterex$XmbCommandPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$XmbCommandPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Velterex$XmbCommandPayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$XmbCommandPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$XmbCommandPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$XmbCommandPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$XmbCommandPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$XmbCommandPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$XmbCommandPayload velterex$XmbCommandPayload) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(velterex$XmbCommandPayload);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        Object[] objArr;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$XmbCommandPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                objArr = new Object[]{"bitField0_", "command_", Command.getVerifier(), "playerId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0001\u0001\u050c\u0000\u0002\u000b\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$XmbCommandPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$XmbCommandPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Velterex$XmbCommandPayload>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Velterex$XmbCommandPayload velterex$XmbCommandPayload = new Velterex$XmbCommandPayload();
        DEFAULT_INSTANCE = velterex$XmbCommandPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$XmbCommandPayload.class, velterex$XmbCommandPayload);
    }
}
