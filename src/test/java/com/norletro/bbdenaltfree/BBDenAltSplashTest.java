/*
 * Checks the splash's timing: right after setup it has started nothing, and after four seconds of
 * main-looper time it has started the calculator and is finishing.
 */
package com.norletro.bbdenaltfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BBDenAltSplashTest {

    @Test
    public void splashFadesInThenOpensCalculator() {
        BBDenAltSplash splash = Robolectric.buildActivity(BBDenAltSplash.class).setup().get();
        // Nothing has started before the looper is advanced, so the switch comes from delayed work
        // and not from setup itself.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BBDenAltCalcF.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
