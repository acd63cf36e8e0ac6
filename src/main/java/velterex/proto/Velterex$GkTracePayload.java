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

public final class Velterex$GkTracePayload extends GeneratedMessageLite<Velterex$GkTracePayload, Velterex$GkTracePayload.GkTracePayloadBuilder> implements MessageLiteOrBuilder {
    public static final int GCMTAG_FIELD_NUMBER = 2;
    public static final int KEYPOS_FIELD_NUMBER = 3;
    private static volatile Parser<Velterex$GkTracePayload> PARSER = null;
    public static final int SEQNO_FIELD_NUMBER = 1;
    private int bitField0_;
    private int gcmTag_;
    private int keyPos_;
    private int seqNo_;
    private static final Velterex$GkTracePayload DEFAULT_INSTANCE = new Velterex$GkTracePayload();
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$GkTracePayload.class, DEFAULT_INSTANCE);
    }

    public static final class GkTracePayloadBuilder extends GeneratedMessageLite.Builder<Velterex$GkTracePayload, GkTracePayloadBuilder> implements MessageLiteOrBuilder {
        private GkTracePayloadBuilder() {
            super(Velterex$GkTracePayload.DEFAULT_INSTANCE);
        }
    }

    private Velterex$GkTracePayload() {
    }

    private void clearGcmTag() {
        this.bitField0_ &= -3;
        this.gcmTag_ = 0;
    }

    private void clearKeyPos() {
        this.bitField0_ &= -5;
        this.keyPos_ = 0;
    }

    private void clearSeqNo() {
        this.bitField0_ &= -2;
        this.seqNo_ = 0;
    }

    public static Velterex$GkTracePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GkTracePayloadBuilder newBuilder() {
        return (GkTracePayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$GkTracePayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$GkTracePayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Velterex$GkTracePayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setGcmTag(int i) {
        this.bitField0_ |= 2;
        this.gcmTag_ = i;
    }

    private void setKeyPos(int i) {
        this.bitField0_ |= 4;
        this.keyPos_ = i;
    }

    private void setSeqNo(int i) {
        this.bitField0_ |= 1;
        this.seqNo_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int i = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$GkTracePayload();
            case NEW_BUILDER:
                return new GkTracePayloadBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "seqNo_", "gcmTag_", "keyPos_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0003\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u050b\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$GkTracePayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$GkTracePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return this.memoizedIsInitialized;
            case SET_MEMOIZED_IS_INITIALIZED:
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : i);
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getGcmTag() {
        return this.gcmTag_;
    }

    public int getKeyPos() {
        return this.keyPos_;
    }

    public int getSeqNo() {
        return this.seqNo_;
    }

    public boolean hasGcmTag() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasKeyPos() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasSeqNo() {
        return (this.bitField0_ & 1) != 0;
    }

    public static GkTracePayloadBuilder newBuilder(Velterex$GkTracePayload prototype) {
        return (GkTracePayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$GkTracePayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$GkTracePayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$GkTracePayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$GkTracePayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Velterex$GkTracePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$GkTracePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$GkTracePayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$GkTracePayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$GkTracePayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$GkTracePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
