/*
 * Retrofit interface mapping each remote endpoint to a path relative to the base URL given in
 * OkHttpService.getService. The same interface is bound to more than one host, so the caller's
 * choice of apiService or apiImageShadowService decides where a path goes. Three encodings appear:
 * @FormUrlEncoded with @FieldMap, @Multipart with @PartMap plus file parts, and @GET with @Query
 * or @QueryMap. Every method except getImageShadowTest returns an RxJava2 Observable of BaseBean,
 * which sends nothing until OkHttpService.callBack subscribes.
 */
package com.braredor.common.http;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OkHttpApi {
    /**
     * 表格识别
     */
    @FormUrlEncoded
    @POST("api/xinh/table-recog-excel2")
    Observable<BaseBean<FileOCRExcelResultBean>> imageToExcel(
            @FieldMap Map<String, Object> params
    );

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("api/soft/feedback")
    Observable<BaseBean<Object>> feedback(
        @FieldMap Map<String, Object> params
    );

    /**
     * 获取配置
     */
    @GET("api/custom_data/get")
    Observable<BaseBean<ConfigBean>> getConfig(
            @Query("appId") String appId,
            @Query("channel") String channel,
            @Query("appver") String appver
    );

    /**
     * 图片擦除
     */
    @Multipart
    @POST("api/image-clear/task/add")
    Observable<BaseBean<TestPaperBean>> imageClear(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> file
    );

    /**
     * 图片翻译
     */
    @Multipart
    @POST("api/fanyi/pic")
    Observable<BaseBean<ImgTranslateBean>> imgTranslate(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /**
     * 老照片修复
     */
    @Multipart
    @POST("api/old-photo/task/add2")
    Observable<BaseBean<PhotoFixBean>> photoClear(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> file
    );

    /**
     * 照片上色
     */
    @FormUrlEncoded
    @POST("api/image-process/b/colourize")
    Observable<BaseBean<ColourBean>> photoColor(
      @FieldMap Map<String, Object> params
    );

    /**
     * 管体识别
     */
    @Multipart
    @POST("api/pengtu/ai/distinguish")
    Observable<BaseBean<List<SteelTubeBean>>> distinguish(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /**
     * 图片分析
     */
    @Multipart
    @POST("api/image-classify/b")
    Observable<BaseBean<ImageClassifyBean>> imageClassify(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * 条形码识别
     */
    @Multipart
    @POST("api/q-cloud/ocr/query-bar-code")
    Observable<BaseBean<List<BarCodeBean>>> queryBarCode(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * 获取商品信息
     */
    @GET("api/v2/mall/prices/query")
    Observable<BaseBean<CheckPriceBean>> checkPrice(
            @QueryMap Map<String, Object> params
    );

    /**
     * 语音翻译
     */
    @FormUrlEncoded
    @POST("api/fanyi/voice")
    Observable<BaseBean<VoiceTranslateBean>> getVoiceTranslate(
            @FieldMap Map<String, String> params
    );

    /**
     * 文字转语音
     */
    @FormUrlEncoded
    @POST("api/volcengine/tts/tts")
    Observable<BaseBean<TextVoiceBean>> getTextToVoice(
            @FieldMap Map<String, String> params
    );

    /**
     * 文档翻译
     */
    @Multipart
    @POST("api/fanyi/file")
    Observable<BaseBean<FileTranslateBean>> getFileTranslate(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /**
     * 文档翻译进度
     */
    @FormUrlEncoded
    @POST("api/fanyi/check-file")
    Observable<BaseBean<FileTranslateResultBean>> getFileTranslateResult(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取证件照尺寸
     */
    @GET("api/zjz/print/bgcolors")
    Observable<BaseBean<PhotoSizeModel>> getPhotoSize(
    );

    /**
     * 获取热门证件照尺寸
     */
    @GET("api/zjz/print/hot-bgcolors")
    Observable<BaseBean<PhotoSizeModel>> getPhotoHotSize(
    );

    /**
     * 获取照片排版
     */
    @FormUrlEncoded
    @POST("api/picup/idphoto-printLayout")
    Observable<BaseBean<PicUpBean>> getPrintLayout(
            @FieldMap Map<String, String> params
    );

    /**
     * 证件照制作
     */
    @FormUrlEncoded
    @POST("api/ai/image/async-id-photo")
    Observable<BaseBean<ShadowBean>> getIdPhoto(
            @FieldMap Map<String, String> params
    );

    /**
     * 证件照制作结果查询
     */
    @FormUrlEncoded
    @POST("api/ai/image/async-id-photo-check")
    Observable<BaseBean<IDPhotoBean>> checkIdPhoto(
            @FieldMap Map<String, String> params
    );

    /**
     * 提交图片透明度
     */
    @FormUrlEncoded
    @POST("api/ai/image/async-shadow")
    Observable<BaseBean<ShadowBean>> getImageShadow(
            @FieldMap Map<String, String> params,
            @Header("index") int idx
    );

    /**
     * 提交图片透明度
     */
    @FormUrlEncoded
    @POST("api/ai/image/async-shadow")
    Call<BaseBean<ShadowBean>> getImageShadowTest(
            @FieldMap Map<String, String> params,
            @Header("index") int idx
    );

    /**
     * 图片透明度结果查询
     */
    @FormUrlEncoded
    @POST("api/ai/image/async-shadow-check")
    Observable<BaseBean<ShadowResultBean>> getImageShadowCheck(
            @FieldMap Map<String, String> params,
            @Header("imgId") String imgId
    );

    /**
     * 图片人体检测
     */
    @FormUrlEncoded
    @POST("api/ai/image/person-keypoint")
    Observable<BaseBean<PersonKeyPointBean>> getPersonKeyPoint(
            @FieldMap Map<String, String> params
    );

    /**
     * readAnalyze and accurate post to the same path. Here the image is a multipart file part; in
     * accurate it is a form field, and each parses into a different bean type. The header is
     * declared first, but Retrofit places each parameter by its annotation, not by its position.
     */
    @Multipart
    @POST("api/ocr/b/accurate")
    Observable<BaseBean<ReadAnalyzeBean>> readAnalyze(
            @Header("index") int idx,
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /**
     * Integer entries in the map, such as detect_language=1, are written as the text "1" in the
     * form body.
     */
    @FormUrlEncoded
    @POST("api/ocr/b/accurate")
    Observable<BaseBean<ReadReportBean>> accurate(
            @Header("index") int idx,
            @FieldMap Map<String, Object> params
    );

    /**
     * The caller's map is form-encoded as given and idx becomes the index header; the response
     * parses into the same ReadReportBean as accurate.
     */
    @FormUrlEncoded
    @POST("api/ms/ocr/read-report")
    Observable<BaseBean<ReadReportBean>> readReport(
            @Header("index") int idx,
            @FieldMap Map<String, Object> params
    );

    /**
     * 文本翻译
     */
    @FormUrlEncoded
    @POST("api/text/translate")
    Observable<BaseBean<TranslateBean>> translate(
            @FieldMap Map<String, Object> params
    );

    /***
     *  上传文件
     */
    @Multipart
    @POST("api/soft/upload/file")
    Observable<BaseBean<UpLoadFileBean>> uploadFile(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part file
    );

    /***
     * 批量上传
     */
    @Multipart
    @POST("api/soft/upload/files")
    Observable<BaseBean<UpLoadFileBean>> uploadMultipleFiles(
            @PartMap Map<String, RequestBody> params,
            @Part List<MultipartBody.Part> files
    );
}
