/*
 * Probes a UDP peer over a chunked control protocol. initializeSession runs an init and cookie
 * handshake and returns a ConnectionResult. requestProtocolVersion and exchangeBang trade protobuf
 * messages carried in data chunks, measureRtt times echoed audio datagrams, measureMtu
 * binary-searches the incoming and outbound MTU, and sendDisconnect ends the session. Each request
 * that expects a reply starts a receiver on a daemon thread before sending, then blocks on its
 * Future, sending up to four times when nothing matching arrives. All receivers share one
 * DatagramSocket and its SO_TIMEOUT; every step after initializeSession uses the tags it stores,
 * and measureMtu derives its timeout from the RTT that measureRtt stores.
 */
package app.landano;

import audio.AudioFrame;
import commands.Commands;
import network.ConnectionResult;
import chunk.IncomingControlPacket;
import app.input.ByteUtils;
import app.input.ListUtils;
import app.input.ThreadUtils;
import logging.Log;
import app.predicate.PacketPredicate;
import app.remoteplay.session.VelterexChunkType;
import app.remoteplay.session.VelterexPacketType;
import app.tlv.PacketRecord;

import velterex.proto.Velterex$BigPayload;
import velterex.proto.Velterex$DisconnectPayload;
import velterex.proto.Velterex$VelterexMessage;
import velterex.proto.Velterex$VelterexMessage.MessageType;
import velterex.proto.Velterex$VelterexProtocolRequestPayload;
import GK.velterex.proto.landano.Landano$ClientMtuCommand;
import GK.velterex.proto.landano.Landano$EchoCommand;
import GK.velterex.proto.landano.Landano$MtuCommand;
import GK.velterex.proto.landano.Landano$LandanoPayload;

import io.bytes.BufferReader;
import io.bytes.BufferWriter;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Landano obtains connection specific information (RTT, MTU).
 * The client sends several commands to the server and checks the response to gather the desired data.
 */
public abstract class Landano
{
	/**
	 * Writes the chunk through its own writeTo into a fresh BufferWriter and returns the bytes
	 * that go on the wire; serializeAudioPacket does the same for an AudioFrame.
	 */
	private static byte[] serializePacket(IncomingControlPacket packet)
	{
		BufferWriter writer = new BufferWriter();
		packet.writeTo(writer);

		return writer.toByteArray();
	}

	/**
	 * Returns null for an empty payload or one that is not a valid VelterexMessage. Callers treat
	 * null as "not the expected reply".
	 */
	private static Velterex$VelterexMessage parseMessage(byte[] payload)
	{
		try {
			// An empty payload never reaches parseFrom and falls through to the null below,
			// because protobuf would otherwise parse zero bytes as a default message and callers
			// would see a message instead of null.
			if (payload.length > 0) {
				return Velterex$VelterexMessage.parseFrom(payload);
			}
		} catch (InvalidProtocolBufferException exception) {
			return null;
		}

		return null;
	}

	/**
	 * Returns the first packet in list order that passes the data-chunk test, or null.
	 * requestProtocolVersion runs it on a batch that isProtocolRequestChunk has already filtered,
	 * so for a non-empty batch it picks the first packet.
	 */
	private static IncomingControlPacket findProtocolAckChunk(List<IncomingControlPacket> incomingPackets)
	{
		if (incomingPackets.isEmpty()) {
			return null;
		}

		IncomingControlPacket protocolAckChunk = null;

		for (IncomingControlPacket packet : incomingPackets)
		{
			// Accepts lengths 18..25, the same window accepted by isProtocolRequestChunk while
			// receiving.
			if (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue()
					&& packet.getChunkFlags() == 1
					&& packet.getLength() >= 18 && packet.getLength() <= 25
			) {
				protocolAckChunk = packet;
				break;
			}
		}

		return protocolAckChunk;
	}

	/**
	 * The five tag predicates (sameTagAsFirst, sameTagForEcho, sameTagForBang, sameTagForMtu,
	 * sameTagForClientMtu) all accept a reply whose getTag equals the getTag of the packet just
	 * sent. They differ only in which exchange uses them.
	 */
	private static Boolean sameTagAsFirst(IncomingControlPacket firstPacket, IncomingControlPacket packet)
	{
		return packet.getTag() == firstPacket.getTag();
	}

	private static Boolean sameTagForEcho(IncomingControlPacket echoPacket, IncomingControlPacket packet)
	{
		return packet.getTag() == echoPacket.getTag();
	}

	private static Boolean sameTagForBang(IncomingControlPacket bangPacket, IncomingControlPacket packet)
	{
		return packet.getTag() == bangPacket.getTag();
	}

	/**
	 * Lets any decoded control packet through; requestProtocolVersion uses it while draining
	 * further server chunks whose content it never inspects.
	 */
	private static Boolean acceptAny(IncomingControlPacket packet)
	{
		return true;
	}

	private static Boolean sameTagForMtu(IncomingControlPacket mtuPacket, IncomingControlPacket packet)
	{
		return packet.getTag() == mtuPacket.getTag();
	}

	/**
	 * A payload that is empty or does not parse gives null from parseMessage and so false;
	 * otherwise the Velterex message must carry a Landano payload holding a ClientMtuCommand.
	 */
	private static Boolean isClientMtuResponse(IncomingControlPacket packet)
	{
		Velterex$VelterexMessage velterexMessage = parseMessage(packet.getPayload());

		return velterexMessage != null
				&& velterexMessage.hasLandanoPayload()
				&& velterexMessage.getLandanoPayload() != null
				&& velterexMessage.getLandanoPayload().hasClientMtuCommand()
				&& velterexMessage.getLandanoPayload().getClientMtuCommand() != null
		;
	}

	private static Boolean sameTagForClientMtu(IncomingControlPacket clientMtuPacket, IncomingControlPacket packet)
	{
		return packet.getTag() == clientMtuPacket.getTag();
	}

	/**
	 * Accepts every control packet; awaitControlResponse uses it to take whatever control packet
	 * arrives next.
	 */
	private static Boolean acceptAllControl(IncomingControlPacket packet)
	{
		return true;
	}

	/**
	 * Reads datagrams until one whose first byte is the audio packet type, then decodes it into an
	 * AudioFrame stamped with System.nanoTime. The loop nominally runs once, but each non-audio
	 * datagram undoes the increment while skippedPackets is below 3. At most four datagrams are
	 * read, and if the fourth is still not audio the result is an empty TimedPacket.
	 */
	private static TimedPacket receiveAudioPacket(int timeout, DatagramSocket clientSocket)
	{
		TimedPacket timedPacket = null;
		int skippedPackets = 0;

		try {
			for (int retry = 0; retry < 1; retry++)
			{
				DatagramPacket receivedPacket = new DatagramPacket(new byte[65000], 0, 65000);
				// A non-positive timeout leaves the socket's SO_TIMEOUT as it is. measureRttOnce
				// passes -1, so the read inherits whatever an earlier receiver set, or blocks
				// indefinitely if none was ever set.
				if (timeout > 0) {
					clientSocket.setSoTimeout(timeout);
				}
				clientSocket.receive(receivedPacket);

				byte[] receivedData = receivedPacket.getData();
				if (receivedData.length > 0 && receivedData[0] == VelterexPacketType.VELTEREX_PACKET_TYPE_AUDIO.getValue()) {
					AudioFrame audioPacket = new AudioFrame();
					// The decoder gets only getLength bytes, so stale bytes in the 65000-byte
					// buffer past the datagram are ignored.
					audioPacket.read(new BufferReader(receivedPacket.getData(), 0, receivedPacket.getLength()));

					// The timestamp is taken after decoding, so the RTT that callers compute
					// includes the AudioFrame read time.
					timedPacket = new TimedPacket(System.nanoTime(), audioPacket);
				} else if (skippedPackets < 3) {
					// The response packet is not AudioPacket, retry reading
					retry--;
					skippedPackets++;
				}
			}
		} catch (IOException exception) {
			// Any IOException, including a SocketTimeoutException when SO_TIMEOUT expires, becomes
			// an empty TimedPacket, which callers treat as no reply.
			return new TimedPacket();
		}

		return timedPacket != null ? timedPacket : new TimedPacket();
	}

