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

public final class Velterex$ClientMetricPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$ClientMetricPayload DEFAULT_INSTANCE = new Velterex$ClientMetricPayload();
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private static volatile Parser PARSER = null;
    private byte memoizedIsInitialized = 2;
    private Internal.ProtobufList messages_ = GeneratedMessageLite.emptyProtobufList();

    public static final class ClientMetricPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private ClientMetricPayloadBuilder() {
            super(Velterex$ClientMetricPayload.DEFAULT_INSTANCE);
        }
    }

    private Velterex$ClientMetricPayload() {
    }

    private void addAllMessages(Iterable<? extends Velterex$ClientMetric> iterable) {
        ensureMessagesIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, this.messages_);
    }

    private void addMessages(Velterex$ClientMetric metric) {
        metric.getClass();
        ensureMessagesIsMutable();
        this.messages_.add(metric);
    }

    private void addMessages(int i, Velterex$ClientMetric metric) {
        metric.getClass();
        ensureMessagesIsMutable();
        this.messages_.add(i, metric);
    }

    private void addMessages(Velterex$ClientMetric.Builder builder) {
        ensureMessagesIsMutable();
        this.messages_.add((Velterex$ClientMetric) builder.build());
    }

    private void addMessages(int i, Velterex$ClientMetric.Builder builder) {
        ensureMessagesIsMutable();
        this.messages_.add(i, (Velterex$ClientMetric) builder.build());
    }

    private void clearMessages() {
        this.messages_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureMessagesIsMutable() {
        if (!this.messages_.isModifiable()) {
            this.messages_ = GeneratedMessageLite.mutableCopy(this.messages_);
        }
    }

    public static Velterex$ClientMetricPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientMetricPayloadBuilder newBuilder() {
        return (ClientMetricPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ClientMetricPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientMetricPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeMessages(int i) {
        ensureMessagesIsMutable();
        this.messages_.remove(i);
    }

    private void setMessages(int i, Velterex$ClientMetric metric) {
        metric.getClass();
        ensureMessagesIsMutable();
        this.messages_.set(i, metric);
    }

    private void setMessages(int i, Velterex$ClientMetric.Builder builder) {
        ensureMessagesIsMutable();
        this.messages_.set(i, (Velterex$ClientMetric) builder.build());
    }

    // Handles the lite runtime's per-message operations (instances, builders, schema, parser, init state).
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$ClientMetricPayload();
            case NEW_BUILDER:
                return new ClientMetricPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0001\u0001\u041b", new Object[]{"messages_", Velterex$ClientMetric.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ClientMetricPayload.class) {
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
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public Velterex$ClientMetric getMessages(int i) {
        return (Velterex$ClientMetric) this.messages_.get(i);
    }

    public int getMessagesCount() {
        return this.messages_.size();
    }

    public List<Velterex$ClientMetric> getMessagesList() {
        return this.messages_;
    }

    public CommandOrBuilder getMessagesOrBuilder(int i) {
        return (CommandOrBuilder) this.messages_.get(i);
    }

    public List<? extends CommandOrBuilder> getMessagesOrBuilderList() {
        return this.messages_;
    }

    public static ClientMetricPayloadBuilder newBuilder(Velterex$ClientMetricPayload prototype) {
        return (ClientMetricPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ClientMetricPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$ClientMetricPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Velterex$ClientMetricPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$ClientMetricPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Velterex$ClientMetricPayload parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Velterex$ClientMetricPayload parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Velterex$ClientMetricPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientMetricPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$ClientMetricPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$ClientMetricPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ClientMetricPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$ClientMetricPayload.class, DEFAULT_INSTANCE);
    }
}
