/*
 * Shows each page's image in a pager of crop views, lets the user rotate it, replace it or switch
 * between automatic and full-image crop, and on next turns every page into files in its own
 * folder. The work runs in three steps across threads: crop results are read from the views on the
 * UI thread, the bitmaps are written on a worker thread, and process then runs back on the UI
 * thread to call the network service for the type. Requests either chain through Listener
 * callbacks to save and openResult, or end in a toast with the activity still open. bitmaps,
 * cropViews and items share one index per page.
 */
package com.braredor.image.qnscanocr.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.event.EvenBusUtil;
import com.braredor.common.event.EventMessage;
import com.braredor.common.file.FileCommonUtils;
import com.braredor.common.http.Cb_NetApi;
import com.braredor.common.http.OkHttpApi;
import com.braredor.common.http.OkHttpService;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.bean.FileOCRExcelResultBean;
import com.braredor.common.http.bean.ImageClassifyBean;
import com.braredor.common.http.bean.ImgTranslateBean;
import com.braredor.common.http.bean.PhotoFixBean;
import com.braredor.common.http.bean.ReadReportBean;
import com.braredor.common.http.bean.TestPaperBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.utils.LoadingDialogUtil;
import com.braredor.common.utils.SpUtil;
import com.braredor.common.utils.StartActivityUtil;
import com.braredor.common.utils.TimeUtil;
import com.braredor.common.utils.ToastUtil;
import com.braredor.common.view.CustomTextView;
import com.braredor.common.view.MDMRadioButton;
import com.braredor.common.view.MyToolbar;
import com.braredor.common.weight.FileTypeManager;
import com.braredor.common.weight.model.FileItemTableModel;
import com.braredor.common.weight.model.GeneralTableModel;
import com.braredor.image.qnscanocr.R;
import com.braredor.image.qnscanocr.databinding.FragmentCropBinding;
import com.braredor.image.qnscanocr.ui.details.AreaMeasurementResultActivity;
import com.braredor.image.qnscanocr.ui.details.CertificateActivity;
import com.braredor.image.qnscanocr.ui.details.EditImageActivity;
import com.braredor.image.qnscanocr.ui.details.ExtractingTextActivity;
import com.braredor.image.qnscanocr.ui.details.FormRecognitionActivity;
import com.braredor.image.qnscanocr.ui.details.ImageClassifyActivity;
import com.braredor.image.qnscanocr.ui.details.PhotoFixResultActivity;
import com.braredor.image.qnscanocr.ui.details.PhotoTranslateActivity;
import com.braredor.image.qnscanocr.ui.details.SteelTubeResultActivity;
import com.braredor.image.qnscanocr.ui.details.TestPaperActivity;
import com.braredor.scan.common.base.BaseActivity;
import com.braredor.scan.common.interfaces.OnSaveFileResultListener;
import com.braredor.scan.common.utils.SaveFileUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jk.imageSlected.ImagineBean;
import com.jk.imageSlected.SelectedPictureActivity;
import com.lihang.ShadowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.pqpo.smartcropperlib.view.CropImageView;

import okhttp3.RequestBody;

/**
 * Crops the pages of a document, one pager page each. "next" writes each page's folder (file -1
 * the source, 0 the cropped page), runs the file type's processing, saves the document and opens
 * the type's result screen. In crop mode ("is_crop") the cropped pages go back to the caller
 * through the "image_crop_successful" event instead.
 */
