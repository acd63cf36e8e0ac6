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

public final class Velterex$ConnectionQualityPayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Velterex$ConnectionQualityPayload DEFAULT_INSTANCE = new Velterex$ConnectionQualityPayload();
    public static final int DISABLEUPSTREAMAUDIO_FIELD_NUMBER = 4;
    public static final int LOSSPERCENT_FIELD_NUMBER = 7;
    public static final int LOSS_FIELD_NUMBER = 6;
    private static volatile Parser PARSER = null;
    public static final int RTT_FIELD_NUMBER = 5;
    public static final int TARGETBITRATE_FIELD_NUMBER = 1;
    public static final int UPSTREAMBITRATE_FIELD_NUMBER = 2;
    public static final int UPSTREAMLOSS_FIELD_NUMBER = 3;
    private int bitField0_;
    private boolean disableUpstreamAudio_;
    private double lossPercent_;
    private long loss_;
    private double rtt_;
    private int targetBitrate_;
    private int upstreamBitrate_;
    private float upstreamLoss_;

    public static final class ConnectionQualityPayloadBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
        private ConnectionQualityPayloadBuilder() {
            super(Velterex$ConnectionQualityPayload.DEFAULT_INSTANCE);
        }
    }

    private Velterex$ConnectionQualityPayload() {
    }

    private void clearDisableUpstreamAudio() {
        this.bitField0_ &= -9;
        this.disableUpstreamAudio_ = false;
    }

    private void clearLoss() {
        this.bitField0_ &= -33;
        this.loss_ = 0;
    }

    private void clearLossPercent() {
        this.bitField0_ &= -65;
        this.lossPercent_ = 0.0d;
    }

    private void clearRtt() {
        this.bitField0_ &= -17;
        this.rtt_ = 0.0d;
    }

    private void clearTargetBitrate() {
        this.bitField0_ &= -2;
        this.targetBitrate_ = 0;
    }

    private void clearUpstreamBitrate() {
        this.bitField0_ &= -3;
        this.upstreamBitrate_ = 0;
    }

    private void clearUpstreamLoss() {
        this.bitField0_ &= -5;
        this.upstreamLoss_ = 0.0f;
    }

    public static Velterex$ConnectionQualityPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectionQualityPayloadBuilder newBuilder() {
        return (ConnectionQualityPayloadBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ConnectionQualityPayload parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDisableUpstreamAudio(boolean value) {
        this.bitField0_ |= 8;
        this.disableUpstreamAudio_ = value;
    }

    private void setLoss(long value) {
        this.bitField0_ |= 32;
        this.loss_ = value;
    }

    private void setLossPercent(double value) {
        this.bitField0_ |= 64;
        this.lossPercent_ = value;
    }

    private void setRtt(double value) {
        this.bitField0_ |= 16;
        this.rtt_ = value;
    }

    private void setTargetBitrate(int value) {
        this.bitField0_ |= 1;
        this.targetBitrate_ = value;
    }

    private void setUpstreamBitrate(int value) {
        this.bitField0_ |= 2;
        this.upstreamBitrate_ = value;
    }

    private void setUpstreamLoss(float value) {
        this.bitField0_ |= 4;
        this.upstreamLoss_ = value;
    }

    // Handles the lite runtime's per-message operations (instances, builders, schema, parser, init state).
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$ConnectionQualityPayload();
            case NEW_BUILDER:
                return new ConnectionQualityPayloadBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u000b\u0000\u0002\u000b\u0001\u0003\u0001\u0002\u0004\u0007\u0003\u0005\u0000\u0004\u0006\u0003\u0005\u0007\u0000\u0006", new Object[]{"bitField0_", "targetBitrate_", "upstreamBitrate_", "upstreamLoss_", "disableUpstreamAudio_", "rtt_", "loss_", "lossPercent_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ConnectionQualityPayload.class) {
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

    public boolean getDisableUpstreamAudio() {
        return this.disableUpstreamAudio_;
    }

    public long getLoss() {
        return this.loss_;
    }

    public double getLossPercent() {
        return this.lossPercent_;
    }

    public double getRtt() {
        return this.rtt_;
    }

    public int getTargetBitrate() {
        return this.targetBitrate_;
    }

    public int getUpstreamBitrate() {
        return this.upstreamBitrate_;
    }

    public float getUpstreamLoss() {
        return this.upstreamLoss_;
    }

    public boolean hasDisableUpstreamAudio() {
        return (this.bitField0_ & 8) != 0;
    }

    public boolean hasLoss() {
        return (this.bitField0_ & 32) != 0;
    }

    public boolean hasLossPercent() {
        return (this.bitField0_ & 64) != 0;
    }

    public boolean hasRtt() {
        return (this.bitField0_ & 16) != 0;
    }

    public boolean hasTargetBitrate() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasUpstreamBitrate() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasUpstreamLoss() {
        return (this.bitField0_ & 4) != 0;
    }

    public static ConnectionQualityPayloadBuilder newBuilder(Velterex$ConnectionQualityPayload prototype) {
        return (ConnectionQualityPayloadBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ConnectionQualityPayload parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(InputStream inputStream) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Velterex$ConnectionQualityPayload parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Velterex$ConnectionQualityPayload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$ConnectionQualityPayload.class, DEFAULT_INSTANCE);
    }
}
