/*
 * Shows the home grid of saved documents and lets the user open, select, delete, rename and share
 * them. queryAllData reads records from FileOperationController, leaves out type 13, puts a null
 * at index 0 for the certificate folder tile, and hands the list to a three-column adapter. The
 * isShowDeleteLayout flag switches edit mode; the adapter's binding, the tap handler and the host
 * MainActivity's bottom bar (delete, rename, share) all read it. Typing in the search box swaps in
 * search results, and clearing it reloads the full list. On resume the fragment attaches to the
 * migration manager singleton, showing its progress and reloading as records arrive.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jk.fufeicommon.activity.FufeiCommonFeedbackActivity;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.dialog.CommonDialog;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.glide.ImageLoaderUtils;
import com.braredor.common.selectpicture.view.ItemDecoration;
import com.braredor.common.utils.CommonDialogUtil;
import com.braredor.common.utils.FileTypeSharePopupUtils;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.utils.XTimeUtil;
import com.braredor.common.view.SwitchContentLayout;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.manager.FileOperationController;
import com.braredor.common.weight.manager.OnMigrateAndUpGradleDataManager;
import com.braredor.common.weight.manager.OnMigrateResultListener;
import com.braredor.common.weight.model.GeneralTableModel;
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
import com.braredor.scan.common.StatisticsUtils;
import com.braredor.scan.common.base.BaseFragment;
import com.qxq.views.ClearEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Casts getActivity() to MainActivity in several places to reach the host's bottom bar, so it can
 * only be hosted by that activity.
 */
public class MainTabWordFragment extends BaseFragment {

