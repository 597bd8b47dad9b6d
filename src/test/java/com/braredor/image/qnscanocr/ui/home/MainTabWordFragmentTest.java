/*
 * Robolectric tests of the documents tab (MainTabWordFragment) inside MainActivity. Documents are
 * stored through FileOperationControllerTest.saveDocument, then openTab starts the activity,
 * switches to the tab, and keeps the fragment's root view and its rv_all_document list in fields.
 * The tests check the listing and the search filter, and the screen each file type opens. They
 * also cover edit mode: rename, share behind the VIP check, and delete after a confirm dialog. Row
 * 0 is the certificate-holder tile and the documents follow newest first, so row positions count
 * the tile.
 */
package com.braredor.image.qnscanocr.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.FileOperationControllerTest;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.Flow;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.details.AreaMeasurementResultActivity;
import com.braredor.image.qnscanocr.ui.details.CertificateActivity;
import com.braredor.image.qnscanocr.ui.details.CertificateItemListActivity;
import com.braredor.image.qnscanocr.ui.details.EditImageActivity;
import com.braredor.image.qnscanocr.ui.details.ExtractingTextActivity;
import com.braredor.image.qnscanocr.ui.details.FormRecognitionActivity;
import com.braredor.image.qnscanocr.ui.details.ImageClassifyActivity;
import com.braredor.image.qnscanocr.ui.details.PhotoFixResultActivity;
import com.braredor.image.qnscanocr.ui.details.PhotoTranslateActivity;
import com.braredor.image.qnscanocr.ui.details.SteelTubeResultActivity;
import com.braredor.image.qnscanocr.ui.details.TestPaperActivity;
import com.braredor.scan.common.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.jk.fufeicommon.utils.FufeiCommonDataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabWordFragmentTest {
    /**
     * The same singleton the app uses, so what the tests write through it is what the tab reads,
     * and changes the tab makes can be read back.
     */
    private final FileOperationController controller = FileOperationController.getInstance();
    /**
     * main, root and rv are set by openTab; each test calls it before touching them.
     */
    private MainActivity main;
    private View root;
    private RecyclerView rv;

    @After
    public void tearDown() throws Exception {
        Flow.reset();
        Glide.tearDown();
    }

    /** MainActivity (past its start-up pay guide) on the documents tab. */
    private void openTab() {
        // The loop that follows discards each intent started at launch, so later Flow.next calls
        // see only what the tab starts.
        main = Flow.start(MainActivity.class, null);
        while (Flow.next(1) != null) {
        }
        Flow.click(main, R.id.rb_tab_app);
        // Finds the tab's fragment among those attached. If none matches, root stays null and the
        // next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTabWordFragment) root = f.getView();
        }
        rv = root.findViewById(R.id.rv_all_document);
    }

    /** Taps the row at position (Flow.tap) and gives the row. */
    private View tap(int position) {
        Flow.tap(rv, position);
        // findViewByPosition gives null for a position that is not laid out.
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void search(String value) {
        ((EditText) root.findViewById(R.id.et_search)).setText(value);
        // Flow.settle runs after the text change and before the caller reads the list.
        Flow.settle(1);
    }

    @Test
    public void listsSearchesAndOpensEachTypeOnItsScreen() throws Exception {
        // Indexed by file type minus one; types 1 and 5 both open EditImageActivity.
        Class<?>[] screens = {EditImageActivity.class, ExtractingTextActivity.class, CertificateActivity.class, FormRecognitionActivity.class,
                EditImageActivity.class, PhotoTranslateActivity.class, TestPaperActivity.class, PhotoFixResultActivity.class,
                SteelTubeResultActivity.class, AreaMeasurementResultActivity.class, ImageClassifyActivity.class};
        // A sub-kind for types 3, 9 and 11; 0 means the type has none.
        int[] kinds = {0, 0, 307, 0, 0, 0, 0, 0, 902, 0, 1102};
        // Sized 12 so that each type 1 to 11 indexes its own id; slot 0 is unused.
        long[] ids = new long[12];
        for (int type = 1; type <= 11; type++) {
            // The last argument is the page count: "scan" below is saved with 2 and reads a second
            // page.
            GeneralTableModel doc = FileOperationControllerTest.saveDocument("doc" + type, type, kinds[type - 1], 1);
            ids[type] = doc.getGId();
            if (type == 9) {
                // The count keeps the tubes as found and as edited, each a JSON file.
                FileItemTableModel page = doc.getFileItemTableModelList().get(0);
                File found = new File(FileCommonUtils.getAbsolutePath(page) + "old.json");
                File edited = new File(FileCommonUtils.getAbsolutePath(page) + "new.json");
                Files.write(found.toPath(), "[{\"x\":10,\"y\":20,\"r\":5}]".getBytes());
                Files.write(edited.toPath(), "[{\"x\":10,\"y\":20,\"r\":5},{\"x\":30,\"y\":40,\"r\":6}]".getBytes());
                // The original string points at the one-tube file and the target at the two-tube
                // file; the opened intent later reports lists of 1 and 2.
                page.getExtensionFieldBean().setOriginalStr(found.getPath());
                page.getExtensionFieldBean().setTargetStr(edited.getPath());
                controller.updateFileModelTable(page);
            }
        }
        FileOperationControllerTest.saveDocument("note", 13, 0, 1);
        openTab();

        assertEquals(View.GONE, root.findViewById(R.id.ll_migrate_root).getVisibility());
        // Only doc3 has type 3, so the holder tile counts one certificate.
        assertEquals("1个", text(root, R.id.tv_certificate_count));
        // The certificate-holder tile, then the documents newest first; the type-13 record is not listed.
        assertEquals(12, rv.getAdapter().getItemCount());
        // Newest first puts type 11 at position 1 and type 1 at 12 - 1 = 11.
        for (int type = 11; type >= 1; type--) {
            View row = tap(12 - type);
            assertEquals("doc" + type, text(row, R.id.tv_file_name));
            // The tag uses the sub-kind when there is one and the type otherwise. For example,
            // type 9 shows getFileNameType(902) and type 2 shows getFileNameType(2).
            assertEquals(FileTypeManager.getFileNameType(kinds[type - 1] > 0 ? kinds[type - 1] : type), text(row, R.id.ctv_homepage_word_item_word_tag));
            Intent opened = Flow.next(1);
            assertEquals(screens[type - 1].getName(), opened.getComponent().getClassName());
            Bundle extras = opened.getBundleExtra("bundle");
            // The opened screen receives the stored document itself, matched by its database id.
            assertEquals(ids[type], (long) ((GeneralTableModel) extras.getSerializable("data")).getGId());
            if (type == 9) {
                assertEquals(1, extras.getParcelableArrayList("steel_old_list").size());
                assertEquals(2, extras.getParcelableArrayList("steel_new_list").size());
            }
        }
        // The tile at row 0 opens the certificate list instead of a document screen.
        tap(0);
        assertEquals(CertificateItemListActivity.class.getName(), Flow.next(1).getComponent().getClassName());

        // A search lists the names that hold the text, without the tile; none found shows the empty state.
        search("doc1");
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("doc11", text(tap(0), R.id.tv_file_name));
        assertEquals(ImageClassifyActivity.class.getName(), Flow.next(1).getComponent().getClassName());
        search("nothing");
        assertEquals(View.GONE, rv.getVisibility());
        search("");
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    @Test
    public void renamesTheXlsSharesAfterTheVipCheckAndDeletesAfterConfirm() throws Exception {
        // A two-page scan and a one-page table. The table is saved last, so it sits at row 1 and
        // the scan at row 2.
        GeneralTableModel scan = FileOperationControllerTest.saveDocument("scan", 1, 0, 2);
        GeneralTableModel table = FileOperationControllerTest.saveDocument("table", 4, 0, 1);
        File xls = new File(FileCommonUtils.getRootFilePath() + "table.xls");
        Files.write(xls.toPath(), "cells".getBytes());
        FileItemTableModel page = table.getFileItemTableModelList().get(0);
        // The table's page targets a real .xls file, which rename and share then act on.
        page.getExtensionFieldBean().setTargetStr(xls.getPath());
        controller.updateFileModelTable(page);
        openTab();

        // The check-all icon enters edit mode. Rename stays off with nothing checked, turns on
        // with one checked, and is off again with two checked (see editModeGuards).
        Flow.click(root.findViewById(R.id.iv_check_all));
        assertEquals(View.VISIBLE, main.llBottomRoot.getVisibility());
        assertFalse(main.llRename.isEnabled());
        // In edit mode, a tap checks the row instead of opening it, so no intent is started.
        tap(1);
        assertTrue(main.llRename.isEnabled());
        assertNull(Flow.next(1));

        Flow.click(main.llRename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("sheet");
        Flow.click(dialog.findViewById(R.id.tv_dialog_ok));
        // Rename moves the file on disk and keeps the .xls extension. The stored target path
        // follows the new name.
        File renamed = new File(FileCommonUtils.getRootFilePath() + "sheet.xls");
        assertTrue(renamed.isFile());
        assertFalse(xls.exists());
        GeneralTableModel stored = controller.searchGeneralTableWithCondition("sheet", new int[]{4}, "==").get(0);
        assertEquals(renamed, new File(stored.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr()));
        // The list shows the new name only after settling.
        Flow.settle(1);
        assertEquals("sheet", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_file_name));

        // Share: the paywall for an unpaid user, the renamed file once paid.
        Flow.click(main.llShare);
        assertEquals(BaseActivity.VIP_PAY_ACTIVITY, Flow.next(1).getComponent().getClassName());
        assertNull(Flow.next(1));
        FufeiCommonDataUtil.setUserIsVip(true);
        // Once the user is VIP, the same click shares the renamed file through a chooser.
        Flow.click(main.llShare);
        Intent chooser = Flow.next(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(renamed), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete both: cancel keeps them, confirm removes them with their files.
        tap(2);
        assertFalse(main.llShare.isEnabled());
        Flow.click(main.llWordDelete);
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        // Type 13 records are left out of these counts, as on the tab.
        assertEquals(2, controller.queryGeneralTableWithCondition(new int[]{13}, "!=").size());
        Flow.click(main.llWordDelete);
        Flow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        assertEquals(0, controller.queryGeneralTableWithCondition(new int[]{13}, "!=").size());
        assertFalse(renamed.exists());
        // Deleting removes each document's page folders, here the scan's second page.
        assertFalse(new File(FileCommonUtils.getAbsolutePath(scan.getFileItemTableModelList().get(1))).exists());
        // Only the tile remains.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void editModeGuards() {
        // Opened with no documents, so the list holds only the tile.
        openTab();
        // Only the tile: there is nothing to select, so edit mode stays off.
        Flow.click(root.findViewById(R.id.iv_check_all));
        assertEquals(View.GONE, main.llBottomRoot.getVisibility());
        // These are saved after the tab has loaded. The search and the clearing that follow reload
        // the list so that both appear at rows 1 and 2.
        FileOperationControllerTest.saveDocument("one", 1, 0, 1);
        FileOperationControllerTest.saveDocument("two", 2, 0, 1);
        search("o");
        search("");
        Flow.click(root.findViewById(R.id.iv_check_all));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_delete_head).getVisibility());

        // Delete with nothing checked only warns.
        Dialog before = ShadowDialog.getLatestDialog();
        Flow.click(main.llWordDelete);
        assertEquals(Flow.app().getString(R.string.str_please_choose_file), ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
        // In edit mode the tile neither opens nor gets checked, nor shows a check box after a search.
        search("o");
        search("");
        // After a reload in edit mode, the tile still shows no check box.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).getVisibility());
        tap(0);
        assertNull(Flow.next(1));
        // Select all checks both documents (so rename is off); cancel first clears, then leaves edit mode.
        Flow.click(root.findViewById(R.id.tv_select_all));
        // Reads the adapter's list to check the checked flags; rows 1 and 2 are the two documents.
        List<GeneralTableModel> data = (List<GeneralTableModel>) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData();
        assertTrue(data.get(1).isChecked() && data.get(2).isChecked());
        assertFalse(main.llRename.isEnabled());
        // The first cancel only clears the checks; the bottom bar stays, and edit mode is left
        // only at the second cancel.
        Flow.click(root.findViewById(R.id.tv_cancel));
        assertFalse(data.get(1).isChecked() || data.get(2).isChecked());
        assertEquals(View.VISIBLE, main.llBottomRoot.getVisibility());
        // A search that finds nothing leaves nothing to select or delete.
        search("none");
        Flow.click(root.findViewById(R.id.tv_select_all));
        // Cleared so that the warning asserted next is a new toast and not the one raised earlier.
        ShadowToast.reset();
        Flow.click(main.llWordDelete);
        assertEquals(Flow.app().getString(R.string.str_please_choose_file), ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());
        // Brings the documents back before the final cancel.
        search("");
        Flow.click(root.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, main.llBottomRoot.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_delete_head).getVisibility());
    }
}