	/**
	 * Collects packetCount control packets that satisfy at least one predicate. A packet is added
	 * once for each predicate it satisfies, so overlapping predicates give duplicates. While fewer
	 * than 3 datagrams have been skipped, a non-matching datagram costs no slot; after that every
	 * datagram fills a slot. For packetCount 1, three unrelated datagrams are skipped and a fourth
	 * one ends the call with an empty batch.
	 */
	private static PacketBatch receiveFilteredControl(
			int packetCount,
			DatagramSocket clientSocket,
			final List<PacketPredicate<IncomingControlPacket>> responsePredicates
	) {
		try {
			List<IncomingControlPacket> incomingPackets = new ArrayList<IncomingControlPacket>();
			int skippedPackets = 0;

			for (int retry = 0; retry < packetCount; retry++)
			{
				DatagramPacket receivedPacket = new DatagramPacket(new byte[65000], 0, 65000);
				// No timeout is set here; the read uses the socket's current SO_TIMEOUT. A timeout
				// also discards any packets already collected, because the catch returns a new
				// empty batch.
				clientSocket.receive(receivedPacket);

				byte[] responseData = receivedPacket.getData();
				boolean matched = false;

				if (responseData.length > 0 && responseData[0] == VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
					IncomingControlPacket controlPacket = new IncomingControlPacket();
					controlPacket.read(new BufferReader(
							receivedPacket.getData(),
							0,
							receivedPacket.getLength()
					));

					for (PacketPredicate<IncomingControlPacket> predicate : responsePredicates)
					{
						// Each predicate is tried even after an earlier one matched; matched only
						// records that at least one did.
						if (predicate.apply(controlPacket)) {
							incomingPackets.add(controlPacket);
							matched = true;
						}
					}

					if (matched || skippedPackets >= 3) {
						continue;
					}
				} else if (skippedPackets >= 3) {
					continue;
				}

				// The response packet is not a matching control packet, retry reading
				retry--;
				skippedPackets++;
			}

			return new PacketBatch(incomingPackets);
		} catch (IOException exception) {
			return new PacketBatch();
		}
	}

	/**
	 * Follows the read-and-skip pattern of receiveAudioPacket, but a datagram counts only if it is
	 * a control packet whose payload parses to a Velterex message with an MTU command. The decoded
	 * control packet is kept so findIncomingMtu can ack its tag.
	 */
	private static MtuResult receiveMtuPacket(int timeout, DatagramSocket clientSocket)
	{
		MtuResult result = null;
		int skippedPackets = 0;

		try {
			for (int retry = 0; retry < 1; retry++)
			{
				DatagramPacket receivedPacket = new DatagramPacket(new byte[65000], 0, 65000);
				if (timeout > 0) {
					clientSocket.setSoTimeout(timeout);
				}
				clientSocket.receive(receivedPacket);

				byte[] responseData = receivedPacket.getData();
				if (responseData.length > 0 && responseData[0] == VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
					IncomingControlPacket controlPacket = new IncomingControlPacket();
					controlPacket.read(new BufferReader(receivedPacket.getData(), 0, receivedPacket.getLength()));

					Velterex$VelterexMessage velterexMessage = parseMessage(controlPacket.getPayload());
					// For a protobuf message field, getLandanoPayload returns a default instance
					// when the field is absent, so hasMtuCommand is the check that decides.
					if (velterexMessage != null
							&& velterexMessage.getLandanoPayload() != null
							&& velterexMessage.getLandanoPayload().hasMtuCommand()
					) {
						result = new MtuResult(controlPacket);
					} else if (skippedPackets < 3) {
						// The response packet is not MtuPacket, retry reading
						retry--;
						skippedPackets++;
					}
				} else if (skippedPackets < 3) {
					// The response packet is not a control packet, retry reading
					retry--;
					skippedPackets++;
				}
			}

			// Only control packets whose Landano payload holds an MTU command count. Up to 3
			// other datagrams are skipped before giving up.
			return result != null ? result : new MtuResult();
		} catch (IOException exception) {
			return new MtuResult();
		}
	}

	/**
	 * Succeeds on the first datagram whose leading byte is the video packet type, decoded into a
	 * PacketRecord. Its content is not checked: findIncomingMtu only needs to know that video
	 * arrived within the timeout.
	 */
	private static VideoResult receiveVideoPacket(int timeout, DatagramSocket clientSocket)
	{
		VideoResult result = null;
		int skippedPackets = 0;

		try {
			for (int retry = 0; retry < 1; retry++)
			{
				DatagramPacket receivedPacket = new DatagramPacket(new byte[65000], 0, 65000);
				if (timeout > 0) {
					clientSocket.setSoTimeout(timeout);
				}
				clientSocket.receive(receivedPacket);

				byte[] responseData = receivedPacket.getData();
				if (responseData.length > 0 && responseData[0] == VelterexPacketType.VELTEREX_PACKET_TYPE_VIDEO.getValue()) {
					PacketRecord videoPacket = new PacketRecord();
					videoPacket.read(new BufferReader(receivedPacket.getData(), 0, receivedPacket.getLength()));

					result = new VideoResult(videoPacket);
				} else if (skippedPackets < 3) {
					// The response packet is not VideoPacket, retry reading
					retry--;
					skippedPackets++;
				}
			}

			return result != null ? result : new VideoResult();
		} catch (IOException exception) {
			return new VideoResult();
		}
	}

	/**
	 * Keeps values whose distance from the integer mean is at most twice the standard deviation. An empty
	 * list is returned as is. The mean and variance use integer division and truncate.
	 */
	private static List<Long> filterOutliers(final List<Long> values)
	{
		// The empty input list itself is returned; any other input gets a new ArrayList, so the
		// caller may sort and trim the result.
		if (values.isEmpty()) {
			return values;
		}

		List<Long> accurateResults = new ArrayList<Long>();

		long summary = 0;
		for (Long value : values)
		{
			summary += value;
		}
		// The integer mean truncates; for 10, 10, 10, 10, 10 and 100 it is 150 / 6 = 25.
		long average = summary / values.size();

		summary = 0;
		for (Long value : values) {
			// Math.pow yields a double, and the compound assignment narrows each step back to
			// long.
			summary += Math.pow(value - average, 2);
		}
		long variance = summary / values.size();

		for (Long value : values)
		{
			// The comparison is done in doubles. In the example the variance is 6750 / 6 = 1125,
			// so the bound is 2 × 33.54 ≈ 67.1: the five 10s (distance 15) stay and 100 (distance
			// 75) is dropped.
			if (Math.abs(value - average) <= (2 * Math.sqrt(variance))) {
				accurateResults.add(value);
			}
		}

		return accurateResults;
	}

