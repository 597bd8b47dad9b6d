/*
 * Robolectric tests of MainActivity's tab switching, back-press exit, start-up pay prompts, event
 * handling and mine tab sign-in, all driven through Flow. Tabs are the fragments placed in
 * fl_container, and shown requires exactly one of them to be visible. Started intents are read in
 * the order main made them, through Flow.next or the local next, which turns an intent into its
 * class name. After each test, Flow.reset clears EventBus state and the VIP flag and Glide is torn
 * down, so one test's subscribers or paid state cannot reach the next.
 */
package com.braredor.image.qnscanocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.ui.PayGuideActivity;
import com.braredor.image.qnscanocr.ui.RenewActivity;
import com.braredor.image.qnscanocr.ui.VipPayActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.image.qnscanocr.ui.home.MainTabHomeFragment;
import com.braredor.image.qnscanocr.ui.home.MainTabWordFragment;
import com.braredor.image.qnscanocr.ui.home.MainUtilsFragment;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.activity.FufeiCommonLoginActivity;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.fragment.FufeiCommonMineFragment;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() throws Exception {
        Flow.reset();
        // Glide keeps a process-wide singleton; tearing it down lets the next test's environment
        // build a fresh one.
        Glide.tearDown();
    }

    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.fl_container) tabs.add(f);
        return tabs;
    }

    /** The one tab shown; fails when none or several are. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : tabs(main)) {
            if (!f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static <T extends View> T first(View v, Class<T> cls) {
        // Depth-first, so the first match in layout order is returned.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    /** Signs in on the sign-in screen as a user would. */
    public static void signIn(Activity login, String name) {
        // Relies on the name field being the first EditText and the sign-in button the first
        // Button on the screen.
        first(login.getWindow().getDecorView(), EditText.class).setText(name);
        Flow.click(first(login.getWindow().getDecorView(), Button.class));
        // A successful sign-in closes the sign-in screen.
        assertTrue(login.isFinishing());
    }

    private static String next(int n) {
        Intent intent = Flow.next(n);
        // The class name of the next started activity, or null when none starts within n rounds.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Job 2: each tab shows its page alone, home is kept; one back press warns, a second within 2 s ends the app. */
    @Test
    public void tabsSwitchAndDoubleBackExits() {
        MainActivity main = Flow.start(MainActivity.class, null);
        Fragment home = shown(main);
        assertTrue(home instanceof MainTabHomeFragment);
        Flow.click(main, R.id.rb_tab_app);
        assertTrue(shown(main) instanceof MainTabWordFragment);
        Flow.click(main, R.id.rb_tab_utils);
        assertTrue(shown(main) instanceof MainUtilsFragment);
        Flow.click(main, R.id.rb_tab_mine);
        assertTrue(shown(main) instanceof FufeiCommonMineFragment);
        Flow.click(main, R.id.rb_tab_home);
        assertSame(home, shown(main));
        // After every tab has been visited there are four tab fragments; going back home reuses
        // the first fragment instead of adding one.
        assertEquals(4, tabs(main).size());

        main.onBackPressed();
        assertEquals(main.getString(R.string.str_exit_next_pressed), ShadowToast.getTextOfLatestToast());
        // 21 rounds is more than 2 s of looper time, so the first press has expired and the next
        // press only warns again.
        Flow.settle(21);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes within 2 s of the previous one, so the app calls System.exit(0);
        // exitStatus catches the call instead of letting it end the test JVM.
        assertEquals(Integer.valueOf(0), Flow.exitStatus(() -> {
            main.onBackPressed();
            Flow.settle(3);
        }));
        assertTrue(main.isFinishing());
    }

    /** Job 3: an unpaid user meets the pay guide on start; closing it goes back to main, and it shows once a day. */
    @Test
    public void payGuideOnceADay() {
        Flow.start(MainActivity.class, null);
        PayGuideActivity guide = Flow.follow(PayGuideActivity.class, 5);
        Flow.click(guide, R.id.iv_close);
        // Closing first asks for confirmation, so the guide stays open until the leave button in
        // the dialog is pressed.
        assertFalse(guide.isFinishing());
        Flow.click(Flow.dialogText("残忍离开"));
        assertTrue(guide.isFinishing());
        Flow.follow(MainActivity.class, 5);
        // Once main starts again, no second guide follows on the same day.
        assertNull(next(3));
    }

    /** Job 3: the events main reacts to, each opening its screen. */
    @Test
    public void eventsOpenTheirScreens() {
        MainActivity main = Flow.start(MainActivity.class, null);
        // The start-up pay guide is taken off first, so the later checks see only the starts
        // caused by events.
        assertEquals(PayGuideActivity.class.getName(), next(3));

        EventBus.getDefault().postSticky(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.VIP_EXPIRED));
        // A VIP-expiry event opens the renewal screen.
        assertEquals(RenewActivity.class.getName(), next(3));
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.LOGIN_OVERDUE));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Login expiry shows a toast and opens the sign-in screen.
        assertEquals(FufeiCommonLoginActivity.class.getName(), next(3));

        // A pay screen opened to save a document sends the user back to the documents tab.
        VipPayActivity pay = Flow.start(VipPayActivity.class, Flow.bundle("is_save", true));
        Flow.click(pay, R.id.iv_cancel);
        Flow.click(Flow.dialogText("残忍离开"));
        // Leaving the save-time pay screen switches main to the documents tab and starts main
        // again.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_app)).isChecked());
        assertTrue(shown(main) instanceof MainTabWordFragment);
        assertEquals(MainActivity.class.getName(), next(3));

        // Pictures taken for a plain scan go to the crop screen as a scan document.
        List<FileItemTableModel> items = new ArrayList<>(Arrays.asList(
                new FileItemTableModel(null, "/a.jpg", "/a.jpg", null), new FileItemTableModel(null, "/b.jpg", "/b.jpg", null)));
        // main wraps the pictures in a type 1 model that keeps their order, so /b.jpg stays
        // second.
        EvenBusUtil.instance().postEventMesage(new EventMessage("extractImageSuccessful", items));
        Intent crop = Flow.next(3);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        Bundle b = crop.getBundleExtra("bundle");
        // The bundle's file_Type and the model's own type are both 1.
        assertEquals(1, b.getInt("file_Type"));
        GeneralTableModel model = (GeneralTableModel) b.getSerializable("data");
        assertEquals(1, model.getFileType());
        assertEquals("/b.jpg", model.getFileItemTableModelList().get(1).getOriginalPath());
    }

    /** The VIP check at start: a paid user sees neither the pay guide nor the renewal screen. */
    @Test
    public void paidUserIsNotAskedToPay() {
        FufeiCommonDataUtil.setUserIsVip(true);
        Flow.start(MainActivity.class, null);
        EventBus.getDefault().postSticky(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.VIP_EXPIRED));
        // Even a VIP-expiry event starts no screen for a paid user.
        assertNull(next(3));
    }

    /** Job 22: the mine tab shows the user, signs in, and its go-VIP button opens the paywall for that user. */
    @Test
    public void minePageSignInAndGoVip() {
        MainActivity main = Flow.start(MainActivity.class, null);
        // Clears the start-up starts, so the next follow sees only the sign-in screen.
        shadowOf(Flow.app()).clearNextStartedActivities();
        Flow.click(main, R.id.rb_tab_mine);
        // The page view is kept and read again after switching tabs, which only works if the same
        // view is shown again.
        View page = shown(main).getView();
        assertNotNull(Flow.find(page, "未登录"));
        Flow.click(Flow.find(page, "登录"));
        FufeiCommonLoginActivity login = Flow.follow(FufeiCommonLoginActivity.class, 3);
        signIn(login, "alice");
        Flow.click(main, R.id.rb_tab_home);
        Flow.click(main, R.id.rb_tab_mine);
        // After sign-in and a tab round trip, the page shows the user's name.
        assertNotNull(Flow.find(page, "alice"));
        Flow.click(Flow.find(page, "开通会员"));
        VipPayActivity pay = Flow.follow(VipPayActivity.class, 3);
        // The paywall shows the signed-in user's id.
        assertEquals("alice", ((TextView) pay.findViewById(R.id.tv_user_id)).getText().toString());
    }
}
