package com.example.shendu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.example.shendu.base.BaseFragment;
import com.ycbjie.webviewlib.view.X5WebView;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class BenefitClassFragment extends BaseFragment {
    private X5WebView mWebView;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent, the root's layout_ attributes in the layout file are not applied.
        View view = inflater.inflate(R.layout.benefitclass, null);
        initWebView(view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transaction that adds this tab hides and shows it at once, which reports no hidden
        // change, so the first show is handled here.
        onHiddenChanged(isHidden());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when a transaction shows or hides this fragment, so the page
        // is reloaded and the white status bar reapplied each time the tab becomes visible again.
        if (!hidden){
            UltimateBarX.with(this)
                    .fitWindow(true)
                    .colorRes(R.color.white)
                    .light(true)
                    .applyStatusBar();
            mWebView.loadUrl("https://m.app-portal.example/#/Benefit2");
        }
    }
    private void initWebView(View view) {
        mWebView = view.findViewById(R.id.m_webView);
    }

}
