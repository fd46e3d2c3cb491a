package com.jw.iworker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.jw.iworker.util.payManager.bean.PayBackBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanCloneUtilsTest {

    @Test
    public void cloneIsADeepCopyThatSurvivesABundle() {
        PayBackBean bean = new PayBackBean();
        bean.setBill_id(42L);
        bean.setBill_name("order");
        bean.setOrder_no("NO-1");

        PayBackBean copy = BeanCloneUtils.cloneTo(bean);
        assertNotSame(bean, copy);
        assertEquals(42L, copy.getBill_id());
        assertEquals("order", copy.getBill_name());
        assertEquals("NO-1", copy.getOrder_no());

        bean.setBill_name("changed");
        assertEquals("order", copy.getBill_name());

        Bundle bundle = new Bundle();
        bundle.putSerializable("pay", copy);
        assertEquals("NO-1", ((PayBackBean) bundle.getSerializable("pay")).getOrder_no());
    }

    @Test
    public void cloneOfNullIsNull() {
        assertNull(BeanCloneUtils.cloneTo(null));
    }
}
