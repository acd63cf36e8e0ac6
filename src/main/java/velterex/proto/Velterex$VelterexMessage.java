package velterex.proto;

import GK.velterex.proto.landano.Landano$LandanoPayload;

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

public final class Velterex$VelterexMessage extends GeneratedMessageLite<Velterex$VelterexMessage, Velterex$VelterexMessage.Builder> implements MessageLiteOrBuilder {
    public static final int AUDIOCAPTUREPAYLOAD_FIELD_NUMBER = 25;
    public static final int AUDIOSTATE_FIELD_NUMBER = 33;
    public static final int BANGPAYLOAD_FIELD_NUMBER = 3;
    public static final int BIGPAYLOAD_FIELD_NUMBER = 2;
    public static final int CLIENTINFOPAYLOAD_FIELD_NUMBER = 23;
    public static final int CLIENTMETRICPAYLOAD_FIELD_NUMBER = 18;
    public static final int CONNECTIONQUALITYPAYLOAD_FIELD_NUMBER = 17;
    public static final int CONTROLLERCONNECTIONPAYLOAD_FIELD_NUMBER = 22;
    public static final int CORRUPTPAYLOAD_FIELD_NUMBER = 6;
    public static final int CURSORPAYLOAD_FIELD_NUMBER = 8;
    public static final int DEBUGPAYLOAD_FIELD_NUMBER = 13;
    public static final int DIRECTMESSAGEPAYLOAD_FIELD_NUMBER = 29;
    public static final int DISCONNECTPAYLOAD_FIELD_NUMBER = 10;
    public static final int FPSCHANGEPAYLOAD_FIELD_NUMBER = 21;
    public static final int GKTRACEPAYLOAD_FIELD_NUMBER = 26;
    public static final int HEADERPAYLOAD_FIELD_NUMBER = 12;
    public static final int INFOPAYLOAD_FIELD_NUMBER = 4;
    public static final int LOGPAYLOAD_FIELD_NUMBER = 11;
    public static final int LOSSPAYLOAD_FIELD_NUMBER = 5;
    public static final int MICCONNECTIONPAYLOAD_FIELD_NUMBER = 30;
    private static volatile Parser PARSER = null;
    public static final int PERIODICTIMESTAMPPAYLOAD_FIELD_NUMBER = 27;
    public static final int PLAYTIMELEFTPAYLOAD_FIELD_NUMBER = 19;
    public static final int SENKUSHAPAYLOAD_FIELD_NUMBER = 14;
    public static final int SERVERMESSAGEPAYLOAD_FIELD_NUMBER = 20;
    public static final int SERVERSETTINGSPAYLOAD_FIELD_NUMBER = 28;
    public static final int STREAMINFOPAYLOAD_FIELD_NUMBER = 15;
    public static final int TAKIONPROTOCOLREQUESTACK_FIELD_NUMBER = 32;
    public static final int TAKIONPROTOCOLREQUEST_FIELD_NUMBER = 31;
    public static final int TIMERPAYLOAD_FIELD_NUMBER = 9;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int VIDEOCAPTUREPAYLOAD_FIELD_NUMBER = 24;
    public static final int XMBCOMMANDPAYLOAD_FIELD_NUMBER = 16;
    private static final Velterex$VelterexMessage DEFAULT_INSTANCE = new Velterex$VelterexMessage();
    private Velterex$AudioCapturePayload audioCapturePayload_;
    private Velterex$AudioStatePayload audioState_;
    private Velterex$BangPayload bangPayload_;
    private Velterex$BigPayload bigPayload_;
    private int bitField0_;
    private Velterex$ClientInfoPayload clientInfoPayload_;
    private Velterex$ClientMetricPayload clientMetricPayload_;
    private Velterex$ConnectionQualityPayload connectionQualityPayload_;
    private Velterex$ControllerConnectionPayload controllerConnectionPayload_;
    private Velterex$CorruptFramePayload corruptPayload_;
    private Velterex$CursorPayload cursorPayload_;
    private Velterex$DebugOption debugPayload_;
    private Velterex$DirectMessagePayload directMessagePayload_;
    private Velterex$DisconnectPayload disconnectPayload_;
    private Velterex$FpsChangePayload fpsChangePayload_;
    private Velterex$GkTracePayload gkTracePayload_;
    private Velterex$HeaderRequestPayload headerPayload_;
    private Velterex$InfoPayload infoPayload_;
    private Velterex$LogPayload logPayload_;
    private Velterex$PacketLossPayload lossPayload_;
    private Velterex$MicConnectionPayload micConnectionPayload_;
    private Velterex$PeriodicTimestampPayload periodicTimestampPayload_;
    private Velterex$PlayTimeLeftPayload playTimeLeftPayload_;
    private Landano$LandanoPayload landanoPayload_;
    private Velterex$ServerMessagePayload serverMessagePayload_;
    private Velterex$ServerSettingsPayload serverSettingsPayload_;
    private Velterex$StreamInfoPayload streamInfoPayload_;
    private Velterex$VelterexProtocolRequestAckPayload velterexProtocolRequestAck_;
    private Velterex$VelterexProtocolRequestPayload velterexProtocolRequest_;
    private Velterex$TimerPayload timerPayload_;
    private int type_;
    private Velterex$VideoCapturePayload videoCapturePayload_;
    private Velterex$XmbCommandPayload xmbCommandPayload_;
    private byte memoizedIsInitialized = 2;

    public enum MessageType implements Internal.EnumLite {
        BIG(0),
        BANG(1),
        INFO(2),
        HEARTBEAT(3),
        PACKETLOSS(4),
        CORRUPTFRAME(5),
        CURSOR(6),
        TIMER(7),
        DISCONNECT(8),
        LOG(9),
        HEADERREQUEST(10),
        DEBUG(11),
        LANDANO(12),
        STREAMINFO(13),
        STREAMINFOACK(14),
        XMBCOMMAND(15),
        CONNECTIONQUALITY(16),
        CLIENTMETRIC(17),
        PLAYTIMELEFT(18),
        SERVERMESSAGE(19),
        FPSCHANGE(20),
        CONTROLLERCONNECTION(21),
        CLIENTINFO(22),
        VIDEOCAPTURE(23),
        AUDIOCAPTURE(24),
        IDRREQUEST(25),
        GKTRACE(26),
        PERIODICTIMESTAMP(27),
        SERVERSETTINGS(28),
        DIRECTMESSAGE(29),
        MICCONNECTION(30),
        TAKIONPROTOCOLREQUEST(31),
        TAKIONPROTOCOLREQUESTACK(32),
        AUDIOSTATE(33);
        
        private static final Internal.EnumLiteMap CONVERTER = new Internal.EnumLiteMap() {
            @Override
            public MessageType findValueByNumber(int number) {
                return MessageType.forNumber(number);
            }
        };
        private final int value;

        private static final class TypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new TypeVerifier();

