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

public final class Velterex$StreamInfoPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    public static final int AFKTIMEOUTDISCONNECT_FIELD_NUMBER = 5;
    public static final int AFKTIMEOUT_FIELD_NUMBER = 4;
    public static final int AUDIOCHANNEL_FIELD_NUMBER = 7;
    public static final int AUDIOHEADER_FIELD_NUMBER = 2;
    public static final int CONGESTIONCONTROLINTERVAL_FIELD_NUMBER = 6;
    private static final Velterex$StreamInfoPayload DEFAULT_INSTANCE = new Velterex$StreamInfoPayload();
    private static volatile Parser PARSER = null;
    public static final int RESOLUTION_FIELD_NUMBER = 1;
    public static final int STARTTIMEOUT_FIELD_NUMBER = 3;
    private int afkTimeoutDisconnect_;
    private int afkTimeout_;
    private int bitField0_;
    private Internal.ProtobufList<Velterex$AudioChannelPayload> audioChannel_ = GeneratedMessageLite.emptyProtobufList();
    private ByteString audioHeader_ = ByteString.EMPTY;
    private int congestionControlInterval_;
    private byte memoizedIsInitialized = 2;
    private Internal.ProtobufList<Velterex$ResolutionPayload> resolution_ = GeneratedMessageLite.emptyProtobufList();
    private int startTimeout_;

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$StreamInfoPayload.class, DEFAULT_INSTANCE);
    }

    private Velterex$StreamInfoPayload() {
    }

    public List<Velterex$ResolutionPayload> getResolutionList() {
        return this.resolution_;
    }

    public List<? extends XmbOrBuilder> getResolutionOrBuilderList() {
        return this.resolution_;
    }

    public int getResolutionCount() {
        return this.resolution_.size();
    }

    public Velterex$ResolutionPayload getResolution(int index) {
        return (Velterex$ResolutionPayload) this.resolution_.get(index);
    }

    public XmbOrBuilder getResolutionOrBuilder(int index) {
        return (XmbOrBuilder) this.resolution_.get(index);
    }

    private void ensureResolutionIsMutable() {
        if (!this.resolution_.isModifiable()) {
            this.resolution_ = GeneratedMessageLite.mutableCopy(this.resolution_);
        }
    }

    private void setResolution(int index, Velterex$ResolutionPayload value) {
        value.getClass();
        ensureResolutionIsMutable();
        this.resolution_.set(index, value);
    }

    private void setResolution(int index, Velterex$ResolutionPayload.Builder builderForValue) {
        ensureResolutionIsMutable();
        this.resolution_.set(index, (Velterex$ResolutionPayload) builderForValue.build());
    }

    private void addResolution(Velterex$ResolutionPayload value) {
        value.getClass();
        ensureResolutionIsMutable();
        this.resolution_.add(value);
    }

    private void addResolution(int index, Velterex$ResolutionPayload value) {
        value.getClass();
        ensureResolutionIsMutable();
        this.resolution_.add(index, value);
    }

    private void addResolution(Velterex$ResolutionPayload.Builder builderForValue) {
        ensureResolutionIsMutable();
        this.resolution_.add((Velterex$ResolutionPayload) builderForValue.build());
    }

    private void addResolution(int index, Velterex$ResolutionPayload.Builder builderForValue) {
        ensureResolutionIsMutable();
        this.resolution_.add(index, (Velterex$ResolutionPayload) builderForValue.build());
    }

    private void addAllResolution(Iterable<? extends Velterex$ResolutionPayload> values) {
        ensureResolutionIsMutable();
        AbstractMessageLite.addAll((Iterable) values, (List) this.resolution_);
    }

    private void clearResolution() {
        this.resolution_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeResolution(int index) {
        ensureResolutionIsMutable();
        this.resolution_.remove(index);
    }

    public boolean hasAudioHeader() {
        return (this.bitField0_ & 1) != 0;
    }

    public ByteString getAudioHeader() {
        return this.audioHeader_;
    }

    private void setAudioHeader(ByteString value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.audioHeader_ = value;
    }

    private void clearAudioHeader() {
        this.bitField0_ &= -2;
        this.audioHeader_ = getDefaultInstance().getAudioHeader();
    }

    public boolean hasStartTimeout() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getStartTimeout() {
        return this.startTimeout_;
    }

    private void setStartTimeout(int value) {
        this.bitField0_ |= 2;
        this.startTimeout_ = value;
    }

    private void clearStartTimeout() {
        this.bitField0_ &= -3;
        this.startTimeout_ = 0;
    }

    public boolean hasAfkTimeout() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getAfkTimeout() {
        return this.afkTimeout_;
    }

    private void setAfkTimeout(int value) {
        this.bitField0_ |= 4;
        this.afkTimeout_ = value;
    }

    private void clearAfkTimeout() {
        this.bitField0_ &= -5;
        this.afkTimeout_ = 0;
    }

    public boolean hasAfkTimeoutDisconnect() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getAfkTimeoutDisconnect() {
        return this.afkTimeoutDisconnect_;
    }

    private void setAfkTimeoutDisconnect(int value) {
        this.bitField0_ |= 8;
        this.afkTimeoutDisconnect_ = value;
    }

    private void clearAfkTimeoutDisconnect() {
        this.bitField0_ &= -9;
        this.afkTimeoutDisconnect_ = 0;
    }

    public boolean hasCongestionControlInterval() {
        return (this.bitField0_ & 16) != 0;
    }

    public int getCongestionControlInterval() {
        return this.congestionControlInterval_;
    }

    private void setCongestionControlInterval(int value) {
        this.bitField0_ |= 16;
        this.congestionControlInterval_ = value;
    }

    private void clearCongestionControlInterval() {
        this.bitField0_ &= -17;
        this.congestionControlInterval_ = 0;
    }

    public List<Velterex$AudioChannelPayload> getAudioChannelList() {
        return this.audioChannel_;
    }

    public List<? extends PayloadOrBuilder> getAudioChannelOrBuilderList() {
        return this.audioChannel_;
    }

    public int getAudioChannelCount() {
        return this.audioChannel_.size();
    }

    public Velterex$AudioChannelPayload getAudioChannel(int index) {
        return (Velterex$AudioChannelPayload) this.audioChannel_.get(index);
    }

    public PayloadOrBuilder getAudioChannelOrBuilder(int index) {
        return (PayloadOrBuilder) this.audioChannel_.get(index);
    }

    private void ensureAudioChannelIsMutable() {
        if (!this.audioChannel_.isModifiable()) {
            this.audioChannel_ = GeneratedMessageLite.mutableCopy(this.audioChannel_);
        }
    }

    private void setAudioChannel(int index, Velterex$AudioChannelPayload value) {
        value.getClass();
        ensureAudioChannelIsMutable();
        this.audioChannel_.set(index, value);
    }

    private void setAudioChannel(int index, Velterex$AudioChannelPayload.Builder builderForValue) {
        ensureAudioChannelIsMutable();
        this.audioChannel_.set(index, (Velterex$AudioChannelPayload) builderForValue.build());
    }

    private void addAudioChannel(Velterex$AudioChannelPayload value) {
        value.getClass();
        ensureAudioChannelIsMutable();
        this.audioChannel_.add(value);
    }

    private void addAudioChannel(int index, Velterex$AudioChannelPayload value) {
        value.getClass();
        ensureAudioChannelIsMutable();
        this.audioChannel_.add(index, value);
    }

    private void addAudioChannel(Velterex$AudioChannelPayload.Builder builderForValue) {
        ensureAudioChannelIsMutable();
        this.audioChannel_.add((Velterex$AudioChannelPayload) builderForValue.build());
    }

    private void addAudioChannel(int index, Velterex$AudioChannelPayload.Builder builderForValue) {
        ensureAudioChannelIsMutable();
        this.audioChannel_.add(index, (Velterex$AudioChannelPayload) builderForValue.build());
    }

    private void addAllAudioChannel(Iterable<? extends Velterex$AudioChannelPayload> values) {
        ensureAudioChannelIsMutable();
        AbstractMessageLite.addAll((Iterable) values, (List) this.audioChannel_);
    }

    private void clearAudioChannel() {
        this.audioChannel_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeAudioChannel(int index) {
        ensureAudioChannelIsMutable();
        this.audioChannel_.remove(index);
    }

    public static Velterex$StreamInfoPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$StreamInfoPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$StreamInfoPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$StreamInfoPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$StreamInfoPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$StreamInfoPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$StreamInfoPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$StreamInfoPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$StreamInfoPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$StreamInfoPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$StreamInfoPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$StreamInfoPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$StreamInfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$StreamInfoPayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$StreamInfoPayload.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$StreamInfoPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout consumed by the protobuf runtime
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\0\u0001\u0001\u0007\u0007\0\u0002\u0003\u0001\u041b\u0002\u050a\0\u0003\u000b\u0001\u0004\u000b\u0002\u0005\u000b\u0003\u0006\u000b\u0004\u0007\u041b", new Object[]{"bitField0_", "resolution_", Velterex$ResolutionPayload.class, "audioHeader_", "startTimeout_", "afkTimeout_", "afkTimeoutDisconnect_", "congestionControlInterval_", "audioChannel_", Velterex$AudioChannelPayload.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$StreamInfoPayload.class) {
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
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : 1;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Velterex$StreamInfoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
