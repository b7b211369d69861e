/*
 * Uses a context from BizContextManager as a key-value store whose entries carry flags. Values are
 * added with or without a flag, and flags are added and removed per key. A query by flag returns
 * the map of keys carrying it, or null when none does.
 */
package com.nd.smartcan.commons.util.dataRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BizContextTest {

    @Test
    public void contextsStoreValuesAndFindThemByFlag() {
        BizContextManager manager = BizContextManager.getInstance();
        IBizContext context = manager.createBizContext();
        assertTrue(manager.existBizContext(context.getId()));
        assertSame(context, manager.getBizContext(context.getId()));

        context.putValue("a", "1", BizConstant.BizFlag.BEFORE_PAGE);
        context.putValue("b", "2");
        context.addFlag("b", BizConstant.BizFlag.BEFORE_PAGE);
        context.addFlag("b", BizConstant.BizFlag.AFTER_PAGE);
        // Both "a", flagged when it was put, and "b", flagged afterwards, carry BEFORE_PAGE.
        assertEquals(2, context.getValue(BizConstant.BizFlag.BEFORE_PAGE).size());
        assertEquals("2", context.getValue(BizConstant.BizFlag.AFTER_PAGE).get("b"));

        context.removeFlag("b", BizConstant.BizFlag.BEFORE_PAGE);
        assertFalse(context.getValue(BizConstant.BizFlag.BEFORE_PAGE).containsKey("b"));
        // No key ever got PAGE_RESULT, so the query gives null rather than an empty map.
        assertNull(context.getValue(BizConstant.BizFlag.PAGE_RESULT));

        context.removeKey("a");
        assertNull(context.getValue("a"));
        assertEquals("2", context.getValue("b"));
    }
}
