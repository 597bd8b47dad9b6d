/*
 * Robolectric tests for the paywall, the pay guide and the renewal screen. Each test starts its
 * screen, checks the plan summary texts, taps a plan row or pay button found by its text, signs in
 * through the login dialog when the screen asks, and expects an "unpaid" toast with the user still
 * not VIP. The guide and renewal tests also check what closing the screen opens. After each test,
 * `tearDown` resets the shared `Flow` state, the plan list and Glide, so a test that swaps the
 * plan list does not leak it into the next one.
 */
package com.braredor.image.qnscanocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.MainActivityTest;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.utils.VipUtils;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    @After
    public void tearDown() throws Exception {
        Flow.reset();
        // `priceSummaryBranches` replaces the plan list with a single plan, so the list is cleared
        // here, before any other test starts a pay screen.
        FufeiCommonDataUtil.setPlanList(null);
        Glide.tearDown();
    }

    /**
     * Casts the found view to `TextView`, so the id must name a `TextView` (or a subclass) that is
     * present in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The plan row (or button) of the pay view whose text starts with the given words. */
    private static View row(View v, String start) {
        // Depth-first search in pre-order: a view is tested before its children, and children in
        // index order, so the first matching `TextView` wins. A `Button` also matches because it
        // is a `TextView`. The result is null when nothing under `v` starts with `start`.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), start);
                if (f != null) return f;
            }
        return null;
    }

    private static void signInFromDialog() {
        // Waits for the login dialog that a pay tap opens, then signs in with it as "bob", using
        // the main-screen test's sign-in step.
        MainActivityTest.signIn(Flow.follow(FufeiCommonLoginDialog.class, 3), "bob");
    }

    /** Job 23: the paywall sums up the first plan; paying asks to sign in, then pays once and ends unpaid. */
    @Test
    public void vipPaySummaryAndUnpaidPay() {
        // Built through a controller rather than `Flow.start` so the test can pause and resume the
        // screen, which is how it returns from the pay flow.
        ActivityController<VipPayActivity> c = Robolectric.buildActivity(VipPayActivity.class,
                new Intent(Flow.app(), VipPayActivity.class)).setup();
        Flow.settle(3);
        VipPayActivity pay = c.get();
        // With the default plan list, the first plan is the monthly one, and every summary field
        // below describes it.
        assertEquals("购买月度会员是否划算?", text(pay, R.id.tv_recommend_title));
        assertTrue(text(pay, R.id.tv_price_exc).startsWith("9.9 元"));
        assertEquals("无限次", text(pay, R.id.tv_infinite_exc));
        assertEquals("9.9", text(pay, R.id.tv_selected_price));
        assertEquals("已选月度会员", text(pay, R.id.tv_selected_type));
        assertEquals("首月9.9元", text(pay, R.id.tv_selected_original_cost));

        // Paying while signed out brings up the login dialog first; the pay attempt follows the
        // sign-in.
        Flow.click(pay, R.id.tv_pay);
        signInFromDialog();
        // The pause and resume stand for coming back from the payment; only after this is the
        // unpaid result reported.
        c.pause().resume();
        Flow.settle(1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("月度会员：支付未完成"));
        assertFalse(VipUtils.isVip());
        assertFalse(pay.isFinishing());
        // The toast record is cleared, then the screen is resumed again: a null toast afterwards
        // shows that the unpaid result is reported once, not on every resume.
        ShadowToast.reset();
        c.pause().resume();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The summary's price is the trial price, else the first-month price, else the price; plans with no time limit say so. */
    @Test
    public void priceSummaryBranches() {
        VipPayActivity pay = Flow.start(VipPayActivity.class, null);
        // Tapping another plan row rewrites the summary. For the yearly plan the price is 68, and
        // the privilege label differs from the one shown for the permanent plan below.
        Flow.click(row(pay.findViewById(R.id.payView), "年度会员"));
        assertEquals("68", text(pay, R.id.tv_selected_price));
        assertTrue(text(pay, R.id.tv_price_exc).startsWith("68 元"));
        assertEquals("使用特权", text(pay, R.id.tv_tequan));
        Flow.click(row(pay.findViewById(R.id.payView), "永久会员"));
        assertEquals("98", text(pay, R.id.tv_selected_price));
        // The permanent plan has no time limit, so the summary names both the unlimited period and
        // the unlimited count.
        assertEquals("无限期 & 无限次", text(pay, R.id.tv_infinite_exc));
        assertEquals("使用相应特权", text(pay, R.id.tv_tequan));

        // With this one plan as the whole list, the plan becomes the first and selected one, and
        // the title carries its name.
        FufeiCommonDataUtil.setPlanList(Arrays.asList(new PlanData("体验会员", 1990, 2990, 100, 990, 7, 0, "试用")));
        // A fresh screen is started so that its summary is built from the replaced list.
        pay = Flow.start(VipPayActivity.class, null);
        assertEquals("1", text(pay, R.id.tv_selected_price));
        assertEquals("购买体验会员是否划算?", text(pay, R.id.tv_recommend_title));
    }

    /** Job 23: the pay guide pays after sign-in and ends unpaid; its one discount offer keeps the user, then it closes to main. */
    @Test
    public void payGuidePaysAfterSignInAndOffersOnce() {
        PayGuideActivity guide = Flow.start(PayGuideActivity.class, null);
        // The guide's pay button is found by its text and, while signed out, leads through the
        // login dialog like the paywall.
        Flow.click(row(guide.findViewById(R.id.payView), "立即开通"));
        signInFromDialog();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("月度会员：支付未完成"));
        assertFalse(VipUtils.isVip());
        assertFalse(guide.isFinishing());

        // The first close does not leave; it shows the discount offer dialog.
        Flow.click(guide, R.id.iv_close);
        // Accepting the offer keeps the guide open, and the null check after it shows that no
        // activity was started.
        Flow.click(Flow.dialogText("去开通"));
        assertFalse(guide.isFinishing());
        assertNull(Flow.next(2));
        // A second close gets no offer: the guide finishes and starts the main screen.
        Flow.click(guide, R.id.iv_close);
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), Flow.next(2).getComponent().getClassName());
    }

    /** Closing the pay guide for good takes its discount offer away with it. */
    @Test
    public void destroyedPayGuideTakesItsOfferAway() {
        // A controller is used so the guide can be taken through stop and destroy while its offer
        // dialog is showing.
        ActivityController<PayGuideActivity> c = Robolectric.buildActivity(PayGuideActivity.class,
                new Intent(Flow.app(), PayGuideActivity.class)).setup();
        Flow.settle(3);
        Flow.click(c.get(), R.id.iv_close);
        assertTrue(Flow.dialogText("残忍离开") != null);
        // After the guide is destroyed, the offer's button can no longer be found among the
        // dialogs.
        c.pause().stop().destroy();
        assertNull(Flow.dialogText("残忍离开"));
    }

    /** Job 23: the renewal screen shows the signed-in user, pays unpaid and closes. */
    @Test
    public void renewShowsUserAndPaysUnpaid() {
        // Signing in before the screen starts lets it show the nickname, and the pay tap below
        // needs no login dialog.
        FufeiCommonDataUtil.login(Flow.app(), "carol");
        RenewActivity renew = Flow.start(RenewActivity.class, null);
        assertEquals("carol", text(renew, R.id.tv_nick_name));
        Flow.click(row(renew.findViewById(R.id.payView), "立即开通"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("月度会员：支付未完成"));
        assertFalse(renew.isFinishing());
        Flow.click(renew, R.id.iv_close);
        assertTrue(renew.isFinishing());
        // Unlike the pay guide, closing the renewal screen starts no other activity.
        assertNull(Flow.next(2));
    }
}
