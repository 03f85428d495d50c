/*
 * Checks that three game events sent through AnalyticsUtils reach Umeng's event store under their
 * own names and in call order, using AnalyticsUtilsTest's reader; it sits in its own class because
 * Umeng starts only once per process.
 */
package org.qd.utils;

import static org.junit.Assert.assertEquals;

import com.tf.xswl.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

    @Test
    public void gameEventsReachUmeng() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AnalyticsUtils.DiamondEvent("100");
        AnalyticsUtils.SellFactoryEvent("3");
        AnalyticsUtils.ACEvent("tip");

        assertEquals(List.of("DIAMOND_COUNTS", "SELL_FACTORY_TIMES", "GAME_TIP"), AnalyticsUtilsTest.eventsReachingUmeng(controller, 3));
    }
}
