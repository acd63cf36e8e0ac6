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

public final class Velterex$EventCode extends GeneratedMessageLite implements MessageLiteOrBuilder {
	private static final Velterex$EventCode DEFAULT_INSTANCE = new Velterex$EventCode();
	public static final int DESCRIPTION_FIELD_NUMBER = 3;
	public static final int EVENTCODE_FIELD_NUMBER = 1;
	public static final int NAME_FIELD_NUMBER = 2;
	private static volatile Parser PARSER;
	private int bitField0_;
	private byte memoizedIsInitialized = 2;
	private String description_ = "";
	private String eventCode_ = "";
	private String name_ = "";

	static {
		Velterex$EventCode.registerDefaultInstance(Velterex$EventCode.class, Velterex$EventCode.DEFAULT_INSTANCE);
	}

	private Velterex$EventCode() {
		super();

	}

	private void clearDescription() {
		bitField0_ &= -5;
		description_ = Velterex$EventCode.getDefaultInstance().getDescription();
	}

	private void clearEventCode() {
		bitField0_ &= -2;
		eventCode_ = Velterex$EventCode.getDefaultInstance().getEventCode();
	}

	private void clearName() {
		bitField0_ &= -3;
		name_ = Velterex$EventCode.getDefaultInstance().getName();
	}

	public static Velterex$EventCode getDefaultInstance() {
		return Velterex$EventCode.DEFAULT_INSTANCE;
	}

	public static EventCodeBuilder newBuilder() {
		return (Velterex$EventCode.EventCodeBuilder) Velterex$EventCode.DEFAULT_INSTANCE.createBuilder();
	}

	public static Velterex$EventCode parseDelimitedFrom(InputStream input) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseDelimitedFrom(Velterex$EventCode.DEFAULT_INSTANCE, input);
	}

	public static Velterex$EventCode parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, byteBuffer);
	}

	public static Parser parser() {
		return Velterex$EventCode.DEFAULT_INSTANCE.getParserForType();
	}

	private void setDescription(String value) {
		value.getClass();
		bitField0_ |= 4;
		description_ = value;
	}

	private void setDescriptionBytes(ByteString byteString) {
		byteString.getClass();
		this.bitField0_ |= 4;
		this.description_ = byteString.toStringUtf8();
	}

	private void setEventCode(String value) {
		value.getClass();
		bitField0_ |= 1;
		eventCode_ = value;
	}

	private void setEventCodeBytes(ByteString byteString) {
		byteString.getClass();
		this.bitField0_ |= 1;
		this.eventCode_ = byteString.toStringUtf8();
	}

	private void setName(String value) {
		value.getClass();
		bitField0_ |= 2;
		name_ = value;
	}

	private void setNameBytes(ByteString byteString) {
		byteString.getClass();
		this.bitField0_ |= 2;
		this.name_ = byteString.toStringUtf8();
	}

	@Override
	protected final Object dynamicMethod(MethodToInvoke methodtoinvoke, Object object, Object object2) {
		switch (methodtoinvoke) {
		case NEW_MUTABLE_INSTANCE:
			return new Velterex$EventCode();
		case NEW_BUILDER:
			return new EventCodeBuilder();
		case BUILD_MESSAGE_INFO:
			Object[] objects = new Object[] { "bitField0_", "eventCode_", "name_", "description_" };
			String s =
				"\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0001\u0001\u0508\u0000\u0002\b\u0001\u0003\b\u0002";
			return newMessageInfo(Velterex$EventCode.DEFAULT_INSTANCE, s, objects);
		case GET_DEFAULT_INSTANCE:
			return Velterex$EventCode.DEFAULT_INSTANCE;
		case GET_PARSER:
			Parser parser1 = PARSER;
			if (parser1 != null) {
				return parser1;
			}
			else {
				synchronized (Velterex$EventCode.class) {
					Parser parser;
					if (PARSER != null) {
						parser = PARSER;

					}
					else {
						DefaultInstanceBasedParser defaultinstancebasedparser = new DefaultInstanceBasedParser(Velterex$EventCode.DEFAULT_INSTANCE);
						PARSER = defaultinstancebasedparser;
						parser = defaultinstancebasedparser;
					}

					return parser;
				}
			}
		case GET_MEMOIZED_IS_INITIALIZED:
			return memoizedIsInitialized;
		case SET_MEMOIZED_IS_INITIALIZED:
			memoizedIsInitialized = (byte) (object == null ? 0 : 1);
			return null;
		default:
			throw new UnsupportedOperationException();
		}
	}

	public String getDescription() {
		return description_;
	}

	public ByteString getDescriptionBytes() {
		return ByteString.copyFromUtf8(description_);
	}

	public String getEventCode() {
		return eventCode_;
	}

	public ByteString getEventCodeBytes() {
		return ByteString.copyFromUtf8(eventCode_);
	}

	public String getName() {
		return name_;
	}

	public ByteString getNameBytes() {
		return ByteString.copyFromUtf8(name_);
	}

	public boolean hasDescription() {
		boolean flag = true;
		if ( (bitField0_ & 4) == 0) {
			flag = false;

		}

		return flag;
	}

	public boolean hasEventCode() {
		boolean flag = true;
		if ( (bitField0_ & 1) == 0) {
			flag = false;

		}

		return flag;
	}

	public boolean hasName() {
		boolean flag = true;
		if ( (bitField0_ & 2) == 0) {
			flag = false;

		}

		return flag;
	}

	public static EventCodeBuilder newBuilder(Velterex$EventCode prototype) {
		return (Velterex$EventCode.EventCodeBuilder) Velterex$EventCode.DEFAULT_INSTANCE.createBuilder(prototype);
	}

	public static Velterex$EventCode parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionregistrylite) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseDelimitedFrom(Velterex$EventCode.DEFAULT_INSTANCE, input, extensionregistrylite);
	}

	public static Velterex$EventCode parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, byteBuffer, extensionregistrylite);
	}

	public static Velterex$EventCode parseFrom(ByteString data) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, data);
	}

	public static Velterex$EventCode parseFrom(ByteString data, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, data, extensionregistrylite);
	}

	public static Velterex$EventCode parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, data);
	}

	public static Velterex$EventCode parseFrom(byte[] data, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, data, extensionregistrylite);
	}

	public static Velterex$EventCode parseFrom(InputStream inputstream) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, inputstream);
	}

	public static Velterex$EventCode parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, inputstream, extensionregistrylite);
	}

	public static Velterex$EventCode parseFrom(CodedInputStream input) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, input);
	}

	public static Velterex$EventCode parseFrom(CodedInputStream input, ExtensionRegistryLite extensionregistrylite) throws IOException {
		return (Velterex$EventCode) GeneratedMessageLite.parseFrom(Velterex$EventCode.DEFAULT_INSTANCE, input, extensionregistrylite);
	}

	public static final class EventCodeBuilder extends Builder implements MessageLiteOrBuilder
	{

		private EventCodeBuilder() {
			super(Velterex$EventCode.DEFAULT_INSTANCE);

		}

	}

}
