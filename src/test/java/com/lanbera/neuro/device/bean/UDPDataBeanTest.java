/*
 * Tests the discovery datagrams: a 10-byte little-endian header of type, body length, total, page
 * and index, followed by the body. pack is checked byte by byte for the app's search request, and
 * parse is checked on a brain's JSON reply, which is read into DeviceInfo, and on a datagram cut
 * shorter than its length field.
 */
package com.lanbera.neuro.device.bean;

import com.lanbera.neuro.utils.JsonTricks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The discovery datagrams: the app's search request and a brain's reply. */
@RunWith(RobolectricTestRunner.class)
public class UDPDataBeanTest {

    @Test
    public void searchRequestIsATenByteLittleEndianHeader() {
        // Arguments map to type 666, total 1, page 1, index 0 and an empty body, so the length
        // field is 0.
        byte[] packed = new UDPDataBean((short) 666, (short) 1, (short) 1, (short) 0, "").pack();

        // 666 is 0x029A, written low byte first as 9A 02; then length 0, total 1, page 1, index 0,
        // each two bytes.
        assertArrayEquals(new byte[]{(byte) 0x9A, 0x02, 0, 0, 1, 0, 1, 0, 0, 0}, packed);
        assertEquals(666, UDPDataBean.parse(packed).type);
    }

    @Test
    public void brainReplyGivesTheDeviceToConnectTo() {
        byte[] json = ("{\"IP\":\"127.0.0.1\",\"Port\":9632,\"name\":\"brain\",\"ssid\":\"lab\","
                + "\"password\":\"pw\",\"invite\":1,\"brain_state\":5}").getBytes(StandardCharsets.UTF_8);
        byte[] datagram = new byte[10 + json.length];
        // type 667, body length, total 1, page 1, index 0, little-endian
        byte[] header = {(byte) 0x9B, 0x02, (byte) json.length, (byte) (json.length >> 8), 1, 0, 1, 0, 0, 0};
        System.arraycopy(header, 0, datagram, 0, 10);
        System.arraycopy(json, 0, datagram, 10, json.length);

        UDPDataBean reply = UDPDataBean.parse(datagram);
        DeviceInfo device = JsonTricks.getSimpleObject(new String(reply.body, StandardCharsets.UTF_8), DeviceInfo.class);

        assertEquals(667, reply.type);
        assertEquals("127.0.0.1", device.getIp());
        assertEquals(9632, device.getPort());
        assertEquals("lab", device.getSsid());
        assertEquals("pw", device.getPassword());
        assertEquals(1, device.invite);
        assertEquals(5, device.brain_state);
    }

    @Test
    public void replyShorterThanItsLengthFieldIsDropped() {
        // The length field says 20 but only one body byte follows, so parse returns null.
        assertNull(UDPDataBean.parse(new byte[]{(byte) 0x9B, 0x02, 20, 0, 1, 0, 1, 0, 0, 0, '{'}));
    }
}
