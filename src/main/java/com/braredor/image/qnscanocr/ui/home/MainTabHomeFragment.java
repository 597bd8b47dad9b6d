/*
 * Builds the home tab. Three large entry cards and a two-column grid of tools each open a capture,
 * pick or tool screen. Before that they ask for camera and storage permission, or for storage only
 * at grid positions 2 and 8. Each branch logs a click code, puts a file_Type number into a Bundle
 * and starts the next activity. Position 2 instead opens a picture picker whose result comes back
 * through onActivityResult and is forwarded to CropActivity. Grid clicks are dispatched by
 * position, so the order of entries in addData must match the click switch, and the VIP icon is
 * re-evaluated whenever the fragment is resumed or shown again.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.jk.fufeicommon.activity.FufeiCommonMineActivity;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.braredor.common.bean.HomeFunctionBean;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.ui.ChooseCertificateTypeActivity;
import com.braredor.common.ui.ChooseImageClassifyTypeActivity;
import com.braredor.common.ui.count.CountTypeChooseActivity;
import com.braredor.common.ui.pdf.PDFUtilsActivity;
import com.braredor.common.ui.tool.ToolUtilsActivity;
import com.braredor.common.utils.RequestPermissionDialogUtils;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.UIUtils;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.MainActivity;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.ui.adapter.MainTabHomeAdapter;
import com.braredor.image.qnscanocr.ui.camera.CameraActivity;
import com.braredor.image.qnscanocr.ui.camera.CropActivity;
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseFragment;
import com.braredor.scan.common.utils.VipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainTabHomeFragment extends BaseFragment {
    /**
     * Grid of tool entries built from addData; a tap's position indexes straight into that list's
     * order.
     */
    @BindView(R.id.rv_home_function)
    RecyclerView rvHomeFunction;
    @BindView(R.id.ll_tips_container)
    FrameLayout ll_tips_container;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Its own top margin is rewritten from its scroll offset by the listener set in initListener,
     * so its parent must give it FrameLayout.LayoutParams or the cast there throws
     * ClassCastException.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_mine)
    ImageView ivMine;


    @BindView(R.id.ll_file_scan_root)
    LinearLayout llFileScanRoot;
    @BindView(R.id.ll_word_recognition_root)
    LinearLayout llWordRecognitionRoot;
    @BindView(R.id.ll_certificate_root)
    LinearLayout llCertificateRoot;

    /**
     * Created only on the first initPopularToolsAdapter call and kept afterwards, so later calls
     * reattach the same adapter and item list instead of rebuilding them.
     */
    private MainTabHomeAdapter homeAdapter;
    /**
     * Filled by addTopData, which replaces the whole list on every call.
     */
    private List<HomeFunctionBean> homeFunctionBeanList;

    private boolean isClick = false;

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        isImmersionBarEnabled = true;
        // A tips panel the user closed stays hidden.
        ll_tips_container.setVisibility(SpUtil.getBoolean(getActivity(), "isShowWordTips", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {

        initPopularToolsAdapter();
    }

    @Override
    protected void initListener() {
        ivMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Reads the VIP state from VipUtils' config at click time, so the mine screen gets
              // the current value rather than one captured when the fragment was created.
              FufeiCommonMineActivity.Companion.launchActivity(mActivity, VipUtils.getConfigBean().isVip(),
                      new ArrayList<>(), 1, getString(R.string.str_person_center),true);
            }
        });

        // The three top cards share one dispatcher; the numbers 0, 1 and 2 are its case keys, not
        // positions in any list.
        llFileScanRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemOnClickListener(0);
            }
        });
        llWordRecognitionRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemOnClickListener(1);
            }
        });
        llCertificateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setItemOnClickListener(2);
            }
        });

        // position is the adapter position, which equals the index in addData; for example,
        // tapping the third tile sends 2, which opens the picture picker.
        rvHomeFunction.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                setOnHomeItemClickListener(position);
            }
        });
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FufeiCommonFeedbackActivity.Companion.launchActivity(getActivity());
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tips_container.setVisibility(View.GONE);
                // Stores the dismissal so the word tips panel stays hidden on later launches (read
                // back in initView); it is never reshown in this class.
                SpUtil.saveBoolean(getActivity(), "isShowWordTips", false);
            }
        });
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dealVipLogin();
            }
        });
        // 设置NestedScrollView的滚动监听
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY 表示滚动的距离
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
                //向上滚动
                if (scrollY > 0) {
                    // The margin follows the scroll offset but stops at UIUtils.dpToPx(30): if
                    // that returns 90, a scrollY of 40 gives a margin of 40 and a scrollY of 200
                    // gives 90.
                    if (scrollY > UIUtils.dpToPx(30)) {
                        layoutParams.topMargin = UIUtils.dpToPx(30);
                    } else {
                        layoutParams.topMargin = scrollY;
                    }
                } else if (scrollY == 0) {
                    // Back at the top the margin resets, so the view sits flush again.
                    layoutParams.topMargin = 0;
                } else {
                    // Reached only for a negative scrollY, where the margin is the difference from
                    // the previous offset; for example, oldScrollY 0 and scrollY -12 give 12.
                    layoutParams.topMargin = oldScrollY - scrollY;
                }
                // 设置topMargin
                scrollView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Handles the three top cards once camera and storage permission is granted. 0 and 1 open
     * CameraActivity with file_Type 1 and 2, 2 opens ChooseCertificateTypeActivity with file_Type
     * 3, and any other value does nothing.
     */
    private void setItemOnClickListener(int position) {
        Bundle bundle = new Bundle();
        // The host activity must be a MainActivity, or this cast throws ClassCastException; the
        // Bundle created above is captured and filled only once permission succeeds.
        RequestPermissionDialogUtils.getInstance((MainActivity) getActivity())
                .requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {

                    @Override
                    public void onSuccess() {
                        switch (position) {
                            case 0:
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10001");
                                bundle.putInt("file_Type", 1);
                                StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);

                                break;
                            case 1:
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10002");
                                bundle.putInt("file_Type", 2);
                                StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);

                                break;
                            case 2:
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                                bundle.putInt("file_Type", 3);
                                StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);

                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * Dispatches grid taps by their index in addData. Positions 2 and 8 need only storage
     * permission, and every other position asks for camera and storage. Positions with no case,
     * such as 10 or above, do nothing after permission is granted.
     */
    private void setOnHomeItemClickListener(int position) {
        Bundle bundle = new Bundle();
        if (position == 8 || position == 2) {
            RequestPermissionDialogUtils.getInstance((MainActivity) getActivity())
                    .requestStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {
                        @Override
                        public void onSuccess() {
                            if (position == 8) {
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("13001");
                                StartActivityUtil.startActivity(mActivity, PDFUtilsActivity.class);
                            } else {
                                StatisticsUtils.getInstance(mActivity).onClickStatistics("12001");
                                // Opens the picker for up to 30 pictures with request code 100;
                                // the chosen list comes back in onActivityResult under the
                                // resultList key.
                                Intent intent = new Intent(mActivity, SelectedPictureActivity.class);
                                intent.putExtra("maxSelectedCount", 30);
                                startActivityForResult(intent, 100);
                            }
                        }
                    });
        } else {
            RequestPermissionDialogUtils.getInstance((MainActivity) getActivity())
                    .requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {

                        @Override
                        public void onSuccess() {
                            // Each case pairs a click code with a file_Type handed to the next
                            // screen; most open CameraActivity, while 3, 7 and 9 open their own
                            // chooser or tool screens.
                            switch (position) {
                                case 6:  //照片修复
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("10015");
                                    bundle.putInt("file_Type", 8);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                                    break;
                                case 0:
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("10005");
                                    bundle.putInt("file_Type", 4);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                                    break;
                                case 4:
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("90001");
                                    bundle.putInt("file_Type", 10);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                                    break;
                                case 3:
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("80001");
                                    bundle.putInt("file_Type", 9);
                                    StartActivityUtil.startActivity(getActivity(), CountTypeChooseActivity.class, bundle);
                                    break;
                                case 5:  //试卷识别
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("50001");
                                    bundle.putInt("file_Type", 7);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                                    break;
                                case 7:  //图片分类
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("11001");
                                    bundle.putInt("file_Type", 11);
                                    StartActivityUtil.startActivity(getActivity(), ChooseImageClassifyTypeActivity.class, bundle);
                                    break;
                                case 1:  //图片翻译
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("10004");
                                    bundle.putInt("file_Type", 6);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);
                                    break;
                                case 9:
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics(StatisticsUtils.CODE_CLICK_TOOLS);
                                    // The bundle is passed empty here, since no file_Type is set
                                    // for the tools screen.
                                    StartActivityUtil.startActivity(getActivity(), ToolUtilsActivity.class, bundle);
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * 初始化常用工具布局
     */
    private void initPopularToolsAdapter() {
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        ItemDecoration itemDecoration = new ItemDecoration(getActivity(), 0, 16.0F, 16.0F);
        rvHomeFunction.addItemDecoration(itemDecoration);
        if (null == homeAdapter) {
            homeAdapter = new MainTabHomeAdapter(addData());
        }
        rvHomeFunction.setLayoutManager(gridLayoutManager);
        rvHomeFunction.setAdapter(homeAdapter);
    }

    /**
     * Returns a fresh list of ten tool entries, each with title, icon and description. Indexes 0
     * to 9 are the positions switched on in setOnHomeItemClickListener, so inserting or reordering
     * entries changes which screen each tile opens.
     */
    private List<HomeFunctionBean> addData() {
        List<HomeFunctionBean> data = new ArrayList<>();
        data.add(new HomeFunctionBean(getString(R.string.str_form_recognition),
                R.mipmap.ic_form_recognition_big, getString(R.string.str_home_excel_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_photo_translate),
                R.mipmap.ic_image_translate, getString(R.string.str_home_image_translate_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_image_to_pdf),
                R.mipmap.ic_image_to_pdf, getString(R.string.str_home_image_to_pdf_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_scan_count),
                R.mipmap.ic_main_tab_count, getString(R.string.str_home_count_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_area_measurement),
                R.mipmap.ic_area_measure_icon, getString(R.string.str_home_area_measure_desc)));

        data.add(new HomeFunctionBean(getString(R.string.str_test_paper),
                R.mipmap.ic_test_paper, getString(R.string.str_home_test_paper_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_photo_fix),
                R.mipmap.ic_photo_fix, getString(R.string.str_home_photo_fix_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_main_image_classify),
                R.mipmap.ic_main_tab_image_classify, getString(R.string.str_home_image_class_desc)));
        data.add(new HomeFunctionBean(getString(R.string.str_pdf_utils),
                R.mipmap.ic_add_water_mask, getString(R.string.str_home_pdf_utils_desc)));
        // The tools entry reuses the PDF utils description string.
        data.add(new HomeFunctionBean(getString(R.string.str_tools),
                R.mipmap.ic_tab_tools, getString(R.string.str_home_pdf_utils_desc)));

        return data;
    }

    /**
     * Builds the two-entry list for the file scan and photo literacy cards, storing it in
     * homeFunctionBeanList as well as returning it.
     */
    private List<HomeFunctionBean> addTopData() {
        homeFunctionBeanList = new ArrayList<>();
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_file_scan),
                R.mipmap.ic_home_file_scan_big, getString(R.string.str_file_scan_desc)));
        homeFunctionBeanList.add(new HomeFunctionBean(getString(R.string.str_photo_literacy),
                R.mipmap.ic_photo_literacy_big, getString(R.string.str_photo_literacy_desc)));

        return homeFunctionBeanList;
    }


    /**
     * Refreshes the VIP icon every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBanner();
    }

    /**
     * Showing or hiding a fragment through a transaction does not call onResume, so the VIP icon
     * is also refreshed here when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setBanner();
        }
    }

    /**
     * The VIP icon is visible only while VipUtils.isVipIntercept() returns true, and is otherwise
     * removed from layout.
     */
    private void setBanner() {
        if (VipUtils.isVipIntercept()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }

    /**
     * Any result with non-null data is handled as the picker's, since requestCode and resultCode
     * are not read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // 接收传回的ImagineBean数据列表
        List<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        List<FileItemTableModel> fileItemTableModelsList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        // A null list, as when data lacks the resultList extra, opens nothing, while an empty list
        // still opens CropActivity with no items.
        if (resultList != null) {
            for (int i = 0; i < resultList.size(); i++) {
                // The picked file path is passed for both path arguments.
                FileItemTableModel fileItemModel = new FileItemTableModel(null, resultList.get(i).getFilePath(), resultList.get(i).getFilePath(), null);
                // The long sum is computed before the string join, so a clock of 1000 and an i of
                // 2 give the folder name "1002". Each item in one batch therefore gets a distinct
                // name.
                fileItemModel.setFolderName(System.currentTimeMillis() + i + "");
                fileItemTableModelsList.add(fileItemModel);
            }
            Bundle bundle = new Bundle();
            GeneralTableModel generalTableModel = new GeneralTableModel();
            generalTableModel.setFileItemTableModelList(fileItemTableModelsList);
            // File type 5 is set both on the model and in the bundle's file_Type key read by
            // CropActivity.
            generalTableModel.setFileType(5);
            bundle.putSerializable("data", generalTableModel);
            bundle.putInt("file_Type", 5);
            StartActivityUtil.startActivity(getContext(), CropActivity.class, bundle);
        }
    }

    /**
     * Position 0 runs dealVipLogin for users who are not VIP and does nothing otherwise. After
     * camera and storage permission, 1 opens file scanning with file_Type 1, and any other
     * position opens the certificate chooser with file_Type 3. These log the same codes as cards 0
     * and 2 in setItemOnClickListener.
     */
    private void onBannerClick(int position) {

        if (position == 0) {
            if (!VipUtils.isVip()) {
                dealVipLogin();

            }
        } else {
            Bundle bundle = new Bundle();
            RequestPermissionDialogUtils.getInstance((AppCompatActivity) getActivity())
                    .requestCameraAndStoragePermissionDialog(new RequestPermissionDialogUtils.OnResultListener() {

                        @Override
                        public void onSuccess() {
                            // The permission result may arrive after the activity has gone or
                            // started finishing; in that case nothing is launched.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (position == 1) {
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("10001");
                                    bundle.putInt("file_Type", 1);
                                    StartActivityUtil.startActivity(getActivity(), CameraActivity.class, bundle);

                                } else {
                                    StatisticsUtils.getInstance(mActivity).onClickStatistics("10003");
                                    bundle.putInt("file_Type", 3);
                                    StartActivityUtil.startActivity(getActivity(), ChooseCertificateTypeActivity.class, bundle);

                                }
                            }

                        }

                    });

        }


    }


    @Override
    protected int getLayoutResource() {
        // Layout for this fragment; it must contain every id that MainTabHomeFragment_ViewBinding
        // looks up, or binding fails.
        return R.layout.fragment_main_tab_new_home;
    }
}