            private TypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return MessageType.forNumber(number) != null;
            }
        }

        public static Internal.EnumVerifier getVerifier() {
            return TypeVerifier.INSTANCE;
        }

        private MessageType(int value) {
            this.value = value;
        }

        public static MessageType forNumber(int value) {
            switch (value) {
                case 0:
                    return BIG;
                case 1:
                    return BANG;
                case 2:
                    return INFO;
                case 3:
                    return HEARTBEAT;
                case 4:
                    return PACKETLOSS;
                case 5:
                    return CORRUPTFRAME;
                case 6:
                    return CURSOR;
                case 7:
                    return TIMER;
                case 8:
                    return DISCONNECT;
                case 9:
                    return LOG;
                case 10:
                    return HEADERREQUEST;
                case 11:
                    return DEBUG;
                case 12:
                    return LANDANO;
                case 13:
                    return STREAMINFO;
                case 14:
                    return STREAMINFOACK;
                case 15:
                    return XMBCOMMAND;
                case 16:
                    return CONNECTIONQUALITY;
                case 17:
                    return CLIENTMETRIC;
                case 18:
                    return PLAYTIMELEFT;
                case 19:
                    return SERVERMESSAGE;
                case 20:
                    return FPSCHANGE;
                case 21:
                    return CONTROLLERCONNECTION;
                case 22:
                    return CLIENTINFO;
                case 23:
                    return VIDEOCAPTURE;
                case 24:
                    return AUDIOCAPTURE;
                case 25:
                    return IDRREQUEST;
                case 26:
                    return GKTRACE;
                case 27:
                    return PERIODICTIMESTAMP;
                case 28:
                    return SERVERSETTINGS;
                case 29:
                    return DIRECTMESSAGE;
                case 30:
                    return MICCONNECTION;
                case 31:
                    return TAKIONPROTOCOLREQUEST;
                case 32:
                    return TAKIONPROTOCOLREQUESTACK;
                case 33:
                    return AUDIOSTATE;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Velterex$VelterexMessage, Builder> implements MessageLiteOrBuilder {
        public Builder setType(MessageType value) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setType(value);
            return this;
        }

        public Builder setBigPayload(Velterex$BigPayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setBigPayload(builderForValue);
            return this;
        }

        public Builder setControllerConnectionPayload(Velterex$ControllerConnectionPayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setControllerConnectionPayload(builderForValue);
            return this;
        }

        public Builder setCorruptPayload(Velterex$CorruptFramePayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setCorruptPayload(builderForValue);
            return this;
        }

        public Builder setDisconnectPayload(Velterex$DisconnectPayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setDisconnectPayload(builderForValue);
            return this;
        }

        public Builder setLandanoPayload(Landano$LandanoPayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setLandanoPayload(builderForValue);
            return this;
        }

        public Builder setVelterexProtocolRequest(Velterex$VelterexProtocolRequestPayload.Builder builderForValue) {
            copyOnWrite();
            ((Velterex$VelterexMessage) this.instance).setVelterexProtocolRequest(builderForValue);
            return this;
        }

        private Builder() {
            super(Velterex$VelterexMessage.DEFAULT_INSTANCE);
        }
    }

    private Velterex$VelterexMessage() {
    }

    public boolean hasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public MessageType getType() {
        MessageType result = MessageType.forNumber(this.type_);
        return result == null ? MessageType.BIG : result;
    }

    private void setType(MessageType value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.type_ = value.getNumber();
    }

    private void clearType() {
        this.bitField0_ &= -2;
        this.type_ = 0;
    }

    public boolean hasBigPayload() {
        return (this.bitField0_ & 2) != 0;
    }

    public Velterex$BigPayload getBigPayload() {
        Velterex$BigPayload velterex$BigPayload = this.bigPayload_;
        return velterex$BigPayload == null ? Velterex$BigPayload.getDefaultInstance() : velterex$BigPayload;
    }

    private void setBigPayload(Velterex$BigPayload value) {
        value.getClass();
        this.bigPayload_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeBigPayload(Velterex$BigPayload value) {
        value.getClass();
        Velterex$BigPayload velterex$BigPayload = this.bigPayload_;
        if (velterex$BigPayload == null || velterex$BigPayload == Velterex$BigPayload.getDefaultInstance()) {
            this.bigPayload_ = value;
        } else {
            this.bigPayload_ = (Velterex$BigPayload) ((Velterex$BigPayload.Builder) Velterex$BigPayload.newBuilder(this.bigPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void setBigPayload(Velterex$BigPayload.Builder builderForValue) {
        this.bigPayload_ = (Velterex$BigPayload) builderForValue.build();
        this.bitField0_ |= 2;
    }

    private void clearBigPayload() {
        this.bigPayload_ = null;
        this.bitField0_ &= -3;
    }

    public boolean hasBangPayload() {
        return (this.bitField0_ & 4) != 0;
    }

    public Velterex$BangPayload getBangPayload() {
        Velterex$BangPayload velterex$BangPayload = this.bangPayload_;
        return velterex$BangPayload == null ? Velterex$BangPayload.getDefaultInstance() : velterex$BangPayload;
    }

    private void setBangPayload(Velterex$BangPayload value) {
        value.getClass();
        this.bangPayload_ = value;
        this.bitField0_ |= 4;
    }

    private void mergeBangPayload(Velterex$BangPayload value) {
        value.getClass();
        Velterex$BangPayload velterex$BangPayload = this.bangPayload_;
        if (velterex$BangPayload == null || velterex$BangPayload == Velterex$BangPayload.getDefaultInstance()) {
            this.bangPayload_ = value;
        } else {
            this.bangPayload_ = (Velterex$BangPayload) ((Velterex$BangPayload.Builder) Velterex$BangPayload.newBuilder(this.bangPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    private void setBangPayload(Velterex$BangPayload.Builder builderForValue) {
        this.bangPayload_ = (Velterex$BangPayload) builderForValue.build();
        this.bitField0_ |= 4;
    }

    private void clearBangPayload() {
        this.bangPayload_ = null;
        this.bitField0_ &= -5;
    }

    public boolean hasInfoPayload() {
        return (this.bitField0_ & 8) != 0;
    }

    public Velterex$InfoPayload getInfoPayload() {
        Velterex$InfoPayload velterex$InfoPayload = this.infoPayload_;
        return velterex$InfoPayload == null ? Velterex$InfoPayload.getDefaultInstance() : velterex$InfoPayload;
    }

    private void setInfoPayload(Velterex$InfoPayload value) {
        value.getClass();
        this.infoPayload_ = value;
        this.bitField0_ |= 8;
    }

    private void mergeInfoPayload(Velterex$InfoPayload value) {
        value.getClass();
        Velterex$InfoPayload velterex$InfoPayload = this.infoPayload_;
        if (velterex$InfoPayload == null || velterex$InfoPayload == Velterex$InfoPayload.getDefaultInstance()) {
            this.infoPayload_ = value;
        } else {
            this.infoPayload_ = (Velterex$InfoPayload) ((Velterex$InfoPayload.Builder) Velterex$InfoPayload.newBuilder(this.infoPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void setInfoPayload(Velterex$InfoPayload.Builder builderForValue) {
        this.infoPayload_ = (Velterex$InfoPayload) builderForValue.build();
        this.bitField0_ |= 8;
    }

    private void clearInfoPayload() {
        this.infoPayload_ = null;
        this.bitField0_ &= -9;
    }

    public boolean hasLossPayload() {
        return (this.bitField0_ & 16) != 0;
    }

    public Velterex$PacketLossPayload getLossPayload() {
        Velterex$PacketLossPayload velterex$PacketLossPayload = this.lossPayload_;
        return velterex$PacketLossPayload == null ? Velterex$PacketLossPayload.getDefaultInstance() : velterex$PacketLossPayload;
    }

    private void setLossPayload(Velterex$PacketLossPayload value) {
        value.getClass();
        this.lossPayload_ = value;
        this.bitField0_ |= 16;
    }

    private void mergeLossPayload(Velterex$PacketLossPayload value) {
        value.getClass();
        Velterex$PacketLossPayload velterex$PacketLossPayload = this.lossPayload_;
        if (velterex$PacketLossPayload == null || velterex$PacketLossPayload == Velterex$PacketLossPayload.getDefaultInstance()) {
            this.lossPayload_ = value;
        } else {
            this.lossPayload_ = (Velterex$PacketLossPayload) ((Velterex$PacketLossPayload.Builder) Velterex$PacketLossPayload.newBuilder(this.lossPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 16;
    }

    private void setLossPayload(Velterex$PacketLossPayload.Builder builderForValue) {
        this.lossPayload_ = (Velterex$PacketLossPayload) builderForValue.build();
        this.bitField0_ |= 16;
    }

    private void clearLossPayload() {
        this.lossPayload_ = null;
        this.bitField0_ &= -17;
    }

    public boolean hasCorruptPayload() {
        return (this.bitField0_ & 32) != 0;
    }

    public Velterex$CorruptFramePayload getCorruptPayload() {
        Velterex$CorruptFramePayload velterex$CorruptFramePayload = this.corruptPayload_;
        return velterex$CorruptFramePayload == null ? Velterex$CorruptFramePayload.getDefaultInstance() : velterex$CorruptFramePayload;
    }

    private void setCorruptPayload(Velterex$CorruptFramePayload value) {
        value.getClass();
        this.corruptPayload_ = value;
        this.bitField0_ |= 32;
    }

    private void mergeCorruptPayload(Velterex$CorruptFramePayload value) {
        value.getClass();
        Velterex$CorruptFramePayload velterex$CorruptFramePayload = this.corruptPayload_;
        if (velterex$CorruptFramePayload == null || velterex$CorruptFramePayload == Velterex$CorruptFramePayload.getDefaultInstance()) {
            this.corruptPayload_ = value;
        } else {
            this.corruptPayload_ = (Velterex$CorruptFramePayload) ((Velterex$CorruptFramePayload.Builder) Velterex$CorruptFramePayload.newBuilder(this.corruptPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 32;
    }

    private void setCorruptPayload(Velterex$CorruptFramePayload.Builder builderForValue) {
        this.corruptPayload_ = (Velterex$CorruptFramePayload) builderForValue.build();
        this.bitField0_ |= 32;
    }

    private void clearCorruptPayload() {
        this.corruptPayload_ = null;
        this.bitField0_ &= -33;
    }

    public boolean hasCursorPayload() {
        return (this.bitField0_ & 64) != 0;
    }

    public Velterex$CursorPayload getCursorPayload() {
        Velterex$CursorPayload velterex$CursorPayload = this.cursorPayload_;
        return velterex$CursorPayload == null ? Velterex$CursorPayload.getDefaultInstance() : velterex$CursorPayload;
    }

    private void setCursorPayload(Velterex$CursorPayload value) {
        value.getClass();
        this.cursorPayload_ = value;
        this.bitField0_ |= 64;
    }

    private void mergeCursorPayload(Velterex$CursorPayload value) {
        value.getClass();
        Velterex$CursorPayload velterex$CursorPayload = this.cursorPayload_;
        if (velterex$CursorPayload == null || velterex$CursorPayload == Velterex$CursorPayload.getDefaultInstance()) {
            this.cursorPayload_ = value;
        } else {
            this.cursorPayload_ = (Velterex$CursorPayload) ((Velterex$CursorPayload.Builder) Velterex$CursorPayload.newBuilder(this.cursorPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 64;
    }

    private void setCursorPayload(Velterex$CursorPayload.Builder builderForValue) {
        this.cursorPayload_ = (Velterex$CursorPayload) builderForValue.build();
        this.bitField0_ |= 64;
    }

    private void clearCursorPayload() {
        this.cursorPayload_ = null;
        this.bitField0_ &= -65;
    }

    public boolean hasTimerPayload() {
        return (this.bitField0_ & 128) != 0;
    }

    public Velterex$TimerPayload getTimerPayload() {
        Velterex$TimerPayload velterex$TimerPayload = this.timerPayload_;
        return velterex$TimerPayload == null ? Velterex$TimerPayload.getDefaultInstance() : velterex$TimerPayload;
    }

    private void setTimerPayload(Velterex$TimerPayload value) {
        value.getClass();
        this.timerPayload_ = value;
        this.bitField0_ |= 128;
    }

    private void mergeTimerPayload(Velterex$TimerPayload value) {
        value.getClass();
        Velterex$TimerPayload velterex$TimerPayload = this.timerPayload_;
        if (velterex$TimerPayload == null || velterex$TimerPayload == Velterex$TimerPayload.getDefaultInstance()) {
            this.timerPayload_ = value;
        } else {
            this.timerPayload_ = (Velterex$TimerPayload) ((Velterex$TimerPayload.Builder) Velterex$TimerPayload.newBuilder(this.timerPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 128;
    }

    private void setTimerPayload(Velterex$TimerPayload.Builder builderForValue) {
        this.timerPayload_ = (Velterex$TimerPayload) builderForValue.build();
        this.bitField0_ |= 128;
    }

    private void clearTimerPayload() {
        this.timerPayload_ = null;
        this.bitField0_ &= -129;
    }

    public boolean hasDisconnectPayload() {
        return (this.bitField0_ & 256) != 0;
    }

    public Velterex$DisconnectPayload getDisconnectPayload() {
        Velterex$DisconnectPayload velterex$DisconnectPayload = this.disconnectPayload_;
        return velterex$DisconnectPayload == null ? Velterex$DisconnectPayload.getDefaultInstance() : velterex$DisconnectPayload;
    }

    private void setDisconnectPayload(Velterex$DisconnectPayload value) {
        value.getClass();
        this.disconnectPayload_ = value;
        this.bitField0_ |= 256;
    }

    private void mergeDisconnectPayload(Velterex$DisconnectPayload value) {
        value.getClass();
        Velterex$DisconnectPayload velterex$DisconnectPayload = this.disconnectPayload_;
        if (velterex$DisconnectPayload == null || velterex$DisconnectPayload == Velterex$DisconnectPayload.getDefaultInstance()) {
            this.disconnectPayload_ = value;
        } else {
            this.disconnectPayload_ = (Velterex$DisconnectPayload) ((Velterex$DisconnectPayload.Builder) Velterex$DisconnectPayload.newBuilder(this.disconnectPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 256;
    }

    private void setDisconnectPayload(Velterex$DisconnectPayload.Builder builderForValue) {
        this.disconnectPayload_ = (Velterex$DisconnectPayload) builderForValue.build();
        this.bitField0_ |= 256;
    }

    private void clearDisconnectPayload() {
        this.disconnectPayload_ = null;
        this.bitField0_ &= -257;
    }

    public boolean hasLogPayload() {
        return (this.bitField0_ & 512) != 0;
    }

    public Velterex$LogPayload getLogPayload() {
        Velterex$LogPayload velterex$LogPayload = this.logPayload_;
        return velterex$LogPayload == null ? Velterex$LogPayload.getDefaultInstance() : velterex$LogPayload;
    }

    private void setLogPayload(Velterex$LogPayload value) {
        value.getClass();
        this.logPayload_ = value;
        this.bitField0_ |= 512;
    }

    private void mergeLogPayload(Velterex$LogPayload value) {
        value.getClass();
        Velterex$LogPayload velterex$LogPayload = this.logPayload_;
        if (velterex$LogPayload == null || velterex$LogPayload == Velterex$LogPayload.getDefaultInstance()) {
            this.logPayload_ = value;
        } else {
            this.logPayload_ = (Velterex$LogPayload) ((Velterex$LogPayload.Builder) Velterex$LogPayload.newBuilder(this.logPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 512;
    }

    private void setLogPayload(Velterex$LogPayload.Builder builderForValue) {
        this.logPayload_ = (Velterex$LogPayload) builderForValue.build();
        this.bitField0_ |= 512;
    }

    private void clearLogPayload() {
        this.logPayload_ = null;
        this.bitField0_ &= -513;
    }

    public boolean hasHeaderPayload() {
        return (this.bitField0_ & 1024) != 0;
    }

    public Velterex$HeaderRequestPayload getHeaderPayload() {
        Velterex$HeaderRequestPayload velterex$HeaderRequestPayload = this.headerPayload_;
        return velterex$HeaderRequestPayload == null ? Velterex$HeaderRequestPayload.getDefaultInstance() : velterex$HeaderRequestPayload;
    }

    private void setHeaderPayload(Velterex$HeaderRequestPayload value) {
        value.getClass();
        this.headerPayload_ = value;
        this.bitField0_ |= 1024;
    }

    private void mergeHeaderPayload(Velterex$HeaderRequestPayload value) {
        value.getClass();
        Velterex$HeaderRequestPayload velterex$HeaderRequestPayload = this.headerPayload_;
        if (velterex$HeaderRequestPayload == null || velterex$HeaderRequestPayload == Velterex$HeaderRequestPayload.getDefaultInstance()) {
            this.headerPayload_ = value;
        } else {
            this.headerPayload_ = (Velterex$HeaderRequestPayload) ((Velterex$HeaderRequestPayload.Builder) Velterex$HeaderRequestPayload.newBuilder(this.headerPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1024;
    }

    private void setHeaderPayload(Velterex$HeaderRequestPayload.Builder builderForValue) {
        this.headerPayload_ = (Velterex$HeaderRequestPayload) builderForValue.build();
        this.bitField0_ |= 1024;
    }

    private void clearHeaderPayload() {
        this.headerPayload_ = null;
        this.bitField0_ &= -1025;
    }

    public boolean hasDebugPayload() {
        return (this.bitField0_ & 2048) != 0;
    }

    public Velterex$DebugOption getDebugPayload() {
        Velterex$DebugOption velterex$DebugOption = this.debugPayload_;
        return velterex$DebugOption == null ? Velterex$DebugOption.getDefaultInstance() : velterex$DebugOption;
    }

    private void setDebugPayload(Velterex$DebugOption value) {
        value.getClass();
        this.debugPayload_ = value;
        this.bitField0_ |= 2048;
    }

    private void mergeDebugPayload(Velterex$DebugOption value) {
        value.getClass();
        Velterex$DebugOption velterex$DebugOption = this.debugPayload_;
        if (velterex$DebugOption == null || velterex$DebugOption == Velterex$DebugOption.getDefaultInstance()) {
            this.debugPayload_ = value;
        } else {
            this.debugPayload_ = (Velterex$DebugOption) ((Velterex$DebugOption.Builder) Velterex$DebugOption.newBuilder(this.debugPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2048;
    }

    private void setDebugPayload(Velterex$DebugOption.Builder builderForValue) {
        this.debugPayload_ = (Velterex$DebugOption) builderForValue.build();
        this.bitField0_ |= 2048;
    }

    private void clearDebugPayload() {
        this.debugPayload_ = null;
        this.bitField0_ &= -2049;
    }

    public boolean hasLandanoPayload() {
        return (this.bitField0_ & 4096) != 0;
    }

    public Landano$LandanoPayload getLandanoPayload() {
        Landano$LandanoPayload landano$LandanoPayload = this.landanoPayload_;
        return landano$LandanoPayload == null ? Landano$LandanoPayload.getDefaultInstance() : landano$LandanoPayload;
    }

    private void setLandanoPayload(Landano$LandanoPayload value) {
        value.getClass();
        this.landanoPayload_ = value;
        this.bitField0_ |= 4096;
    }

    private void mergeLandanoPayload(Landano$LandanoPayload value) {
        value.getClass();
        Landano$LandanoPayload landano$LandanoPayload = this.landanoPayload_;
        if (landano$LandanoPayload == null || landano$LandanoPayload == Landano$LandanoPayload.getDefaultInstance()) {
            this.landanoPayload_ = value;
        } else {
            this.landanoPayload_ = (Landano$LandanoPayload) ((Landano$LandanoPayload.Builder) Landano$LandanoPayload.newBuilder(this.landanoPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 4096;
    }

    private void setLandanoPayload(Landano$LandanoPayload.Builder builderForValue) {
        this.landanoPayload_ = (Landano$LandanoPayload) builderForValue.build();
        this.bitField0_ |= 4096;
    }

    private void clearLandanoPayload() {
        this.landanoPayload_ = null;
        this.bitField0_ &= -4097;
    }

    public boolean hasStreamInfoPayload() {
        return (this.bitField0_ & 8192) != 0;
    }

    public Velterex$StreamInfoPayload getStreamInfoPayload() {
        Velterex$StreamInfoPayload velterex$StreamInfoPayload = this.streamInfoPayload_;
        return velterex$StreamInfoPayload == null ? Velterex$StreamInfoPayload.getDefaultInstance() : velterex$StreamInfoPayload;
    }

    private void setStreamInfoPayload(Velterex$StreamInfoPayload value) {
        value.getClass();
        this.streamInfoPayload_ = value;
        this.bitField0_ |= 8192;
    }

    private void mergeStreamInfoPayload(Velterex$StreamInfoPayload value) {
        value.getClass();
        Velterex$StreamInfoPayload velterex$StreamInfoPayload = this.streamInfoPayload_;
        if (velterex$StreamInfoPayload == null || velterex$StreamInfoPayload == Velterex$StreamInfoPayload.getDefaultInstance()) {
            this.streamInfoPayload_ = value;
        } else {
            this.streamInfoPayload_ = (Velterex$StreamInfoPayload) ((Velterex$StreamInfoPayload.Builder) Velterex$StreamInfoPayload.newBuilder(this.streamInfoPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 8192;
    }

    private void setStreamInfoPayload(Velterex$StreamInfoPayload.Builder builderForValue) {
        this.streamInfoPayload_ = (Velterex$StreamInfoPayload) builderForValue.build();
        this.bitField0_ |= 8192;
    }

    private void clearStreamInfoPayload() {
        this.streamInfoPayload_ = null;
        this.bitField0_ &= -8193;
    }

    public boolean hasXmbCommandPayload() {
        return (this.bitField0_ & 16384) != 0;
    }

    public Velterex$XmbCommandPayload getXmbCommandPayload() {
        Velterex$XmbCommandPayload velterex$XmbCommandPayload = this.xmbCommandPayload_;
        return velterex$XmbCommandPayload == null ? Velterex$XmbCommandPayload.getDefaultInstance() : velterex$XmbCommandPayload;
    }

    private void setXmbCommandPayload(Velterex$XmbCommandPayload value) {
        value.getClass();
        this.xmbCommandPayload_ = value;
        this.bitField0_ |= 16384;
    }

    private void mergeXmbCommandPayload(Velterex$XmbCommandPayload value) {
        value.getClass();
        Velterex$XmbCommandPayload velterex$XmbCommandPayload = this.xmbCommandPayload_;
        if (velterex$XmbCommandPayload == null || velterex$XmbCommandPayload == Velterex$XmbCommandPayload.getDefaultInstance()) {
            this.xmbCommandPayload_ = value;
        } else {
            this.xmbCommandPayload_ = (Velterex$XmbCommandPayload) ((Velterex$XmbCommandPayload.Builder) Velterex$XmbCommandPayload.newBuilder(this.xmbCommandPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 16384;
    }

    private void setXmbCommandPayload(Velterex$XmbCommandPayload.Builder builderForValue) {
        this.xmbCommandPayload_ = (Velterex$XmbCommandPayload) builderForValue.build();
        this.bitField0_ |= 16384;
    }

    private void clearXmbCommandPayload() {
        this.xmbCommandPayload_ = null;
        this.bitField0_ &= -16385;
    }

    public boolean hasConnectionQualityPayload() {
        return (this.bitField0_ & 32768) != 0;
    }

    public Velterex$ConnectionQualityPayload getConnectionQualityPayload() {
        Velterex$ConnectionQualityPayload velterex$ConnectionQualityPayload = this.connectionQualityPayload_;
        return velterex$ConnectionQualityPayload == null ? Velterex$ConnectionQualityPayload.getDefaultInstance() : velterex$ConnectionQualityPayload;
    }

    private void setConnectionQualityPayload(Velterex$ConnectionQualityPayload value) {
        value.getClass();
        this.connectionQualityPayload_ = value;
        this.bitField0_ |= 32768;
    }

    private void mergeConnectionQualityPayload(Velterex$ConnectionQualityPayload value) {
        value.getClass();
        Velterex$ConnectionQualityPayload velterex$ConnectionQualityPayload = this.connectionQualityPayload_;
        if (velterex$ConnectionQualityPayload == null || velterex$ConnectionQualityPayload == Velterex$ConnectionQualityPayload.getDefaultInstance()) {
            this.connectionQualityPayload_ = value;
        } else {
            this.connectionQualityPayload_ = (Velterex$ConnectionQualityPayload) ((Velterex$ConnectionQualityPayload.Builder) Velterex$ConnectionQualityPayload.newBuilder(this.connectionQualityPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 32768;
    }

    private void setConnectionQualityPayload(Velterex$ConnectionQualityPayload.Builder builderForValue) {
        this.connectionQualityPayload_ = (Velterex$ConnectionQualityPayload) builderForValue.build();
        this.bitField0_ |= 32768;
    }

    private void clearConnectionQualityPayload() {
        this.connectionQualityPayload_ = null;
        this.bitField0_ &= -32769;
    }

    public boolean hasClientMetricPayload() {
        return (this.bitField0_ & 65536) != 0;
    }

    public Velterex$ClientMetricPayload getClientMetricPayload() {
        Velterex$ClientMetricPayload velterex$ClientMetricPayload = this.clientMetricPayload_;
        return velterex$ClientMetricPayload == null ? Velterex$ClientMetricPayload.getDefaultInstance() : velterex$ClientMetricPayload;
    }

    private void setClientMetricPayload(Velterex$ClientMetricPayload value) {
        value.getClass();
        this.clientMetricPayload_ = value;
        this.bitField0_ |= 65536;
    }

    private void mergeClientMetricPayload(Velterex$ClientMetricPayload value) {
        value.getClass();
        Velterex$ClientMetricPayload velterex$ClientMetricPayload = this.clientMetricPayload_;
        if (velterex$ClientMetricPayload == null || velterex$ClientMetricPayload == Velterex$ClientMetricPayload.getDefaultInstance()) {
            this.clientMetricPayload_ = value;
        } else {
            this.clientMetricPayload_ = (Velterex$ClientMetricPayload) ((Velterex$ClientMetricPayload.Builder) Velterex$ClientMetricPayload.newBuilder(this.clientMetricPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 65536;
    }

    private void setClientMetricPayload(Velterex$ClientMetricPayload.Builder builderForValue) {
        this.clientMetricPayload_ = (Velterex$ClientMetricPayload) builderForValue.build();
        this.bitField0_ |= 65536;
    }

    private void clearClientMetricPayload() {
        this.clientMetricPayload_ = null;
        this.bitField0_ &= -65537;
    }

    public boolean hasPlayTimeLeftPayload() {
        return (this.bitField0_ & 131072) != 0;
    }

    public Velterex$PlayTimeLeftPayload getPlayTimeLeftPayload() {
        Velterex$PlayTimeLeftPayload velterex$PlayTimeLeftPayload = this.playTimeLeftPayload_;
        return velterex$PlayTimeLeftPayload == null ? Velterex$PlayTimeLeftPayload.getDefaultInstance() : velterex$PlayTimeLeftPayload;
    }

    private void setPlayTimeLeftPayload(Velterex$PlayTimeLeftPayload value) {
        value.getClass();
        this.playTimeLeftPayload_ = value;
        this.bitField0_ |= 131072;
    }

    private void mergePlayTimeLeftPayload(Velterex$PlayTimeLeftPayload value) {
        value.getClass();
        Velterex$PlayTimeLeftPayload velterex$PlayTimeLeftPayload = this.playTimeLeftPayload_;
        if (velterex$PlayTimeLeftPayload == null || velterex$PlayTimeLeftPayload == Velterex$PlayTimeLeftPayload.getDefaultInstance()) {
            this.playTimeLeftPayload_ = value;
        } else {
            this.playTimeLeftPayload_ = (Velterex$PlayTimeLeftPayload) ((Velterex$PlayTimeLeftPayload.Builder) Velterex$PlayTimeLeftPayload.newBuilder(this.playTimeLeftPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 131072;
    }

    private void setPlayTimeLeftPayload(Velterex$PlayTimeLeftPayload.Builder builderForValue) {
        this.playTimeLeftPayload_ = (Velterex$PlayTimeLeftPayload) builderForValue.build();
        this.bitField0_ |= 131072;
    }

    private void clearPlayTimeLeftPayload() {
        this.playTimeLeftPayload_ = null;
        this.bitField0_ &= -131073;
    }

    public boolean hasServerMessagePayload() {
        return (this.bitField0_ & 262144) != 0;
    }

    public Velterex$ServerMessagePayload getServerMessagePayload() {
        Velterex$ServerMessagePayload velterex$ServerMessagePayload = this.serverMessagePayload_;
        return velterex$ServerMessagePayload == null ? Velterex$ServerMessagePayload.getDefaultInstance() : velterex$ServerMessagePayload;
    }

    private void setServerMessagePayload(Velterex$ServerMessagePayload value) {
        value.getClass();
        this.serverMessagePayload_ = value;
        this.bitField0_ |= 262144;
    }

    private void mergeServerMessagePayload(Velterex$ServerMessagePayload value) {
        value.getClass();
        Velterex$ServerMessagePayload velterex$ServerMessagePayload = this.serverMessagePayload_;
        if (velterex$ServerMessagePayload == null || velterex$ServerMessagePayload == Velterex$ServerMessagePayload.getDefaultInstance()) {
            this.serverMessagePayload_ = value;
        } else {
            this.serverMessagePayload_ = (Velterex$ServerMessagePayload) ((Velterex$ServerMessagePayload.Builder) Velterex$ServerMessagePayload.newBuilder(this.serverMessagePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 262144;
    }

    private void setServerMessagePayload(Velterex$ServerMessagePayload.Builder builderForValue) {
        this.serverMessagePayload_ = (Velterex$ServerMessagePayload) builderForValue.build();
        this.bitField0_ |= 262144;
    }

    private void clearServerMessagePayload() {
        this.serverMessagePayload_ = null;
        this.bitField0_ &= -262145;
    }

    public boolean hasFpsChangePayload() {
        return (this.bitField0_ & 524288) != 0;
    }

    public Velterex$FpsChangePayload getFpsChangePayload() {
        Velterex$FpsChangePayload velterex$FpsChangePayload = this.fpsChangePayload_;
        return velterex$FpsChangePayload == null ? Velterex$FpsChangePayload.getDefaultInstance() : velterex$FpsChangePayload;
    }

    private void setFpsChangePayload(Velterex$FpsChangePayload value) {
        value.getClass();
        this.fpsChangePayload_ = value;
        this.bitField0_ |= 524288;
    }

    private void mergeFpsChangePayload(Velterex$FpsChangePayload value) {
        value.getClass();
        Velterex$FpsChangePayload velterex$FpsChangePayload = this.fpsChangePayload_;
        if (velterex$FpsChangePayload == null || velterex$FpsChangePayload == Velterex$FpsChangePayload.getDefaultInstance()) {
            this.fpsChangePayload_ = value;
        } else {
            this.fpsChangePayload_ = (Velterex$FpsChangePayload) ((Velterex$FpsChangePayload.Builder) Velterex$FpsChangePayload.newBuilder(this.fpsChangePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 524288;
    }

    private void setFpsChangePayload(Velterex$FpsChangePayload.Builder builderForValue) {
        this.fpsChangePayload_ = (Velterex$FpsChangePayload) builderForValue.build();
        this.bitField0_ |= 524288;
    }

    private void clearFpsChangePayload() {
        this.fpsChangePayload_ = null;
        this.bitField0_ &= -524289;
    }

    public boolean hasControllerConnectionPayload() {
        return (this.bitField0_ & 1048576) != 0;
    }

    public Velterex$ControllerConnectionPayload getControllerConnectionPayload() {
        Velterex$ControllerConnectionPayload velterex$ControllerConnectionPayload = this.controllerConnectionPayload_;
        return velterex$ControllerConnectionPayload == null ? Velterex$ControllerConnectionPayload.getDefaultInstance() : velterex$ControllerConnectionPayload;
    }

    private void setControllerConnectionPayload(Velterex$ControllerConnectionPayload value) {
        value.getClass();
        this.controllerConnectionPayload_ = value;
        this.bitField0_ |= 1048576;
    }

    private void mergeControllerConnectionPayload(Velterex$ControllerConnectionPayload value) {
        value.getClass();
        Velterex$ControllerConnectionPayload velterex$ControllerConnectionPayload = this.controllerConnectionPayload_;
        if (velterex$ControllerConnectionPayload == null || velterex$ControllerConnectionPayload == Velterex$ControllerConnectionPayload.getDefaultInstance()) {
            this.controllerConnectionPayload_ = value;
        } else {
            this.controllerConnectionPayload_ = (Velterex$ControllerConnectionPayload) ((Velterex$ControllerConnectionPayload.Builder) Velterex$ControllerConnectionPayload.newBuilder(this.controllerConnectionPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1048576;
    }

    private void setControllerConnectionPayload(Velterex$ControllerConnectionPayload.Builder builderForValue) {
        this.controllerConnectionPayload_ = (Velterex$ControllerConnectionPayload) builderForValue.build();
        this.bitField0_ |= 1048576;
    }

    private void clearControllerConnectionPayload() {
        this.controllerConnectionPayload_ = null;
        this.bitField0_ &= -1048577;
    }

    public boolean hasClientInfoPayload() {
        return (this.bitField0_ & 2097152) != 0;
    }

    public Velterex$ClientInfoPayload getClientInfoPayload() {
        Velterex$ClientInfoPayload velterex$ClientInfoPayload = this.clientInfoPayload_;
        return velterex$ClientInfoPayload == null ? Velterex$ClientInfoPayload.getDefaultInstance() : velterex$ClientInfoPayload;
    }

    private void setClientInfoPayload(Velterex$ClientInfoPayload value) {
        value.getClass();
        this.clientInfoPayload_ = value;
        this.bitField0_ |= 2097152;
    }

    private void mergeClientInfoPayload(Velterex$ClientInfoPayload value) {
        value.getClass();
        Velterex$ClientInfoPayload velterex$ClientInfoPayload = this.clientInfoPayload_;
        if (velterex$ClientInfoPayload == null || velterex$ClientInfoPayload == Velterex$ClientInfoPayload.getDefaultInstance()) {
            this.clientInfoPayload_ = value;
        } else {
            this.clientInfoPayload_ = (Velterex$ClientInfoPayload) ((Velterex$ClientInfoPayload.Builder) Velterex$ClientInfoPayload.newBuilder(this.clientInfoPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2097152;
    }

    private void setClientInfoPayload(Velterex$ClientInfoPayload.Builder builderForValue) {
        this.clientInfoPayload_ = (Velterex$ClientInfoPayload) builderForValue.build();
        this.bitField0_ |= 2097152;
    }

    private void clearClientInfoPayload() {
        this.clientInfoPayload_ = null;
        this.bitField0_ &= -2097153;
    }

    public boolean hasVideoCapturePayload() {
        return (this.bitField0_ & 4194304) != 0;
    }

    public Velterex$VideoCapturePayload getVideoCapturePayload() {
        Velterex$VideoCapturePayload velterex$VideoCapturePayload = this.videoCapturePayload_;
        return velterex$VideoCapturePayload == null ? Velterex$VideoCapturePayload.getDefaultInstance() : velterex$VideoCapturePayload;
    }

    private void setVideoCapturePayload(Velterex$VideoCapturePayload value) {
        value.getClass();
        this.videoCapturePayload_ = value;
        this.bitField0_ |= 4194304;
    }

    private void mergeVideoCapturePayload(Velterex$VideoCapturePayload value) {
        value.getClass();
        Velterex$VideoCapturePayload velterex$VideoCapturePayload = this.videoCapturePayload_;
        if (velterex$VideoCapturePayload == null || velterex$VideoCapturePayload == Velterex$VideoCapturePayload.getDefaultInstance()) {
            this.videoCapturePayload_ = value;
        } else {
            this.videoCapturePayload_ = (Velterex$VideoCapturePayload) ((Velterex$VideoCapturePayload.Builder) Velterex$VideoCapturePayload.newBuilder(this.videoCapturePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 4194304;
    }

    private void setVideoCapturePayload(Velterex$VideoCapturePayload.Builder builderForValue) {
        this.videoCapturePayload_ = (Velterex$VideoCapturePayload) builderForValue.build();
        this.bitField0_ |= 4194304;
    }

    private void clearVideoCapturePayload() {
        this.videoCapturePayload_ = null;
        this.bitField0_ &= -4194305;
    }

    public boolean hasAudioCapturePayload() {
        return (this.bitField0_ & 8388608) != 0;
    }

    public Velterex$AudioCapturePayload getAudioCapturePayload() {
        Velterex$AudioCapturePayload velterex$AudioCapturePayload = this.audioCapturePayload_;
        return velterex$AudioCapturePayload == null ? Velterex$AudioCapturePayload.getDefaultInstance() : velterex$AudioCapturePayload;
    }

    private void setAudioCapturePayload(Velterex$AudioCapturePayload value) {
        value.getClass();
        this.audioCapturePayload_ = value;
        this.bitField0_ |= 8388608;
    }

    private void mergeAudioCapturePayload(Velterex$AudioCapturePayload value) {
        value.getClass();
        Velterex$AudioCapturePayload velterex$AudioCapturePayload = this.audioCapturePayload_;
        if (velterex$AudioCapturePayload == null || velterex$AudioCapturePayload == Velterex$AudioCapturePayload.getDefaultInstance()) {
            this.audioCapturePayload_ = value;
        } else {
            this.audioCapturePayload_ = (Velterex$AudioCapturePayload) ((Velterex$AudioCapturePayload.Builder) Velterex$AudioCapturePayload.newBuilder(this.audioCapturePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 8388608;
    }

    private void setAudioCapturePayload(Velterex$AudioCapturePayload.Builder builderForValue) {
        this.audioCapturePayload_ = (Velterex$AudioCapturePayload) builderForValue.build();
        this.bitField0_ |= 8388608;
    }

    private void clearAudioCapturePayload() {
        this.audioCapturePayload_ = null;
        this.bitField0_ &= -8388609;
    }

    public boolean hasGkTracePayload() {
        return (this.bitField0_ & 16777216) != 0;
    }

    public Velterex$GkTracePayload getGkTracePayload() {
        Velterex$GkTracePayload velterex$GkTracePayload = this.gkTracePayload_;
        return velterex$GkTracePayload == null ? Velterex$GkTracePayload.getDefaultInstance() : velterex$GkTracePayload;
    }

    private void setGkTracePayload(Velterex$GkTracePayload value) {
        value.getClass();
        this.gkTracePayload_ = value;
        this.bitField0_ |= 16777216;
    }

    private void mergeGkTracePayload(Velterex$GkTracePayload value) {
        value.getClass();
        Velterex$GkTracePayload velterex$GkTracePayload = this.gkTracePayload_;
        if (velterex$GkTracePayload == null || velterex$GkTracePayload == Velterex$GkTracePayload.getDefaultInstance()) {
            this.gkTracePayload_ = value;
        } else {
            this.gkTracePayload_ = (Velterex$GkTracePayload) ((Velterex$GkTracePayload.Builder) Velterex$GkTracePayload.newBuilder(this.gkTracePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 16777216;
    }

    private void setGkTracePayload(Velterex$GkTracePayload.Builder builderForValue) {
        this.gkTracePayload_ = (Velterex$GkTracePayload) builderForValue.build();
        this.bitField0_ |= 16777216;
    }

    private void clearGkTracePayload() {
        this.gkTracePayload_ = null;
        this.bitField0_ &= -16777217;
    }

    public boolean hasPeriodicTimestampPayload() {
        return (this.bitField0_ & 33554432) != 0;
    }

    public Velterex$PeriodicTimestampPayload getPeriodicTimestampPayload() {
        Velterex$PeriodicTimestampPayload velterex$PeriodicTimestampPayload = this.periodicTimestampPayload_;
        return velterex$PeriodicTimestampPayload == null ? Velterex$PeriodicTimestampPayload.getDefaultInstance() : velterex$PeriodicTimestampPayload;
    }

    private void setPeriodicTimestampPayload(Velterex$PeriodicTimestampPayload value) {
        value.getClass();
        this.periodicTimestampPayload_ = value;
        this.bitField0_ |= 33554432;
    }

    private void mergePeriodicTimestampPayload(Velterex$PeriodicTimestampPayload value) {
        value.getClass();
        Velterex$PeriodicTimestampPayload velterex$PeriodicTimestampPayload = this.periodicTimestampPayload_;
        if (velterex$PeriodicTimestampPayload == null || velterex$PeriodicTimestampPayload == Velterex$PeriodicTimestampPayload.getDefaultInstance()) {
            this.periodicTimestampPayload_ = value;
        } else {
            this.periodicTimestampPayload_ = (Velterex$PeriodicTimestampPayload) ((Velterex$PeriodicTimestampPayload.Builder) Velterex$PeriodicTimestampPayload.newBuilder(this.periodicTimestampPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 33554432;
    }

    private void setPeriodicTimestampPayload(Velterex$PeriodicTimestampPayload.Builder builderForValue) {
        this.periodicTimestampPayload_ = (Velterex$PeriodicTimestampPayload) builderForValue.build();
        this.bitField0_ |= 33554432;
    }

    private void clearPeriodicTimestampPayload() {
        this.periodicTimestampPayload_ = null;
        this.bitField0_ &= -33554433;
    }

    public boolean hasServerSettingsPayload() {
        return (this.bitField0_ & 67108864) != 0;
    }

    public Velterex$ServerSettingsPayload getServerSettingsPayload() {
        Velterex$ServerSettingsPayload velterex$ServerSettingsPayload = this.serverSettingsPayload_;
        return velterex$ServerSettingsPayload == null ? Velterex$ServerSettingsPayload.getDefaultInstance() : velterex$ServerSettingsPayload;
    }

    private void setServerSettingsPayload(Velterex$ServerSettingsPayload value) {
        value.getClass();
        this.serverSettingsPayload_ = value;
        this.bitField0_ |= 67108864;
    }

    private void mergeServerSettingsPayload(Velterex$ServerSettingsPayload value) {
        value.getClass();
        Velterex$ServerSettingsPayload velterex$ServerSettingsPayload = this.serverSettingsPayload_;
        if (velterex$ServerSettingsPayload == null || velterex$ServerSettingsPayload == Velterex$ServerSettingsPayload.getDefaultInstance()) {
            this.serverSettingsPayload_ = value;
        } else {
            this.serverSettingsPayload_ = (Velterex$ServerSettingsPayload) ((Velterex$ServerSettingsPayload.Builder) Velterex$ServerSettingsPayload.newBuilder(this.serverSettingsPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 67108864;
    }

    private void setServerSettingsPayload(Velterex$ServerSettingsPayload.Builder builderForValue) {
        this.serverSettingsPayload_ = (Velterex$ServerSettingsPayload) builderForValue.build();
        this.bitField0_ |= 67108864;
    }

    private void clearServerSettingsPayload() {
        this.serverSettingsPayload_ = null;
        this.bitField0_ &= -67108865;
    }

    public boolean hasDirectMessagePayload() {
        return (this.bitField0_ & 134217728) != 0;
    }

    public Velterex$DirectMessagePayload getDirectMessagePayload() {
        Velterex$DirectMessagePayload velterex$DirectMessagePayload = this.directMessagePayload_;
        return velterex$DirectMessagePayload == null ? Velterex$DirectMessagePayload.getDefaultInstance() : velterex$DirectMessagePayload;
    }

    private void setDirectMessagePayload(Velterex$DirectMessagePayload value) {
        value.getClass();
        this.directMessagePayload_ = value;
        this.bitField0_ |= 134217728;
    }

    private void mergeDirectMessagePayload(Velterex$DirectMessagePayload value) {
        value.getClass();
        Velterex$DirectMessagePayload velterex$DirectMessagePayload = this.directMessagePayload_;
        if (velterex$DirectMessagePayload == null || velterex$DirectMessagePayload == Velterex$DirectMessagePayload.getDefaultInstance()) {
            this.directMessagePayload_ = value;
        } else {
            this.directMessagePayload_ = (Velterex$DirectMessagePayload) ((Velterex$DirectMessagePayload.Builder) Velterex$DirectMessagePayload.newBuilder(this.directMessagePayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 134217728;
    }

    private void setDirectMessagePayload(Velterex$DirectMessagePayload.Builder builderForValue) {
        this.directMessagePayload_ = (Velterex$DirectMessagePayload) builderForValue.build();
        this.bitField0_ |= 134217728;
    }

    private void clearDirectMessagePayload() {
        this.directMessagePayload_ = null;
        this.bitField0_ &= -134217729;
    }

    public boolean hasMicConnectionPayload() {
        return (this.bitField0_ & 268435456) != 0;
    }

    public Velterex$MicConnectionPayload getMicConnectionPayload() {
        Velterex$MicConnectionPayload velterex$MicConnectionPayload = this.micConnectionPayload_;
        return velterex$MicConnectionPayload == null ? Velterex$MicConnectionPayload.getDefaultInstance() : velterex$MicConnectionPayload;
    }

    private void setMicConnectionPayload(Velterex$MicConnectionPayload value) {
        value.getClass();
        this.micConnectionPayload_ = value;
        this.bitField0_ |= 268435456;
    }

    private void mergeMicConnectionPayload(Velterex$MicConnectionPayload value) {
        value.getClass();
        Velterex$MicConnectionPayload velterex$MicConnectionPayload = this.micConnectionPayload_;
        if (velterex$MicConnectionPayload == null || velterex$MicConnectionPayload == Velterex$MicConnectionPayload.getDefaultInstance()) {
            this.micConnectionPayload_ = value;
        } else {
            this.micConnectionPayload_ = (Velterex$MicConnectionPayload) ((Velterex$MicConnectionPayload.Builder) Velterex$MicConnectionPayload.newBuilder(this.micConnectionPayload_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 268435456;
    }

    private void setMicConnectionPayload(Velterex$MicConnectionPayload.Builder builderForValue) {
        this.micConnectionPayload_ = (Velterex$MicConnectionPayload) builderForValue.build();
        this.bitField0_ |= 268435456;
    }

    private void clearMicConnectionPayload() {
        this.micConnectionPayload_ = null;
        this.bitField0_ &= -268435457;
    }

    public boolean hasVelterexProtocolRequest() {
        return (this.bitField0_ & 536870912) != 0;
    }

    public Velterex$VelterexProtocolRequestPayload getVelterexProtocolRequest() {
        Velterex$VelterexProtocolRequestPayload velterex$VelterexProtocolRequestPayload = this.velterexProtocolRequest_;
        return velterex$VelterexProtocolRequestPayload == null ? Velterex$VelterexProtocolRequestPayload.getDefaultInstance() : velterex$VelterexProtocolRequestPayload;
    }

    private void setVelterexProtocolRequest(Velterex$VelterexProtocolRequestPayload value) {
        value.getClass();
        this.velterexProtocolRequest_ = value;
        this.bitField0_ |= 536870912;
    }

    private void mergeVelterexProtocolRequest(Velterex$VelterexProtocolRequestPayload value) {
        value.getClass();
        Velterex$VelterexProtocolRequestPayload velterex$VelterexProtocolRequestPayload = this.velterexProtocolRequest_;
        if (velterex$VelterexProtocolRequestPayload == null || velterex$VelterexProtocolRequestPayload == Velterex$VelterexProtocolRequestPayload.getDefaultInstance()) {
            this.velterexProtocolRequest_ = value;
        } else {
            this.velterexProtocolRequest_ = (Velterex$VelterexProtocolRequestPayload) ((Velterex$VelterexProtocolRequestPayload.Builder) Velterex$VelterexProtocolRequestPayload.newBuilder(this.velterexProtocolRequest_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 536870912;
    }

    private void setVelterexProtocolRequest(Velterex$VelterexProtocolRequestPayload.Builder builderForValue) {
        this.velterexProtocolRequest_ = (Velterex$VelterexProtocolRequestPayload) builderForValue.build();
        this.bitField0_ |= 536870912;
    }

    private void clearVelterexProtocolRequest() {
        this.velterexProtocolRequest_ = null;
        this.bitField0_ &= -536870913;
    }

    public boolean hasVelterexProtocolRequestAck() {
        return (this.bitField0_ & 1073741824) != 0;
    }

    public Velterex$VelterexProtocolRequestAckPayload getVelterexProtocolRequestAck() {
        Velterex$VelterexProtocolRequestAckPayload velterex$VelterexProtocolRequestAckPayload = this.velterexProtocolRequestAck_;
        return velterex$VelterexProtocolRequestAckPayload == null ? Velterex$VelterexProtocolRequestAckPayload.getDefaultInstance() : velterex$VelterexProtocolRequestAckPayload;
    }

    private void setVelterexProtocolRequestAck(Velterex$VelterexProtocolRequestAckPayload value) {
        value.getClass();
        this.velterexProtocolRequestAck_ = value;
        this.bitField0_ |= 1073741824;
    }

    private void mergeVelterexProtocolRequestAck(Velterex$VelterexProtocolRequestAckPayload value) {
        value.getClass();
        Velterex$VelterexProtocolRequestAckPayload velterex$VelterexProtocolRequestAckPayload = this.velterexProtocolRequestAck_;
        if (velterex$VelterexProtocolRequestAckPayload == null || velterex$VelterexProtocolRequestAckPayload == Velterex$VelterexProtocolRequestAckPayload.getDefaultInstance()) {
            this.velterexProtocolRequestAck_ = value;
        } else {
            this.velterexProtocolRequestAck_ = (Velterex$VelterexProtocolRequestAckPayload) ((Velterex$VelterexProtocolRequestAckPayload.Builder) Velterex$VelterexProtocolRequestAckPayload.newBuilder(this.velterexProtocolRequestAck_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1073741824;
    }

    private void setVelterexProtocolRequestAck(Velterex$VelterexProtocolRequestAckPayload.Builder builderForValue) {
        this.velterexProtocolRequestAck_ = (Velterex$VelterexProtocolRequestAckPayload) builderForValue.build();
        this.bitField0_ |= 1073741824;
    }

    private void clearVelterexProtocolRequestAck() {
        this.velterexProtocolRequestAck_ = null;
        this.bitField0_ &= -1073741825;
    }

    public boolean hasAudioState() {
        return (this.bitField0_ & Integer.MIN_VALUE) != 0;
    }

    public Velterex$AudioStatePayload getAudioState() {
        Velterex$AudioStatePayload velterex$AudioStatePayload = this.audioState_;
        return velterex$AudioStatePayload == null ? Velterex$AudioStatePayload.getDefaultInstance() : velterex$AudioStatePayload;
    }

    private void setAudioState(Velterex$AudioStatePayload value) {
        value.getClass();
        this.audioState_ = value;
        this.bitField0_ |= Integer.MIN_VALUE;
    }

    private void mergeAudioState(Velterex$AudioStatePayload value) {
        value.getClass();
        Velterex$AudioStatePayload velterex$AudioStatePayload = this.audioState_;
        if (velterex$AudioStatePayload == null || velterex$AudioStatePayload == Velterex$AudioStatePayload.getDefaultInstance()) {
            this.audioState_ = value;
        } else {
            this.audioState_ = (Velterex$AudioStatePayload) ((Velterex$AudioStatePayload.Builder) Velterex$AudioStatePayload.newBuilder(this.audioState_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= Integer.MIN_VALUE;
    }

    private void setAudioState(Velterex$AudioStatePayload.Builder builderForValue) {
        this.audioState_ = (Velterex$AudioStatePayload) builderForValue.build();
        this.bitField0_ |= Integer.MIN_VALUE;
    }

    private void clearAudioState() {
        this.audioState_ = null;
        this.bitField0_ &= Integer.MAX_VALUE;
    }

    public static Velterex$VelterexMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$VelterexMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$VelterexMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$VelterexMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$VelterexMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$VelterexMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$VelterexMessage parseFrom(InputStream input) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$VelterexMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$VelterexMessage parseDelimitedFrom(InputStream input) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$VelterexMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$VelterexMessage parseFrom(CodedInputStream input) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$VelterexMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Velterex$VelterexMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$VelterexMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$VelterexMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field layout for the lite runtime; the names follow the descriptor's field order
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001 \0\u0001\u0001! \0\0\u0017\u0001\u050c\0\u0002\u0409\u0001\u0003\u0409\u0002\u0004\u0409\u0003\u0005\u0409\u0004\u0006\u0409\u0005\b\u0409\u0006\t\u0409\u0007\n\u0409\b\u000b\u0409\t\f\u0409\n\r\u0409\u000b\u000e\u0409\f\u000f\u0409\r\u0010\u0409\u000e\u0011\t\u000f\u0012\u0409\u0010\u0013\t\u0011\u0014\t\u0012\u0015\u0409\u0013\u0016\t\u0014\u0017\u0409\u0015\u0018\t\u0016\u0019\t\u0017\u001a\u0409\u0018\u001b\u0409\u0019\u001c\t\u001a\u001d\u0409\u001b\u001e\u0409\u001c\u001f\t\u001d \t\u001e!\u0409\u001f", new Object[]{"bitField0_", "type_", MessageType.getVerifier(), "bigPayload_", "bangPayload_", "infoPayload_", "lossPayload_", "corruptPayload_", "cursorPayload_", "timerPayload_", "disconnectPayload_", "logPayload_", "headerPayload_", "debugPayload_", "landanoPayload_", "streamInfoPayload_", "xmbCommandPayload_", "connectionQualityPayload_", "clientMetricPayload_", "playTimeLeftPayload_", "serverMessagePayload_", "fpsChangePayload_", "controllerConnectionPayload_", "clientInfoPayload_", "videoCapturePayload_", "audioCapturePayload_", "gkTracePayload_", "periodicTimestampPayload_", "serverSettingsPayload_", "directMessagePayload_", "micConnectionPayload_", "velterexProtocolRequest_", "velterexProtocolRequestAck_", "audioState_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Velterex$VelterexMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$VelterexMessage.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(Velterex$VelterexMessage.class, DEFAULT_INSTANCE);
    }

    public static Velterex$VelterexMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Velterex$VelterexMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
