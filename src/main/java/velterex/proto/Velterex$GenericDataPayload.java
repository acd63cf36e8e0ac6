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
import java.util.List;

public final class Velterex$GenericDataPayload extends GeneratedMessageLite<Velterex$GenericDataPayload, Velterex$GenericDataPayload.GenericDataPayloadBuilder> implements MessageLiteOrBuilder {
    public static final int DATASIZE_FIELD_NUMBER = 3;
    public static final int ERROR_FIELD_NUMBER = 6;
    public static final int METADATA_FIELD_NUMBER = 4;
    public static final int MISSINGPACKETS_FIELD_NUMBER = 7;
    public static final int NUMPACKETS_FIELD_NUMBER = 5;
    private static volatile Parser<Velterex$GenericDataPayload> PARSER = null;
    public static final int TRANSFERID_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int bitField0_;
    private int dataSize_;
    private int numPackets_;
    private int transferId_;
    private int type_;
    private static final Velterex$GenericDataPayload DEFAULT_INSTANCE = new Velterex$GenericDataPayload();
    private byte memoizedIsInitialized = 2;
    private String metadata_ = "";
    private String error_ = "";
    private Internal.IntList missingPackets_ = GeneratedMessageLite.emptyIntList();

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$GenericDataPayload.class, DEFAULT_INSTANCE);
    }

    public static final class GenericDataPayloadBuilder extends GeneratedMessageLite.Builder<Velterex$GenericDataPayload, GenericDataPayloadBuilder> implements MessageLiteOrBuilder {
        private GenericDataPayloadBuilder() {
            super(Velterex$GenericDataPayload.DEFAULT_INSTANCE);
        }
    }

    private Velterex$GenericDataPayload() {
    }

    private void addAllMissingPackets(Iterable<? extends Integer> iterable) {
        ensureMissingPacketsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.missingPackets_);
    }

    private void addMissingPackets(int i) {
        ensureMissingPacketsIsMutable();
        this.missingPackets_.addInt(i);
    }

    private void clearDataSize() {
        this.bitField0_ &= -5;
        this.dataSize_ = 0;
    }

    private void clearError() {
        this.bitField0_ &= -33;
        this.error_ = getDefaultInstance().getError();
    }

    private void clearMetadata() {
        this.bitField0_ &= -9;
        this.metadata_ = getDefaultInstance().getMetadata();
    }

    private void clearMissingPackets() {
        this.missingPackets_ = GeneratedMessageLite.emptyIntList();
    }

    private void clearNumPackets() {
        this.bitField0_ &= -17;
        this.numPackets_ = 0;
    }

    private void clearTransferId() {
        this.bitField0_ &= -2;
        this.transferId_ = 0;
    }

    private void clearType() {
        this.bitField0_ &= -3;
        this.type_ = 0;
    }

    private void ensureMissingPacketsIsMutable() {
        if (this.missingPackets_.isModifiable()) {
            return;
        }
        this.missingPackets_ = GeneratedMessageLite.mutableCopy(this.missingPackets_);
    }

    public static Velterex$GenericDataPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GenericDataPayloadBuilder newBuilder() {
        return (GenericDataPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$GenericDataPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$GenericDataPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Velterex$GenericDataPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDataSize(int i) {
        this.bitField0_ |= 4;
        this.dataSize_ = i;
    }

    private void setError(String str) {
        str.getClass();
        this.bitField0_ |= 32;
        this.error_ = str;
    }

    private void setErrorBytes(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 32;
        this.error_ = byteString.toStringUtf8();
    }

    private void setMetadata(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.metadata_ = str;
    }

    private void setMetadataBytes(ByteString byteString) {
        byteString.getClass();
        this.bitField0_ |= 8;
        this.metadata_ = byteString.toStringUtf8();
    }

    private void setMissingPackets(int i, int i2) {
        ensureMissingPacketsIsMutable();
        this.missingPackets_.setInt(i, i2);
    }

    private void setNumPackets(int i) {
        this.bitField0_ |= 16;
        this.numPackets_ = i;
    }

    private void setTransferId(int i) {
        this.bitField0_ |= 1;
        this.transferId_ = i;
    }

    private void setType(int i) {
        this.bitField0_ |= 2;
        this.type_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int i = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$GenericDataPayload();
            case NEW_BUILDER:
                return new GenericDataPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "transferId_", "type_", "dataSize_", "metadata_", "numPackets_", "error_", "missingPackets_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0001\u0002\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u000b\u0002\u0004\b\u0003\u0005\u000b\u0004\u0006\b\u0005\u0007\u001d", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$GenericDataPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$GenericDataPayload.class) {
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

    public int getDataSize() {
        return this.dataSize_;
    }

    public String getError() {
        return this.error_;
    }

    public ByteString getErrorBytes() {
        return ByteString.copyFromUtf8(this.error_);
    }

    public String getMetadata() {
        return this.metadata_;
    }

    public ByteString getMetadataBytes() {
        return ByteString.copyFromUtf8(this.metadata_);
    }

    public int getMissingPackets(int i) {
        return this.missingPackets_.getInt(i);
    }

    public int getMissingPacketsCount() {
        return this.missingPackets_.size();
    }

    public List<Integer> getMissingPacketsList() {
        return this.missingPackets_;
    }

    public int getNumPackets() {
        return this.numPackets_;
    }

    public int getTransferId() {
        return this.transferId_;
    }

    public int getType() {
        return this.type_;
    }

    public boolean hasDataSize() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasError() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasMetadata() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasNumPackets() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasTransferId() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasType() {
        return (this.bitField0_ & 2) != 0;
    }

    public static GenericDataPayloadBuilder newBuilder(Velterex$GenericDataPayload prototype) {
        return (GenericDataPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$GenericDataPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$GenericDataPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$GenericDataPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$GenericDataPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static Velterex$GenericDataPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$GenericDataPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$GenericDataPayload parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$GenericDataPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$GenericDataPayload parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$GenericDataPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
