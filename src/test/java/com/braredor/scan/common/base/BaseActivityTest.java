/*
 * Robolectric test of the VIP check that gates sharing, run through FormRecognitionActivity's
 * share button on an unsaved type-4 document whose page targets a small .xls file. pay() imitates
 * the end of payment by setting the VIP flag and posting PAY_SUCCESS on the default EventBus. The
 * test covers the paywall, the pending share that runs once paid, a direct share for a paid user,
 * and a direct share when the config turns VIP mode off. tearDown clears the config bean.
 */
package com.braredor.scan.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.VipPayActivity;
import com.braredor.image.qnscanocr.ui.details.FormRecognitionActivity;
import com.braredor.scan.common.utils.VipUtils;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.event.FufeiCommonEventMessage;
import com.jk.fufeicommon.event.FufeiCommonEventbusCode;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @After
    public void tearDown() throws Exception {
        Flow.reset();
        VipUtils.setConfigBean(null);
        Glide.tearDown();
    }

    /**
     * The share is a chooser that wraps a send intent, whose stream is the file's Uri.
     */
    private static void assertShared(File file) {
        Intent chooser = Flow.next(3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static void pay(boolean paid) {
        FufeiCommonDataUtil.setUserIsVip(paid);
        // The event is posted whether paid is true or false; the screen must react only when the
        // flag says paid.
        EventBus.getDefault().post(new FufeiCommonEventMessage<>(FufeiCommonEventbusCode.PAY_SUCCESS));
        Flow.settle(1);
    }

    /** dealVipLogin: an unpaid user in VIP mode meets the paywall and goes on only once paid; others go straight on. */
    @Test
    public void vipCheckStopsAtPaywallUntilPaid() throws Exception {
        File xls = new File(FileCommonUtils.getRootFilePath(), "table.xls");
        Files.write(xls.toPath(), "a\tb\n".getBytes());
        FileItemTableModel item = new FileItemTableModel(null, "p1", "p1", null);
        item.getExtensionFieldBean().setTargetStr(xls.getPath());
        GeneralTableModel model = new GeneralTableModel();
        model.setFileType(4);
        model.getFileItemTableModelList().add(item);
        FormRecognitionActivity form = Flow.start(FormRecognitionActivity.class, Flow.bundle("data", model));

        Flow.click(form, R.id.tv_share);
        // The first share by an unpaid user opens the pay screen instead of sharing.
        assertEquals(VipPayActivity.class.getName(), Flow.next(3).getComponent().getClassName());
        // A success event while still unpaid starts nothing.
        pay(false);
        assertNull(Flow.next(2));
        pay(true);
        assertShared(xls);
        // The pending share runs once; a second success event does not share again.
        pay(true);
        assertNull(Flow.next(2));

        Flow.click(form, R.id.tv_share);
        assertShared(xls);

        // With the config's VIP mode off, even an unpaid user shares straight away.
        FufeiCommonDataUtil.setUserIsVip(false);
        ConfigBean vipModeOff = new ConfigBean();
        vipModeOff.setVip(false);
        VipUtils.setConfigBean(vipModeOff);
        Flow.click(form, R.id.tv_share);
        assertShared(xls);
        VipUtils.setConfigBean(null);
        // With no config bean, the check intercepts.
        assertTrue(VipUtils.isVipIntercept());
    }
}
