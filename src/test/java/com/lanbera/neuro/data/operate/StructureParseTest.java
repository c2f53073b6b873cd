package com.lanbera.neuro.data.operate;

import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The brain's little-endian payloads as StructureParse reads and builds them. */
@RunWith(RobolectricTestRunner.class)
public class StructureParseTest {

    private static final byte E = (byte) 0xFF;

    @Test
    public void anglesReplyIsReadLittleEndian() {
        // 1003: module 5 at raw 0x0400 (90 degrees), module 9 at raw 0x0800 (180 degrees)
        Map<Integer, Float> angles = StructureParse.parseAngle(new byte[]{5, 0x00, 0x04, 9, 0x00, 0x08});

        assertEquals(2, angles.size());
        assertEquals(90f, angles.get(5), 0.001f);
        assertEquals(180f, angles.get(9), 0.001f);
    }

    @Test
    public void structureRecordGivesTheModuleWithUnsignedFieldsAndItsWheelLink() {
        // 1001: module 200 (above 127): depth 1, interface 3, servo, direction 1, raw angle
        // 0xF800 (-2048, -180 degrees), parent 2 on interface 1, a wheel link to module 7 on its
        // interface 2 in slot 0, slots 1 to 3 empty (0xFF)
        byte[] data = new byte[28];
        System.arraycopy(new byte[]{(byte) 200, 1, 3, 1, 0, 1, 0, 0x00, (byte) 0xF8, 2, 1, 7, 2, E, E, E, E, E, E}, 0, data, 0, 19);

        BaseConfigurationInfo info = StructureParse.parseConfigurationInfo(new BaseConfigurationInfo(), data);

        assertEquals(2, info.STRUCTURE.size());
        ModelStructureInfo servo = info.STRUCTURE.get(1);
        assertEquals(200, servo.mIndex);
        assertEquals(1, servo.mDepth);
        assertEquals(3, servo.mInterface);
        assertEquals(1, servo.type);
        assertEquals(-180f, servo.angle, 0.001f);
        assertEquals(2, servo.pIndex);
        assertEquals(1, servo.pInterface);
        assertEquals(1, servo.circularInfo.size());
        assertEquals(7, servo.circularInfo.get(0).cPindex);
        assertEquals(2, servo.circularInfo.get(0).cPinterface);
    }

    @Test
    public void partialStructureRecordFailsTheParse() {
        assertNull(StructureParse.parseConfigurationInfo(new BaseConfigurationInfo(), new byte[27]));
    }

    @Test
    public void servoCommandCarriesTheAngleLittleEndian() {
        byte[] bytes = StructureParse.createServoAngleData(Collections.singletonMap(7, 1024));

        assertArrayEquals(new byte[]{7, 1, 0x32, 0x00, 0x00, 0x04}, bytes);
    }
}
