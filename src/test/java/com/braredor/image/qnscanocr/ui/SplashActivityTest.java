package com.braredor.image.qnscanocr.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void tearDown() throws Exception {
        Flow.reset();
    }

    /** Job 1: a first start asks for the agreement; exit ends the process, agree opens the main screen once and for all. */
    @Test
    public void agreementThenMainScreen() {
        SplashActivity splash = Flow.start(SplashActivity.class, null);
        assertNotNull(Flow.dialogText("同意"));
        View exit = Flow.dialogText("不同意并退出");
        // Until a choice is made, nothing is started.
        assertNull(Flow.next(3));
        // Exit must end the process with status 0. The status is read here, so the test run goes
        // on.
        assertEquals(Integer.valueOf(0), Flow.exitStatus(exit::performClick));
        assertNull(Flow.next(2));

        splash = Flow.start(SplashActivity.class, null);
        Flow.click(Flow.dialogText("同意"));
        Flow.follow(MainActivity.class, 10);
        assertTrue(splash.isFinishing());
        // Cleared so that the check below sees only what the third start opens.
        shadowOf(Flow.app()).clearNextStartedActivities();

        // The agreement is kept: the next start goes straight on without the dialog.
        ShadowDialog.reset();
        splash = Flow.start(SplashActivity.class, null);
        // No dialog at all shows, because the earlier agreement was kept.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), Flow.next(10).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
