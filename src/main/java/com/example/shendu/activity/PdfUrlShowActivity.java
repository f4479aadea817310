/*
 * Shows one of two fixed PDF agreements chosen by the "type" extra. onCreate binds the title and
 * back views, shows progress and calls loadPDF, which picks the URL and title and starts a
 * RemotePDFViewPager download with this activity as its listener. onSuccess builds a
 * PDFPagerAdapter for the downloaded file and attaches it to the vertical pager; onFailure shows a
 * toast. Both end the progress dialog, and the adapter is closed on replacement and in onDestroy.
 */
package com.example.shendu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.utils.ToastUtil;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.VerticalPdfViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * 显示Pdf文件
 *
 */
public class PdfUrlShowActivity extends BaseActivity implements DownloadFile.Listener {
    private TextView tv_title;
    private TextView tv_colse;
    /**
     * Kept as a field so the previous adapter can be closed before a new one replaces it and again
     * on destroy.
     */
    private PDFPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.pdfurlshow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title = findViewById(R.id.pdfTitle);
        tv_colse = findViewById(R.id.pdf_back);
        tv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showProgress();
        loadPDF();
    }

    /**
     * 加载pdf文件
     */
    private void loadPDF() {
        // type must be non-null, since switching on a null String throws NullPointerException; any
        // value other than the two cases leaves pdfUrl empty and the title unset.
        String type = getIntent().getStringExtra("type");
        String pdfUrl="";
        switch (type){
            case "注册协议":
                pdfUrl = BaseUrl.ZhuCeXieYi;
                tv_title.setText("《深度票据网注册协议》");
                break;
            case "提现申请":
                pdfUrl = BaseUrl.PDFFenBaoFuWuXieYi;
                tv_title.setText("《业务分包服务合作协议》");
                break;
        }
        // The downloader is not kept; its results come back only through this activity's
        // onSuccess, onFailure and onProgressUpdate.
        new RemotePDFViewPager(this, pdfUrl, this);
    }

    /**
     * @param url
     * @param fileName 下载好的文件的名字
     */
    @Override
    public void onSuccess(String url, String fileName) {
        if (adapter != null) adapter.close(); //释放
        // The adapter opens the file whose name FileUtil extracts from url, not the fileName
        // argument.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        VerticalPdfViewPager pdfViewPager=findViewById(R.id.pdfViewPager);
        pdfViewPager.setAdapter(adapter);
        dismissProgress();
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.showToast("加载失败...");
        dismissProgress();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    //释放空间
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the last adapter, if a download ever succeeded, when the screen goes away.
        if (adapter != null) adapter.close();
    }
}
