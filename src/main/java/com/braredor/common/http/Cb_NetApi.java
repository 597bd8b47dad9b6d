/*
 * Static helpers that turn app-level arguments (files, image strings, parameter maps) into the
 * Retrofit request objects that OkHttpApi declares, then hand the resulting Observable to
 * OkHttpService.callBack, which runs it and reports to the NetWorkListener. Multipart helpers wrap
 * each File in a RequestBody inside a named MultipartBody.Part; form helpers build a
 * String-to-Object map. Nothing is stored here: the OkHttpApi passed in fixes the host, and
 * OkHttpService must already hold a Context from one of its apiService methods for its
 * connectivity check.
 */
package com.braredor.common.http;

import android.content.Context;

import com.braredor.common.bean.BarCodeBean;
import com.braredor.common.bean.CheckPriceBean;
import com.braredor.common.bean.IDPhotoBean;
import com.braredor.common.bean.PersonKeyPointBean;
import com.braredor.common.bean.PhotoSizeModel;
import com.braredor.common.bean.PicUpBean;
import com.braredor.common.bean.ShadowBean;
import com.braredor.common.bean.ShadowResultBean;
import com.braredor.common.bean.SteelTubeBean;
import com.braredor.common.http.bean.BaseBean;
import com.braredor.common.http.bean.ColourBean;
import com.braredor.common.http.bean.ConfigBean;
import com.braredor.common.http.bean.FileOCRExcelResultBean;
import com.braredor.common.http.bean.FileTranslateBean;
import com.braredor.common.http.bean.FileTranslateResultBean;
import com.braredor.common.http.bean.ImageClassifyBean;
import com.braredor.common.http.bean.ImgTranslateBean;
import com.braredor.common.http.bean.PhotoFixBean;
import com.braredor.common.http.bean.ReadAnalyzeBean;
import com.braredor.common.http.bean.ReadReportBean;
import com.braredor.common.http.bean.TestPaperBean;
import com.braredor.common.http.bean.TextVoiceBean;
import com.braredor.common.http.bean.TranslateBean;
import com.braredor.common.http.bean.UpLoadFileBean;
import com.braredor.common.http.bean.VoiceTranslateBean;
import com.braredor.common.http.util.NetWorkListener;
import com.braredor.common.utils.AppKitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Cb_NetApi {

    /**
     * The file goes out as the multipart part named "image", and sign and soft go as plain text
     * parts. index is not a body field: it becomes the "index" request header.
     */
    public static void readAnalyze(int index, OkHttpApi api, String sign, File file, String soft, NetWorkListener<BaseBean<ReadAnalyzeBean>> listener) {
        // Every file helper here follows the same recipe: the part's own Content-Type is
        // multipart/form-data and the filename sent is File.getName(). For example, /sdcard/a.jpg
        // goes up as filename a.jpg. OkHttp reads the file when the body is written during the
        // request, not at this line.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);

        Map<String, RequestBody> myMap = new HashMap<>();
        // A null media type gives a text part with no Content-Type; the map key becomes the part
        // name. Retrofit rejects a null value in a @PartMap, so sign and soft must be non-null.
        myMap.put("sign", RequestBody.create(null, sign));
        myMap.put("soft", RequestBody.create(null, soft));

        OkHttpService.getInstance().callBack(api.readAnalyze(index, myMap, filePart), listener);
    }

    public static void accurate(OkHttpApi api ,String image,int index,NetWorkListener<BaseBean<ReadReportBean>> listener) {
        // The integer flags go out as their string form, for example detect_direction=1, because
        // Retrofit converts @FieldMap values with toString; image is sent unchanged as an ordinary
        // form field.
        Map<String, Object> myMap = new HashMap<>();
        myMap.put("recognize_granularity", "big");
        myMap.put("image", image);
        myMap.put("detect_language",1);
        myMap.put("detect_direction", 1);
        myMap.put("paragraph", 1);
        myMap.put("language_type","auto_detect");
        // The path is the same one readAnalyze posts to, but this call is form-encoded rather than
        // multipart, with index again carried as a header.
        OkHttpService.getInstance().callBack(api.accurate(index,myMap), listener);
    }

    public static void readReport(OkHttpApi api , Map<String, Object> params ,int index,NetWorkListener<BaseBean<ReadReportBean>> listener) {
        // Pass-through: params are form-encoded exactly as given and index becomes the header.
        OkHttpService.getInstance().callBack(api.readReport(index,params), listener);
    }

    public static void translate(OkHttpApi api , Map<String, Object> params,NetWorkListener<BaseBean<TranslateBean>> listener) {
        OkHttpService.getInstance().callBack(api.translate(params), listener);
    }

    public static void imageToExcel(OkHttpApi api, Map<String, Object> params, NetWorkListener<BaseBean<FileOCRExcelResultBean>> listener) {
        OkHttpService.getInstance().callBack(api.imageToExcel(params), listener);
    }

    public static void feedback(OkHttpApi api, Map<String, Object> params, NetWorkListener<BaseBean<Object>> listener) {
        OkHttpService.getInstance().callBack(api.feedback(params), listener);
    }

    public static void getConfig(OkHttpApi api, Context context, NetWorkListener<BaseBean<ConfigBean>> listener) {
        // The SOFT meta-data value is sent as the appId query parameter, the channel meta-data as
        // channel and the app version as appver. Retrofit leaves out a @Query whose value is null,
        // so a missing meta-data entry drops that parameter.
        String soft = AppKitUtil.getAppMetaData(context,"SOFT");
        String channel = AppKitUtil.getAppMetaData(context, "UMENG_CHANNEL");
        String version = AppKitUtil.getVersion();
        OkHttpService.getInstance().callBack(api.getConfig(soft, channel, version), listener);
    }

    public static void imageClear(OkHttpApi api, Map<String, RequestBody> params, List<File> files, NetWorkListener<BaseBean<TestPaperBean>> listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Parts are named by one-based position, so three files become file_1, file_2 and file_3;
        // an empty list sends only params.
        for (int i = 0;i < files.size();i++){
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file_"+(i+1), files.get(i).getName(), imageBody);
            parts.add(imagePart);
        }
        OkHttpService.getInstance().callBack(api.imageClear(params,parts), listener);
    }

    public static void imgTranslate(OkHttpApi api, Map<String, RequestBody> params,File file, NetWorkListener<BaseBean<ImgTranslateBean>> listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // A single part named file, next to whatever text parts the caller put in params.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        OkHttpService.getInstance().callBack(api.imgTranslate(params,filePart), listener);
    }

    public static void photoClear(OkHttpApi api, Map<String, RequestBody> params, File file, NetWorkListener<BaseBean<PhotoFixBean>> listener) {
        // The endpoint takes a list of parts, so the one file goes in as a one-element list under
        // file_1, the same name imageClear gives its first file.
        List<MultipartBody.Part> parts = new ArrayList<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        parts.add(MultipartBody.Part.createFormData("file_1", file.getName(), fileBody));
        OkHttpService.getInstance().callBack(api.photoClear(params,parts), listener);
    }

    public static void photoColor(OkHttpApi api, String bitmapStr, NetWorkListener<BaseBean<ColourBean>> listener) {
        Map<String, Object> myMap = new HashMap<>();
        // The image string is the only form field sent.
        myMap.put("image", bitmapStr);
        OkHttpService.getInstance().callBack(api.photoColor(myMap), listener);
    }

    public static void distinguish(OkHttpApi api, Map<String, RequestBody> params, File file, NetWorkListener<BaseBean<List<SteelTubeBean>>> listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named image, and the response body is parsed as a list of SteelTubeBean.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
        OkHttpService.getInstance().callBack(api.distinguish(params,filePart), listener);
    }

    public static void upLoadFile(OkHttpApi api, Map<String, RequestBody> params, File file, NetWorkListener<BaseBean<UpLoadFileBean>> listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // A single part named file; the multi-file variant below posts to a different path.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

        OkHttpService.getInstance().callBack(api.uploadFile(params,filePart), listener);
    }

    public static void upLoadMultipleFile(OkHttpApi api, Map<String, RequestBody> params, List<File> files, NetWorkListener<BaseBean<UpLoadFileBean>> listener) {
        // MultipartBody.Part列表用于存储多个文件的请求体
        List<MultipartBody.Part> parts = new ArrayList<>();

        // Names here start at zero, unlike imageClear: two files become file_0 and file_1.
        for (int i = 0;i < files.size();i++){
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file_"+i, files.get(i).getName(), imageBody);
            parts.add(imagePart);
        }

        OkHttpService.getInstance().callBack(api.uploadMultipleFiles(params,parts), listener);
    }

    public static void imageClassify(OkHttpApi api, String image,String method,NetWorkListener<BaseBean<ImageClassifyBean>> listener) {
        Map<String, RequestBody> myMap = new HashMap<>();
        // Both values are text parts and no file part is added, yet the request still goes out as
        // multipart.
        myMap.put("method", RequestBody.create(null, method));
        myMap.put("image", RequestBody.create(null, image));
        OkHttpService.getInstance().callBack(api.imageClassify(myMap), listener);
    }

    public static void queryBarCode(OkHttpApi api, Map<String, RequestBody> params, NetWorkListener<BaseBean<List<BarCodeBean>>> listener) {
        // Pass-through of caller-built text parts.
        OkHttpService.getInstance().callBack(api.queryBarCode(params), listener);
    }

    public static void checkPrice(OkHttpApi api, Map<String, Object> params, NetWorkListener<BaseBean<CheckPriceBean>> listener) {
        // The endpoint is a GET, so params end up in the query string, not in a body.
        OkHttpService.getInstance().callBack(api.checkPrice(params), listener);
    }

    public static void getVoiceTranslate(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<VoiceTranslateBean>> listener) {
        // Form-encoded pass-through; Retrofit rejects a null key or value in the map.
        OkHttpService.getInstance().callBack(api.getVoiceTranslate(map), listener);
    }

    public static void getTextToVoice(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<TextVoiceBean>> listener) {
        // Form-encoded pass-through, like getVoiceTranslate.
        OkHttpService.getInstance().callBack(api.getTextToVoice(map), listener);
    }

    public static void getFileTranslate(OkHttpApi api, Map<String, RequestBody> params, File file, NetWorkListener<BaseBean<FileTranslateBean>> listener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        OkHttpService.getInstance().callBack(api.getFileTranslate(params, filePart), listener);
    }

    public static void getFileTranslateResult(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<FileTranslateResultBean>> listener) {
        // Form-encoded pass-through to the check-file path, the companion of getFileTranslate's
        // upload.
        OkHttpService.getInstance().callBack(api.getFileTranslateResult(map), listener);
    }

    public static void getPhotoSize(OkHttpApi api, NetWorkListener<BaseBean<PhotoSizeModel>> listener) {
        // A GET with no parameters; getPhotoHotSize differs only in its path.
        OkHttpService.getInstance().callBack(api.getPhotoSize(), listener);
    }

    public static void getPhotoHotSize(OkHttpApi api, NetWorkListener<BaseBean<PhotoSizeModel>> listener) {
        OkHttpService.getInstance().callBack(api.getPhotoHotSize(), listener);
    }

    public static void getPrintLayout(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<PicUpBean>> listener) {
        OkHttpService.getInstance().callBack(api.getPrintLayout(map), listener);
    }

    public static void getIdPhoto(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<ShadowBean>> listener) {
        // Posts to the async-id-photo path; checkIdPhoto posts to the matching -check path.
        OkHttpService.getInstance().callBack(api.getIdPhoto(map), listener);
    }

    public static void checkIdPhoto(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<IDPhotoBean>> listener) {
        OkHttpService.getInstance().callBack(api.checkIdPhoto(map), listener);
    }

    /**
     * index is sent as the "index" request header, not as a form field.
     */
    public static void getImageShadow(OkHttpApi api, Map<String, String> map,int index, NetWorkListener<BaseBean<ShadowBean>> listener) {
        OkHttpService.getInstance().callBack(api.getImageShadow(map,index), listener);
    }

    public static void getImageShadowCheck(OkHttpApi api, Map<String, String> map, String imgId, NetWorkListener<BaseBean<ShadowResultBean>> listener) {
        // imgId is sent as the imgId request header, not as a form field.
        OkHttpService.getInstance().callBack(api.getImageShadowCheck(map,imgId), listener);
    }

    public static void getPersonKeyPoint(OkHttpApi api, Map<String, String> map, NetWorkListener<BaseBean<PersonKeyPointBean>> listener) {
        OkHttpService.getInstance().callBack(api.getPersonKeyPoint(map), listener);
    }
}
