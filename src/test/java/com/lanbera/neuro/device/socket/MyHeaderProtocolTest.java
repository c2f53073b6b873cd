package com.lanbera.neuro.device.socket;

import com.lanbera.neuro.device.socket.bean.SendDataBean;

import org.junit.Test;

import java.nio.ByteOrder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The TCP frame: the app builds it with SendDataBean, the reader takes the body length from its header. */
public class MyHeaderProtocolTest {

    private final MyHeaderProtocol protocol = new MyHeaderProtocol();

    @Test
    public void bodyLengthComesFromTheFrameHeaderLittleEndian() {
        // a file-info frame (13) at index 5; 70000 = 0x00011170 fills three bytes of the length
        byte[] frame = new SendDataBean((short) 5, (short) 0x000D, new byte[70000]).parse();
        byte[] header = Arrays.copyOf(frame, protocol.getHeaderLength());

        assertEquals(8, protocol.getHeaderLength());
        assertEquals(70000, protocol.getBodyLength(header, ByteOrder.LITTLE_ENDIAN));
    }

    @Test
    public void bigEndianHeaderIsReadBigEndian() {
        byte[] header = {0x00, 0x0D, 0x00, 0x01, 0x00, 0x01, 0x11, 0x70};

        assertEquals(70000, protocol.getBodyLength(header, ByteOrder.BIG_ENDIAN));
    }
}
