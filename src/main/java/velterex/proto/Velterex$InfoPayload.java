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

public final class Velterex$InfoPayload extends GeneratedMessageLite<Velterex$InfoPayload, Velterex$InfoPayload.Builder> implements MessageLiteOrBuilder {
    public static final int BITRATE_FIELD_NUMBER = 2;
    public static final int CORRUPTFRAMEFREQ_FIELD_NUMBER = 5;
    private static final Velterex$InfoPayload DEFAULT_INSTANCE;
    public static final int EFFECTIVEBW_FIELD_NUMBER = 1;
    public static final int EXTOVERHEAD_FIELD_NUMBER = 9;
    public static final int FPS_FIELD_NUMBER = 7;
    public static final int INTOVERHEAD_FIELD_NUMBER = 10;
    public static final int MINBITRATE_FIELD_NUMBER = 3;
    public static final int MINFPS_FIELD_NUMBER = 13;
    public static final int MINRESUMEQUALITY_FIELD_NUMBER = 12;
    public static final int MONITORINTERVAL_FIELD_NUMBER = 8;
    public static final int MTU_FIELD_NUMBER = 6;
    private static volatile Parser<Velterex$InfoPayload> PARSER = null;
    public static final int TARGETBITRATE_FIELD_NUMBER = 4;
    public static final int TIMEOUTINTERVAL_FIELD_NUMBER = 11;
    private int bitField0_;
    private int bitrate_;
    private int corruptFrameFreq_;
    private int effectiveBw_;
    private int extOverhead_;
    private int fps_;
    private int intOverhead_;
    private int minBitrate_;
    private int minFps_;
    private int minResumeQuality_;
    private int monitorInterval_;
    private int mtu_;
    private int targetBitrate_;
    private int timeoutInterval_;
    private byte memoizedIsInitialized = (byte) 2;

    private Velterex$InfoPayload() {
    }

    public boolean hasEffectiveBw() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getEffectiveBw() {
        return this.effectiveBw_;
    }

    private void setEffectiveBw(int value) {
        this.bitField0_ |= 1;
        this.effectiveBw_ = value;
    }

    private void clearEffectiveBw() {
        this.bitField0_ &= -2;
        this.effectiveBw_ = 0;
    }

    public boolean hasBitrate() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getBitrate() {
        return this.bitrate_;
    }

    private void setBitrate(int value) {
        this.bitField0_ |= 2;
        this.bitrate_ = value;
    }

    private void clearBitrate() {
        this.bitField0_ &= -3;
        this.bitrate_ = 0;
    }

    public boolean hasMinBitrate() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getMinBitrate() {
        return this.minBitrate_;
    }

    private void setMinBitrate(int value) {
        this.bitField0_ |= 4;
        this.minBitrate_ = value;
    }

    private void clearMinBitrate() {
        this.bitField0_ &= -5;
        this.minBitrate_ = 0;
    }

    public boolean hasTargetBitrate() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getTargetBitrate() {
        return this.targetBitrate_;
    }

    private void setTargetBitrate(int value) {
        this.bitField0_ |= 8;
        this.targetBitrate_ = value;
    }

    private void clearTargetBitrate() {
        this.bitField0_ &= -9;
        this.targetBitrate_ = 0;
    }

    public boolean hasCorruptFrameFreq() {
        return (this.bitField0_ & 16) != 0;
    }

    public int getCorruptFrameFreq() {
        return this.corruptFrameFreq_;
    }

    private void setCorruptFrameFreq(int value) {
        this.bitField0_ |= 16;
        this.corruptFrameFreq_ = value;
    }

    private void clearCorruptFrameFreq() {
        this.bitField0_ &= -17;
        this.corruptFrameFreq_ = 0;
    }

    public boolean hasMtu() {
        return (this.bitField0_ & 32) != 0;
    }

    public int getMtu() {
        return this.mtu_;
    }

    private void setMtu(int value) {
        this.bitField0_ |= 32;
        this.mtu_ = value;
    }

    private void clearMtu() {
        this.bitField0_ &= -33;
        this.mtu_ = 0;
    }

    public boolean hasFps() {
        return (this.bitField0_ & 64) != 0;
    }

