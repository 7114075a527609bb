/*
 * Checks that ResponseConfig.config reports success as true and any other status as false. A known
 * error status also shows its text in a toast, while an unknown status shows no toast at all.
 */
package com.example.fanrun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.fanrun.net.ResponseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResponseConfigTest {

    @Test
    public void knownStatusShowsItsTextAndUnknownShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application must be MyApp.instance, since ResponseConfig is given this
        // context.
        assertSame(app, MyApp.instance);

        assertTrue(ResponseConfig.config(app, ResponseConfig.REQ_SUCCEED_CODE));
        assertFalse(ResponseConfig.config(app, ResponseConfig.MOBILE_ERROR_CODE));
        assertTrue(ShadowToast.showedToast(ResponseConfig.MOBILE_ERROR_INFO));

        // The toast record is cleared here, so the null check below sees only what status 401
        // produced.
        ShadowToast.reset();
        assertFalse(ResponseConfig.config(app, 401));
        assertSame(null, ShadowToast.getLatestToast());
    }
}
