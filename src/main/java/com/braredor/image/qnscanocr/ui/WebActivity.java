/*
 * Shows one web page inside the app for a title passed in the launch bundle. initView reads the
 * title and type from the bundle stored under BaseConstant.BUNDLE and sets the toolbar. initData
 * configures the WebView and loads one of two fixed search pages, chosen by type, with the title
 * as the query. Links starting with http open in the same WebView, and other links are not loaded.
 */
package com.braredor.image.qnscanocr.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;
import com.braredor.scan.common.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private String title;

    @BindView(R.id.toolbar)
    MyToolbar toolbar;
    /**
     * 0 picks the first search page; any other value picks the second.
     */
    private int type = 0;
    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        // The bundle must be present; the title serves both as the toolbar text and as the search
        // query.
        title = bundle.getString("title");
        type = bundle.getInt("type");
        setToolbarUp(toolbar, title);
    }

    @Override
    public void initData() {
        // The client and settings are applied before the first loadUrl so they also cover the
        // initial page.
        initWebView();
        // The title is appended to the URL encoded. A type missing from the bundle reads as 0.
        if(type==0)
        {
            webView.loadUrl("https://baike.baidu.com/item/" + Uri.encode(title));
        }else{
            webView.loadUrl("https://main.m.taobao.com/search/index.html?q=" + Uri.encode(title));
        }
    }

    @Override
    public void initListener() {

    }

    //定义WebView的客户端
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在当前的webview中跳转到新的url；其它协议（应用、intent 链接）不加载
            if (url.startsWith("http")) {
                view.loadUrl(url);
            }
            // Returning true means the WebView never follows a link on its own; only the explicit
            // loadUrl above navigates, so a tel: or intent: link, for example, does nothing.
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
    
    private void initWebView() {
        webView.setWebViewClient(mWebViewClient);
        WebSettings webSettings = webView.getSettings();
        //不允许webView对文件的操作
        webSettings.setAllowFileAccess(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Set again to true further down; the last call is the one that holds.
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。
        webSettings.setBuiltInZoomControls(true);
        //隐藏原来的缩放控件
        webSettings.setDisplayZoomControls(false);
        //使用LOAD_CACHE_ELSE_NETWORK可以优先使用缓存。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //不支持文件读写
        webSettings.setAllowFileAccess(false);
        //支持通过js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置WebView的编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Compatibility mode lets an https page load some http content, as the platform defines
        // that mode.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //配置是否需要滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }
}
