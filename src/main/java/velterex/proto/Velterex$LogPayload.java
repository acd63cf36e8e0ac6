package velterex.proto;

import com.google.protobuf.AbstractMessageLite;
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
import java.util.List;

public final class Velterex$LogPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$LogPayload DEFAULT_INSTANCE;
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private byte memoizedIsInitialized = 2;
    private Internal.ProtobufList messages_ = GeneratedMessageLite.emptyProtobufList();

    private Velterex$LogPayload() {
    }

    private void addAllMessages(Iterable<? extends Velterex$LogMessage> iterable) {
        ensureMessagesIsMutable();
        AbstractMessageLite.addAll(iterable, this.messages_);
    }

    private void addMessages(Velterex$LogMessage velterex$LogMessage) {
        velterex$LogMessage.getClass();
        ensureMessagesIsMutable();
        this.messages_.add(velterex$LogMessage);
    }

    private void clearMessages() {
        this.messages_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureMessagesIsMutable() {
        Internal.ProtobufList list = this.messages_;
        if (list.isModifiable()) {
            return;
        }
        this.messages_ = GeneratedMessageLite.mutableCopy(list);
    }

    public static Velterex$LogPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LogPayloadBuilder newBuilder() {
        return (LogPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$LogPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$LogPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMessages(int i) {
        ensureMessagesIsMutable();
        this.messages_.remove(i);
    }

    private void setMessages(int i, Velterex$LogMessage velterex$LogMessage) {
        velterex$LogMessage.getClass();
        ensureMessagesIsMutable();
        this.messages_.set(i, velterex$LogMessage);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        byte b = 1;
        switch (method) {
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\0\u0001\u0001\u0001\0\u0001\u0001\u0001\u041b", new Object[]{"messages_", Velterex$LogMessage.class});
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$LogPayload();
            case NEW_BUILDER:
                return new LogPayloadBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$LogPayload.class) {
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

    public Velterex$LogMessage getMessages(int i) {
        return (Velterex$LogMessage) this.messages_.get(i);
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public List<Velterex$LogMessage> getMessagesList() {
        return this.messages_;
    }

    public VideoCaptureOrBuilder getMessagesOrBuilder(int i) {
        return (VideoCaptureOrBuilder) this.messages_.get(i);
    }

    public List<? extends VideoCaptureOrBuilder> getMessagesOrBuilderList() {
        return this.messages_;
    }

    public static LogPayloadBuilder newBuilder(Velterex$LogPayload velterex$LogPayload) {
        return (LogPayloadBuilder) DEFAULT_INSTANCE.createBuilder(velterex$LogPayload);
    }

    public static Velterex$LogPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$LogPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$LogPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    private void addMessages(int i, Velterex$LogMessage velterex$LogMessage) {
        velterex$LogMessage.getClass();
        ensureMessagesIsMutable();
        this.messages_.add(i, velterex$LogMessage);
    }

    public static Velterex$LogPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    private void setMessages(int i, Velterex$LogMessage.LogMessageBuilder logMessageBuilder) {
        ensureMessagesIsMutable();
        this.messages_.set(i, (Velterex$LogMessage) logMessageBuilder.build());
    }

    public static Velterex$LogPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$LogPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    private void addMessages(Velterex$LogMessage.LogMessageBuilder logMessageBuilder) {
        ensureMessagesIsMutable();
        this.messages_.add((Velterex$LogMessage) logMessageBuilder.build());
    }

    public static Velterex$LogPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$LogPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    private void addMessages(int i, Velterex$LogMessage.LogMessageBuilder logMessageBuilder) {
        ensureMessagesIsMutable();
        this.messages_.add(i, (Velterex$LogMessage) logMessageBuilder.build());
    }

    public static Velterex$LogPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$LogPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$LogPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static final class LogPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private LogPayloadBuilder() {
            super(Velterex$LogPayload.DEFAULT_INSTANCE);
        }
    }

    static {
        Velterex$LogPayload velterex$LogPayload = new Velterex$LogPayload();
        DEFAULT_INSTANCE = velterex$LogPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$LogPayload.class, velterex$LogPayload);
    }
}
