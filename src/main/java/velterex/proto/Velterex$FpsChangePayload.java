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

public final class Velterex$FpsChangePayload extends GeneratedMessageLite implements MessageLiteOrBuilder {
   private static final Velterex$FpsChangePayload DEFAULT_INSTANCE = new Velterex$FpsChangePayload();
   public static final int FPS_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int fps_;
   private byte memoizedIsInitialized;

   static {
      Velterex$FpsChangePayload.registerDefaultInstance(Velterex$FpsChangePayload.class, Velterex$FpsChangePayload.DEFAULT_INSTANCE);
   }

   private Velterex$FpsChangePayload() {
      this.memoizedIsInitialized = (byte)2;
   }

   private void clearFps() {
      this.bitField0_ &= -2;
      this.fps_ = 0;
   }

   public static Velterex$FpsChangePayload getDefaultInstance() {
      return Velterex$FpsChangePayload.DEFAULT_INSTANCE;
   }

   public static FpsChangePayloadBuilder newBuilder() {
      return (Velterex$FpsChangePayload.FpsChangePayloadBuilder)Velterex$FpsChangePayload.DEFAULT_INSTANCE.createBuilder();
   }

   public static Velterex$FpsChangePayload parseDelimitedFrom(InputStream input) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseDelimitedFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, input);
   }

   public static Velterex$FpsChangePayload parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, byteBuffer);
   }

   public static Parser parser() {
      return Velterex$FpsChangePayload.DEFAULT_INSTANCE.getParserForType();
   }

   private void setFps(int value) {
      this.bitField0_ |= 1;
      this.fps_ = value;
   }

   @Override
   protected final Object dynamicMethod(MethodToInvoke methodtoinvoke, Object object, Object object2) {
      switch(methodtoinvoke) {
      case NEW_MUTABLE_INSTANCE:
         return new Velterex$FpsChangePayload();
      case NEW_BUILDER:
         return new FpsChangePayloadBuilder();
      case BUILD_MESSAGE_INFO:
         Object[] objects = new Object[]{"bitField0_", "fps_"};
         String s = "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0001\u0001\u050b\u0000";
         return newMessageInfo(Velterex$FpsChangePayload.DEFAULT_INSTANCE, s, objects);
      case GET_DEFAULT_INSTANCE:
         return Velterex$FpsChangePayload.DEFAULT_INSTANCE;
      case GET_PARSER:
         Parser parser1 = PARSER;
         if (parser1 != null) {
            return parser1;
         } else {
            synchronized(Velterex$FpsChangePayload.class) {
               Parser parser;
               if (PARSER != null) {
                  parser = PARSER;
               } else {
                  DefaultInstanceBasedParser defaultinstancebasedparser = new DefaultInstanceBasedParser(Velterex$FpsChangePayload.DEFAULT_INSTANCE);
                  PARSER = defaultinstancebasedparser;
                  parser = defaultinstancebasedparser;
               }

               return parser;
            }
         }
      case GET_MEMOIZED_IS_INITIALIZED:
         return this.memoizedIsInitialized;
      case SET_MEMOIZED_IS_INITIALIZED:
         this.memoizedIsInitialized = (byte)(object == null ? 0 : 1);
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public int getFps() {
      return this.fps_;
   }

   public boolean hasFps() {
      boolean flag = true;
      if ((this.bitField0_ & 1) == 0) {
         flag = false;
      }

      return flag;
   }

   public static FpsChangePayloadBuilder newBuilder(Velterex$FpsChangePayload prototype) {
      return (Velterex$FpsChangePayload.FpsChangePayloadBuilder)Velterex$FpsChangePayload.DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static Velterex$FpsChangePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionregistrylite) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseDelimitedFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, input, extensionregistrylite);
   }

   public static Velterex$FpsChangePayload parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, byteBuffer, extensionregistrylite);
   }

   public static Velterex$FpsChangePayload parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, data);
   }

   public static Velterex$FpsChangePayload parseFrom(ByteString data, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, data, extensionregistrylite);
   }

   public static Velterex$FpsChangePayload parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, data);
   }

   public static Velterex$FpsChangePayload parseFrom(byte[] data, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, data, extensionregistrylite);
   }

   public static Velterex$FpsChangePayload parseFrom(InputStream inputstream) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, inputstream);
   }

   public static Velterex$FpsChangePayload parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, inputstream, extensionregistrylite);
   }

   public static Velterex$FpsChangePayload parseFrom(CodedInputStream input) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, input);
   }

   public static Velterex$FpsChangePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionregistrylite) throws IOException {
      return (Velterex$FpsChangePayload)GeneratedMessageLite.parseFrom(Velterex$FpsChangePayload.DEFAULT_INSTANCE, input, extensionregistrylite);
   }

   public static final class FpsChangePayloadBuilder extends Builder implements MessageLiteOrBuilder {
      private FpsChangePayloadBuilder() {
         super(Velterex$FpsChangePayload.DEFAULT_INSTANCE);
      }
   }
}
