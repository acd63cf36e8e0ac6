package velterex.proto;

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

public final class Velterex$BitratePayload extends GeneratedMessageLite<
        Velterex$BitratePayload, Velterex$BitratePayload.Builder>
        implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int TOGGLE_FIELD_NUMBER = 1;
    private boolean toggle_;

    public static final int BITRATECHANGE_FIELD_NUMBER = 2;
    private float bitrateChange_;

    private Velterex$BitratePayload() {
    }

    public boolean hasToggle() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public boolean getToggle() {
        return toggle_;
    }

    public boolean hasBitrateChange() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public float getBitrateChange() {
        return bitrateChange_;
    }

    private void clearToggle() {
        bitField0_ = (bitField0_ & ~0x00000001);
        toggle_ = false;
    }

    private void clearBitrateChange() {
        bitField0_ = (bitField0_ & ~0x00000002);
        bitrateChange_ = 0F;
    }

    private void setToggle(boolean value) {
        bitField0_ |= 0x00000001;
        toggle_ = value;
    }

    private void setBitrateChange(float value) {
        bitField0_ |= 0x00000002;
        bitrateChange_ = value;
    }

    public static Velterex$BitratePayload parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BitratePayload parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BitratePayload parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BitratePayload parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BitratePayload parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$BitratePayload parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$BitratePayload parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BitratePayload parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$BitratePayload parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BitratePayload parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velterex$BitratePayload parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$BitratePayload parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velterex$BitratePayload prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Velterex$BitratePayload, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Velterex$BitratePayload();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "toggle_",
                        "bitrateChange_",
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0000\u0002\u0001" +
                                "\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Velterex$BitratePayload> parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$BitratePayload.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<Velterex$BitratePayload>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Velterex$BitratePayload DEFAULT_INSTANCE;
    static {
        Velterex$BitratePayload defaultInstance = new Velterex$BitratePayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Velterex$BitratePayload.class, defaultInstance);
    }

    public static Velterex$BitratePayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Velterex$BitratePayload> PARSER;

    public static Parser<Velterex$BitratePayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
