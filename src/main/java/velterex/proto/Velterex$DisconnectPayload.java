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

public final class Velterex$DisconnectPayload extends GeneratedMessageLite implements MessageLiteOrBuilder
{
  public static final int EXTENDEDINFO_FIELD_NUMBER = 2;
  private static volatile Parser PARSER;
  public static final int REASON_FIELD_NUMBER = 1;
  private static final Velterex$DisconnectPayload DEFAULT_INSTANCE;
  private int bitField0_;
  private Velterex$EventCode extendedInfo_;
  private byte memoizedIsInitialized = 2;
  private String reason_ = "";
  
  static
  {
    Velterex$DisconnectPayload defaultInstance = new Velterex$DisconnectPayload();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(Velterex$DisconnectPayload.class, defaultInstance);
  }
  
  private Velterex$DisconnectPayload()
  {
  }
  
  private void clearExtendedInfo()
  {
    this.extendedInfo_ = null;
    this.bitField0_ &= 0xFFFFFFFD;
  }
  
  private void clearReason()
  {
    this.bitField0_ &= 0xFFFFFFFE;
    this.reason_ = getDefaultInstance().getReason();
  }
  
  public static Velterex$DisconnectPayload getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  private void mergeExtendedInfo(Velterex$EventCode value)
  {
    value.getClass();
    Velterex$EventCode current = this.extendedInfo_;
    if ((current != null) && (current != Velterex$EventCode.getDefaultInstance()))
    {
      this.extendedInfo_ = ((Velterex$EventCode)((Velterex$EventCode.EventCodeBuilder)Velterex$EventCode.newBuilder(this.extendedInfo_).mergeFrom(value)).buildPartial());
    }
    else
    {
      this.extendedInfo_ = value;
    }
    this.bitField0_ |= 0x2;
  }
  
  public static Velterex$DisconnectPayload.Builder newBuilder()
  {
    return (Velterex$DisconnectPayload.Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Velterex$DisconnectPayload parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DisconnectPayload parseFrom(ByteBuffer data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Parser parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  private void setExtendedInfo(Velterex$EventCode value)
  {
    value.getClass();
    this.extendedInfo_ = value;
    this.bitField0_ |= 0x2;
  }
  
  private void setReason(String value)
  {
    value.getClass();
    this.bitField0_ |= 0x1;
    this.reason_ = value;
  }
  
  private void setReasonBytes(ByteString value)
  {
    value.getClass();
    this.bitField0_ |= 0x1;
    this.reason_ = value.toStringUtf8();
  }
  
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method) {
    case NEW_MUTABLE_INSTANCE: 
      return new Velterex$DisconnectPayload();
    case NEW_BUILDER: 
      return new Builder();
    case BUILD_MESSAGE_INFO: 
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\u0002\u0001\u0508\0\u0002\u0409\u0001", new Object[] { "bitField0_", "reason_", "extendedInfo_" });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      // Lazily created, double-checked parser
      Parser parser = PARSER;
      if (parser == null) {
        synchronized (Velterex$DisconnectPayload.class)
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
  
  public Velterex$EventCode getExtendedInfo()
  {
    Velterex$EventCode extendedInfo = this.extendedInfo_;
    Velterex$EventCode result = extendedInfo;
    if (extendedInfo == null) {
      result = Velterex$EventCode.getDefaultInstance();
    }
    return result;
  }
  
  public String getReason()
  {
    return this.reason_;
  }
  
  public ByteString getReasonBytes()
  {
    return ByteString.copyFromUtf8(this.reason_);
  }
  
  public boolean hasExtendedInfo()
  {
    if ((this.bitField0_ & 0x2) != 0) {
      return true;
    }
    return false;
  }
  
  public boolean hasReason()
  {
    if ((this.bitField0_ & 0x1) != 0) {
      return true;
    }
    return false;
  }
  
  public static Velterex$DisconnectPayload.Builder newBuilder(Velterex$DisconnectPayload prototype)
  {
    return (Velterex$DisconnectPayload.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
  }
  
  public static Velterex$DisconnectPayload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Velterex$DisconnectPayload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Velterex$DisconnectPayload parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Velterex$DisconnectPayload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  private void setExtendedInfo(Velterex$EventCode.EventCodeBuilder builderForValue)
  {
    this.extendedInfo_ = ((Velterex$EventCode)builderForValue.build());
    this.bitField0_ |= 0x2;
  }
  
  public static Velterex$DisconnectPayload parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  
  public static Velterex$DisconnectPayload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  
  public static Velterex$DisconnectPayload parseFrom(InputStream input)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DisconnectPayload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static Velterex$DisconnectPayload parseFrom(CodedInputStream input)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  
  public static Velterex$DisconnectPayload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return (Velterex$DisconnectPayload)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  
  public static final class Builder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder
  {
    public Velterex$DisconnectPayload.Builder setReason2(String value)
    {
      copyOnWrite();
      ((Velterex$DisconnectPayload)this.instance).setReason(value);
      return this;
    }
    
    private Builder()
    {
      super(Velterex$DisconnectPayload.DEFAULT_INSTANCE);
    }
  }
}