    public int getFps() {
        return this.fps_;
    }

    private void setFps(int value) {
        this.bitField0_ |= 64;
        this.fps_ = value;
    }

    private void clearFps() {
        this.bitField0_ &= -65;
        this.fps_ = 0;
    }

    public boolean hasMonitorInterval() {
        return (this.bitField0_ & 128) != 0;
    }

    public int getMonitorInterval() {
        return this.monitorInterval_;
    }

    private void setMonitorInterval(int value) {
        this.bitField0_ |= 128;
        this.monitorInterval_ = value;
    }

    private void clearMonitorInterval() {
        this.bitField0_ &= -129;
        this.monitorInterval_ = 0;
    }

    public boolean hasExtOverhead() {
        return (this.bitField0_ & 256) != 0;
    }

    public int getExtOverhead() {
        return this.extOverhead_;
    }

    private void setExtOverhead(int value) {
        this.bitField0_ |= 256;
        this.extOverhead_ = value;
    }

    private void clearExtOverhead() {
        this.bitField0_ &= -257;
        this.extOverhead_ = 0;
    }

    public boolean hasIntOverhead() {
        return (this.bitField0_ & 512) != 0;
    }

    public int getIntOverhead() {
        return this.intOverhead_;
    }

    private void setIntOverhead(int value) {
        this.bitField0_ |= 512;
        this.intOverhead_ = value;
    }

    private void clearIntOverhead() {
        this.bitField0_ &= -513;
        this.intOverhead_ = 0;
    }

    public boolean hasTimeoutInterval() {
        return (this.bitField0_ & 1024) != 0;
    }

    public int getTimeoutInterval() {
        return this.timeoutInterval_;
    }

    private void setTimeoutInterval(int value) {
        this.bitField0_ |= 1024;
        this.timeoutInterval_ = value;
    }

    private void clearTimeoutInterval() {
        this.bitField0_ &= -1025;
        this.timeoutInterval_ = 0;
    }

    public boolean hasMinResumeQuality() {
        return (this.bitField0_ & 2048) != 0;
    }

    public int getMinResumeQuality() {
        return this.minResumeQuality_;
    }

    private void setMinResumeQuality(int value) {
        this.bitField0_ |= 2048;
        this.minResumeQuality_ = value;
    }

    private void clearMinResumeQuality() {
        this.bitField0_ &= -2049;
        this.minResumeQuality_ = 0;
    }

    public boolean hasMinFps() {
        return (this.bitField0_ & 4096) != 0;
    }

    public int getMinFps() {
        return this.minFps_;
    }

    private void setMinFps(int value) {
        this.bitField0_ |= 4096;
        this.minFps_ = value;
    }

    private void clearMinFps() {
        this.bitField0_ &= -4097;
        this.minFps_ = 0;
    }

    public static Velterex$InfoPayload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$InfoPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$InfoPayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$InfoPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$InfoPayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$InfoPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$InfoPayload parseFrom(InputStream input) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$InfoPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$InfoPayload parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$InfoPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$InfoPayload parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$InfoPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$InfoPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$InfoPayload prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$InfoPayload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\r\0\u0001\u0001\r\r\0\0\r\u0001\u050b\0\u0002\u050b\u0001\u0003\u050b\u0002\u0004\u050b\u0003\u0005\u050b\u0004\u0006\u050b\u0005\u0007\u050b\u0006\b\u050b\u0007\t\u050b\b\n\u050b\t\u000b\u050b\n\f\u050b\u000b\r\u050b\f", new Object[]{"bitField0_", "effectiveBw_", "bitrate_", "minBitrate_", "targetBitrate_", "corruptFrameFreq_", "mtu_", "fps_", "monitorInterval_", "extOverhead_", "intOverhead_", "timeoutInterval_", "minResumeQuality_", "minFps_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$InfoPayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$InfoPayload.class) {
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

    static {
        Velterex$InfoPayload defaultInstance = new Velterex$InfoPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$InfoPayload.class, defaultInstance);
    }

    public static Velterex$InfoPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$InfoPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$InfoPayload, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Velterex$InfoPayload.DEFAULT_INSTANCE);
        }
    }
}
