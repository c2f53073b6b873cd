/*
 * Checks the frames CommDataFactory builds for locking a module and for a full stop, and that some
 * inputs give null instead of a frame.
 */
package com.lanbera.neuro.device.socket;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

/** Command frames as CommDataFactory builds them: u16 command, u16 index, u32 length, little-endian, then the body. */
public class CommDataFactoryTest {

    @Test
    public void lockFrameCarriesTheModuleIdAsAnUnsignedByte() {
        byte[] frame = CommDataFactory.lockModuleById(true, 200).setIndex((short) 3).parse();

        // 0x03F8 is command 1016, then index 3, length 2, and a body of module id 200 and lock
        // flag 1.
        assertArrayEquals(new byte[]{(byte) 0xF8, 0x03, 3, 0, 2, 0, 0, 0, (byte) 200, 1}, frame);
        // 256 does not fit in an unsigned byte, so there is no frame.
        assertNull(CommDataFactory.lockModuleById(true, 256));
        assertNull(CommDataFactory.lockModuleById(false, 0));
    }

    @Test
    public void fullStopRefusesAnUnknownType() {
        // Command 0x03FC is 1020, index 0, length 2, and the body is the two arguments 1 and 2.
        assertArrayEquals(new byte[]{(byte) 0xFC, 0x03, 0, 0, 2, 0, 0, 0, 1, 2}, CommDataFactory.fullStop(1, 2).parse());
        assertNull(CommDataFactory.fullStop(0, 3));
    }
}