    /**
     * Switches between the document grid and an empty view; showEmpty is only called from
     * searchData.
     */
    @BindView(R.id.scl_all_document)
    SwitchContentLayout sclAllDocument;
    /**
     * Header with the cancel and select-all actions, visible only in edit mode.
     */
    @BindView(R.id.ll_delete_head)
    LinearLayout llDeleteHead;
    /**
     * Enters or leaves edit mode. In edit mode it is set INVISIBLE rather than GONE, so it keeps
     * its space in the layout.
     */
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.ll_tips_container)
    LinearLayout ll_tips_container;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tv_select_all)
    AppCompatTextView tvSelectAll;
    @BindView(R.id.rv_all_document)
    RecyclerView rvAllDocument;
    @BindView(R.id.ll_certificate_root)
    LinearLayout llCertificateRoot;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_all_document)
    AppCompatTextView tvAllDocument;
    @BindView(R.id.tv_certificate_count)
    AppCompatTextView tvCertificateCount;

    /**
     * Panel showing data migration progress, hidden once migration has nothing left to do or has
     * failed.
     */
    @BindView(R.id.ll_migrate_root)
    LinearLayout llMigrateRoot;
    @BindView(R.id.tv_progress)
    AppCompatTextView tvProgress;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_total_schedule)
    AppCompatTextView tvTotalSchedule;
    @BindView(R.id.tv_current_schedule)
    AppCompatTextView tvCurrentSchedule;


    /**
     * Grid adapter. Outside search its data starts with a null certificate tile; during search it
     * holds only the search results.
     */
    private CommonBaseRVAdapter fileAdapter;


    /**
     * Result of the last full query, with the null placeholder at index 0.
     */
    private List<GeneralTableModel> generalTableModels;

    /**
     * Edit-mode flag. It is read on each bind to show check marks and on each tap to decide
     * between toggling and opening.
     */
    private boolean isShowDeleteLayout = false;

    /**
     * Item chosen by the share button. It is held across dealVipLogin so that onVip can export it
     * afterwards.
     */
    private GeneralTableModel selectedData;


    /**
     * When the fragment is shown again, the full list is reloaded. Any search results are replaced
     * at that point.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryAllData();
        }
    }

    /** The migration manager outlives this view; a recreated fragment binds its own listener. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnMigrateAndUpGradleDataManager.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while the search box is empty, so search results survive coming back from a
        // detail screen.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            onMigrateData();  //数据迁移
            queryAllData();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_tab_word;
    }

    @Override
    protected void initView(ViewGroup parent, Bundle savedInstanceState) {
        // Set before the base class applies its immersion bar settings.
        isImmersionBarEnabled = true;
        // A tips panel the user closed stays hidden.
        ll_tips_container.setVisibility(SpUtil.getBoolean(getActivity(), "isShowWordTips", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Three columns, with the decoration adding spacing between tiles.
        rvAllDocument.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ItemDecoration itemDecoration = new ItemDecoration(getActivity(), 0, 5, 5);
        rvAllDocument.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) rvAllDocument.getItemAnimator()).setSupportsChangeAnimations(false);
        initFileAdapter();
        // The adapter has to exist before queryAllData fills it, and the data has to be loaded
        // before the selection count sets the rename and share buttons.
        queryAllData();
        setIsEnableChangeFileName();

    }


    @Override
    protected void initListener() {
        onSearchFile();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_tips_container.setVisibility(View.GONE);
                SpUtil.saveBoolean(getActivity(), "isShowWordTips", false);
            }
        });
        iv_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FufeiCommonFeedbackActivity.Companion.launchActivity(getActivity());
            }
        });
        ivCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is refused while there is nothing to select: an empty list, or a list
                // holding only the null certificate tile.
                if (fileAdapter.getData() == null || fileAdapter.getData().size() == 0) {
                    return;
                }
                if (fileAdapter.getData().size() == 1 && fileAdapter.getData().get(0) == null) {
                    return;
                }
                isShowDeleteLayout = !isShowDeleteLayout;
                setWordDeleteIsShow();
            }
        });

        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setListSelectAllType(true);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works in two steps: with anything checked it first clears every check;
                // with nothing checked it leaves edit mode.
                if (getSelectedListFile() == null || getSelectedListFile().size() == 0) {
                    isShowDeleteLayout = false;
                    setWordDeleteIsShow();
                } else {
                    setListSelectAllType(false);
                }

            }
        });

        llCertificateRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startActivity(getActivity(), CertificateItemListActivity.class);
            }
        });

        rvAllDocument.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                GeneralTableModel item = (GeneralTableModel) adapter.getItem(position);
                // In edit mode a tap toggles the check mark instead of opening the file. The
                // payload keeps the cover image from reloading. The tile (null) has no check mark.
                if (isShowDeleteLayout) {
                    if (item == null) {
                        return;
                    }
                    item.setChecked(!item.isChecked());
                    adapter.notifyItemChanged(position, "true");
                    setIsEnableChangeFileName();
                } else {
                    onCustomItemClick(item);
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                GeneralTableModel item = (GeneralTableModel) adapter.getItem(position);
                // Only the checkbox is registered for child clicks (see the adapter); the
                // certificate tile hides its checkbox, so the item here is a real record.
                if (view.getId() == R.id.checkbox) {
                    item.setChecked(!item.isChecked());
                    adapter.notifyItemChanged(position, "true");
                    setIsEnableChangeFileName();
                }

            }
        });
        // Without a host activity there are no bottom-bar buttons to wire, so setup ends here.
        if (getActivity() == null) {
            return;
        }
        if (((MainActivity) getActivity()).llWordDelete != null) {
            ((MainActivity) getActivity()).llWordDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs at least one checked item and the user's confirmation in the
                    // dialog before deleteFile runs.
                    if (getSelectedListFile().size() == 0) {
                        ToastUtil.toast(getString(R.string.str_please_choose_file));
                        return;
                    }
                    CommonDialog commonDialog = new CommonDialog(getActivity(), getString(R.string.str_is_sure_delete_title), new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                deleteFile();
                            }
                        }
                    });
                    commonDialog.setTitle(getString(R.string.str_is_sure_delete_title));
                    commonDialog.show();

                }
            });
        }
        if (((MainActivity) getActivity()).llRename != null) {
            ((MainActivity) getActivity()).llRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Renames the first checked item. setIsEnableChangeFileName enables this
                    // button only when exactly one item is checked.
                    GeneralTableModel item = null;
                    if (getSelectedListFile().size() != 0) {
                        item = getSelectedListFile().get(0);
                    }
                    if (item == null) {
                        return;
                    }
                    GeneralTableModel finalItem = item;
                    CommonDialogUtil.getInstance().editFileName(getContext(), item.getFileName(), new CommonDialogUtil.onChangeFileNameListener() {
                        @Override
                        public void onChangeFileNameSuccess(String name) {
                            finalItem.setFileName(name);
                            // 表格文件需要同步重命名导出的 xls 文件
                            if (finalItem.getFileType() == 4) {
                                String originalStr = finalItem.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr();
                                String targetStr = FileCommonUtils.getRootFilePath() + File.separator + name + ".xls";
                                File originalFile = new File(originalStr);
                                File targetFile = new File(targetStr);
                                FileCommonUtils.changeFileName(originalFile, targetFile);
                                finalItem.getFileItemTableModelList().get(0).getExtensionFieldBean().setTargetStr(targetStr);
                                finalItem.getFileItemTableModelList().get(0).setExt(new Gson().toJson(finalItem.getFileItemTableModelList().get(0).getExtensionFieldBean()));
                                FileOperationController.getInstance().updateFileModelTable(finalItem.getFileItemTableModelList().get(0));
                            }
                            FileOperationController.getInstance().updateGeneralTable(finalItem);
                            fileAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        if (((MainActivity) getActivity()).llShare != null) {
            ((MainActivity) getActivity()).llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a click statistic before the share attempt.
                    StatisticsUtils.getInstance(getContext()).onClickStatistics("20018");
                    // Stored in the field rather than passed on, because the export happens later
                    // in onVip after dealVipLogin.
                    selectedData = getSelectedListFile().size() > 0 ? getSelectedListFile().get(0) : null;
                    if (selectedData == null) {
                        return;
                    }
                    dealVipLogin();
                }
            });
        }


    }


    /**
     * getAllSize() selects the case: 0 means there is nothing to migrate, -1 means migration
     * failed, and any other value is the total in progress. Only one listener is attached at a
     * time; onDestroyView clears it so a new view can attach its own.
     */
    private void onMigrateData() {
        if (OnMigrateAndUpGradleDataManager.getInstance().getAllSize() == 0) {
            llMigrateRoot.setVisibility(View.GONE);
        } else if (OnMigrateAndUpGradleDataManager.getInstance().getAllSize() == -1) {
            ToastUtil.toast("数据迁移失败，请联系客服");
        } else {
            if (OnMigrateAndUpGradleDataManager.getInstance().getListener() != null) {
                return;
            }
            pbProgress.setMax(OnMigrateAndUpGradleDataManager.getInstance().getAllSize());
            // The bar shows finished items, one less than the current position. At position 3 of
            // 10, the bar stands at 2 of 10 while the texts receive 3 and 10.
            pbProgress.setProgress(OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos() - 1);
            tvProgress.setText(String.format(getString(R.string.str_page_num), OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos(), OnMigrateAndUpGradleDataManager.getInstance().getAllSize()));
            tvTotalSchedule.setText(String.format(getString(R.string.str_total_schedule), OnMigrateAndUpGradleDataManager.getInstance().getCurrentPos(), OnMigrateAndUpGradleDataManager.getInstance().getAllSize()));
            // The per-item progress text starts at 0 of 0 until the first onChildProgress call
            // arrives.
            tvCurrentSchedule.setText(String.format(getString(R.string.str_current_schedule), 0, 0));
            // The manager keeps this listener as a singleton field, so the callbacks keep touching
            // this fragment's views until onDestroyView clears it.
            OnMigrateAndUpGradleDataManager.getInstance().setListener(new OnMigrateResultListener() {
                @Override
                public void onSuccessful() {
                    llMigrateRoot.setVisibility(View.GONE);
                    queryAllData();
                }

                @Override
                public void onFail() {
                    // Runs its view updates through runOnUiThread, using the base class's
                    // mActivity.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llMigrateRoot.setVisibility(View.GONE);
                            ToastUtil.toast("数据迁移失败，请联系客服！");
                        }
                    });
                }

                @Override
                public void onProgress(int pos, int allSize) {
                    pbProgress.setMax(allSize);
                    pbProgress.setProgress(pos - 1);
                    tvProgress.setText(String.format(getString(R.string.str_page_num), pos, allSize));
                    tvTotalSchedule.setText(String.format(getString(R.string.str_total_schedule), pos, allSize));
                    // Reloads the grid after each migrated item so finished records show up while
                    // migration continues.
                    queryAllData();
                }

                @Override
                public void onChildProgress(int pos, int allSize) {
                    // Posts the per-item progress text to the UI thread through getActivity().
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCurrentSchedule.setText(String.format(getString(R.string.str_current_schedule), pos, allSize));
                        }
                    });
                }

                @Override
                public void onMigrate(int fileCount) {

                }
            });

        }

    }

    /**
     * Rebuilds the full list, both counters and the adapter data. It is called on resume, on
     * unhide, on search clear, after deletion and from the migration callbacks.
     */
    private void queryAllData() {
        // 第一项为 null，作为证件夹入口
        generalTableModels = FileOperationController.getInstance().queryGeneralTableWithCondition(new int[]{13}, "!=");
        // Null at index 0 is the certificate folder tile. The adapter binding, the tap handler and
        // every selection loop skip or special-case a null item.
        generalTableModels.add(0, null);
        // Type 3 records give the certificate count. Type 13 records are counted in the total but
        // are not shown in the grid.
        List<GeneralTableModel> listCertificates = FileOperationController.getInstance().queryGeneralTableWithCondition(3, "==");
        List<GeneralTableModel> listRecords = FileOperationController.getInstance().queryGeneralTableWithCondition(13, "==");

        if (listCertificates != null && listCertificates.size() > 0) {
            tvCertificateCount.setText(listCertificates.size() + "个");
        } else {
            tvCertificateCount.setText("0个");
        }

        // The placeholder is subtracted from the total. For example, 5 shown records plus the null
        // make size 6, and 2 type 13 records give 6 - 1 + 2 = 7.
        tvAllDocument.setText(String.format(getString(R.string.str_all_document), generalTableModels.size() - 1 + listRecords.size()));
        if (generalTableModels != null && generalTableModels.size() > 0) {
            sclAllDocument.showContent();
            // Replaces the adapter's data with this list, null tile included.
            fileAdapter.setNewData(generalTableModels);
        } else {
            isShowDeleteLayout = false;
            setWordDeleteIsShow();
        }

    }

    private void initFileAdapter() {
        // convertData is left empty because all binding is done in the payload-aware
        // onBindViewHolder below.
        fileAdapter = new CommonBaseRVAdapter<GeneralTableModel>(R.layout.adapter_word_item_list, new ArrayList<GeneralTableModel>()) {
            @Override
            protected void convertData(BaseViewHolder helper, GeneralTableModel item) {
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                GeneralTableModel item = (GeneralTableModel) getData().get(position);


                // The null tile shows the certificate-holder image and label and hides the count,
                // tag, time and checkbox. It returns early so the record binding below never runs
                // on null.
                if (item == null) {
                    holder.setImageResource(R.id.img_bg, R.mipmap.ic_my_certificate_holder);
                    holder.setGone(R.id.tv_file_count, false);
                    holder.setGone(R.id.ctv_homepage_word_item_word_tag, false);
                    holder.setGone(R.id.tv_homepage_word_item_create_time, false);
                    holder.setGone(R.id.checkbox, false);
                    holder.setText(R.id.tv_file_name, getString(R.string.str_card_hold));
                    return;
                }
                // Rows are recycled, so a real record has to show again the views the certificate
                // tile hid.
                holder.setGone(R.id.tv_file_count, true);
                holder.setGone(R.id.ctv_homepage_word_item_word_tag, true);
                holder.setGone(R.id.tv_homepage_word_item_create_time, true);
                // The cover is loaded only on a full bind. Payload refreshes from check toggles
                // and edit-mode switches skip it, so the image does not reload.
                if (payloads == null || payloads.size() == 0) {
                    ImageView view = holder.getView(R.id.img_bg);
                    ImageLoaderUtils.displayNoCacheDefaultResource(getActivity(), view, item.getCoverPic());
                }
                holder.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(item.getFileType()));
                holder.setText(R.id.tv_file_name, item.getFileName());
                // For types 9, 3 and 11, the tag shows the name of the child type in place of the
                // main type.
                if (item.getFileType() == 9) {
                    holder.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(item.getFileChildType()));
                } else if (item.getFileType() == 3) {
                    holder.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(item.getFileChildType()));
                } else if (item.getFileType() == 11) {
                    holder.setText(R.id.ctv_homepage_word_item_word_tag, FileTypeManager.getFileNameType(item.getFileChildType()));
                }
                holder.setText(R.id.tv_homepage_word_item_create_time, XTimeUtil.timeYMDHMinSFigure(item.getCreateTime()));
                holder.setText(R.id.tv_file_count, item.getFilePage() + "页");
                ImageView imageView = holder.getView(R.id.checkbox);
                // The check image follows item.isChecked() in edit mode; outside edit mode the
                // checkbox is hidden.
                if (isShowDeleteLayout) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(item.isChecked() ? R.mipmap.ic_delete_checked : R.mipmap.ic_delete_unchecked);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // Registers the checkbox so taps on it reach onItemChildClick.
                holder.addOnClickListener(R.id.checkbox);


            }


        };

        rvAllDocument.setAdapter(fileAdapter);
    }

    private void onCustomItemClick(GeneralTableModel item) {
        // The null tile opens the certificate list, the same screen as the certificate root row.
        if (item == null) {
            StartActivityUtil.startActivity(getActivity(), CertificateItemListActivity.class);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);

        // Chooses the detail screen by file type. Each record goes under the "data" key; types
        // with no branch open nothing.
        if (item.getFileType() == 1 || item.getFileType() == 5) {    //图片识别
            StartActivityUtil.startActivity(getContext(), EditImageActivity.class, bundle);
        } else if (item.getFileType() == 2) {  //文字提取
            StartActivityUtil.startActivity(getContext(), ExtractingTextActivity.class, bundle);
        } else if (item.getFileType() == 4) {  //表格识别
            StartActivityUtil.startActivity(getContext(), FormRecognitionActivity.class, bundle);
        } else if (item.getFileType() == 10) { //智能测量
            StartActivityUtil.startActivity(getContext(), AreaMeasurementResultActivity.class, bundle);
        } else if (item.getFileType() == 8) {  //照片修复
            StartActivityUtil.startActivity(getContext(), PhotoFixResultActivity.class, bundle);
        } else if (item.getFileType() == 7) {  //试卷答题
            StartActivityUtil.startActivity(getContext(), TestPaperActivity.class, bundle);
        } else if (item.getFileType() == 9) {  //钢管计算
            // Steel tube records keep their original and computed lists as JSON files, at the
            // original and target paths of the first file item. Both are read, parsed with
            // fastjson into SteelTubeBean lists, and passed as parcelable lists.
            List<SteelTubeBean> oldSteelTubeBeanList = JSON.parseArray(FileCommonUtils.reader(item.getFileItemTableModelList().get(0).getExtensionFieldBean().getOriginalStr()), SteelTubeBean.class);
            List<SteelTubeBean> newSteelTubeBeanList = JSON.parseArray(FileCommonUtils.reader(item.getFileItemTableModelList().get(0).getExtensionFieldBean().getTargetStr()), SteelTubeBean.class);
            bundle.putParcelableArrayList("steel_old_list", (ArrayList<? extends Parcelable>) oldSteelTubeBeanList);
            bundle.putParcelableArrayList("steel_new_list", (ArrayList<? extends Parcelable>) newSteelTubeBeanList);
            bundle.putSerializable("data", item);
            StartActivityUtil.startActivity(getActivity(), SteelTubeResultActivity.class, bundle);
        } else if (item.getFileType() == 6) {   //译文
            StartActivityUtil.startActivity(getContext(), PhotoTranslateActivity.class, bundle);
        } else if (item.getFileType() == 11) {  //分类
            StartActivityUtil.startActivity(getContext(), ImageClassifyActivity.class, bundle);
        } else if (item.getFileType() == 3) { //证件照
            StartActivityUtil.startActivity(getContext(), CertificateActivity.class, bundle);
        }

    }

    /**
     * Applies isShowDeleteLayout to the host's bottom bar, the header and the check-all button.
     * All rows are then refreshed with a payload, so checkboxes appear or vanish without reloading
     * covers.
     */
    public void setWordDeleteIsShow() {
        ((MainActivity) getActivity()).llBottomRoot.setVisibility(isShowDeleteLayout ? View.VISIBLE : View.GONE);
        llDeleteHead.setVisibility(isShowDeleteLayout ? View.VISIBLE : View.GONE);
        ivCheckAll.setVisibility(isShowDeleteLayout ? View.INVISIBLE : View.VISIBLE);
        fileAdapter.notifyItemRangeChanged(0, fileAdapter.getData().size(), "true");
    }


    private void onSearchFile() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field on each change: non-empty text runs a search, and empty
                // text restores the full list with the certificate tile.
                String inputName = etSearch.getText().toString();
                if (!TextUtils.isEmpty(inputName)) {
                    searchData(inputName);
                } else {
                    queryAllData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * 删除选中的文件
     */
    private void deleteFile() {
        // After deleting, the list is reloaded in the same mode as before: a non-blank box
        // searches again, otherwise the full list is rebuilt. Edit mode stays on.
        List<GeneralTableModel> selectedAllItem = getSelectedListFile();
        if (selectedAllItem.size() == 0) {
            return;
        }

        FileOperationController.getInstance().deleteMultipleGeneralTable(selectedAllItem);
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            searchData(etSearch.getText().toString());
        } else {
            queryAllData();
        }

    }

    /**
     * 获取所有被选中的文件列表
     */
    public List<GeneralTableModel> getSelectedListFile() {
        // Builds a new list on each call from the adapter's current data, skipping the null tile.
        // With no data it returns an empty list, never null.
        List<GeneralTableModel> selectedListData = new ArrayList<>();
        List<GeneralTableModel> allListFiles = (List<GeneralTableModel>) fileAdapter.getData();
        if (allListFiles == null || allListFiles.size() == 0) {
            return selectedListData;
        }
        for (int j = 0; j < allListFiles.size(); j++) {
            GeneralTableModel item = allListFiles.get(j);
            if (item == null) {
                continue;
            }
            if (item.isChecked()) {
                selectedListData.add(item);
            }
        }
        return selectedListData;
    }

    /**
     * 文件列表 全选/取消全选
     */
    private void setListSelectAllType(boolean selectAll) {
        // Checks or unchecks every real record, leaving the tile alone. The rename and share
        // buttons are then updated, and the rows refreshed with a payload.
        List<GeneralTableModel> allListFiles = (List<GeneralTableModel>) fileAdapter.getData();

        for (int i = 0; i < allListFiles.size(); i++) {
            GeneralTableModel item = allListFiles.get(i);
            if (item == null) {
                continue;
            }
            item.setChecked(selectAll);

        }
        setIsEnableChangeFileName();
        fileAdapter.notifyItemRangeChanged(0, allListFiles.size(), "true");
    }

    @Override
    public void onVip() {
        super.onVip();
        shareFile();
    }

    /**
     * Exports selectedData through the shared file-type popup.
     */
    private void shareFile() {

        FileTypeSharePopupUtils.getInstance().exportFile(getActivity(), selectedData);

    }

    /**
     * 设置分享和重命名按钮是否可以点击
     */
    private void setIsEnableChangeFileName() {
        // Rename and share need exactly one checked item. With 0 or 2 checked, both buttons are
        // disabled and dimmed to half opacity.
        if (getSelectedListFile().size() == 1) {
            ((MainActivity) getActivity()).llRename.setEnabled(true);
            ((MainActivity) getActivity()).llRename.setAlpha(1f);
            ((MainActivity) getActivity()).llShare.setEnabled(true);
            ((MainActivity) getActivity()).llShare.setAlpha(1f);
        } else {
            ((MainActivity) getActivity()).llRename.setEnabled(false);
            ((MainActivity) getActivity()).llRename.setAlpha(0.5f);
            ((MainActivity) getActivity()).llShare.setEnabled(false);
            ((MainActivity) getActivity()).llShare.setAlpha(0.5f);
        }
    }

    private void searchData(String value) {
        // Search results leave out type 13 and carry no null placeholder, so the certificate tile
        // is not shown while searching. No result leaves nothing in the list to select.
        List<GeneralTableModel> listRecordsImage = FileOperationController.getInstance().searchGeneralTableWithCondition(value, new int[]{13}, "!=");
        // The search results fully replace the adapter data, so the selection methods see only the
        // matches.
        fileAdapter.setNewData(listRecordsImage);
        if (listRecordsImage != null && listRecordsImage.size() > 0) {
            sclAllDocument.showContent();
        } else {

            sclAllDocument.showEmpty();
        }

    }

}
