/*
 * Builds the tools tab: a four-column grid of section headers and feature items, each item tied to
 * a flow code. initData fills two parallel lists once. onViewCreated sets up the grid, its click
 * handling and the VIP entry. A click on an item asks for permissions and, once they are granted,
 * starts the screen for that flow, passing the code as "file_Type". Images picked for image-to-PDF
 * come back through onActivityResult and go on to the crop screen.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.ui.pdf.PDFUtilsActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.FragmentUtilsBinding;
import com.braredor.image.qnscanocr.ui.adapter.UtilsAdapter;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.scan.common.base.BaseFragment;
import com.braredor.scan.common.bean.UtilsBean;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具页: every home feature in sections; each item starts the same flow as its home entry.
 */
public class MainUtilsFragment extends BaseFragment {

    /**
     * Negative codes mark flows that have no file type, so they cannot collide with the positive
     * file types 1 to 11 used below.
     */
    private static final int FLOW_PDF_UTILS = -1;
    private static final int FLOW_TOOLS = -2;

    private FragmentUtilsBinding binding;
    /**
     * Rows in display order; the adapter and the span lookup both read this list, and flows must
     * stay aligned with it index for index.
     */
    private final List<UtilsBean> data = new ArrayList<>();
    // The flow of each row, at the row's position: a file type, FLOW_PDF_UTILS or FLOW_TOOLS
    // (0 for a header).
    private final List<Integer> flows = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_utils;
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        isImmersionBarEnabled = true;
    }

    @Override
    protected void initData() {
        // Guards against a repeated initData on the same instance adding every row a second time
        // and breaking the alignment with flows.
        if (data.isEmpty()) {
            addHead(R.string.w7_utils_head_scan);
            // The third argument is the row's flow code. Rows appear in the order added, not by
            // code, which is why 11 comes before 9 and 5 sits under the PDF header.
            addItem(R.string.str_file_scan, R.mipmap.ic_home_file_scan_big, 1);
            addItem(R.string.str_photo_literacy, R.mipmap.ic_photo_literacy_big, 2);
            addItem(R.string.str_certificate_scan, R.mipmap.ic_my_certificate_holder, 3);
            addItem(R.string.str_form_recognition, R.mipmap.ic_form_recognition_big, 4);
            addItem(R.string.str_photo_translate, R.mipmap.ic_image_translate, 6);
            addItem(R.string.str_test_paper, R.mipmap.ic_test_paper, 7);
            addHead(R.string.w7_utils_head_image);
            addItem(R.string.str_photo_fix, R.mipmap.ic_photo_fix, 8);
            addItem(R.string.str_main_image_classify, R.mipmap.ic_main_tab_image_classify, 11);
            addItem(R.string.str_scan_count, R.mipmap.ic_main_tab_count, 9);
            addItem(R.string.str_area_measurement, R.mipmap.ic_area_measure_icon, 10);
            addItem(R.string.str_tools, R.mipmap.ic_tab_tools, FLOW_TOOLS);
            addHead(R.string.w7_utils_head_pdf);
            addItem(R.string.str_image_to_pdf, R.mipmap.ic_image_to_pdf, 5);
            addItem(R.string.str_pdf_utils, R.mipmap.ic_add_water_mask, FLOW_PDF_UTILS);
        }
    }

    @Override
    protected void initListener() {
    }

    private void addHead(int title) {
        data.add(new UtilsBean(true, getString(title)));
        // Headers get 0 only to keep the two lists aligned; clicks on headers never read it.
        flows.add(0);
    }

    private void addItem(int title, int icon, int flow) {
        data.add(new UtilsBean(getString(title), icon));
        flows.add(flow);
    }

    /**
     * The view only exists once onCreateView has returned, so the binding is made here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentUtilsBinding.bind(view);
        // Four columns: an item takes one, so a section of six items fills one row of four and a
        // second row of two.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        // A header spans the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes all four spans and so sits alone on its row.
                return data.get(position).isHeader ? 4 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(new UtilsAdapter(data));
        // The position given here is the adapter position, which is also the index into data and
        // flows.
        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored, so only item rows start a flow.
                if (!data.get(position).isHeader) {
                    startFlow(flows.get(position));
                }
            }
        });
        binding.llOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealVipLogin();
            }
        });
        // Sets the entry once the binding exists; onHiddenChanged refreshes it later.
        setVipEntry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When tabs are switched by show and hide, returning to this tab re-reads the VIP state,
        // which may have changed while it was hidden.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setVipEntry();
        }
    }

    // The VIP entry shows, as on home, only while the user is intercepted for VIP.
    private void setVipEntry() {
        // binding stays null until onViewCreated, so a call that comes earlier does nothing.
        if (binding != null) {
            binding.llOpenVip.setVisibility(VipUtils.isVipIntercept() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Image to PDF and PDF utils need storage only; every other flow also needs the camera.
     */
    private void startFlow(int flow) {
        // The host activity must be MainActivity, or this cast throws.
        RequestPermissionDialogUtils permission = RequestPermissionDialogUtils.getInstance((MainActivity) getActivity());
        RequestPermissionDialogUtils.OnResultListener listener = new RequestPermissionDialogUtils.OnResultListener() {
            @Override
            public void onSuccess() {
                Bundle bundle = new Bundle();
                // Every flow code is put in the bundle, but image-to-PDF, PDF utils and tools do
                // not pass it on.
                bundle.putInt("file_Type", flow);
                if (flow == 5) {
                    Intent intent = new Intent(mActivity, SelectedPictureActivity.class);
                    // Up to 30 images can be picked; the result comes back to onActivityResult
                    // with request code 100.
                    intent.putExtra("maxSelectedCount", 30);
                    startActivityForResult(intent, 100);
                } else if (flow == FLOW_PDF_UTILS) {
                    StartActivityUtil.startActivity(mActivity, PDFUtilsActivity.class);
                } else if (flow == FLOW_TOOLS) {
                    // Tools gets an empty bundle, so it receives no file type.
                    StartActivityUtil.startActivity(mActivity, ToolUtilsActivity.class, new Bundle());
                } else if (flow == 3) {
                    StartActivityUtil.startActivity(mActivity, ChooseCertificateTypeActivity.class, bundle);
                } else if (flow == 9) {
                    StartActivityUtil.startActivity(mActivity, CountTypeChooseActivity.class, bundle);
                } else if (flow == 11) {
                    StartActivityUtil.startActivity(mActivity, ChooseImageClassifyTypeActivity.class, bundle);
                } else {
                    StartActivityUtil.startActivity(mActivity, CameraActivity.class, bundle);
                }
            }
        };
        // Only the image-to-PDF and PDF utils flows skip the camera permission; tools still asks
        // for both.
        if (flow == 5 || flow == FLOW_PDF_UTILS) {
            permission.requestStoragePermissionDialog(listener);
        } else {
            permission.requestCameraAndStoragePermissionDialog(listener);
        }
    }

    /**
     * The picked images become an image-to-PDF batch for the crop screen, as on home.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data parameter here is the result intent and hides the row list field of the same
        // name. A pick that returns no intent ends here.
        if (data == null) return;
        List<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        if (resultList == null) return;
        // Any result that carries a "resultList" extra is handled, whatever its request or result
        // code; pdfBatch turns the picked images into the extras the crop screen expects.
        StartActivityUtil.startActivity(getContext(), CropActivity.class, PDFUtilsActivity.pdfBatch(resultList));
    }
}
