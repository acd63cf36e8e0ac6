package velterex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Velterex$ClientMetric extends GeneratedMessageLite<Velterex$ClientMetric, Velterex$ClientMetric.Builder> implements CommandOrBuilder {

    public static final int AVERAGE_FIELD_NUMBER = 6;
    public static final int CATEGORY_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 5;
    private static final Velterex$ClientMetric DEFAULT_INSTANCE;
    public static final int ENDFRAME_FIELD_NUMBER = 3;
    public static final int MAXVAL_FIELD_NUMBER = 9;
    public static final int MINVAL_FIELD_NUMBER = 8;
    private static volatile Parser PARSER;
    public static final int SINGLEVAL_FIELD_NUMBER = 10;
    public static final int STARTFRAME_FIELD_NUMBER = 2;
    public static final int STDDEV_FIELD_NUMBER = 7;
    private float average_;
    private int bitField0_;
    private int category_;
    private int count_;
    private int endFrame_;
    private float maxVal_;
    private float minVal_;
    private byte memoizedIsInitialized;
    private float singleVal_;
    private int startFrame_;
    private float stdDev_;

    static {
        Velterex$ClientMetric instance = new Velterex$ClientMetric();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Velterex$ClientMetric.class, instance);
    }

    private Velterex$ClientMetric() {
        memoizedIsInitialized = 2;
    }

    private void clearAverage() {
        bitField0_ &= -17;
        average_ = 0.0f;
    }

    private void clearCategory() {
        bitField0_ &= -2;
        category_ = 0;
    }

    private void clearCount() {
        bitField0_ &= -9;
        count_ = 0;
    }

    private void clearEndFrame() {
        bitField0_ &= -5;
        endFrame_ = 0;
    }

    private void clearMaxVal() {
        bitField0_ &= -129;
        maxVal_ = 0.0f;
    }

    private void clearMinVal() {
        bitField0_ &= -65;
        minVal_ = 0.0f;
    }

    private void clearSingleVal() {
        bitField0_ &= -257;
        singleVal_ = 0.0f;
    }

    private void clearStartFrame() {
        bitField0_ &= -3;
        startFrame_ = 0;
    }

    private void clearStdDev() {
        bitField0_ &= -33;
        stdDev_ = 0.0f;
    }

    public static Velterex$ClientMetric getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Velterex$ClientMetric parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientMetric parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAverage(float value) {
        bitField0_ |= 16;
        average_ = value;
    }

    private void setCategory(Category category) {
        category.getClass();
        bitField0_ |= 1;
        category_ = category.getNumber();
    }

    private void setCount(int value) {
        bitField0_ |= 8;
        count_ = value;
    }

    private void setEndFrame(int value) {
        bitField0_ |= 4;
        endFrame_ = value;
    }

    private void setMaxVal(float value) {
        bitField0_ |= 128;
        maxVal_ = value;
    }

    private void setMinVal(float value) {
        bitField0_ |= 64;
        minVal_ = value;
    }

    private void setSingleVal(float value) {
        bitField0_ |= 256;
        singleVal_ = value;
    }

    private void setStartFrame(int value) {
        bitField0_ |= 2;
        startFrame_ = value;
    }

    private void setStdDev(float value) {
        bitField0_ |= 32;
        stdDev_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        int initialized = 1;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Velterex$ClientMetric();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\t\u0000\u0001\u0001\n\t\u0000\u0000\b\u0001\u050c\u0000\u0002\u0504\u0001\u0003\u0504\u0002\u0005\u0504\u0003\u0006\u0501\u0004\u0007\u0501\u0005\b\u0501\u0006\t\u0501\u0007\n\u0001\b", new Object[]{"bitField0_", "category_", Category.getVerifier(), "startFrame_", "endFrame_", "count_", "average_", "stdDev_", "minVal_", "maxVal_", "singleVal_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Velterex$ClientMetric.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf(memoizedIsInitialized);
            case SET_MEMOIZED_IS_INITIALIZED:
                if (arg0 == null) {
                    initialized = 0;
                }
                memoizedIsInitialized = (byte) initialized;
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public float getAverage() {
        return average_;
    }

    public Category getCategory() {
        Category category = Category.forNumber(category_);
        return category == null ? Category.VIDEO_FRAMELIFETIME : category;
    }

    public int getCount() {
        return count_;
    }

    public int getEndFrame() {
        return endFrame_;
    }

    public float getMaxVal() {
        return maxVal_;
    }

    public float getMinVal() {
        return minVal_;
    }

    public float getSingleVal() {
        return singleVal_;
    }

    public int getStartFrame() {
        return startFrame_;
    }

    public float getStdDev() {
        return stdDev_;
    }

    public boolean hasAverage() {
        return (bitField0_ & 16) != 0;
    }

    public boolean hasCategory() {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasCount() {
        return (bitField0_ & 8) != 0;
    }

    public boolean hasEndFrame() {
        return (bitField0_ & 4) != 0;
    }

    public boolean hasMaxVal() {
        return (bitField0_ & 128) != 0;
    }

    public boolean hasMinVal() {
        return (bitField0_ & 64) != 0;
    }

    public boolean hasSingleVal() {
        return (bitField0_ & 256) != 0;
    }

    public boolean hasStartFrame() {
        return (bitField0_ & 2) != 0;
    }

    public boolean hasStdDev() {
        return (bitField0_ & 32) != 0;
    }

    public static Builder newBuilder(Velterex$ClientMetric prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velterex$ClientMetric parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$ClientMetric parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static Velterex$ClientMetric parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Velterex$ClientMetric parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static Velterex$ClientMetric parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velterex$ClientMetric parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velterex$ClientMetric parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Velterex$ClientMetric parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Velterex$ClientMetric parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velterex$ClientMetric parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public enum Category implements Internal.EnumLite {
        VIDEO_FRAMELIFETIME(0),
        VIDEO_FRAMENALUSCOMPLETE(1),
        VIDEO_FECCORRECTION(2),
        VIDEO_FRAMEQUEUE(3),
        VIDEO_DECODERFRAMEQUEUE(4),
        VIDEO_SUBMITTODECODER(5),
        VIDEO_DECODE(6),
        VIDEO_DECODEDPICTUREDROP(7),
        VIDEO_YUVCOPY(8),
        VIDEO_TEXTURECOPY(9),
        VIDEO_RENDER(10),
        GRAPHICS_PRERENDER(11),
        GRAPHICS_PRESENT(12),
        AUDIO_FRAMELIFETIME(13),
        AUDIO_FRAMENALUSCOMPLETE(14),
        AUDIO_FECCORRECTION(15),
        AUDIO_FRAMEQUEUE(16),
        AUDIO_SUBMITTODECODER(17),
        AUDIO_DECODE(18),
        AUDIO_BUFFERCOPY(19),
        AUDIO_RENDER(20),
        PING_TIME(21);

        private static final Internal.EnumLiteMap<Category> converter = new Internal.EnumLiteMap<Category>() {
            @Override
            public Category findValueByNumber(int number) {
                return Category.forNumber(number);
            }
        };
        private final int value;

        Category(int number) {
            value = number;
        }

        public static Category forNumber(int number) {
            switch (number) {
                case 0:
                    return VIDEO_FRAMELIFETIME;
                case 1:
                    return VIDEO_FRAMENALUSCOMPLETE;
                case 2:
                    return VIDEO_FECCORRECTION;
                case 3:
                    return VIDEO_FRAMEQUEUE;
                case 4:
                    return VIDEO_DECODERFRAMEQUEUE;
                case 5:
                    return VIDEO_SUBMITTODECODER;
                case 6:
                    return VIDEO_DECODE;
                case 7:
                    return VIDEO_DECODEDPICTUREDROP;
                case 8:
                    return VIDEO_YUVCOPY;
                case 9:
                    return VIDEO_TEXTURECOPY;
                case 10:
                    return VIDEO_RENDER;
                case 11:
                    return GRAPHICS_PRERENDER;
                case 12:
                    return GRAPHICS_PRESENT;
                case 13:
                    return AUDIO_FRAMELIFETIME;
                case 14:
                    return AUDIO_FRAMENALUSCOMPLETE;
                case 15:
                    return AUDIO_FECCORRECTION;
                case 16:
                    return AUDIO_FRAMEQUEUE;
                case 17:
                    return AUDIO_SUBMITTODECODER;
                case 18:
                    return AUDIO_DECODE;
                case 19:
                    return AUDIO_BUFFERCOPY;
                case 20:
                    return AUDIO_RENDER;
                case 21:
                    return PING_TIME;
                default:
                    return null;
            }
        }

        public static Internal.EnumVerifier getVerifier() {
            return CategoryVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        private static final class CategoryVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new CategoryVerifier();

            @Override
            public boolean isInRange(int number) {
                return Category.forNumber(number) != null;
            }
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velterex$ClientMetric, Builder> implements CommandOrBuilder {
        private Builder() {
            super(Velterex$ClientMetric.DEFAULT_INSTANCE);
        }
    }
}
