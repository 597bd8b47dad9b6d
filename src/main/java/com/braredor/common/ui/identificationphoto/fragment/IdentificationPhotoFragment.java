/*
 * Lets the user restyle one ID photo inside EditIdentificationPhotoActivity by choosing a
 * background swatch or an outfit; each choice is shown on screen and written to two files.
 * newInstance packs the size settings and both paths, initView reads them back, and initData
 * builds the adapters, decodes the photo and loads the swatch and outfit lists before initListener
 * wires the panels. Picking a swatch, the no-outfit item or an outfit that loads ends in
 * generateComposingPath. That method puts selectedItem's start color behind currentBitmap, scales
 * the result to the size's pixel dimensions and saves it to filePath, then builds a sheet from it
 * and saves that to composingPath. Outfits come from a PhotoIDUtils request, as base64 data or as
 * a URL to download, and each result is cached by outfit code in clothesMap.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braredor.common.R;
import com.braredor.common.R2;
import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.base.BaseCommonFragment;
import com.braredor.common.bean.BackGroundItemBean;
import com.braredor.common.bean.ClothesBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.dialog.ShowDialog;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.interfaces.OnPhotoIdResultListener;
import com.braredor.common.ui.identificationphoto.EditIdentificationPhotoActivity;
import com.braredor.common.utils.BitmapUtil;
import com.braredor.common.utils.DownloadUtil;
import com.braredor.common.utils.IdentificationPhotoUtils;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.MD5ToolsUtil;
import com.braredor.common.utils.PhotoIDUtils;
import com.braredor.common.utils.Utils;
import com.braredor.common.utils.VipCommonUtils;
import com.braredor.common.view.CustomerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentificationPhotoFragment extends BaseCommonFragment {
    @BindView(R2.id.fl_container)
    FrameLayout flContainer;
    @BindView(R2.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R2.id.ivPhoto2)
    CustomerImageView  ivPhoto2;
    @BindView(R2.id.rb_change_bg)
    RadioButton rbChangeBg;
    @BindView(R2.id.rb_change_clothes)
    RadioButton rbChangeClothes;
    @BindView(R2.id.rb_normal_color)
    RadioButton rbNormalColor;
    @BindView(R2.id.rb_advanced_color)
    RadioButton rbAdvancedColor;
    @BindView(R2.id.rb_sweets_color)
    RadioButton rbSweetsColor;
    @BindView(R2.id.rv_bg)
    RecyclerView rvBg;
    @BindView(R2.id.rg_type)
    RadioGroup rgType;
    @BindView(R2.id.rg_Color)
    RadioGroup rgColor;
    @BindView(R2.id.ll_bg_root)
    LinearLayout llBgRoot;
    @BindView(R2.id.ll_clothes_root)
    LinearLayout llClothesRoot;
    @BindView(R2.id.recyclerView_clothes)
    RecyclerView recyclerViewClothes;
    @BindView(R2.id.rg_clothes_choose)
    RadioGroup rgClothesChoose;
    @BindView(R2.id.txt_back)
    TextView txtBack;
    @BindView(R2.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R2.id.layout_clothes_opertion)
    LinearLayout layoutClothesOpertion;
    @BindView(R2.id.image_view)
    ImageView imageView;
    @BindView(R2.id.image_back)
    ImageView imageBack;
    @BindView(R2.id.txt_content)
    TextView txtContent;
    @BindView(R2.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R2.id.water)
    ImageView water;
    /**
     * Print size from getPhotoWidth and getPhotoHeight, stored width then height; setImageView
     * fills it on its init pass and hands it to ivPhoto2 along with mPxSize, which holds the pixel
     * width then height.
     */
    private List<Integer> mMmSize = new ArrayList<>();
    private List<Integer> mPxSize = new ArrayList<>();
    /**
     * Swatch lists for the three rgColor tabs; highList and sweetList stay empty unless getData
     * finds at least six background colors in itemsBean.
     */
    private List<BackGroundItemBean> normalList = new ArrayList<>();
    private List<BackGroundItemBean> highList = new ArrayList<>();
    private List<BackGroundItemBean> sweetList = new ArrayList<>();
    /**
     * Outfit lists for the three rgClothesChoose buttons, loaded by getData from getClothesData
     * with 0, 1 and 2.
     */
    private List<ClothesBean> manList = new ArrayList<>();
    private List<ClothesBean> womanList = new ArrayList<>();
    private List<ClothesBean> childList = new ArrayList<>();
    /**
     * Size settings from the arguments: pixel and print size plus background colors; read by
     * getData, setImageView and generateComposingPath, and sent with every outfit request.
     */
    private PhotoSizeModel.BgColorsDTO.ListDTO itemsBean;
    /**
     * The swatch whose start color generateComposingPath paints behind the photo; getData sets it
     * to the first normal swatch and each swatch click replaces it.
     */
    private BackGroundItemBean selectedItem;
    private CommonBaseRVAdapter colorAdapter;
    private CommonBaseRVAdapter clothesAdapter;
    @BindView(R2.id.layout_frame)
    FrameLayout layoutFrame;
    /**
     * The photo layer that gets saved: originalBitmap when no outfit is chosen, otherwise the
     * scaled outfit result.
     */
    Bitmap currentBitmap;
    ClothesBean selectedBean;
    /**
     * Size of the on-screen photo frame, taken from ivPhoto2's initSize callback; outfit results
     * are scaled to it before they are shown and cached.
     */
    int saveWidth;
    int saveHeight;
    /**
     * Source photo path. generateComposingPath also writes its output here, outfit requests read
     * it, and base64 outfit results overwrite it.
     */
    private String filePath;
    /**
     * Where the sheet built in generateComposingPath is saved; it travels under the "file_name"
     * key.
     */
    private String composingPath;
    private Bitmap originalBitmap;
    /**
     * Outfit results keyed by outfit code, so choosing an outfit again reuses its bitmap without a
     * new request.
     */
    Map<String, Bitmap> clothesMap = new HashMap<>();

    /**
     * initView reads these three keys back, so a key renamed here must be renamed there too.
     */
    public static IdentificationPhotoFragment newInstance(PhotoSizeModel.BgColorsDTO.ListDTO itemsBean, String filePath, String composingPath) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", itemsBean);
        bundle.putString("file_path",filePath);
        bundle.putString("file_name",composingPath);
        IdentificationPhotoFragment fragment = new IdentificationPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_identification_photo;
    }

    @Override
    protected void initView(ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is only set when the fragment is made through newInstance; any other
        // construction leaves it null and this line throws.
        itemsBean =(PhotoSizeModel.BgColorsDTO.ListDTO) getArguments().getSerializable("data");
        filePath = getArguments().getString("file_path");
        composingPath = getArguments().getString("file_name");
    }

    @Override
    protected void initData() {
        // The adapters are made first, as initListener uses them. A missing or unreadable file
        // leaves them empty and shows no photo.
        initColorAdapter();
        initClothesAdapter();
        originalBitmap  = BitmapFactory.decodeFile(filePath);
        if (originalBitmap == null){
            return;
        }
        // currentBitmap starts as the plain photo. setImageView(true) passes the sizes to
        // ivPhoto2, and getData then selects the first swatch, which writes the first pair of
        // files.
        currentBitmap = originalBitmap;
        setImageView(true,currentBitmap);
        getData();
    }

    @Override
    protected void initListener() {
        // Switches between the background panel and the outfit panel; the checked button gets the
        // highlight drawable and the other button loses its background.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.rb_change_bg) {
                    rbChangeBg.setBackground(mActivity.getDrawable(R.drawable.drawable_change_type_selected_bg));
                    rbChangeClothes.setBackground(null);
                    llBgRoot.setVisibility(View.VISIBLE);
                    llClothesRoot.setVisibility(View.GONE);
                } else if (checkId == R.id.rb_change_clothes) {
                    rbChangeClothes.setBackground(mActivity.getDrawable(R.drawable.drawable_change_type_selected_bg));
                    rbChangeBg.setBackground(null);
                    llClothesRoot.setVisibility(View.VISIBLE);
                    llBgRoot.setVisibility(View.GONE);
                }
            }
        });

        // Swaps in the chosen tab's swatches and marks any swatch that matches the current
        // selection, so a swatch picked on another tab stays highlighted if its start color
        // appears here. Neither the photo nor the files are regenerated by this.
        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.rb_normal_color) {
                    colorAdapter.setNewData(normalList);
                } else if (checkId == R.id.rb_advanced_color){
                    colorAdapter.setNewData(highList);
                }else if (checkId == R.id.rb_sweets_color){
                    colorAdapter.setNewData(sweetList);
                }
                for (BackGroundItemBean datum : (List<BackGroundItemBean>)(colorAdapter.getData())) {
                    // Items are matched by start color only. Duplicated start colors across lists
                    // can mark the wrong swatch.
                    if (selectedItem.getStart_color() == datum.getStart_color()){
                        datum.setCheck(true);
                    }else {
                        datum.setCheck(false);
                    }
                }
                colorAdapter.notifyDataSetChanged();
            }
        });

        // ivPhoto2 calls this with the rectangle it lays the photo out in, and layoutFrame is
        // sized to match. Example: rect 40,60,340,460 gives a 300 by 400 frame, saveWidth 300 and
        // saveHeight 400. It also sets ivPhoto to originalBitmap and shows the watermark when
        // isVipIntercept() returns true.
        ivPhoto2.setItemSize(new CustomerImageView.ItemSize() {
            @Override
            public void initSize(Rect rect) {
                ivPhoto.setImageBitmap(originalBitmap);
                if (VipCommonUtils.isVipIntercept()){
                    water.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutFrame.getLayoutParams();
                params.width = rect.right - rect.left;
                params.height = rect.bottom - rect.top;
                saveWidth = rect.right - rect.left;
                saveHeight = rect.bottom - rect.top;
                layoutFrame.setLayoutParams(params);
            }
        });
        // A swatch click updates the on-screen gradient and both saved files through showImage,
        // then re-marks the checks by start color, the same way the tab listener does.
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BackGroundItemBean item = (BackGroundItemBean) adapter.getItem(position);
                if (item !=null ){
                    selectedItem = item;
                    showImage(item.getStart_color(),item.getEnc_color());
                    for (BackGroundItemBean datum : (List<BackGroundItemBean>)(colorAdapter.getData())) {
                        if (selectedItem.getStart_color() == datum.getStart_color()){
                            datum.setCheck(true);
                        }else {
                            datum.setCheck(false);
                        }
                    }
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });

        // Outfits are matched by object identity, unlike swatches. A cached result is shown and
        // saved at once; otherwise getUpPic requests it and the display stays as it is until the
        // result arrives. Either way the no-outfit item loses its highlight.
        clothesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClothesBean item = (ClothesBean) adapter.getItem(position);
                if (item !=null ){
                    layoutItem.setBackground(null);
                    selectedBean = item;
                    for (ClothesBean datum : (List<ClothesBean> )clothesAdapter.getData()) {
                        if (selectedBean == datum){
                            datum.setSelect(true);
                        }else {
                            datum.setSelect(false);
                        }
                    }
                    clothesAdapter.notifyDataSetChanged();
                    if (clothesMap.get(selectedBean.getCode()) != null){
                        currentBitmap  = clothesMap.get(selectedBean.getCode());
                        setImageView(false,clothesMap.get(selectedBean.getCode()));
                        generateComposingPath();
                        return;
                    }
                    getUpPic();
                }
            }
        });

        // The no-outfit item clears every outfit selection, makes originalBitmap the saved layer
        // again and highlights itself. clothesMap is kept, so outfits chosen earlier still load
        // without a request.
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ClothesBean clothesBean : (List<ClothesBean>) clothesAdapter.getData()) {
                    clothesBean.setSelect(false);
                }
                currentBitmap = originalBitmap;
                clothesAdapter.notifyDataSetChanged();
                layoutItem.setBackground(getResources().getDrawable(R.drawable.clothes_bg_select_item));
                setImageView(false,originalBitmap);
                generateComposingPath();
            }
        });

        // Choosing a group fills the outfit list and swaps the group buttons for the list panel;
        // the scroll position is reset first so a new list doesn't open at the old offset.
        rgClothesChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                recyclerViewClothes.scrollToPosition(0);

                if (checkId == R.id.rb_man_choose) {
                    clothesAdapter.setNewData(manList);

                } else if (checkId == R.id.rb_woman_choose){
                    clothesAdapter.setNewData(womanList);
                }else if (checkId == R.id.rb_child_choose){
                    clothesAdapter.setNewData(childList);

                }
                rgClothesChoose.setVisibility(View.GONE);
                layoutClothesOpertion.setVisibility(View.VISIBLE);


            }
        });

        // Goes back to the group buttons and leaves the list contents and the selection as they
        // were.
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgClothesChoose.setVisibility(View.VISIBLE);
                layoutClothesOpertion.setVisibility(View.GONE);
            }
        });

    }

    /**
     * With six or more background colors in itemsBean, each of the three tabs gets a fixed palette
     * built from getColor with 0, 1 and 2. Otherwise only the normal tab is filled, from the
     * size's own colors.
     */
    private void getData() {
        if (itemsBean.getBgClrs().size() >= 6) {
            normalList = IdentificationPhotoUtils.getItemListChangeBg(IdentificationPhotoUtils.parseJson(IdentificationPhotoUtils.getColor(0)),mActivity,0,4);
            highList = IdentificationPhotoUtils.getItemListChangeBg(IdentificationPhotoUtils.parseJson(IdentificationPhotoUtils.getColor(1)),mActivity,0,4);
            sweetList = IdentificationPhotoUtils.getItemListChangeBg(IdentificationPhotoUtils.parseJson(IdentificationPhotoUtils.getColor(2)),mActivity,0,4);
        }else {
            normalList = IdentificationPhotoUtils.getItemList(itemsBean,getActivity(),0,true);
        }
        // An empty or null normal list leaves selectedItem unset, and no files are written here.
        if (normalList != null && normalList.size() > 0) {
            normalList.get(0).setCheck(true);
            selectedItem = normalList.get(0);
            showImage(selectedItem.getStart_color(),selectedItem.getEnc_color());
            colorAdapter.setNewData(normalList);
        }
        // The outfit lists are loaded whichever color branch ran.
        manList = IdentificationPhotoUtils.getClothesData(0);
        womanList = IdentificationPhotoUtils.getClothesData(1);
        childList = IdentificationPhotoUtils.getClothesData(2);
    }



    /**
     * A null bitmap is ignored. The init pass gives ivPhoto2 both size lists plus the photo; later
     * passes only change what ivPhoto shows, so outfit changes never reach ivPhoto2. Each init
     * pass appends to the lists, and initData makes that pass once.
     */
    final void setImageView(boolean isInit,Bitmap bitmap){
        if (bitmap == null){
            return;
        }
        if (isInit){
            mMmSize.add(itemsBean.getPhotoWidth());
            mMmSize.add(itemsBean.getPhotoHeight());
            mPxSize.add(itemsBean.getPixelWidth());
            mPxSize.add(itemsBean.getPixelHeight());
            ivPhoto2.setSize(mPxSize,mMmSize);
            ivPhoto2.setBitmap(bitmap);
        }else {
            ivPhoto.setImageBitmap(bitmap);
        }
    }

    /**
     * Each swatch's outer ring follows isCheck. The inner circle uses getOut_Cir_Drawable, or
     * getDrawable when Utils.isEmpty reports the former empty. The adapter starts with an empty
     * list that getData replaces.
     */
    private void initColorAdapter() {
        colorAdapter = new CommonBaseRVAdapter<BackGroundItemBean>(R.layout.adapter_color, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, BackGroundItemBean item) {
                if (item != null){
                    View imageOut = helper.getView(R.id.image_out);
                    imageOut.setBackground(item.isCheck()?getResources().getDrawable(R.drawable.in_cir_item_bg):getResources().getDrawable(R.drawable.in_cir_item_bg_unselect));
                    helper.getView(R.id.image_out_in).setBackground(Utils.isEmpty(item.getOut_Cir_Drawable())?item.getDrawable():item.getOut_Cir_Drawable());
                }
            }
        };
        rvBg.setAdapter(colorAdapter);
    }

    private void initClothesAdapter() {
        // The no-outfit item starts highlighted, matching currentBitmap starting as
        // originalBitmap.
        layoutItem.setBackground(getResources().getDrawable(R.drawable.clothes_bg_select_item));
        clothesAdapter = new CommonBaseRVAdapter<ClothesBean>(R.layout.adapter_clothes, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, ClothesBean item) {
                if (item != null){
                    ImageView view = helper.getView(R.id.image);
                    // Thumbnails are decoded from assets on every bind, with no cache; the card
                    // background follows isSelect.
                    Bitmap imageFromAssetsFile = IdentificationPhotoUtils.getImageFromAssetsFile(item.getUrl());
                    view.setImageBitmap(imageFromAssetsFile);
                    helper.setText(R.id.txt_content,item.getMsg()).setBackgroundRes(R.id.layout_Click,item.isSelect()?R.drawable.clothes_bg_select_item:R.drawable.clothes_bg_not_select);
                }
            }
        };
        recyclerViewClothes.setAdapter(clothesAdapter);
    }

    private void showImage(int start_color, int end_color) {
        // Color.parseColor accepts "#" followed by 6 or 8 hex digits. An opaque ARGB int such as
        // 0xFF4A90E2 gives "#ff4a90e2" through toHexString.
        String start_s = "#"+Integer.toHexString(start_color);
        String end_s = "#"+Integer.toHexString(end_color);
        GradientDrawable gradientDrawable = new GradientDrawable();
        int[] colors = {Color.parseColor(start_s), Color.parseColor(end_s)};
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(colors);
        // The top-to-bottom gradient colors only the on-screen container; the saved files are then
        // rebuilt to match the new selection.
        flContainer.setBackgroundDrawable(gradientDrawable);
        generateComposingPath();
    }

    /**
     * 生成证件照
     */
    final void generateComposingPath(){
        // Does nothing until a photo has loaded; it also needs selectedItem to be set, because the
        // background color is read from it.
        if (currentBitmap == null){
            return;
        }
        String start_s = "#"+Integer.toHexString(selectedItem.getStart_color());
        String end_s = "#"+Integer.toHexString(selectedItem.getStart_color());
        GradientDrawable gradientDrawable = new GradientDrawable();
        int[] colors = {Color.parseColor(start_s), Color.parseColor(end_s)};
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradientDrawable.setColors(colors);
        // The background is painted on a new bitmap sized like currentBitmap, so combineBitmap
        // gets two images of equal size.
        Bitmap bitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        // The combined image is scaled to the size's pixel width and height before it is saved
        // over filePath.
        Bitmap mergeBitmap = BitmapUtil.scaleBitmap(BitmapUtil.combineBitmap(bitmap,currentBitmap),itemsBean.getPixelWidth(),itemsBean.getPixelHeight(),false);
        FileCommonUtils.saveBitmapToGallery(filePath, mergeBitmap);
        if (mergeBitmap == null) {
            return;
        }
        // The ratios say how many times the photo fits across 1800 and down 1200 pixels. If the
        // photo is larger than either, both ratios reset to 1.0, giving a 1 by 1 sheet. Example: a
        // 295 by 413 photo gives 6.10 and 2.91, so columns 4 and rows 2.
        float widthRatio = 1800f / mergeBitmap.getWidth();
        float heightRatio = 1200f / mergeBitmap.getHeight();
        if (widthRatio < 1.0f || heightRatio < 1.0f) {//如果压缩就无需再次压缩
            widthRatio = 1.0f;
            heightRatio = 1.0f;
        }
        int columns = 1;
        int rows = 1;
        // The horizontal factor is picked in steps: above 4 gives 4, above 2 up to 4 gives 2,
        // otherwise 1. Example: a 413px-wide photo gives 1800/413 ≈ 4.36, so columns = 4.
        if (widthRatio > 4.0f) {
            columns = 4;
        } else if (widthRatio <= 4.0f && widthRatio > 2.0f) {
            columns = 2;
        } else {
            columns = 1;
        }

        // The vertical factor can be 2, 1 or 0. It is 0 only when heightRatio is below 1.0, but the
        // reset above makes that unreachable, so rows is always at least 1 here.
        if (heightRatio > 2.0f) {
            rows = 2;
        } else if (heightRatio >= 1.0f && heightRatio <= 2.0f){
            rows = 1;
        } else {
            rows = 0;
        }
        // newBitmap gets the photo with the column and row counts. A null result saves no sheet
        // and doesn't notify the activity.
        Bitmap composingBitmap = BitmapUtil.newBitmap(mergeBitmap, columns, rows);
        if (composingBitmap != null) {
            // The host must be EditIdentificationPhotoActivity, which is told to refresh only
            // after the sheet file has been written.
            FileCommonUtils.saveBitmapToGallery(composingPath, composingBitmap);
            ((EditIdentificationPhotoActivity) getActivity()).setComposingView();
        }
    }



    /**
     * Shows a loading dialog and requests the selected outfit code using filePath and the size
     * settings. A base64 result is written over filePath and read back from there; a URL result is
     * downloaded first. Both paths end in showClothesResult, which closes the dialog on success,
     * while onBack only closes the dialog.
     */
    private void getUpPic(){
        LoadingDialogUtil.showLoadingDialog(mActivity,"");
        new PhotoIDUtils(getContext(), filePath, selectedBean.getCode(), itemsBean, new OnPhotoIdResultListener() {
            @Override
            public void onFinish(String img64) {
                MD5ToolsUtil.base64ToFile(img64,filePath);
                showClothesResult(filePath);
            }

            @Override
            public void onOldFinish(String imgPath) {
                downLoadImage(imgPath);
            }

            @Override
            public void onBack() {
                LoadingDialogUtil.closeLoadingDialog();
            }
        });
    }

    /**
     * Shows the outfit result saved at path. Decoded and scaled on the caller's thread, before the
     * null check; an undecodable file shows the failure dialog.
     */
    private void showClothesResult(String path) {
        Bitmap bitmap  = BitmapFactory.decodeFile(path);
        // Scaling to saveWidth and saveHeight makes the result fit the frame that initSize
        // measured.
        Bitmap scaledBitmap = BitmapUtil.scaleBitmap(bitmap, saveWidth, saveHeight, false);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    // On failure the loading dialog stays open behind the retry dialog until the
                    // user cancels or a retry succeeds.
                    onFail();
                    return;
                }
                LoadingDialogUtil.closeLoadingDialog();
                setImageView(false,scaledBitmap);
                currentBitmap = scaledBitmap;
                generateComposingPath();
                // The result is cached under the outfit selected when it is handled, so a later
                // click on that outfit skips the request.
                clothesMap.put(selectedBean.getCode(), scaledBitmap);
            }
        });
    }

    /**
     * Shown when a download fails or a result cannot be read. Retry repeats the whole request for
     * the currently selected outfit; cancel only closes the loading dialog.
     */
    private void onFail() {
        new ShowDialog(mActivity, "提示", "制作失败，是否立即重试?", "重试","取消").setItemClickListener(new ShowDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                LoadingDialogUtil.closeLoadingDialog();
            }

            @Override
            public void onClick() {
                getUpPic();
            }

        });
    }

    private void downLoadImage(String url){
        DownloadUtil downloadUtil = DownloadUtil.get();
        // The file name comes from the current time in milliseconds, so each download goes to its
        // own new file in that folder.
        String tempPath = FileCommonUtils.createImagePathGetFileNameToPath(true)+System.currentTimeMillis()+".png";
        downloadUtil.download(mActivity, url, tempPath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                showClothesResult(tempPath);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // onFail builds a dialog, so it is posted to the UI thread from the download
                // callback.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFail();
                    }
                });
            }
        });
    }

}
