package velterex.proto;

import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class Velterex$VelterexProtocolRequestPayload extends GeneratedMessageLite<Velterex$VelterexProtocolRequestPayload, Velterex$VelterexProtocolRequestPayload.Builder> implements MessageLiteOrBuilder {
    private static final Velterex$VelterexProtocolRequestPayload DEFAULT_INSTANCE;
    private static volatile Parser<Velterex$VelterexProtocolRequestPayload> PARSER = null;
    public static final int SUPPORTEDTAKIONVERSIONS_FIELD_NUMBER = 1;
    private Internal.IntList supportedVelterexVersions_ = GeneratedMessageLite.emptyIntList();

    private Velterex$VelterexProtocolRequestPayload() {
    }

    private void addAllSupportedVelterexVersions(Iterable<? extends Integer> iterable) {
        ensureSupportedVelterexVersionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(iterable, this.supportedVelterexVersions_);
    }

    private void addSupportedVelterexVersions(int i) {
        ensureSupportedVelterexVersionsIsMutable();
        this.supportedVelterexVersions_.addInt(i);
    }

    private void clearSupportedVelterexVersions() {
        this.supportedVelterexVersions_ = GeneratedMessageLite.emptyIntList();
    }

    private void ensureSupportedVelterexVersionsIsMutable() {
        if (this.supportedVelterexVersions_.isModifiable()) {
            return;
        }
        this.supportedVelterexVersions_ = GeneratedMessageLite.mutableCopy(this.supportedVelterexVersions_);
    }

    public List<Integer> getSupportedVelterexVersionsList() {
        return this.supportedVelterexVersions_;
    }

    public int getSupportedVelterexVersionsCount() {
        return this.supportedVelterexVersions_.size();
    }

    public int getSupportedVelterexVersions(int i) {
        return this.supportedVelterexVersions_.getInt(i);
    }

    private void setSupportedVelterexVersions(int i, int i2) {
        ensureSupportedVelterexVersionsIsMutable();
        this.supportedVelterexVersions_.setInt(i, i2);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$VelterexProtocolRequestPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$VelterexProtocolRequestPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$VelterexProtocolRequestPayload) parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$VelterexProtocolRequestPayload velterex$VelterexProtocolRequestPayload) {
        return DEFAULT_INSTANCE.createBuilder(velterex$VelterexProtocolRequestPayload);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$VelterexProtocolRequestPayload, Builder> implements MessageLiteOrBuilder {
        public Builder addSupportedVelterexVersions(int i) {
            copyOnWrite();
            ((Velterex$VelterexProtocolRequestPayload) this.instance).addSupportedVelterexVersions(i);
            return this;
        }

        private Builder() {
            super(Velterex$VelterexProtocolRequestPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$VelterexProtocolRequestPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout descriptor consumed by the lite runtime
                Object[] objArr = {"supportedVelterexVersions_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001d", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$VelterexProtocolRequestPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$VelterexProtocolRequestPayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        Velterex$VelterexProtocolRequestPayload velterex$VelterexProtocolRequestPayload = new Velterex$VelterexProtocolRequestPayload();
        DEFAULT_INSTANCE = velterex$VelterexProtocolRequestPayload;
        GeneratedMessageLite.registerDefaultInstance(Velterex$VelterexProtocolRequestPayload.class, velterex$VelterexProtocolRequestPayload);
    }

    public static Velterex$VelterexProtocolRequestPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$VelterexProtocolRequestPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
