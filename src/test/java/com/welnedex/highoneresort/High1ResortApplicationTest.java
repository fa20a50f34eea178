/*
 * Builds High1ResortApplication by hand and checks that both of its start callbacks refuse with
 * UnsupportedOperationException.
 */
package com.welnedex.highoneresort;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class High1ResortApplicationTest {

    // Its start rests on hidden values: attachBaseContext and onCreate stop at the first one, having set up nothing.
    @Test
    public void startStopsAtFirstHiddenValue() {
        // Built with new rather than taken from RuntimeEnvironment, so attachBaseContext is called
        // directly with Robolectric's application as the base.
        High1ResortApplication application = new High1ResortApplication();

        UnsupportedOperationException attachRefusal = assertThrows(UnsupportedOperationException.class,
                () -> application.attachBaseContext(RuntimeEnvironment.getApplication()));
        UnsupportedOperationException createRefusal = assertThrows(UnsupportedOperationException.class,
                application::onCreate);

        // Both messages share one fixed prefix, and after both refusals the static app field and
        // AppConfig's secureKey are still null.
        assertTrue(attachRefusal.getMessage().startsWith("hidden string"));
        assertTrue(createRefusal.getMessage().startsWith("hidden string"));
        assertNull(High1ResortApplication.app);
        assertNull(AppConfig.getInstance().secureKey);
    }
}
