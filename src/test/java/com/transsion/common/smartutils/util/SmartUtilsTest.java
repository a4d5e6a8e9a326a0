/*
 * Checks small shared utilities: the excluded-package check, that an unknown route yields no
 * service while no user is logged in, and the order produced by the comparator from SortUtil.
 */
package com.transsion.common.smartutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.transsion.sort.SortUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartUtilsTest {

    @Test
    public void gameListsLeaveOutTheFilteredPackages() {
        assertTrue(CommonUtils.isExcludedPackage("net.one97.paytm"));
        assertFalse(CommonUtils.isExcludedPackage("com.some.game"));
    }

    @Test
    public void servicesAreFoundOnlyUnderTheirRouteAndType() {
        // An unregistered path gives null rather than throwing.
        assertNull(RouterUtils.getService("/no/such/service", Object.class));
        assertFalse(UserStateCallback.isLoggedIn());
    }

    @Test
    public void namesSortByIndexLetterThenIgnoringCase() {
        List<String> names = new ArrayList<>(Arrays.asList("banana", "Apple", "", "7 days", "apple", "Cherry"));
        names.sort(new SortUtil(RuntimeEnvironment.getApplication()).stringComparator);
        // Names starting with a letter come first, by letter regardless of case. The empty name
        // and the digit-initial name follow, in that order.
        assertEquals(Arrays.asList("Apple", "apple", "banana", "Cherry", "", "7 days"), names);
    }
}