	/**
	 * Sends a bang (big payload) and expects a bang payload as a response.
	 */
	public static ConnectionResult exchangeBang(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult
	) {
		byte[] encryptedKey = new byte[0];

		// Builds a BIG message whose client version comes from the ConnectionResult; the remaining
		// BigPayload fields are zero-length.
		Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setBigPayload(
						Velterex$BigPayload.newBuilder()
								.setClientVersion2(connectionResult.getClientVersion())
								.setSessionKey2("")
								.setLaunchSpecBytes2(ByteString.copyFrom("", StandardCharsets.UTF_8))
								.setEncryptedKey2(ByteString.copyFrom(encryptedKey))
				)
				.setType(MessageType.BIG)
				.build();

		// Append padding - 1 byte
		byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		// A data chunk (third argument 0, flags 1) carrying the ConnectionResult's remote and
		// local tags, with a length of the payload plus 12 and 65536 as the last field.
		// requestProtocolVersion, sendDisconnect and the Landano commands use the same layout.
		IncomingControlPacket bangPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				65536
		);
		bangPacket.setPayload(serializedMessage);

		// Up to four sends, each waiting for one control packet that passes isDataChunkResponse,
		// under the skip rules of receiveFilteredControl.
		final PacketBatch bangResponse = sendAndAwaitWithRetries(
				clientSocket,
				serverSocketAddress,
				serializePacket(bangPacket),
				1,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return isDataChunkResponse(given);
					}
				})
		);
		if (!bangResponse.hasPackets()) {
			return null;
		}

		// findDataChunk and the isDataChunkResponse check below repeat tests the predicate already
		// applied, so for a non-empty batch they pass on its first packet.
		IncomingControlPacket bangResponsePacket = findDataChunk(bangResponse.packets);
		if (bangResponsePacket == null) {
			return null;
		}

		if (!isDataChunkResponse(bangResponsePacket)) {
			return null;
		}

		Velterex$VelterexMessage bangResponseMessage = parseMessage(bangResponsePacket.getPayload());
		if (bangResponseMessage == null) {
			return null;
		}

		// A reply that parses but is not an acceptable BANG fails the exchange with null, and no
		// ack is sent.
		if (!isBangMessage(bangResponseMessage)) {
			return null;
		}

		// Acks the bang reply with an ack chunk (third argument 3) carrying the reply's tag. It is
		// sent once without waiting, and sendPacket swallows any send error.
		byte[] ackChunkPayload = Commands.ackCommand;
		IncomingControlPacket ackChunkPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 3,
				(byte) 0,
				(short) (ackChunkPayload.length + 12),
				bangResponsePacket.getTag(),
				(long) 102400
		);
		ackChunkPacket.setPayload(ackChunkPayload);
		sendPacket(clientSocket, serverSocketAddress, serializePacket(ackChunkPacket));

		// The ConnectionResult comes back unchanged; success is signalled only by the result being
		// non-null.
		return connectionResult;
	}

	/**
	 * Makes up to four attempts. Each one starts a fresh control receiver before sending, so a
	 * fast reply cannot arrive while no one is reading, then blocks on the Future. It stops on the
	 * first non-empty batch, on a send IOException, or when the Future fails. It returns the last
	 * attempt's batch, or an empty one if no attempt completed.
	 */
	private static PacketBatch sendAndAwaitWithRetries(
			DatagramSocket socket,
			InetSocketAddress socketAddress,
			byte[] serializedContent,
			int packetCount,
			List<PacketPredicate<IncomingControlPacket>> predicates
	) {
		PacketBatch batch = null;
		Future<PacketBatch> batchFuture;

		for (int retry = 0; retry <= 3; retry++)
		{
			batchFuture = startControlReceiver(socket, packetCount, predicates);

			try {
				socket.send(new DatagramPacket(
						serializedContent,
						0,
						serializedContent.length,
						socketAddress
				));
			} catch (IOException exception) {
				break;
			}

			try {
				batch = batchFuture.get();
			} catch (ExecutionException | InterruptedException exception) {
				break;
			}

			if (batch.hasPackets()) {
				break;
			}
		}

		return batch != null ? batch : new PacketBatch();
	}

	/**
	 * Shorthand for expecting one packet, with the same four-attempt retry.
	 */
	private static PacketBatch sendAndAwaitControl(
			DatagramSocket socket,
			InetSocketAddress socketAddress,
			byte[] serializedControl,
			final List<PacketPredicate<IncomingControlPacket>> responsePredicates
	) {
		return sendAndAwaitWithRetries(socket, socketAddress, serializedControl, 1, responsePredicates);
	}

	/**
	 * Fire-and-forget send used for acks: an IOException is dropped, so callers cannot tell
	 * whether the datagram left.
	 */
	private static void sendPacket(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			byte[] serializedPacket
	) {
		try {
			clientSocket.send(new DatagramPacket(
					serializedPacket,
					0,
					serializedPacket.length,
					serverSocketAddress
			));
		} catch (IOException exception) {}
	}

	/**
	 * This sends an initialization command
	 *
	 * @return ConnectionResult when the initialization was successful, otherwise null.
	 */
	public static ConnectionResult initializeSession(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress
	) {
		// The same four bytes go into the init payload as the version and, read as an unsigned
		// int, also become the initiator tag.
		byte[] version = new byte[] {0, 0, (byte) 72, (byte) 35};
		long versionLong = ByteUtils.readUnsignedInt(version);

		byte[] maxStreams = new byte[] { 0, 100 };
		byte[] numStreams = new byte[] { 0, 100 };

		long initiatorTag = versionLong;

		// The init payload is 8 bytes (two each for maxStreams and numStreams, four for the
		// version), so the length passed is 20.
		byte[] serializedInitMessage = ByteUtils.concatArrays(maxStreams, numStreams, version);

		// An init chunk (third argument 1) that passes 0 where later chunks pass
		// connectionResult.getRemoteTag(), since no ConnectionResult exists yet.
		IncomingControlPacket initPacket = new IncomingControlPacket(
				(byte) 0,
				0,
				(byte) 1,
				(byte) 0,
				(short) (serializedInitMessage.length + 12),
				initiatorTag,
				(long) 102400
		);
		initPacket.setPayload(serializedInitMessage);

		byte[] serializedPacket = serializePacket(initPacket);
		// The reply must pass isInitAck: a control packet with chunk type INIT_ACK, flags 0 and a
		// length from 40 to 60.
		PacketBatch initControlMessageResult = sendAndAwaitControl(
				clientSocket,
				serverSocketAddress,
				serializedPacket,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return isInitAck(given);
					}
				})
		);
		if (!initControlMessageResult.hasPackets()) {
			Log.info("Landano initControlMessageResult was not successful");

			return null;
		}

		// Only the first received packet is used
		IncomingControlPacket initAckPacket = initControlMessageResult.firstPacket();
		BufferReader bufferReader = new BufferReader(initAckPacket.getPayload(), 0, initAckPacket.getPayload().length);
		// Bytes 8 to 11 of the INIT_ACK payload become cookieTag, which goes into the tag slot of
		// the cookie chunk.
		bufferReader.setPosition(8); // Skip the fixed values at the beginning
		long cookieTag = bufferReader.readUnsignedInt();
		// Everything from offset 28 to the end of the INIT_ACK payload is echoed back as the
		// cookie seed.
		bufferReader.setPosition(28);
		byte[] cookieSeed = bufferReader.readRemaining();

		// The cookie payload is the INIT_ACK tag, its destId, the tag again and then the seed,
		// with each number converted by ByteUtils.longToBytes.
		byte[] cookieBytes = ByteUtils.longToBytes(initAckPacket.getTag());
		byte[] cookiePayload = ByteUtils.concatArrays(
				cookieBytes,
				ByteUtils.longToBytes(initAckPacket.getDestId()),
				cookieBytes,
				cookieSeed
		);

		// A cookie chunk (third argument 10) that puts the INIT_ACK tag where later chunks put the
		// remote tag, cookieTag in the tag slot, and echoes the INIT_ACK window value.
		IncomingControlPacket cookiePacket = new IncomingControlPacket(
				(byte) 0,
				initAckPacket.getTag(),
				(byte) 10,
				(byte) 0,
				(short) (cookiePayload.length + 12),
				cookieTag,
				initAckPacket.getWindow()
		);
		cookiePacket.setPayload(cookiePayload);

		serializedPacket = serializePacket(cookiePacket);

		// Any control packet with chunk type COOKIE_ACK and flags 0 completes the handshake; its
		// payload is never read.
		PacketBatch cookieControlMessageResult = sendAndAwaitControl(
				clientSocket,
				serverSocketAddress,
				serializedPacket,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return isCookieAck(given);
					}
				})
		);
		if (!cookieControlMessageResult.hasPackets()) {
			Log.info("Landano cookieControlMessageResult was not successful");

			return null;
		}

		// The initiator tag and the INIT_ACK tag are the values that later chunks read back
		// through getLocalTag and getRemoteTag.
		return new ConnectionResult(initiatorTag, initAckPacket.getTag());
	}

	/**
	 * Sends one padded audio probe and waits for an audio datagram, sending up to four times. The
	 * RTT is the receiver's nanoTime at decode minus the nanoTime taken just before the send, kept
	 * in nanoseconds on the returned TimedPacket.
	 */
	private static TimedPacket measureRttOnce(
			DatagramSocket clientSocket,
			InetSocketAddress clientSocketAddress,
			byte[] serializedPacket
	) {
		TimedPacket timedPacket = null;
		Future<TimedPacket> futureTimedPacket;

		for (int retry = 0; retry <= 3; retry++)
		{
			// The receiver is started before sendTime is taken, and with -1 it never sets
			// SO_TIMEOUT.
			futureTimedPacket = startAudioReceiver(clientSocket, -1);

			long sendTime;

			try {
				sendTime = System.nanoTime();
				clientSocket.send(new DatagramPacket(
						serializedPacket,
						0,
						serializedPacket.length,
						clientSocketAddress
				));
			} catch (IOException exception) {
				break;
			}

			try {
				timedPacket = futureTimedPacket.get();
			} catch (ExecutionException | InterruptedException exception) {
				break;
			}

			if (timedPacket.hasPacket()) {
				// For example, sendTime 1,000,000 ns and receiveTime 4,500,000 ns give rttNanos
				// 3,500,000.
				timedPacket.setRtt(timedPacket.receiveTime - sendTime);

				break;
			}
		}

		return timedPacket != null ? timedPacket : new TimedPacket();
	}

	/**
	 * Works like measureRttOnce, except the receiver applies the given timeout in milliseconds, so
	 * each of the up to four attempts waits at most that long. findOutboundMtu treats a missing
	 * reply as meaning the probe size did not get through.
	 */
	private static TimedPacket measureRttWithTimeout(
			DatagramSocket clientSocket,
			InetSocketAddress clientSocketAddress,
			byte[] serializedPacket,
			int timeout
	) {
		TimedPacket timedPacket = null;
		Future<TimedPacket> futureTimedPacket;

		for (int retry = 0; retry <= 3; retry++)
		{
			futureTimedPacket = startAudioReceiver(clientSocket, timeout);

			long sendTime;

			try {
				sendTime = System.nanoTime();
				clientSocket.send(new DatagramPacket(
						serializedPacket,
						0,
						serializedPacket.length,
						clientSocketAddress
				));
			} catch (IOException exception) {
				break;
			}

			try {
				timedPacket = futureTimedPacket.get();
			} catch (ExecutionException | InterruptedException exception) {
				break;
			}

			if (timedPacket.hasPacket()) {
				timedPacket.setRtt(timedPacket.receiveTime - sendTime);

				break;
			}
		}

		return timedPacket != null ? timedPacket : new TimedPacket();
	}

	/**
	 * Send a disconnect packet to the server
	 */
	public static void sendDisconnect(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult
	) {
		// A DISCONNECT message with a fixed reason string, sent as a data chunk like the other
		// Velterex messages. As in every builder here, the single zero byte goes in front of the
		// serialized message.
		Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setDisconnectPayload(
						Velterex$DisconnectPayload.newBuilder()
								.setReason2("Client Disconnecting")
				)
				.setType(Velterex$VelterexMessage.MessageType.DISCONNECT)
				.build();

		// Append padding - 1 byte
		byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		IncomingControlPacket bangPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				65536
		);

		// The anonymous predicate needs a final reference, and it accepts a reply whose tag equals
		// this packet's own getTag.
		final IncomingControlPacket finalBangPacket = bangPacket;
		bangPacket.setPayload(serializedMessage);
		byte[] serializedPacket = serializePacket(bangPacket);

		// The result is ignored: the datagram is sent up to four times until a tag-matching
		// control packet arrives, and the method returns nothing in either case.
		sendAndAwaitControl(
				clientSocket,
				serverSocketAddress,
				serializedPacket,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return sameTagForBang(finalBangPacket, given);
					}
				})
		);
	}

	/**
	 * Sends a protocol version request
	 */
	public static ConnectionResult requestProtocolVersion(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult
	) {
		// Request Velterex protocol version 9
		Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setVelterexProtocolRequest(
						Velterex$VelterexProtocolRequestPayload.newBuilder()
								.addSupportedVelterexVersions(9)
				)
				.setType(MessageType.TAKIONPROTOCOLREQUEST)
				.build();

		// Append padding - 1 byte
		byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		// Same data-chunk layout as the other requests, with 1376256 as the last field.
		IncomingControlPacket initializePacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				(long) 1376256
		);
		initializePacket.setPayload(serializedMessage);

		byte[] serializedPacket = serializePacket(initializePacket);

		// isProtocolRequestChunk admits only control data chunks with flags 1 and a length from 18
		// to 25.
		final PacketBatch protocolControlResult = sendAndAwaitWithRetries(
				clientSocket,
				serverSocketAddress,
				serializedPacket,
				1,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return isProtocolRequestChunk(given);
					}
				})
		);
		if (!protocolControlResult.hasPackets()) {
			return null;
		}

		IncomingControlPacket protocolAckChunkPacket = findProtocolAckChunk(protocolControlResult.packets);
		if (protocolAckChunkPacket == null) {
			return null;
		}

		Velterex$VelterexMessage responseMessage = parseMessage(protocolAckChunkPacket.getPayload());
		if (responseMessage == null) {
			return null;
		}

		if (!isProtocolRequestAck(responseMessage)) {
			return null;
		}

		// The negotiated version is stored only after isProtocolRequestAck has confirmed the field
		// is present.
		int protocolVersion = responseMessage.getVelterexProtocolRequestAck().getVelterexProtocolVersion();
		connectionResult.setProtocolVersion(protocolVersion);

		byte[] ackChunkPayload = Commands.ackCommand;
		// This ack puts the remote tag in both tag slots, unlike exchangeBang, which acks with the
		// reply's tag.
		IncomingControlPacket ackChunkPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 3,
				(byte) 0,
				(short) (ackChunkPayload.length + 12),
				connectionResult.getRemoteTag(),
				(long) 102400
		);
		ackChunkPacket.setPayload(ackChunkPayload);
		sendPacket(clientSocket, serverSocketAddress, serializePacket(ackChunkPacket));

		// Acknowledge further control packets sent by the server
		PacketBatch nextBatch = awaitControlResponse(clientSocket);
		if (nextBatch.hasPackets()) {
			// Each round sends a fresh ack and waits for any control packet. There are at most
			// three rounds, ending at the first round with no reply; the replies are never parsed,
			// and their tags are not used in the acks.
			for (int i=0; i<3; i++)
			{
				ackChunkPayload = Commands.ackCommand;
				ackChunkPacket = new IncomingControlPacket(
						(byte) 0,
						connectionResult.getRemoteTag(),
						(byte) 3,
						(byte) 0,
						(short) (ackChunkPayload.length + 12),
						connectionResult.getRemoteTag(),
						(long) 102400
				);
				ackChunkPacket.setPayload(ackChunkPayload);

				nextBatch = sendAndAwaitControl(
						clientSocket,
						serverSocketAddress,
						serializePacket(ackChunkPacket),
						ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
							@Override
							public Boolean apply(IncomingControlPacket given) {
								return acceptAny(given);
							}
						})
				);
				if (!nextBatch.hasPackets()) {
					break;
				}
			}
		}

		return connectionResult;
	}

	/**
	 * Binary-searches the largest size in [currentValue, highestValue] for which the server sends
	 * video after receiving an MTU command for that size, then acks the MTU commands the server
	 * sends. Returns null if an MTU command gets no tag-matching control reply, or if a receiver
	 * Future fails.
	 */
	private static ConnectionResult findIncomingMtu(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult,
			int currentValue,
			int highestValue,
			int timeout,
			int retry
	) {
		// The search first tests highestValue itself. If no size ever succeeds, incomingMtu keeps
		// highestValue.
		int incomingMtu = highestValue;
		int currentMtu = incomingMtu;
		int counter = 0;

		// Binary search between currentValue and highestValue
		while (highestValue > currentValue)
		{
			// Retry per value
			boolean gotResponse = false;

			for (int retryCount=0; retryCount<retry; retryCount++)
			{
				// The id increases with every command sent, across both retries and sizes.
				Landano$MtuCommand mtuCommand = Landano$MtuCommand.newBuilder()
						.setId(++counter)
						.setMtuReq(currentMtu)
						.setNum(1)
						.build();

				Landano$LandanoPayload landanoPayload = Landano$LandanoPayload.newBuilder()
						.setMtuCommand(mtuCommand)
						.setCommand(Landano$LandanoPayload.CommandType.MTU_COMMAND)
						.build();

				Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
						.setLandanoPayload(landanoPayload.toBuilder())
						.setType(MessageType.LANDANO)
						.build();

				// Append padding - 1 byte
				byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

				IncomingControlPacket mtuControlPacket = new IncomingControlPacket(
						(byte) 0,
						connectionResult.getRemoteTag(),
						(byte) 0,
						(byte) 1,
						(short) (serializedMessage.length + 12),
						connectionResult.getLocalTag(),
						(long) 524288
				);
				mtuControlPacket.setPayload(serializedMessage);

				final IncomingControlPacket finalMtuControlPacket = mtuControlPacket;
				PacketBatch batch = sendAndAwaitWithRetries(
						clientSocket,
						serverSocketAddress,
						serializePacket(mtuControlPacket),
						1,
						ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
							@Override
							public Boolean apply(IncomingControlPacket given) {
								return sameTagForMtu(finalMtuControlPacket, given);
							}
						})
				);
				// A missing control reply aborts the whole search with null rather than counting
				// as a failed size.
				if (!batch.hasPackets()) {
					return null;
				}

				// A size succeeds when any video datagram arrives within timeout milliseconds
				// after the command was answered.
				Future<VideoResult> futureVideoResult = startVideoReceiver(clientSocket, timeout);
				VideoResult videoResult;
				try {
					videoResult = futureVideoResult.get();
				} catch (ExecutionException | InterruptedException exception) {
					return null;
				}

				if (videoResult.hasPacket()) {
					gotResponse = true;

					break;
				}
			}

			if (gotResponse) {
				currentValue = currentMtu + 1;
				incomingMtu = currentMtu;
			} else {
				highestValue = currentMtu - 1;
			}

			// Midpoint rounded down. After 1454 fails, the bounds are 576 and 1453, so 438 + 576 =
			// 1014 is tried next; if 1014 succeeds, the bounds become 1015 and 1453, and 219 +
			// 1015 = 1234 follows.
			currentMtu = (highestValue - currentValue) / 2 + currentValue;
		}

		connectionResult.setIncomingMtu(incomingMtu);

		// Acknowledge the MTU commands sent by the server
		boolean gotResponse = true;
		counter = 0;

		// Drains the MTU-command control packets the server sends, acking each with its own tag.
		// It stops at the first wait that yields none, after at most 21 waits.
		while (gotResponse && counter <= 20)
		{
			gotResponse = false;

			Future<MtuResult> futureMtuResult = startMtuReceiver(clientSocket, timeout);
			MtuResult mtuResult;

			try {
				mtuResult = futureMtuResult.get();
			} catch (ExecutionException | InterruptedException exception) {
				return null;
			}

			if (mtuResult.hasPacket() && mtuResult.packet != null) {
				byte[] ackChunkPayload = Commands.ackCommand;
				IncomingControlPacket ackChunkPacket = new IncomingControlPacket(
						(byte) 0,
						connectionResult.getRemoteTag(),
						(byte) 3,
						(byte) 0,
						(short) (ackChunkPayload.length + 12),
						mtuResult.packet.getTag(),
						(long) 102400
				);
				ackChunkPacket.setPayload(ackChunkPayload);
				sendPacket(clientSocket, serverSocketAddress, serializePacket(ackChunkPacket));

				gotResponse = true;
			}

			counter++;
		}

		return connectionResult;
	}

	/**
	 * Requires the incoming MTU to be measured first. It opens the test with a ClientMtuCommand
	 * whose state is true, then binary-searches outbound sizes by sending padded audio probes of
	 * each size and waiting for an echo. It closes with a second ClientMtuCommand whose state is
	 * false, reporting both MTUs.
	 */
	private static ConnectionResult findOutboundMtu(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult,
			int currentValue,
			int highestValue,
			int timeout,
			int retry
	) {
		int currentMtu = connectionResult.getIncomingMtu();
		// Returns null if the incoming MTU is 0, lies outside the search bounds, or highestValue
		// is 28 or less; probes are testMtu minus 28 bytes long.
		if (currentMtu == 0 || currentMtu < currentValue || currentMtu > highestValue || highestValue <= 28) {
			return null;
		}

		// The opening command offers the incoming MTU as both mtuReq and mtuDown.
		Landano$ClientMtuCommand clientMtuCommand = Landano$ClientMtuCommand.newBuilder()
				.setId(1)
				.setMtuReq(currentMtu)
				.setMtuDown(currentMtu)
				.setState(true)
				.build();

		Landano$LandanoPayload landanoPayload = Landano$LandanoPayload.newBuilder()
				.setClientMtuCommand(clientMtuCommand)
				.setCommand(Landano$LandanoPayload.CommandType.CLIENT_MTU_COMMAND)
				.build();

		Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setLandanoPayload(landanoPayload.toBuilder())
				.setType(MessageType.LANDANO)
				.build();

		// Append padding - 1 byte
		byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		IncomingControlPacket mtuControlPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				(long) 524288
		);
		mtuControlPacket.setPayload(serializedMessage);

		// The reply must parse to a message carrying a ClientMtuCommand; it is acked with its own
		// tag before probing starts.
		PacketBatch batch = sendAndAwaitWithRetries(
				clientSocket,
				serverSocketAddress,
				serializePacket(mtuControlPacket),
				1,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return isClientMtuResponse(given);
					}
				})
		);
		if (!batch.hasPackets()) {
			return null;
		}

		IncomingControlPacket mtuResultPacket = batch.firstPacket();
		if (mtuResultPacket == null) {
			return null;
		}

		byte[] ackChunkPayload = Commands.ackCommand;
		IncomingControlPacket ackChunkPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 3,
				(byte) 0,
				(short) (ackChunkPayload.length + 12),
				mtuResultPacket.getTag(),
				(long) 102400
		);
		ackChunkPacket.setPayload(ackChunkPayload);
		sendPacket(clientSocket, serverSocketAddress, serializePacket(ackChunkPacket));

		// Probing starts at the incoming MTU. currentMtu holds the best confirmed size and stays
		// at the incoming MTU if no probe succeeds.
		int testMtu = currentMtu;

		// Binary search between currentValue and highestValue
		while (highestValue > currentValue)
		{
			boolean gotResponse = false;

			for (int retryCount = 0; retryCount < retry; retryCount++)
			{
				// Each probe is an AudioFrame whose second field is the retry index, padded so the
				// whole datagram is testMtu - 28 bytes; testMtu 1454, for example, gives 1426
				// bytes.
				byte[] audioPacketPayload = serializeAudioPacket(new AudioFrame(0, retryCount, 2048, (byte) -1));

				byte[] binaryValue = new byte[testMtu - 28 - audioPacketPayload.length];
				// The filler is zeros apart from a random int that longToBytes writes starting at
				// offset 4.
				byte[] lowerBytes = ByteUtils.longToBytes(new Random().nextInt());
				System.arraycopy(lowerBytes, 0, binaryValue, 4, lowerBytes.length);

				TimedPacket timedPacket = measureRttWithTimeout(
						clientSocket,
						serverSocketAddress,
						ByteUtils.concatArrays(audioPacketPayload, binaryValue),
						timeout
				);

				if (timedPacket.hasPacket()) {
					gotResponse = true;

					break;
				}
			}

			if (gotResponse) {
				currentValue = testMtu + 1;
				currentMtu = testMtu;
			} else {
				highestValue = testMtu - 1;
			}

			// Same midpoint step as findIncomingMtu, now over outbound sizes.
			testMtu = (highestValue - currentValue) / 2 + currentValue;
		}

		connectionResult.setOutboundMtu(currentMtu);

		// The closing command reports the found outbound MTU as mtuReq and the incoming MTU as
		// mtuDown, with state false.
		clientMtuCommand = Landano$ClientMtuCommand.newBuilder()
				.setId(1)
				.setMtuReq(connectionResult.getOutboundMtu())
				.setMtuDown(connectionResult.getIncomingMtu())
				.setState(false)
				.build();

		landanoPayload = Landano$LandanoPayload.newBuilder()
				.setClientMtuCommand(clientMtuCommand)
				.setCommand(Landano$LandanoPayload.CommandType.CLIENT_MTU_COMMAND)
				.build();

		velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setLandanoPayload(landanoPayload.toBuilder())
				.setType(MessageType.LANDANO)
				.build();

		// Append padding - 1 byte
		serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		mtuControlPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				(long) 524288
		);
		mtuControlPacket.setPayload(serializedMessage);

		final IncomingControlPacket finalControlPacket = mtuControlPacket;
		PacketBatch result = sendAndAwaitControl(
				clientSocket,
				serverSocketAddress,
				serializePacket(mtuControlPacket),
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return sameTagForClientMtu(finalControlPacket, given);
					}
				})
		);
		// A missing reply is only logged; both MTUs are already stored on the ConnectionResult
		// that is returned.
		if (!result.hasPackets()) {
			Log.info("Final clientMtuPayload was not successful");
		}

		return connectionResult;
	}

	/**
	 * Receives one control packet of any kind on a daemon thread without sending, and blocks until
	 * it arrives or the socket timeout ends the read. A failed Future gives an empty batch.
	 */
	private static PacketBatch awaitControlResponse(DatagramSocket clientSocket)
	{
		try {
			return startControlReceiver(clientSocket, 1, Collections.singletonList((PacketPredicate<IncomingControlPacket>) new PacketPredicate<IncomingControlPacket>() {
				@Override
				public Boolean apply(IncomingControlPacket given) {
					return acceptAllControl(given);
				}
			})).get();
		} catch (ExecutionException | InterruptedException exception) {
			return new PacketBatch();
		}
	}

	/**
	 * Wraps receiveAudioPacket in a FutureTask run on a ThreadUtils daemon thread, so the caller
	 * can send and then block on get. If setting up the thread throws, ThreadUtils.newFutureTask
	 * wrapping an empty TimedPacket is returned instead.
	 */
	private static Future<TimedPacket> startAudioReceiver(final DatagramSocket clientSocket, final int timeout)
	{
		try {
			FutureTask<TimedPacket> futureTask = new FutureTask<TimedPacket>(new Callable<TimedPacket>() {
				@Override
				public TimedPacket call() throws Exception {
					return receiveAudioPacket(timeout, clientSocket);
				}
			});
			Thread executionThread = ThreadUtils.newDaemonThread(futureTask);
			executionThread.start();

			return futureTask;
		} catch (Exception exception) {
			return ThreadUtils.newFutureTask(new TimedPacket());
		}
	}

	/**
	 * The same daemon-thread pattern for receiveFilteredControl, with an empty PacketBatch as the
	 * fallback.
	 */
	private static Future<PacketBatch> startControlReceiver(
			final DatagramSocket clientSocket,
			final int packetCount,
			final List<PacketPredicate<IncomingControlPacket>> predicates
	) {
		try {
			FutureTask<PacketBatch> futureTask = new FutureTask<PacketBatch>(new Callable<PacketBatch>() {
				@Override
				public PacketBatch call() throws Exception {
					return receiveFilteredControl(packetCount, clientSocket, predicates);
				}
			});
			Thread executionThread = ThreadUtils.newDaemonThread(futureTask);
			executionThread.start();

			return futureTask;
		} catch (Exception exception) {
			return ThreadUtils.newFutureTask(new PacketBatch());
		}
	}

	/**
	 * The same daemon-thread pattern for receiveMtuPacket, with an empty MtuResult as the
	 * fallback.
	 */
	private static Future<MtuResult> startMtuReceiver(final DatagramSocket clientSocket, final int timeout)
	{
		try {
			FutureTask<MtuResult> futureTask = new FutureTask<MtuResult>(new Callable<MtuResult>() {
				@Override
				public MtuResult call() throws Exception {
					return receiveMtuPacket(timeout, clientSocket);
				}
			});
			Thread executionThread = ThreadUtils.newDaemonThread(futureTask);
			executionThread.start();

			return futureTask;
		} catch (Exception exception) {
			return ThreadUtils.newFutureTask(new MtuResult());
		}
	}

	/**
	 * The same daemon-thread pattern for receiveVideoPacket, with an empty VideoResult as the
	 * fallback.
	 */
	private static Future<VideoResult> startVideoReceiver(final DatagramSocket clientSocket, final int timeout)
	{
		try {
			FutureTask<VideoResult> futureTask = new FutureTask<VideoResult>(new Callable<VideoResult>() {
				@Override
				public VideoResult call() throws Exception {
					return receiveVideoPacket(timeout, clientSocket);
				}
			});
			Thread executionThread = ThreadUtils.newDaemonThread(futureTask);
			executionThread.start();

			return futureTask;
		} catch (Exception exception) {
			return ThreadUtils.newFutureTask(new VideoResult());
		}
	}

	/**
	 * The exchangeBang predicate: control packet type, data chunk, flags 1, and a length from 10
	 * to 50 inclusive.
	 */
	private static boolean isDataChunkResponse(IncomingControlPacket packet)
	{
		if (packet.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
			return false;
		}

		return (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue())
				&& (packet.getChunkFlags() == 1)
				&& (packet.getLength() >= 10 && packet.getLength() <= 50);
	}

	/**
	 * Checks in turn the bang payload, the BANG type, the server version and the
	 * encryptedKeyAccepted field; the first failed check returns false.
	 */
	private static boolean isBangMessage(Velterex$VelterexMessage renegotiateMessage)
	{
		if (!renegotiateMessage.hasBangPayload()) {
			return false;
		}

		if (!MessageType.BANG.equals(renegotiateMessage.getType())) {
			return false;
		}

		if (!renegotiateMessage.getBangPayload().hasServerVersion()) {
			return false;
		}

		if (!renegotiateMessage.getBangPayload().hasEncryptedKeyAccepted()) {
			return false;
		}

		// Rejects the message when the ECDH public key is either set or non-empty; the signature
		// check below works the same way.
		if (renegotiateMessage.getBangPayload().hasEcdhPubKey()
				|| !renegotiateMessage.getBangPayload().getEcdhPubKey().isEmpty()
		) {
			return false;
		}

		if (renegotiateMessage.getBangPayload().hasEcdhSig()
				|| !renegotiateMessage.getBangPayload().getEcdhSig().isEmpty()
		) {
			return false;
		}

		return true;
	}

	/**
	 * Unlike isInitAck, this applies no length bounds.
	 */
	private static boolean isCookieAck(IncomingControlPacket packet)
	{
		if (packet.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
			return false;
		}

		return (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_COOKIE_ACK.getValue())
				&& (packet.getChunkFlags() == 0);
	}

	/**
	 * The length must be 40 to 60 inclusive; initializeSession then reads the payload at offset 8
	 * and from offset 28 onward.
	 */
	private static boolean isInitAck(IncomingControlPacket packet)
	{
		if (packet.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
			return false;
		}

		return (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_INIT_ACK.getValue())
				&& (packet.getChunkFlags() == 0)
				&& (packet.getLength() >= 40 && packet.getLength() <= 60);
	}

	/**
	 * Measures the MTU of the connection. When successful, the supplied connection result will have the MTU values
	 * inside.
	 */
	public static ConnectionResult measureMtu(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult
	) {
		// Timeout in milliseconds is five times the stored RTT, clamped: RTT 0 gives 0 and becomes
		// 10, RTT 30 gives 150, RTT 200 gives 1000 and is capped at 500, and RTT 1 gives 5, which
		// is kept.
		int timeout = connectionResult.getRtt() * 5;
		timeout = timeout < 5 ? 10 : (timeout > 500 ? 500 : timeout);

		// The incoming search runs first, over 576 to 1454 with 3 tries per size, because
		// findOutboundMtu reads the incoming MTU it stores.
		ConnectionResult incomingTest = findIncomingMtu(
				clientSocket,
				serverSocketAddress,
				connectionResult,
				576,
				1454,
				timeout,
				3
		);

		if (incomingTest == null) {
			Log.info("Landano performIncomingTest was not successful");

			return null;
		}

		// A null from the outbound search is logged and returned as is; on success the same
		// ConnectionResult carries both MTUs.
		connectionResult = findOutboundMtu(
				clientSocket,
				serverSocketAddress,
				incomingTest,
				576,
				1454,
				timeout,
				3
		);
		if (connectionResult == null) {
			Log.info("Landano performOutboundTest was not successful");
		}

		return connectionResult;
	}

	/**
	 * Measure the RTT of the connection
	 *
	 * Enables the echo mode, sends padded audio packets and measures the time until an audio packet is received,
	 * then disables the echo mode again.
	 */
	public static ConnectionResult measureRtt(
			DatagramSocket clientSocket,
			InetSocketAddress serverSocketAddress,
			ConnectionResult connectionResult
	) {
		// Send an Echo packet
		Landano$EchoCommand echoCommand = Landano$EchoCommand.newBuilder()
				.setState(true) // Enable echo mode
				.build();

		// Echo mode is switched on with a Landano ECHO_COMMAND in a data chunk, and the server's
		// control reply must carry the same tag as the sent packet.
		Landano$LandanoPayload landanoPayload = Landano$LandanoPayload.newBuilder()
				.setEchoCommand(echoCommand.toBuilder())
				.setCommand(Landano$LandanoPayload.CommandType.ECHO_COMMAND)
				.build();

		Velterex$VelterexMessage velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setLandanoPayload(landanoPayload.toBuilder())
				.setType(MessageType.LANDANO)
				.build();

		// Append padding - 1 byte
		byte[] serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		IncomingControlPacket echoPacket = new IncomingControlPacket(
				(byte) 0,
				connectionResult.getRemoteTag(),
				(byte) 0,
				(byte) 1,
				(short) (serializedMessage.length + 12),
				connectionResult.getLocalTag(),
				(long) 524288
		);

		echoPacket.setPayload(serializedMessage);
		byte[] serializedPacket = serializePacket(echoPacket);

		final IncomingControlPacket finalEchoPacket = echoPacket;
		PacketBatch echoControlResult = sendAndAwaitWithRetries(
				clientSocket,
				serverSocketAddress,
				serializedPacket,
				1,
				ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
					@Override
					public Boolean apply(IncomingControlPacket given) {
						return sameTagAsFirst(finalEchoPacket, given);
					}
				})
		);
		if (!echoControlResult.hasPackets()) {
			return null;
		}

		List<Long> timeTo = new ArrayList<Long>();

		// Send padded audio packets and measure the round trip times
		for (int counter=0; counter < 10; counter++)
		{
			// Ten probes, each an AudioFrame with the loop counter as its second field, padded
			// with zeros and a random int at offset 4 so every datagram is 548 bytes.
			byte[] audioPacketPayload = serializeAudioPacket(new AudioFrame(0, counter, 2048, (byte) -1));

			byte[] trailingBytes = new byte[548 - audioPacketPayload.length];
			byte[] trailingInt = ByteUtils.longToBytes(new Random().nextInt());
			System.arraycopy(trailingInt, 0, trailingBytes, 4, trailingInt.length);

			// Each probe gets its own up-to-four sends; a probe with no audio reply is left out of
			// the sample.
			TimedPacket timedResult = measureRttOnce(
					clientSocket,
					serverSocketAddress,
					ByteUtils.concatArrays(audioPacketPayload, trailingBytes)
			);

			if (timedResult.hasPacket()) {
				timeTo.add(timedResult.rttNanos);
			}
		}

		// If not a single probe was echoed, the measurement fails.
		if (timeTo.size() < 1) {
			return null;
		}

		List<Long> accurateTimes = filterOutliers(timeTo);

		// After sorting, the fastest and slowest samples are dropped when more than two remain; 3,
		// 4, 4, 5 and 9 ms, for example, become 4, 4 and 5.
		Collections.sort(accurateTimes);
		if (accurateTimes.size() > 2) {
			accurateTimes.remove(0);
			accurateTimes.remove(accurateTimes.size() - 1);
		}

		long summaryTime = 0;

		for (int pingCounter=0; pingCounter < accurateTimes.size(); pingCounter++)
		{
			summaryTime += accurateTimes.get(pingCounter);
		}

		// The mean is taken in nanoseconds and turned into whole milliseconds by integer division:
		// 13,000,000 / 3 = 4,333,333 ns gives 4 ms, so Math.round receives an already whole value.
		long averageTime = summaryTime / accurateTimes.size();

		int roundTripTime = Math.round(averageTime / 1000000);
		connectionResult.setRtt(roundTripTime);

		// The logged count is of all echoed probes, before the outliers and extremes are removed.
		Log.debug("Landano RTT, {} packets were received successfully", timeTo.size());

		// Send an echo exit packet
		echoCommand = Landano$EchoCommand.newBuilder()
				.setState(false) // Disable echo mode
				.build();

		// Echo mode is turned off with state false. The RTT is already stored, but the method
		// returns null unless one of up to three exit attempts gets a tag-matching reply.
		landanoPayload = Landano$LandanoPayload.newBuilder()
				.setEchoCommand(echoCommand.toBuilder())
				.setCommand(Landano$LandanoPayload.CommandType.ECHO_COMMAND)
				.build();

		velterexMessage = Velterex$VelterexMessage.newBuilder()
				.setLandanoPayload(landanoPayload.toBuilder())
				.setType(MessageType.LANDANO)
				.build();

		// Append padding - 1 byte
		serializedMessage = ByteUtils.concatArrays(new byte[1], velterexMessage.toByteArray());

		for (int i=0; i<3; i++)
		{
			// Each attempt builds a new packet with the same payload, and each attempt itself
			// sends up to four times.
			echoPacket = new IncomingControlPacket(
					(byte) 0,
					connectionResult.getRemoteTag(),
					(byte) 0,
					(byte) 1,
					(short) (serializedMessage.length + 12),
					connectionResult.getLocalTag(),
					(long) 524288
			);

			echoPacket.setPayload(serializedMessage);
			serializedPacket = serializePacket(echoPacket);

			final IncomingControlPacket finalEchoControlPacket = echoPacket;
			echoControlResult = sendAndAwaitWithRetries(
					clientSocket,
					serverSocketAddress,
					serializedPacket,
					1,
					ListUtils.asList(new PacketPredicate<IncomingControlPacket>() {
						@Override
						public Boolean apply(IncomingControlPacket given) {
							return sameTagForEcho(finalEchoControlPacket, given);
						}
					})
			);
			if (echoControlResult.hasPackets()) {
				return connectionResult;
			}
		}

		return null;
	}

	/**
	 * Requires the ack payload, the TAKIONPROTOCOLREQUESTACK type and an explicitly present
	 * protocol version field.
	 */
	private static boolean isProtocolRequestAck(Velterex$VelterexMessage protocolRequestAckMessage)
	{
		if (!protocolRequestAckMessage.hasVelterexProtocolRequestAck()) {
			return false;
		}

		if (!MessageType.TAKIONPROTOCOLREQUESTACK.equals(protocolRequestAckMessage.getType())) {
			return false;
		}

		if (!protocolRequestAckMessage.getVelterexProtocolRequestAck().hasVelterexProtocolVersion()) {
			return false;
		}

		return true;
	}

	private static boolean isProtocolRequestChunk(IncomingControlPacket packet)
	{
		if (packet.getPacketType() != VelterexPacketType.VELTEREX_PACKET_TYPE_CONTROL.getValue()) {
			return false;
		}

		return (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue())
				&& (packet.getChunkFlags() == 1)
				&& (packet.getLength() >= 18 && packet.getLength() <= 25);
	}

	/**
	 * Returns the first packet that passes the data-chunk test, or null; the packet type is not
	 * checked here.
	 */
	private static IncomingControlPacket findDataChunk(List<IncomingControlPacket> incomingPackets)
	{
		if (incomingPackets.isEmpty()) {
			return null;
		}

		IncomingControlPacket dataChunk = null;

		for (IncomingControlPacket packet : incomingPackets)
		{
			// These bounds match isDataChunkResponse, which accepts 10..50.
			if (packet.getChunkType() == VelterexChunkType.VELTEREX_CHUNK_TYPE_DATA.getValue()
					&& packet.getChunkFlags() == 1
					&& packet.getLength() >= 10 && packet.getLength() <= 50
			) {
				dataChunk = packet;
				break;
			}
		}

		return dataChunk;
	}

	private static byte[] serializeAudioPacket(AudioFrame packet)
	{
		BufferWriter writer = new BufferWriter();
		packet.writeTo(writer);

		return writer.toByteArray();
	}

	/**
	 * Holds the result of one audio receive: receiveTime is nanoTime at decode, rttNanos is filled
	 * in by the measuring caller, and a null packet means nothing was received.
	 */
	private static class TimedPacket
	{
		private final long receiveTime;
		private long rttNanos;
		private final AudioFrame packet;

		private void setRtt(long rttNanos) {
			this.rttNanos = rttNanos;
		}

		private boolean hasPacket() {
			return packet != null;
		}

		private TimedPacket()
		{
			this.receiveTime = 0;
			this.rttNanos = 0;
			this.packet = null;
		}

		/**
		 * rttNanos stays 0 until setRtt is called.
		 */
		private TimedPacket(long receiveTime, AudioFrame packet)
		{
			this.receiveTime = receiveTime;
			this.packet = packet;
		}
	}

	private static class PacketBatch
	{
		private final List<IncomingControlPacket> packets;

		/**
		 * On an empty list this returns a blank IncomingControlPacket rather than null, so callers
		 * check hasPackets first.
		 */
		private IncomingControlPacket firstPacket()
		{
			return packets.isEmpty() ? new IncomingControlPacket() : packets.get(0);
		}

		private boolean hasPackets() {
			return packets != null && !packets.isEmpty();
		}

		private PacketBatch(List<IncomingControlPacket> packets)
		{
			// The list is kept as given rather than copied.
			this.packets = packets;
		}

		private PacketBatch()
		{
			this.packets = new ArrayList<IncomingControlPacket>();
		}
	}

	/**
	 * A null packet means the read timed out, failed, or gave up after skipping non-video
	 * datagrams.
	 */
	private static class VideoResult
	{
		private final PacketRecord packet;

		private boolean hasPacket() {
			return packet != null;
		}

		private VideoResult(PacketRecord packet)
		{
			this.packet = packet;
		}

		private VideoResult()
		{
			this.packet = null;
		}
	}

	/**
	 * A null packet means no control packet carrying an MTU command was read before a timeout, an
	 * error, or the skip limit.
	 */
	private static class MtuResult
	{
		private final IncomingControlPacket packet;

		private boolean hasPacket() {
			return packet != null;
		}

		private MtuResult(IncomingControlPacket packet)
		{
			this.packet = packet;
		}

		private MtuResult()
		{
			this.packet = null;
		}
	}
}
