package GK.velterex.proto.landano;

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

public final class Landano$BandwidthCommand extends GeneratedMessageLite<Landano$BandwidthCommand, Landano$BandwidthCommand.Builder> implements MessageLiteOrBuilder {
    private static final Landano$BandwidthCommand DEFAULT_INSTANCE = new Landano$BandwidthCommand();
    public static final int BANDWIDTH_FIELD_NUMBER = 3;
    public static final int FPS_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int LOSS_FIELD_NUMBER = 9;
    public static final int MTU_FIELD_NUMBER = 5;
    public static final int NALUCOUNT_FIELD_NUMBER = 6;
    private static volatile Parser<Landano$BandwidthCommand> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 2;
    public static final int TOTALSENT_FIELD_NUMBER = 7;
    public static final int UPSTREAM_FIELD_NUMBER = 8;
    private int bandwidth_;
    private int bitField0_;
    private int fps_;
    private int id_;
    private double loss_;
    private int mtu_;
    private int naluCount_;
    private int time_;
    private int totalSent_;
    private boolean upstream_;
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessageLite.registerDefaultInstance(Landano$BandwidthCommand.class, DEFAULT_INSTANCE);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Landano$BandwidthCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fieldInfo = {"bitField0_", "id_", "time_", "bandwidth_", "fps_", "mtu_", "naluCount_", "totalSent_", "upstream_", "loss_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0002\u0001\u050b\u0000\u0002\u050b\u0001\u0003\u000b\u0002\u0004\u000b\u0003\u0005\u000b\u0004\u0006\u000b\u0005\u0007\u000b\u0006\b\u0007\u0007\t\u0000\b", fieldInfo);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the shared parser with double-checked locking.
                Parser<Landano$BandwidthCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (Landano$BandwidthCommand.class) {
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

    private Landano$BandwidthCommand() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Landano$BandwidthCommand, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(Landano$BandwidthCommand.DEFAULT_INSTANCE);
        }
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public int getId() {
        return this.id_;
    }

    private void setId(int i) {
        this.bitField0_ |= 1;
        this.id_ = i;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = 0;
    }

    public boolean hasTime() {
        return (this.bitField0_ & 2) != 0;
    }

    public int getTime() {
        return this.time_;
    }

    private void setTime(int i) {
        this.bitField0_ |= 2;
        this.time_ = i;
    }

    private void clearTime() {
        this.bitField0_ &= -3;
        this.time_ = 0;
    }

    public boolean hasBandwidth() {
        return (this.bitField0_ & 4) != 0;
    }

    public int getBandwidth() {
        return this.bandwidth_;
    }

    private void setBandwidth(int i) {
        this.bitField0_ |= 4;
        this.bandwidth_ = i;
    }

    private void clearBandwidth() {
        this.bitField0_ &= -5;
        this.bandwidth_ = 0;
    }

    public boolean hasFps() {
        return (this.bitField0_ & 8) != 0;
    }

    public int getFps() {
        return this.fps_;
    }

    private void setFps(int i) {
        this.bitField0_ |= 8;
        this.fps_ = i;
    }

    private void clearFps() {
        this.bitField0_ &= -9;
        this.fps_ = 0;
    }

    public boolean hasMtu() {
        return (this.bitField0_ & 16) != 0;
    }

    public int getMtu() {
        return this.mtu_;
    }

    private void setMtu(int i) {
        this.bitField0_ |= 16;
        this.mtu_ = i;
    }

    private void clearMtu() {
        this.bitField0_ &= -17;
        this.mtu_ = 0;
    }

    public boolean hasNaluCount() {
        return (this.bitField0_ & 32) != 0;
    }

    public int getNaluCount() {
        return this.naluCount_;
    }

    private void setNaluCount(int i) {
        this.bitField0_ |= 32;
        this.naluCount_ = i;
    }

    private void clearNaluCount() {
        this.bitField0_ &= -33;
        this.naluCount_ = 0;
    }

    public boolean hasTotalSent() {
        return (this.bitField0_ & 64) != 0;
    }

    public int getTotalSent() {
        return this.totalSent_;
    }

    private void setTotalSent(int i) {
        this.bitField0_ |= 64;
        this.totalSent_ = i;
    }

    private void clearTotalSent() {
        this.bitField0_ &= -65;
        this.totalSent_ = 0;
    }

    public boolean hasUpstream() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean getUpstream() {
        return this.upstream_;
    }

    private void setUpstream(boolean z) {
        this.bitField0_ |= 128;
        this.upstream_ = z;
    }

    private void clearUpstream() {
        this.bitField0_ &= -129;
        this.upstream_ = false;
    }

    public boolean hasLoss() {
        return (this.bitField0_ & 256) != 0;
    }

    public double getLoss() {
        return this.loss_;
    }

    private void setLoss(double d) {
        this.bitField0_ |= 256;
        this.loss_ = d;
    }

    private void clearLoss() {
        this.bitField0_ &= -257;
        this.loss_ = 0.0d;
    }

    public static Landano$BandwidthCommand parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Landano$BandwidthCommand parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Landano$BandwidthCommand parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Landano$BandwidthCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Landano$BandwidthCommand parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Landano$BandwidthCommand parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Landano$BandwidthCommand parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$BandwidthCommand parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Landano$BandwidthCommand parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Landano$BandwidthCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Landano$BandwidthCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Landano$BandwidthCommand parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Landano$BandwidthCommand command) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(command);
    }

    public static Landano$BandwidthCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Landano$BandwidthCommand> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
