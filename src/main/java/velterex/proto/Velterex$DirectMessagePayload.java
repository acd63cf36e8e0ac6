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

public final class Velterex$DirectMessagePayload extends GeneratedMessageLite implements MessageLiteOrBuilder
{
  public static final int DATA_FIELD_NUMBER = 3;
  public static final int DESTINATION_FIELD_NUMBER = 2;
  public static final int DIRECTMESSAGETYPE_FIELD_NUMBER = 1;
  private static volatile Parser PARSER;
  private static final Velterex$DirectMessagePayload DEFAULT_INSTANCE;
  private int bitField0_;
  private int directMessageType_;
  private byte memoizedIsInitialized = 2;
  private int destination_ = 1000;
  private ByteString data_ = ByteString.EMPTY;
  
  static
  {
    Velterex$DirectMessagePayload defaultInstance = new Velterex$DirectMessagePayload();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Velterex$DirectMessagePayload.class, defaultInstance);
  }
  
  private Velterex$DirectMessagePayload()
  {
  }
  
  private void clearData()
  {
    this.bitField0_ &= 0xFFFFFFFB;
    this.data_ = getDefaultInstance().getData();
  }
  
  private void clearDestination()
  {
    this.bitField0_ &= 0xFFFFFFFD;
    this.destination_ = 1000;
  }
  
  private void clearDirectMessageType()
  {
    this.bitField0_ &= 0xFFFFFFFE;
    this.directMessageType_ = 0;
  }
  
  public static Velterex$DirectMessagePayload getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Velterex$DirectMessagePayload.Builder newBuilder()
  {
    return (Velterex$DirectMessagePayload.Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Velterex$DirectMessagePayload parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Parser parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setData(ByteString value)
  {
    value.getClass();
    this.bitField0_ |= 0x4;
    this.data_ = value;
  }
  
  private void setDestination(Velterex$DirectMessagePayload.Destination value)
  {
    value.getClass();
    this.bitField0_ |= 0x2;
    this.destination_ = value.getNumber();
  }
  
  private void setDirectMessageType(Velterex$DirectMessagePayload.MessageType value)
  {
    value.getClass();
    this.bitField0_ |= 0x1;
    this.directMessageType_ = value.getNumber();
  }
  
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method) {
    case NEW_MUTABLE_INSTANCE: 
      return new Velterex$DirectMessagePayload();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      Object[] objects = new Object[6];
      objects[0] = "bitField0_";
      objects[1] = "directMessageType_";
      objects[2] = Velterex$DirectMessagePayload.MessageType.internalGetVerifier();
      objects[3] = "destination_";
      objects[4] = Velterex$DirectMessagePayload.Destination.internalGetVerifier();
      objects[5] = "data_";
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\u0002\u0001\u050c\0\u0002\u050c\u0001\u0003\n\u0002", objects);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      // Lazily created, double-checked parser
      Parser parser = PARSER;
      if (parser == null) {
        synchronized (Velterex$DirectMessagePayload.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    case GET_MEMOIZED_IS_INITIALIZED: 
      return Byte.valueOf(this.memoizedIsInitialized);
    case SET_MEMOIZED_IS_INITIALIZED: 
      this.memoizedIsInitialized = ((byte)(arg0 == null ? 0 : 1));
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  public ByteString getData()
  {
    return this.data_;
  }
  
  public Velterex$DirectMessagePayload.Destination getDestination()
  {
    Velterex$DirectMessagePayload.Destination destination = Velterex$DirectMessagePayload.Destination.forNumber(this.destination_);
    Velterex$DirectMessagePayload.Destination result = destination;
    if (destination == null) {
      result = Velterex$DirectMessagePayload.Destination.GAIKAI_CONTROLLER;
    }
    return result;
  }
  
  public Velterex$DirectMessagePayload.MessageType getDirectMessageType()
  {
    Velterex$DirectMessagePayload.MessageType messageType = Velterex$DirectMessagePayload.MessageType.forNumber(this.directMessageType_);
    Velterex$DirectMessagePayload.MessageType result = messageType;
    if (messageType == null) {
      result = Velterex$DirectMessagePayload.MessageType.DEEPLINK;
    }
    return result;
  }
  
  public boolean hasData()
  {
    if ((this.bitField0_ & 0x4) != 0) {
      return true;
    }
    return false;
  }
  
  public boolean hasDestination()
  {
    if ((this.bitField0_ & 0x2) != 0) {
      return true;
    }
    return false;
  }
  
  public boolean hasDirectMessageType()
  {
    if ((this.bitField0_ & 0x1) != 0) {
      return true;
    }
    return false;
  }
  
  public static Velterex$DirectMessagePayload.Builder newBuilder(Velterex$DirectMessagePayload prototype)
  {
    return (Velterex$DirectMessagePayload.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static Velterex$DirectMessagePayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(InputStream input)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(CodedInputStream input)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DirectMessagePayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DirectMessagePayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static enum Destination
    implements Internal.EnumLite
  {
    GAIKAI_CONTROLLER(1000),
    CLIENT(1001);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap()
    {
      @Override
      public Velterex$DirectMessagePayload.Destination findValueByNumber(int number)
      {
        return Velterex$DirectMessagePayload.Destination.forNumber(number);
      }
    };
    private final int number;
    
    private Destination(int number)
    {
      this.number = number;
    }
    
    // Returns null for numbers without a constant
    public static Destination forNumber(int value)
    {
      if (value != 1000)
      {
        if (value != 1001) {
          return null;
        }
        return CLIENT;
      }
      return GAIKAI_CONTROLLER;
    }
    
    public static Internal.EnumVerifier internalGetVerifier()
    {
      return DestinationVerifier.INSTANCE;
    }
    
    @Override
    public final int getNumber()
    {
      return this.number;
    }
    
    private static final class DestinationVerifier
      implements Internal.EnumVerifier
    {
      static final Internal.EnumVerifier INSTANCE = new DestinationVerifier();
      
      @Override
      public boolean isInRange(int number)
      {
        if (Velterex$DirectMessagePayload.Destination.forNumber(number) != null) {
          return true;
        }
        return false;
      }
    }
  }
  
  public static enum MessageType
    implements Internal.EnumLite
  {
    DEEPLINK(0),
    MICINFO(1),
    GENERICDATA(2);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap()
    {
      @Override
      public Velterex$DirectMessagePayload.MessageType findValueByNumber(int number)
      {
        return Velterex$DirectMessagePayload.MessageType.forNumber(number);
      }
    };
    private final int number;
    
    private MessageType(int number)
    {
      this.number = number;
    }
    
    // Returns null for numbers without a constant
    public static MessageType forNumber(int value)
    {
      if (value != 0)
      {
        if (value != 1)
        {
          if (value != 2) {
            return null;
          }
          return GENERICDATA;
        }
        return MICINFO;
      }
      return DEEPLINK;
    }
    
    public static Internal.EnumVerifier internalGetVerifier()
    {
      return MessageTypeVerifier.INSTANCE;
    }
    
    @Override
    public final int getNumber()
    {
      return this.number;
    }
    
    private static final class MessageTypeVerifier
      implements Internal.EnumVerifier
    {
      static final Internal.EnumVerifier INSTANCE = new MessageTypeVerifier();
      
      @Override
      public boolean isInRange(int number)
      {
        if (Velterex$DirectMessagePayload.MessageType.forNumber(number) != null) {
          return true;
        }
        return false;
      }
    }
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder
  {
    private Builder()
    {
      super(Velterex$DirectMessagePayload.DEFAULT_INSTANCE);
    }
  }
}
