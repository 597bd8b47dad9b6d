/*
 * Runs the certificate list screen under Robolectric against documents saved through
 * FileOperationControllerTest.saveDocument. It checks that only the type-3 documents are listed,
 * that a row opens CertificateActivity with its document, and that rename and delete go through
 * dialogs to the stored records. The single test is one sequence in which each step works on the
 * state the previous step left, so rows are fetched again from the RecyclerView after changes that
 * rebind them.
 */
package com.braredor.image.qnscanocr.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.FileOperationControllerTest;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CertificateItemListActivityTest {
    @After
    public void tearDown() {
        // Glide keeps a process-wide instance; tearing it down after each test keeps image
        // requests from one test out of the next.
        Glide.tearDown();
    }

    @Test
    public void listsCertificatesOpensRenamesAndDeletes() {
        // Two documents are saved with type 3 and one with type 1, matching the later queries by
        // type; the type-1 document must never be listed and must survive to the end.
        GeneralTableModel passport = FileOperationControllerTest.saveDocument("passport", 3, 307, 1);
        FileOperationControllerTest.saveDocument("licence", 3, 308, 1);
        FileOperationControllerTest.saveDocument("scan", 1, 0, 1);
        CertificateItemListActivity a = Flow.start(CertificateItemListActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv_certificate_list);
        // Two rows, not three: the type-1 scan is left out of the certificate list.
        assertEquals(2, rv.getAdapter().getItemCount());
        // Passport is expected at position 1 and licence at position 0, which is why the last
        // delete later targets position 0.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("passport", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
        // The tag text comes from the document's certificate kind, not from its file name.
        assertEquals("护照", ((TextView) row.findViewById(R.id.ctv_homepage_word_item_word_tag)).getText().toString());

        Flow.click(row.findViewById(R.id.item_file_layout));
        Intent opened = Flow.next(1);
        assertEquals(CertificateActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the document under "data" inside a "bundle" extra; it is
        // matched to the saved one by GId rather than by object identity.
        assertEquals(passport.getGId(), ((GeneralTableModel) opened.getBundleExtra("bundle").getSerializable("data")).getGId());

        Flow.click(row.findViewById(R.id.tv_change_filename));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("visa");
        Flow.click(dialog.findViewById(R.id.tv_dialog_ok));
        FileOperationController controller = FileOperationController.getInstance();
        // The rename is checked in storage by searching type-3 documents for the new name and
        // expecting the same GId.
        assertEquals(passport.getGId(), controller.searchGeneralTableWithCondition("visa", new int[]{3}, "==").get(0).getGId());
        // The row is fetched again because the rename rebinds the list and the old view may no
        // longer be the one at position 1.
        row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("visa", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());

        // Delete asks first: cancel keeps the document, confirm removes it and its page folder.
        Flow.click(row.findViewById(R.id.tv_file_delete));
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        // After cancel both type-3 records are still stored.
        assertEquals(2, controller.queryGeneralTableWithCondition(3, "==").size());
        Flow.click(row.findViewById(R.id.tv_file_delete));
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        assertEquals(1, rv.getAdapter().getItemCount());
        // The page folder path is derived from the original model's first page item, so this
        // checks that the files are removed and not only the record.
        assertFalse(new File(FileCommonUtils.getAbsolutePath(passport.getFileItemTableModelList().get(0))).exists());
        Flow.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_file_delete));
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        // With the last certificate deleted the list hides itself, while the unrelated type-1
        // document is still stored.
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(1, controller.queryGeneralTableWithCondition(1, "==").size());
    }
}
