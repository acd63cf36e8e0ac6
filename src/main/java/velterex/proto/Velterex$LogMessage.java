package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$LogMessage extends GeneratedMessageLite implements VideoCaptureOrBuilder {
    public static final int COMPONENT_FIELD_NUMBER = 3;
    private static final Velterex$LogMessage DEFAULT_INSTANCE;
    public static final int LEVEL_FIELD_NUMBER = 2;
    public static final int MESSAGE_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int TIMESTAMPDOUBLE_FIELD_NUMBER = 5;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private int bitField0_;
    private int level_;
    private long timestamp_;
    private double timestampdouble_;
    private byte memoizedIsInitialized = 2;
    private String component_ = "";
    private String message_ = "";

    public enum LogLevel implements Internal.EnumLite {
        CRITICAL(0),
        ERROR(1),
        WARNING(2),
        INFO(3),
        DEBUG(4),
        TRACE(5);
        
        private static final Internal.EnumLiteMap converter = new Internal.EnumLiteMap() {
            @Override
            public LogLevel findValueByNumber(int i) {
                return LogLevel.forNumber(i);
            }
        };
        private final int value;

        private static final class LogLevelVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new LogLevelVerifier();

            private LogLevelVerifier() {
            }

            @Override
            public boolean isInRange(int i) {
                return LogLevel.forNumber(i) != null;
            }
        }

        @Override
        public final int getNumber() {
            return value;
        }

        LogLevel(int i) {
            this.value = i;
        }

        public static LogLevel forNumber(int i) {
            if (i == 0) {
                return CRITICAL;
            }
            if (i == 1) {
                return ERROR;
            }
            if (i == 2) {
                return WARNING;
            }
            if (i == 3) {
                return INFO;
            }
            if (i == 4) {
                return DEBUG;
            }
            if (i != 5) {
                return null;
            }
            return TRACE;
        }

        public static Internal.EnumVerifier getVerifier() {
            return LogLevelVerifier.INSTANCE;
        }
    }

    private Velterex$LogMessage() {
    }

    private void clearComponent() {
        this.bitField0_ &= -5;
        this.component_ = getDefaultInstance().getComponent();
    }

    private void clearLevel() {
        this.bitField0_ &= -3;
        this.level_ = 0;
    }

    private void clearMessage() {
        this.bitField0_ &= -9;
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearTimestamp() {
        this.bitField0_ &= -2;
        this.timestamp_ = 0L;
    }

    private void clearTimestampdouble() {
        this.bitField0_ &= -17;
        this.timestampdouble_ = 0.0d;
    }

    public static Velterex$LogMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LogMessageBuilder newBuilder() {
        return (LogMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$LogMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$LogMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setComponent(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.component_ = str;
    }

    private void setComponentBytes(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 4;
        this.component_ = byteString.toStringUtf8();
    }

    private void setLevel(LogLevel logLevel) {
        logLevel.getClass();
        this.bitField0_ |= 2;
        this.level_ = logLevel.getNumber();
    }

    private void setMessage(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.message_ = str;
    }

    private void setMessageBytes(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 8;
        this.message_ = byteString.toStringUtf8();
    }

    private void setTimestamp(long j) {
        this.bitField0_ |= 1;
        this.timestamp_ = j;
    }

    private void setTimestampdouble(double d) {
        this.bitField0_ |= 16;
        this.timestampdouble_ = d;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        byte b = 1;
        switch (method) {
            case BUILD_MESSAGE_INFO:
                String str = "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\u0004\u0001\u0502\0\u0002\u050c\u0001\u0003\u0508\u0002\u0004\u0508\u0003\u0005\0\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, str, new Object[]{"bitField0_", "timestamp_", "level_", LogLevel.getVerifier(), "component_", "message_", "timestampdouble_"});
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$LogMessage();
            case NEW_BUILDER:
                return new LogMessageBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$LogMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(this.memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (obj == null) {
                    b = 0;
                }
                this.memoizedIsInitialized = b;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getComponent() {
        return this.component_;
    }

    public ByteString getComponentBytes() {
        return ByteString.copyFromUtf8(this.component_);
    }

    public LogLevel getLevel() {
        LogLevel forNumber = LogLevel.forNumber(this.level_);
        return forNumber == null ? LogLevel.CRITICAL : forNumber;
    }

    public String getMessage() {
        return this.message_;
    }

    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public double getTimestampdouble() {
        return this.timestampdouble_;
    }

    public boolean hasComponent() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasLevel() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasMessage() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasTimestamp() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasTimestampdouble() {
        return (this.bitField0_ & 16) != 0;
    }

    public static LogMessageBuilder newBuilder(Velterex$LogMessage velterex$LogMessage) {
        return (LogMessageBuilder) DEFAULT_INSTANCE.createBuilder(velterex$LogMessage);
    }

    public static Velterex$LogMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$LogMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$LogMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$LogMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Velterex$LogMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$LogMessage parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static Velterex$LogMessage parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$LogMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$LogMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$LogMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class LogMessageBuilder extends GeneratedMessageLite.Builder implements VideoCaptureOrBuilder {
        private LogMessageBuilder() {
            super(Velterex$LogMessage.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$LogMessage defaultInstance = new Velterex$LogMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$LogMessage.class, defaultInstance);
    }
}
