package velterex.proto;

import static org.junit.Assert.*;

import GK.velterex.proto.landano.Landano$MtuCommand;
import GK.velterex.proto.landano.Landano$LandanoPayload;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The joined protobuf classes build their schemas and round-trip on the chosen protobuf-javalite. */
@RunWith(RobolectricTestRunner.class)
public class ProtoRoundTripTest {
    @Test
    public void messagesSurviveTheWireAndMissingRequiredFieldIsRefused() throws Exception {
        Velterex$VelterexMessage msg = Velterex$VelterexMessage.newBuilder()
                .setType(Velterex$VelterexMessage.MessageType.BIG)
                .setBigPayload(Velterex$BigPayload.newBuilder().setClientVersion2(9).setSessionKey2("abc").setLaunchSpecBytes2(ByteString.copyFromUtf8("spec"))
                        .setEncryptedKey2(ByteString.copyFrom(new byte[]{9}))
                        .setEcdhPubKey2(ByteString.copyFrom(new byte[]{1, 2, 3})))
                .build();
        Velterex$VelterexMessage back = Velterex$VelterexMessage.parseFrom(msg.toByteArray());
        assertEquals(Velterex$VelterexMessage.MessageType.BIG, back.getType());
        assertEquals(9, back.getBigPayload().getClientVersion());
        assertEquals("abc", back.getBigPayload().getSessionKey());
        assertArrayEquals(new byte[]{1, 2, 3}, back.getBigPayload().getEcdhPubKey().toByteArray());

        Landano$LandanoPayload landano = Landano$LandanoPayload.newBuilder()
                .setCommand(Landano$LandanoPayload.CommandType.MTU_COMMAND)
                .setMtuCommand(Landano$MtuCommand.newBuilder().setId(7).setMtuReq(1454).build()).build();
        Velterex$VelterexMessage carried = Velterex$VelterexMessage.parseFrom(Velterex$VelterexMessage.newBuilder()
                .setType(Velterex$VelterexMessage.MessageType.LANDANO)
                .setLandanoPayload(landano.toBuilder()).build().toByteArray());
        Landano$LandanoPayload landanoBack = carried.getLandanoPayload();
        assertEquals(Landano$LandanoPayload.CommandType.MTU_COMMAND, landanoBack.getCommand());
        assertEquals(7, landanoBack.getMtuCommand().getId());
        assertEquals(1454, landanoBack.getMtuCommand().getMtuReq());

        // a message without its required type is refused on the wire
        byte[] noType = Velterex$VelterexMessage.newBuilder()
                .setLandanoPayload(landano.toBuilder()).buildPartial().toByteArray();
        try {
            Velterex$VelterexMessage.parseFrom(noType);
            fail("a message without its type was accepted");
        } catch (InvalidProtocolBufferException expected) {
        }
    }
}