public class CropActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.rb_auto_crop)
    RadioButton rbAutoCrop;
    @BindView(R.id.rb_all_crop)
    RadioButton rbAllCrop;
    @BindView(R.id.tv_left_rotate)
    AppCompatTextView tvLeftRotate;
    @BindView(R.id.tv_right_rotate)
    AppCompatTextView tvRightRotate;
    @BindView(R.id.tv_crop_replace)
    AppCompatTextView tvCropReplace;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.img_next)
    CustomTextView imgNext;
    @BindView(R.id.ll_container)
    ShadowLayout llContainer;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.left_checkBox)
    CheckBox leftCheckBox;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.right_checkBox)
    CheckBox rightCheckBox;
    @BindView(R.id.ll_bottom_page_container)
    LinearLayout llBottomPageContainer;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_from_selector)
    MDMRadioButton rbFromSelector;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.rb_to_selector)
    MDMRadioButton rbToSelector;
    @BindView(R.id.rg_translate_selector_root)
    RadioGroup rgTranslateSelectorRoot;
    @BindView(R.id.ll_translate_root)
    LinearLayout llTranslateRoot;
    @BindView(R.id.iv_translate_tips)
    ImageView ivTranslateTips;

    /** Language codes sent to the translation endpoint, in the order of R.array.w8_languages. */
    private static final String[] LANGUAGE_CODES = {"auto", "zh", "en", "jp", "kor", "fra"};

    private GeneralTableModel generalTableModel;
    private List<FileItemTableModel> items;
    private int fileType;
    private boolean isCrop;
    private String classifyMethod;
    /**
     * The page the pager opens on; 0 when the caller sends none.
     */
    private int position;
    /**
     * Working images, one per page in page order; rotate and replace swap entries here, and these,
     * not the source files, are what gets written.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Filled as pages are bound; an entry stays null for a page that was never bound, and such a
     * page is written uncropped.
     */
    private CropImageView[] cropViews;
    /**
     * Index into both the language names and LANGUAGE_CODES: 0 (auto) is the default source and 2
     * the default target, and chooseLanguage keeps the target off 0.
     */
    private int fromLanguage = 0;
    private int toLanguage = 2;
    /**
     * Set only by the type-9 request and read by openResult for the steel result screen.
     */
    private ArrayList<SteelTubeBean> steelTubeBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The caller must send a model under "data"; its page list is used by reference, so page
        // edits made here change the model that is saved or posted.
        generalTableModel = (GeneralTableModel) bundle.getSerializable("data");
        items = generalTableModel.getFileItemTableModelList();
        // The crop-mode caller sends no file_Type; the model carries it.
        fileType = bundle.getInt("file_Type", generalTableModel.getFileType());
        isCrop = bundle.getBoolean("is_crop");
        classifyMethod = bundle.getString("classify_method");
        position = bundle.getInt("position");
        setToolbarUp(toolbar, getString(R.string.w8_crop_title));
        for (FileItemTableModel item : items) {
            // A page not yet written reads its source file, a saved page its file -1.
            bitmaps.add(decode(isNew(item) ? item.getOriginalPath() : FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(-1)));
        }
        // Same length as items, so each page index has a slot for its crop view once bound.
        cropViews = new CropImageView[items.size()];
        llTranslateRoot.setVisibility(fileType == 6 ? View.VISIBLE : View.GONE);
        // The page arrows show only for documents of two or more pages.
        llBottomPageContainer.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
        // Restores the crop mode last chosen here or on the camera screen, which both store under
        // "isAllCrop".
        if (SpUtil.getBoolean(this, "isAllCrop")) {
            rbAllCrop.setChecked(true);
        } else {
            rbAutoCrop.setChecked(true);
        }
        imgNext.setText(isCrop ? R.string.w8_crop_done : R.string.w8_next);
        showLanguages();
    }

    @Override
    public void initData() {
        // Every page stays bound, so each keeps its own crop view and points until "next".
        viewPager.setOffscreenPageLimit(Math.max(1, items.size()));
        // Each page is a plain view holder over the crop layout; binding records its crop view in
        // cropViews and shows that page's bitmap.
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(FragmentCropBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                cropViews[pos] = FragmentCropBinding.bind(holder.itemView).ivCrop;
                showPage(pos);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        viewPager.setCurrentItem(position, false);
        showPageNum(position);
    }

    @Override
    public void initListener() {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                showPageNum(pos);
            }
        });
        // The arrows step one page; showPageNum disables them at the first and last page.
        leftCheckBox.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() - 1));
        rightCheckBox.setOnClickListener(v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        // The choice is stored for next time and applied to the current page only; other bound
        // pages keep the crop they already have.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            SpUtil.saveBoolean(mContext, "isAllCrop", checkedId == R.id.rb_all_crop);
            showPage(viewPager.getCurrentItem());
        });
        tvLeftRotate.setOnClickListener(v -> rotate(-90));
        tvRightRotate.setOnClickListener(v -> rotate(90));
        tvCropReplace.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectedPictureActivity.class);
            intent.putExtra("maxSelectedCount", 1);
            // Request code 101 is the one onActivityResult answers.
            startActivityForResult(intent, 101);
        });
        rbFromSelector.setOnClickListener(v -> chooseLanguage(true));
        rbToSelector.setOnClickListener(v -> chooseLanguage(false));
        ivChange.setOnClickListener(v -> {
            // Auto-detect can only be a source language.
            if (fromLanguage != 0) {
                int from = fromLanguage;
                fromLanguage = toLanguage;
                toLanguage = from;
                showLanguages();
            }
        });
        imgNext.setOnClickListener(v -> onNext());
    }

    private boolean isNew(FileItemTableModel item) {
        // True for pages from the camera or album, whose result path was set to the source path;
        // once onNext writes a page, its result path becomes the folder name and this turns false.
        return item.getResultPath().equals(item.getOriginalPath());
    }

    private void showPage(int pos) {
        // Does nothing for a page not bound yet; binding calls this again.
        CropImageView cropView = cropViews[pos];
        if (cropView == null) return;
        // In full-image mode the crop is then set to the whole image; otherwise whatever crop the
        // view sets on loading the image stays.
        cropView.setImageToCrop(bitmaps.get(pos));
        if (rbAllCrop.isChecked()) {
            cropView.setFullImgCrop();
        }
    }

    private void showPageNum(int pos) {
        // Shows the position one-based, so pos 1 of 3 pages reads as page 2 of 3, and enables the
        // left arrow only past the first page and the right only before the last.
        tvPageNum.setText(getString(R.string.str_page_num, pos + 1, items.size()));
        leftCheckBox.setEnabled(pos > 0);
        rightCheckBox.setEnabled(pos < items.size() - 1);
    }

    private void rotate(int degrees) {
        int pos = viewPager.getCurrentItem();
        Bitmap bitmap = bitmaps.get(pos);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new rotated bitmap replaces the entry; a quarter turn of a 3000 by 2000 image gives
        // 2000 by 3000, and the filter flag smooths it. showPage then loads the rotated image into
        // the view again.
        bitmaps.set(pos, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        showPage(pos);
    }

    private void showLanguages() {
        String[] names = getResources().getStringArray(R.array.w8_languages);
        // Both buttons take names from the same array that LANGUAGE_CODES follows, so the two must
        // stay in step index by index.
        rbFromSelector.setText(names[fromLanguage]);
        rbToSelector.setText(names[toLanguage]);
    }

    private void chooseLanguage(boolean from) {
        String[] names = getResources().getStringArray(R.array.w8_languages);
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            if (from) {
                fromLanguage = which;
            } else if (which != 0) {
                toLanguage = which;
            }
            showLanguages();
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the replace picker uses code 101; a cancelled pick brings no data.
        if (requestCode != 101 || data == null) return;
        List<ImagineBean> resultList = data.getParcelableArrayListExtra("resultList");
        if (resultList == null || resultList.isEmpty()) return;
        // The picked image takes the current page's place; it is written as that page's source.
        int pos = viewPager.getCurrentItem();
        // Only the in-memory bitmap changes until onNext runs.
        bitmaps.set(pos, decode(resultList.get(0).getFilePath()));
        showPage(pos);
    }

    private void onNext() {
        // The dialog stays up through the thread and the request; process, openResult or a failed
        // request closes it.
        LoadingDialogUtil.showLoadingDialog(mContext, getString(R.string.lbl_processing));
        List<Bitmap> cropped = new ArrayList<>();
        List<Point[]> points = new ArrayList<>();
        // Crop results are read here on the UI thread, which owns the views; a page with no bound
        // view uses its whole bitmap and null points.
        for (int i = 0; i < items.size(); i++) {
            CropImageView cropView = cropViews[i];
            cropped.add(cropView == null ? bitmaps.get(i) : cropView.crop());
            points.add(cropView == null ? null : cropView.getCropPoints());
        }
        // File writes run off the UI thread; process is posted back because it touches the dialog
        // and starts activities.
        new Thread(() -> {
            for (int i = 0; i < items.size(); i++) {
                FileItemTableModel item = items.get(i);
                // A new page gets its folder name as result path; its source path stays the original.
                if (isNew(item)) {
                    item.setResultPath(item.getFolderName());
                }
                String dir = FileCommonUtils.getAbsolutePath(item);
                // Creates the page folder, with any missing parents, if it does not exist yet.
                new File(dir).mkdirs();
                if (isCrop) {
                    // Filter variants of the old crop are dropped so the certificate screen remakes them.
                    File[] files = new File(dir).listFiles();
                    // Only files -1 and 0 survive, and both are rewritten just below.
                    for (File file : files) {
                        if (!file.getName().equals(FileCommonUtils.getFileName(-1)) && !file.getName().equals(FileCommonUtils.getFileName(0))) {
                            file.delete();
                        }
                    }
                }
                // File -1 gets the working bitmap, which may be rotated or replaced; file 0 gets
                // the crop, or for area measurement (type 10) the marked-up full image.
                FileCommonUtils.saveBitmapToGallery(dir + FileCommonUtils.getFileName(-1), bitmaps.get(i));
                FileCommonUtils.saveBitmapToGallery(dir + FileCommonUtils.getFileName(0), fileType == 10 ? measure(item, bitmaps.get(i), points.get(i)) : cropped.get(i));
            }
            runOnUiThread(this::process);
        }).start();
    }

    /**
     * Area measurement: the shoelace area of the crop quadrilateral in image pixels goes into the
     * page's extension data, and the result image is the source with the quadrilateral drawn on it.
     */
    private Bitmap measure(FileItemTableModel item, Bitmap bitmap, Point[] points) {
        // With no crop view bound, the whole image is measured, its four corners in clockwise
        // screen order.
        if (points == null) {
            points = new Point[]{new Point(0, 0), new Point(bitmap.getWidth(), 0), new Point(bitmap.getWidth(), bitmap.getHeight()), new Point(0, bitmap.getHeight())};
        }
        long twiceArea = 0;
        Path path = new Path();
        for (int i = 0; i < points.length; i++) {
            Point p = points[i];
            Point q = points[(i + 1) % points.length];
            // Products are taken in long so that large coordinates cannot overflow int. For the
            // square (0,0), (10,0), (10,10), (0,10) the terms are 0, 100, 100 and 0, so twiceArea
            // is 200 and the area 100.
            twiceArea += (long) p.x * q.y - (long) q.x * p.y;
            // The same pass builds the outline path from the points in order.
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        // Integer division drops any half pixel, so twiceArea 201 gives 100; the text is that
        // number followed by the unit string. getExt later serialises this edit with the bean.
        item.getExtensionFieldBean().setArea(Math.abs(twiceArea) / 2 + getString(R.string.w8_area_unit));
        // The drawing goes on a mutable copy, so the working bitmap, still written as file -1,
        // stays unmarked.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A translucent fill first, then a blue outline over it.
        paint.setColor(0x552196F3);
        canvas.drawPath(path, paint);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        // The outline scales with the image, 5 pixels for a 1000-pixel-wide image, and is never
        // thinner than 2.
        paint.setStrokeWidth(Math.max(2, bitmap.getWidth() / 200f));
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * Runs the file type's processing on the written pages. Every request that fails tells the
     * user and leaves the pages here to try again.
     */
    private void process() {
        // Crop mode skips naming, requests and saving: the edited page list goes back to the
        // caller as an event.
        if (isCrop) {
            LoadingDialogUtil.closeLoadingDialog();
            EvenBusUtil.instance().postEventMesage(new EventMessage("image_crop_successful", items));
            finish();
            return;
        }
        // Only an unsaved document gets a name, the type's name plus the current time; a saved one
        // keeps its own.
        if (generalTableModel.getGId() == null) {
            generalTableModel.setFileName(FileTypeManager.getFileNameType(fileType) + " " + TimeUtil.getStringDateFileTime());
        }
        // Every request below except text extraction uses only the first page's file 0.
        FileItemTableModel first = items.get(0);
        String firstPage = FileCommonUtils.getAbsolutePath(first) + FileCommonUtils.getFileName(0);
        OkHttpApi api = OkHttpService.getInstance().apiService(mContext);
        switch (fileType) {
            case 2:
                recognizeText(api, 0);
                break;
            case 3:
                // The certificate screen names and saves the document itself.
                openResult(generalTableModel);
                break;
            case 4:
                Map<String, Object> params = new HashMap<>();
                // The table image goes as Base64 in the parameters; the answer's excel field is
                // Base64 too and is decoded into an .xls file named after the document in the root
                // folder.
                params.put("image", toBase64(firstPage));
                Cb_NetApi.imageToExcel(api, params, new Listener<FileOCRExcelResultBean>() {
                    @Override
                    void onData(FileOCRExcelResultBean data) {
                        String xlsPath = FileCommonUtils.getRootFilePath() + generalTableModel.getFileName() + ".xls";
                        writeBytes(xlsPath, Base64.decode(data.getExcel(), Base64.DEFAULT));
                        first.getExtensionFieldBean().setTargetStr(xlsPath);
                        save();
                    }
                });
                break;
            case 6:
                Map<String, RequestBody> languages = new HashMap<>();
                // Form parts with no media type, carrying the codes picked on this screen; indices
                // 0 and 2 send auto and en.
                languages.put("from", RequestBody.create(null, LANGUAGE_CODES[fromLanguage]));
                languages.put("to", RequestBody.create(null, LANGUAGE_CODES[toLanguage]));
                Cb_NetApi.imgTranslate(api, languages, new File(firstPage), new Listener<ImgTranslateBean>() {
                    @Override
                    void onData(ImgTranslateBean data) {
                        first.getExtensionFieldBean().setOriginalStr(data.getSrc());
                        first.getExtensionFieldBean().setTargetStr(data.getDst());
                        save();
                    }
                });
                break;
            case 7:
                // The cleaned image comes back as Base64 and is written as file 2 in the page
                // folder, beside the crop.
                Cb_NetApi.imageClear(api, new HashMap<>(), Collections.singletonList(new File(firstPage)), new Listener<TestPaperBean>() {
                    @Override
                    void onData(TestPaperBean data) {
                        writeBytes(FileCommonUtils.getAbsolutePath(first) + FileCommonUtils.getFileName(2), Base64.decode(data.getImage(), Base64.DEFAULT));
                        save();
                    }
                });
                break;
            case 8:
                // The repaired image overwrites file 0, so the result screen shows it in place of
                // the crop.
                Cb_NetApi.photoClear(api, new HashMap<>(), new File(firstPage), new Listener<PhotoFixBean>() {
                    @Override
                    void onData(PhotoFixBean data) {
                        writeBytes(firstPage, Base64.decode(data.getImage(), Base64.DEFAULT));
                        save();
                    }
                });
                break;
            case 9:
                Map<String, RequestBody> countType = new HashMap<>();
                // The document's child type, as chosen before the camera, is sent as the "type"
                // form part.
                countType.put("type", RequestBody.create(null, String.valueOf(generalTableModel.getFileChildType())));
                Cb_NetApi.distinguish(api, countType, new File(firstPage), new Listener<List<SteelTubeBean>>() {
                    @Override
                    void onData(List<SteelTubeBean> data) {
                        // The detected list is kept twice: as found, and as the list the result screen edits.
                        String dir = FileCommonUtils.getAbsolutePath(first);
                        byte[] json = JSON.toJSONString(data).getBytes();
                        writeBytes(dir + "steel_old.json", json);
                        writeBytes(dir + "steel_new.json", json);
                        first.getExtensionFieldBean().setOriginalStr(dir + "steel_old.json");
                        first.getExtensionFieldBean().setTargetStr(dir + "steel_new.json");
                        // A copy of the list is kept for openResult to pass to the result screen.
                        steelTubeBeans = new ArrayList<>(data);
                        save();
                    }
                });
                break;
            case 11:
                // The classify method from the bundle goes with the Base64 image; the whole answer
                // is stored as JSON in targetStr.
                Cb_NetApi.imageClassify(api, toBase64(firstPage), classifyMethod, new Listener<ImageClassifyBean>() {
                    @Override
                    void onData(ImageClassifyBean data) {
                        first.getExtensionFieldBean().setTargetStr(new Gson().toJson(data));
                        save();
                    }
                });
                break;
            default:
                // Types with no request here, such as a plain scan or area measurement, are saved
                // at once; area measurement already has its area from measure.
                save();
                break;
        }
    }

    /** Recognises the pages one after another; each page's text goes into its targetStr. */
    private void recognizeText(OkHttpApi api, int index) {
        // Each page's callback calls the next index, so reaching the end means every page has its
        // text and the document is saved; a failed page ends the chain with a toast, leaving the
        // text already set on earlier pages.
        if (index == items.size()) {
            save();
            return;
        }
        FileItemTableModel item = items.get(index);
        Cb_NetApi.accurate(api, toBase64(FileCommonUtils.getAbsolutePath(item) + FileCommonUtils.getFileName(0)), 0, new Listener<ReadReportBean>() {
            @Override
            void onData(ReadReportBean data) {
                StringBuilder text = new StringBuilder();
                // Lines are joined with newlines and then trimmed, so words A and B give A, a
                // newline, B.
                for (ReadReportBean.WordsResultBean words : data.getWords_result()) {
                    text.append(words.getWords()).append('\n');
                }
                item.getExtensionFieldBean().setTargetStr(text.toString().trim());
                recognizeText(api, index + 1);
            }
        });
    }

    private void save() {
        // The whole document goes to SaveFileUtils; the model its listener receives is what the
        // result screen gets.
        new SaveFileUtils(mContext, generalTableModel, new OnSaveFileResultListener() {
            @Override
            public void onFinish(GeneralTableModel model) {
                // Posted to the UI thread because openResult closes the dialog and starts an
                // activity.
                runOnUiThread(() -> openResult(model));
            }
        });
    }

    private void openResult(GeneralTableModel model) {
        LoadingDialogUtil.closeLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        Class<?> cls;
        switch (fileType) {
            case 2:
                cls = ExtractingTextActivity.class;
                break;
            case 3:
                cls = CertificateActivity.class;
                break;
            case 4:
                cls = FormRecognitionActivity.class;
                break;
            case 6:
                cls = PhotoTranslateActivity.class;
                break;
            case 7:
                cls = TestPaperActivity.class;
                break;
            case 8:
                cls = PhotoFixResultActivity.class;
                break;
            case 9:
                // Both extras carry the same list, the copy the type-9 callback made.
                bundle.putParcelableArrayList("steel_old_list", steelTubeBeans);
                bundle.putParcelableArrayList("steel_new_list", steelTubeBeans);
                cls = SteelTubeResultActivity.class;
                break;
            case 10:
                cls = AreaMeasurementResultActivity.class;
                break;
            case 11:
                cls = ImageClassifyActivity.class;
                break;
            default:
                cls = EditImageActivity.class;
                break;
        }
        StartActivityUtil.startActivity(this, cls, bundle);
        // Finishing removes the crop screen, so going back from the result screen does not return
        // here.
        finish();
    }

    /** Callbacks of one request: data on success; a failed or empty answer tells the user. */
    private abstract class Listener<T> implements NetWorkListener<BaseBean<T>> {
        /**
         * Called only with non-null data.
         */
        abstract void onData(T data);

        @Override
        public void onSucc(BaseBean<T> bean) {
            if (bean.getData() == null) {
                onFail(bean);
            } else {
                onData(bean.getData());
            }
        }

        @Override
        public void onFail(BaseBean<T> bean) {
            // The bean may be null here when it comes from onNetError, so it is not read; the
            // pages stay written, and pressing next runs onNext again.
            LoadingDialogUtil.closeLoadingDialog();
            ToastUtil.toast(getString(R.string.w8_request_failed));
        }

        @Override
        public void onNetError(Throwable t) {
            onFail(null);
        }
    }

    /** Decodes an image sampled down to at most 2048 pixels a side. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample until the larger side fits: for 4000 by 3000, 4000 is over 2048,
        // sample 2 gives 2000, which fits, so about 2000 by 1500 is decoded.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String toBase64(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read returns -1 at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the whole encoding on one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    private static void writeBytes(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
