/*
 * Tests the static matchModel and the instance methods of BaseConfigurationOperateHelper that
 * build match beans and apply them to indices and angles. An anonymous subclass supplies the two
 * abstract getters with null, since no assertion here uses them. model builds a ModelStructureInfo
 * from an index, an interface, a type and a parallel flag.
 */
package com.lanbera.neuro.data.operate;

import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BaseConfigurationOperateHelperTest {

    private static ModelStructureInfo model(int index, int modelInterface, int type, boolean parallel) {
        ModelStructureInfo info = new ModelStructureInfo();
        info.mIndex = index;
        info.mInterface = modelInterface;
        info.type = type;
        info.parallel = parallel;
        return info;
    }

    private final BaseConfigurationOperateHelper helper = new BaseConfigurationOperateHelper() {
        @Override
        public BaseConfigurationInfo getOldConfigurationInfo() {
            return null;
        }

        @Override
        public List<ModelStructureInfo> getNewStructureList() {
            return null;
        }
    };

    @Test
    public void matchModelTellsTypeParallelMissingAndUnnecessaryApart() {
        // The codes these assertions pin are as follows. Same type and parallel flag give 1, even
        // with a different index and interface. A different type gives 2 and a different parallel
        // flag alone gives 3. A null second argument gives 6 and a null first argument gives 4.
        assertEquals(1, BaseConfigurationOperateHelper.matchModel(model(1, 0, 5, false), model(2, 1, 5, false)));
        assertEquals(2, BaseConfigurationOperateHelper.matchModel(model(1, 0, 5, false), model(1, 0, 6, true)));
        assertEquals(3, BaseConfigurationOperateHelper.matchModel(model(1, 0, 5, false), model(1, 0, 5, true)));
        assertEquals(6, BaseConfigurationOperateHelper.matchModel(model(1, 0, 5, false), null));
        assertEquals(4, BaseConfigurationOperateHelper.matchModel(null, model(1, 0, 5, false)));
    }

    @Test
    public void matchedModelOnTheOppositeInterfaceTurnsAnglesAndIndicesBack() {
        // Interfaces 0 and 3 give an angleOffset of 180 and a match. Equal interfaces give 0, and
        // code 6 with a null model gives no bean.
        ModelMatchBean turned = helper.createModelMatchBean(model(3, 0, 5, false), model(7, 3, 5, false), 1);
        assertEquals(180, turned.angleOffset);
        assertTrue(turned.isMatch);
        assertEquals(0, helper.createModelMatchBean(model(3, 2, 5, false), model(7, 2, 5, false), 1).angleOffset);
        assertNull(helper.createModelMatchBean(model(3, 2, 5, false), null, 6));

        helper.setMatchBeanList(Collections.singletonList(turned));
        // With the bean for 3 to 7 installed, index 3 maps to 7, while an index without a bean,
        // such as 4, passes through unchanged.
        assertEquals(7, helper.correctModelIndex(3));
        assertEquals(4, helper.correctModelIndex(4));
        Map<Integer, Float> angles = new HashMap<>();
        angles.put(7, 300f);
        angles.put(8, 10f);
        // The angle keyed by 7 comes back under 3, with 300 turned by 180 to give 120. Key 8 has
        // no bean and is dropped.
        Map<Integer, Float> corrected = helper.correctAngleMap(angles);
        assertEquals(1, corrected.size());
        assertEquals(120f, corrected.get(3), 0.001f);
        assertFalse(corrected.containsKey(8));
    }
}
