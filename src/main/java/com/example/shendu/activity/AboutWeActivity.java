/*
 * Builds the "about us" screen: a four-row list whose labels are turned into single-entry maps and
 * shown through a SimpleAdapter. Tapping a row opens AboutWeNextActivity with the row position as
 * the int extra "aboutType", which that screen uses to pick its page. The two protocol views are
 * wired by AboutWeActivity_ViewBinding to onViewClicked, which opens a dialog holding an X5WebView
 * loaded with the chosen URL. getLayoutId returns the layout this screen's views are found in.
 */
package com.example.shendu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.OnClick;

import com.example.shendu.R;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.views.DialogUtils;
import com.ycbjie.webviewlib.view.X5WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutWeActivity extends BaseActivity {

    private TextView tv_help_back_btn;//返回按钮
    private ListView help_mListView;
    private TextView tv_Title;

    /**
     * The order of these labels matters: a row's position is sent as aboutType, and
     * AboutWeNextActivity maps 0 to 3 to the matching URL and title.
     */
    private String[] liebiaoleimu = {"平台介绍", "业务合规", "联系我们", "加入我们"};
    private List<Map<String, String>> list;//搭载数据的集合
    private DialogUtils mDialogUtils = new DialogUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_help_back_btn = findViewById(R.id.help_back);
        help_mListView = findViewById(R.id.help_mListView);
        tv_Title = findViewById(R.id.help_Title); //标题栏
        tv_Title.setText("关于我们");

        // 初始化项目,并且把项目放进List里面向ListView提供数据
        list = new ArrayList<>();
        // Each label becomes its own map under the key "liebiaoleimu", the same key the adapter's
        // from-array reads for R.id.tv_leimu.
        for (int i = 0; i < liebiaoleimu.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("liebiaoleimu", liebiaoleimu[i]);
            list.add(map);
        }
        //返回按钮
        tv_help_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //创建listview列表
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                list,//数据源
                R.layout.list_right_jiantou_item,//ListItem的视图（XML定义）
                new String[]{"liebiaoleimu"},//动态数组和ListItem对应的下标
                new int[]{R.id.tv_leimu}//显示类目名称的视图
        );
        help_mListView.setAdapter(adapter);//调用setAdapter()展示列表
        help_mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent aboutweIntent = new Intent(AboutWeActivity.this, AboutWeNextActivity.class);
                // i is the zero-based row position, so tapping "联系我们" sends 2.
                aboutweIntent.putExtra("aboutType", i);
                startActivity(aboutweIntent);
            }
        });
    }

    /**
     * Both ids go to one handler, and the switch picks the URL: protocol1 loads ServiceProtocol
     * and protocol2 loads YinSixieyiUrl.
     */
    @OnClick({ R.id.protocol1, R.id.protocol2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.protocol1:
                showYinSiZhengCe(BaseUrl.ServiceProtocol);
                break;
            case R.id.protocol2:
                showYinSiZhengCe(BaseUrl.YinSixieyiUrl);
                break;
        }
    }
    /*
    * 显示隐私协议和隐私政策
    * */
    private void showYinSiZhengCe(String url){
        // defaultHeight builds the dialog from the given layout, and getView then returns that
        // content, so the lookups below must come after it.
        mDialogUtils.defaultHeight(mContext, R.layout.wlfuxyandyszc);
        X5WebView webView = mDialogUtils.getView().findViewById(R.id.X5yinsitiaokuan);
        final Button disagreeBtn = mDialogUtils.getView().findViewById(R.id.zanbutongyi);
        final Button agreeBtn = mDialogUtils.getView().findViewById(R.id.tongyi);
        webView.loadUrl(url);
        // The dialog is used only for reading here, so the disagree button is hidden and the agree
        // button is relabelled as a plain confirm.
        disagreeBtn.setVisibility(View.GONE);
        agreeBtn.setText("确定");
        // The listener closes the dialog through the same mDialogUtils field, which is reused by
        // every call to this method.
        agreeBtn.setOnClickListener(v -> {
              mDialogUtils.closeDialog();
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.about_us;
    }
}
