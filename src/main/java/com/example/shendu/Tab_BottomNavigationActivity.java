/*
 * Hosts a five-tab bottom bar whose fragments are built once in a fixed order and switched by
 * hiding and showing them, not by replacing them. Tab selections other than the first are gated on
 * a stored login token, and the second and third tabs are also gated on a stored
 * enterprise-certification flag that the activity refreshes from the server on resume and after a
 * login result. After the first layout pass it checks for an app update. On a login event it
 * checks a red-envelope time window and runs a chain of server calls and HBDialog popups that
 * share the last fetched window in checkTimeBean.
 */
package com.example.shendu;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.example.shendu.base.BaseActivity;
import com.example.shendu.base.BaseUrl;
import com.example.shendu.bean.BaseBean;
import com.example.shendu.bean.CheckTimeBean;
import com.example.shendu.bean.DateStyle;
import com.example.shendu.bean.EventCenter;
import com.example.shendu.bean.HBBean;
import com.example.shendu.bean.VersionBean;
import com.example.shendu.constant.EventConstant;
import com.example.shendu.fragment.TabFragment;
import com.example.shendu.infos.ErrorInfo;
import com.example.shendu.infos.QiYeRenZheng_Info;
import com.example.shendu.utils.CViewUtil;
import com.example.shendu.utils.DateUtil;
import com.example.shendu.utils.Preferences;
import com.example.shendu.utils.ToastUtil;
import com.example.shendu.widget.HBDialog;
import com.example.shendu.widget.update.UpdateDialog;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class Tab_BottomNavigationActivity extends BaseActivity {
	private BottomBarLayout mBottomBarLayout;
	private FrameLayout mFlContent;

	private RotateAnimation mRotateAnimation;

	/**
	 * The fragment currently shown in fl_content, or null before the first switch; changeFragment
	 * reads it to decide between adding and hiding or showing.
	 */
	private Fragment mContent;

	/**
	 * Indexed by bottom bar position, so the order filled in initData must match the bar's item
	 * order; index 1 is replaced after a login.
	 */
	private List<Fragment> mFragmentList = new ArrayList<>();
	/**
	 * Time of the last back press that showed the exit toast, or 0 before any press.
	 */
	private long backTime;

	/**
	 * Last red-envelope window from checkHbTime, kept so msgHb can tell whether the window has
	 * ended.
	 */
	private CheckTimeBean checkTimeBean;
	private HBDialog hbDialog;
	/**
	 * Request code that ties onActivityResult to the LoginActivity started from the tab listener.
	 */
	private int LOGIN_REQUEST_CODE =0x111;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UltimateBarX.with(this).transparent().light(false).applyStatusBar();

		initView();
		initData();
		initListener();
		// Posting defers the version check until the content view's message queue reaches it,
		// after onCreate has returned.
		mFlContent.post(new Runnable() {
			@Override
			public void run() {
				checkVersion();
			}
		});
	}

	@Override
	protected void onEventComing(EventCenter eventCenter) {
		super.onEventComing(eventCenter);
		if (EventConstant.LOGIN_SUCCESS.equals(eventCenter.getEventMsg())){
			HallFragment2 hallFragment = new HallFragment2();
			// Swapping in a fresh HallFragment2 means the next switch to position 1 finds a
			// fragment that is not yet added, so changeFragment adds it instead of showing the old
			// instance.
			mFragmentList.remove(1);
			mFragmentList.add(1, hallFragment);
			//检查有没有红包雨时间
			checkHbTime();
		}else if (EventConstant.TIP_LOCATION.equals(eventCenter.getEventMsg())){
			// The event data is expected to be an int array whose second element is the y
			// coordinate the tip should line up with.
			int[] location = (int[]) eventCenter.getData();
			FrameLayout parent = findViewById(android.R.id.content);
			View viewTip = View.inflate(mContext, R.layout.view_tip, null);
			View gotIt = viewTip.findViewById(R.id.got_it);
			gotIt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parent.removeView(viewTip);
				}
			});
			View tipContainer = viewTip.findViewById(R.id.tip_container);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipContainer.getLayoutParams();
			// The tip sits 12 dp above the given y: for y = 400 px and dp2px returning 24 px, the
			// top margin is 376 px.
			layoutParams.topMargin = location[1] - CViewUtil.dp2px(mContext, 12);
			// The overlay is added on top of the whole content root and stays until the got-it
			// button removes it.
			parent.addView(viewTip);
		}
	}

	private void initView() {
		mFlContent = findViewById(R.id.fl_content);
		mBottomBarLayout = findViewById(R.id.bbl);
	}

	private void initData() {
		TabFragment homeFragment = new TabFragment();
		Bundle bundle = new Bundle();
		bundle.putString("content", "首页");
		homeFragment.setArguments(bundle);
		mFragmentList.add(homeFragment);

		HallFragment2 hallFragment = new HallFragment2();
		mFragmentList.add(hallFragment);

		ReleaseFragment releaseFragment = new ReleaseFragment();
		Bundle releaseBundle = new Bundle();
		releaseBundle.putString("content", "发布");
		releaseFragment.setArguments(releaseBundle);
		mFragmentList.add(releaseFragment);

		BenefitClassFragment benefitClassFragment = new BenefitClassFragment();
		Bundle benefitbundle = new Bundle();
		benefitbundle.putString("content", "益课堂");
		benefitClassFragment.setArguments(benefitbundle);
		mFragmentList.add(benefitClassFragment);

		MyFragment minePageFragment = new MyFragment();
		Bundle mineBundle = new Bundle();
		mineBundle.putString("content", "我的");
		minePageFragment.setArguments(mineBundle);
		mFragmentList.add(minePageFragment);

		// Shows the first tab straight away, so mContent is never null after onCreate.
		changeFragment(0);
	}

	private void initListener() {
		mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
			@Override
			public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
				Log.e("Tab_BottomActivity", "position: " + currentPosition);
				// A non-empty stored token is treated as logged in.
				if (!TextUtils.isEmpty(Preferences.getValue("token", ""))){
					//已登录
						if (currentPosition == 0){
							changeFragment(currentPosition);
						}else if (currentPosition == 1){
							// A stored value of 0 means not certified; the bar is moved back to
							// the first tab and the fragment is left unchanged.
							if (Preferences.getValue("qiyerenzheng", 0) == 0){
								mBottomBarLayout.setCurrentItem(0);
								ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
								return;
							}
							changeFragment(currentPosition);
						}else if (currentPosition == 2){
							if (Preferences.getValue("qiyerenzheng", 0) == 0){
								mBottomBarLayout.setCurrentItem(0);
								ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
								return;
							}
							changeFragment(currentPosition);
						}else{
							changeFragment(currentPosition);
						}
				}else {
					// When logged out, any tab other than the first opens the login screen and the
					// shown fragment stays as it was; onActivityResult resets the bar after a
					// successful login.
					if (currentPosition != 0){
						Intent intent = new Intent();
						intent.setClass(Tab_BottomNavigationActivity.this,LoginActivity.class);
						startActivityForResult(intent,LOGIN_REQUEST_CODE);
					}

				}



			}


		});
	}

	@Override
	public void onBackPressed() {
		// Exit needs two presses within one second: presses at 5000 ms and 5800 ms exit (gap 800),
		// while a second press at 6200 ms (gap 1200) only restarts the timer and shows the toast
		// again.
		if (backTime == 0 || (System.currentTimeMillis() - backTime) > 1000) {
			backTime = System.currentTimeMillis();
			ToastUtil.showToast("再按一次退出");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean bindEventBus() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bottombar;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 切换fragment
	 *
	 * @param position 位置
	 */
	public void changeFragment(int position) {
		// Throws if position is outside the five list entries.
		Fragment to = mFragmentList.get(position);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// The first call only adds, since there is nothing to hide yet.
		if (mContent == null) {
			transaction.add(R.id.fl_content, to).commitAllowingStateLoss();
		} else if (mContent != to) {

			if (!to.isAdded()) { // 先判断是否被add过
				// The new fragment is added hidden and then shown in the same transaction, after
				// the current one is hidden, so only one fragment is visible once it commits.
				transaction.hide(mContent).add(R.id.fl_content, to).hide(to).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
		}
		// Recorded even when no transaction ran, so mContent always matches the last requested
		// position.
		mContent = to;
	}

	/**
	 * 设置模拟点击的位置
	 *
	 * @param view View控件
	 * @param x    x坐标
	 * @param y    y坐标
	 */
	private void setSimulateClick(View view, float x, float y) {
		long downTime = SystemClock.uptimeMillis();
		final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
		// The up event is stamped 1000 ms after the down event, so the view receives a press that
		// lasts one second.
		downTime += 1000;
		final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_UP, x, y, 0);
		view.onTouchEvent(downEvent);
		view.onTouchEvent(upEvent);
		// Each event is recycled only after both have been dispatched, because they came from
		// MotionEvent.obtain.
		downEvent.recycle();
		upEvent.recycle();
	}

	public void setmBottomItem(int position) {
		mBottomBarLayout.setCurrentItem(position);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(Preferences.getValue("token", ""))){
			// A logged-out user left on another tab, for example after a logout elsewhere, is sent
			// back to the first tab.
			if (mBottomBarLayout.getCurrentItem()!=0){
				mBottomBarLayout.setCurrentItem(0);
				changeFragment(0);
			}
		}else{
			// The server is queried only while the stored flag is 0, so once it is 1 no further
			// checks are made on resume.
			if (Preferences.getValue("qiyerenzheng", 0) == 0){
				RxHttp.postJson(BaseUrl.IsQiYeRenZhengUrl)
						.asClass(QiYeRenZheng_Info.class)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.safeSubscribe(new Observer<QiYeRenZheng_Info>() {
							@Override
							public void onSubscribe(Disposable d) {

							}
							@Override
							public void onNext(QiYeRenZheng_Info qiyerenzheng_info) {
								// Response code 0 with corporate info stores 0 or 1 from its
								// status; code 0 without it only shows the server message and
								// leaves the flag; any other code stores 0.
								if (qiyerenzheng_info.getCode() == 0){
									if (qiyerenzheng_info.getCorpInfo() != null){
										if (qiyerenzheng_info.getCorpInfo().getStatus() == 0){
											Preferences.setValue("qiyerenzheng",0);
										}else{
											Preferences.setValue("qiyerenzheng",1);
										}
									}else{
										ToastUtil.showToast(qiyerenzheng_info.getMsg());
									}
								}else{
									Preferences.setValue("qiyerenzheng",0);
								}
							}
							@Override
							public void onError(Throwable throwable) {

							}
							@Override
							public void onComplete() {

							}
						});

			}

		}
		// A logout value of 0 forces the first tab once; setting it back to 1 stops later resumes
		// from repeating this.
		if (ShenDuApplication.getLogout()==0){
			mBottomBarLayout.setCurrentItem(0);
			changeFragment(0);
			ShenDuApplication.setIsLogout(1);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancelled login, leaves the bar on whatever tab the user
		// picked.
		if (resultCode == RESULT_OK && requestCode == LOGIN_REQUEST_CODE){
			mBottomBarLayout.setCurrentItem(0);
			changeFragment(0);
			RxHttp.postJson(BaseUrl.IsQiYeRenZhengUrl)
					.asClass(QiYeRenZheng_Info.class)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.safeSubscribe(new Observer<QiYeRenZheng_Info>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(QiYeRenZheng_Info qiyerenzheng_info) {
							// Same rules as the check in onResume, except that a not-certified
							// result also shows a toast here.
							if (qiyerenzheng_info.getCode() == 0){
								if (qiyerenzheng_info.getCorpInfo() != null){
									if (qiyerenzheng_info.getCorpInfo().getStatus() == 0){
										ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
										Preferences.setValue("qiyerenzheng",0);
									}else{
										Preferences.setValue("qiyerenzheng",1);
									}
								}else{
									ToastUtil.showToast(qiyerenzheng_info.getMsg());
								}
							}else{
								ToastUtil.showToast("您未进行企业认证，请去电脑端认证再进行操作");
								Preferences.setValue("qiyerenzheng",0);

							}
						}

						@Override
						public void onError(Throwable throwable) {

						}

						@Override
						public void onComplete() {

						}
					});
		}
	}

	/**
	 * 检查更新
	 */
	private void checkVersion(){
		RxHttpNoBodyParam param = RxHttp.get(BaseUrl.CHECK_VERSION)
				.add("type", 0);
		param.asClass(VersionBean.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.safeSubscribe(new Observer<VersionBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					@Override
					public void onNext(VersionBean bean) {
						// The progress indicator is dismissed only when the response code is 0.
						if (bean.getCode() == 0){
							dismissProgress();
							VersionBean.DataBean data = bean.getData();
							// A dialog appears only when the server version is strictly greater
							// than this build's version code; a null data block also ends here.
							if (data == null || data.getVersion() <= BuildConfig.VERSION_CODE){
								return;
							}else{
								// A positive forced flag shows a dialog that is made forced right
								// after it is shown.
								if (data.getForcedUpdating() > 0){
									//强制更新
									UpdateDialog dialog = new UpdateDialog(mContext, bean.getData().getDownloadUrl(),bean.getData().getContent());
									dialog.show();
									dialog.force();
								}else{
									//一天提示一次
									String time = Preferences.getValue("update", null);
									String today = DateUtil.getToday();
									// With no stored date, the dialog is shown and today is
									// stored, so a non-forced update is offered at most once per
									// day.
									if (time == null){
										Preferences.setValue("update",today);
										UpdateDialog dialog = new UpdateDialog(mContext, bean.getData().getDownloadUrl(),bean.getData().getContent());
										dialog.show();

									}else{
										Date savedDate = DateUtil.stringToDate(time, DateStyle.YYYY_MM_DD);
										Date todayDate = DateUtil.stringToDate(today, DateStyle.YYYY_MM_DD);
										// Shows the dialog again only when the stored day is
										// earlier than today; a second check on the same day
										// compares equal and shows nothing.
										if (DateUtil.compare(savedDate,todayDate) <= -1){
											Preferences.setValue("update",today);
											UpdateDialog dialog = new UpdateDialog(mContext, bean.getData().getDownloadUrl(),bean.getData().getContent());
											dialog.show();
										}
									}
								}
							}


						}
					}
					@Override
					public void onComplete() {
					}
					@Override
					public void onError(Throwable e) {
					}
				});
	}

	private void checkHbTime(){
		RxHttp.get(BaseUrl.CHECK_HB_TIME)
				.asBaseParser(CheckTimeBean.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.safeSubscribe(new Observer<CheckTimeBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					@Override
					public void onNext(CheckTimeBean timeBean) {
						// Kept for msgHb, which may be called later in this chain.
						checkTimeBean = timeBean;
						Date start = DateUtil.stringToDate(timeBean.getStartTime(), DateStyle.T);
						Date end = DateUtil.stringToDate(timeBean.getEndTime(), DateStyle.T);
						Date now = DateUtil.stringToDate(timeBean.getNow(), DateStyle.T);
						// The window is half-open: now equal to start counts as inside, now equal
						// to end counts as outside.
						if (DateUtil.compare(now, start) >= 0 && DateUtil.compare(now, end) < 0){
							//判断是否登录
							if (TextUtils.isEmpty(Preferences.getValue("token", ""))){
								// A logged-out user gets an HBDialog built from the context alone,
								// and no permission check runs.
								HBDialog hbDialog = new HBDialog(mContext);
								hbDialog.show();
							}else{
								checkHb();
							}
						}
					}
					@Override
					public void onError(Throwable e) {

					}
					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 检查红包权限
	 */
	private void checkHb(){
		RxHttp.get(BaseUrl.CHECK_HB_AUTH)
				.asClass(BaseBean.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.safeSubscribe(new Observer<BaseBean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}
					@Override
					public void onNext(BaseBean result) {
						// Code 0 shows a dialog whose click starts the claim, 412 shows the server
						// message as a toast, 403 shows nothing, and any other code shows the
						// message in a dialog.
						if (result.getCode() == 0){
							hbDialog = new HBDialog(mContext, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hbDialog.dismiss();
									// The progress indicator shown here is dismissed in getHB's
									// onNext or onError.
									showProgress("请稍候");
									getHB();
								}
							});
							hbDialog.show();
						}else if (result.getCode() == 412){
							ToastUtil.showToast(result.getMsg());
						}else if (result.getCode() != 403){
							msgHb(result.getMsg());
						}
					}
					@Override
					public void onError(Throwable e) {
					}
					@Override
					public void onComplete() {
					}
				});
	}

	private void getHB(){
		RxHttp.get(BaseUrl.CHECK_HB_STATUS)
				.asBaseParser(HBBean.class)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.safeSubscribe(new Observer<HBBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(HBBean hbBean) {
						if (hbBean == null){
							return;
						}
						dismissProgress();
						// A take status of 1 means the claim succeeded and the amount and URL are
						// shown; any other status goes to msgHb with an empty message.
						int status = hbBean.getTakeStatus();
						if (status == 1){
							//领取成功
							HBDialog hbDialog = new HBDialog(mContext, hbBean.getHbActAmount(),hbBean.getUrl());
							hbDialog.show();
						}else{
							msgHb("");
						}
					}

					@Override
					public void onError(Throwable e) {
						dismissProgress();
						// Network failures dismiss the progress indicator before showing the
						// error.
						new ErrorInfo(e).show("网络异常");
					}

					@Override
					public void onComplete() {

					}
				});
	}
	private void msgHb(String msg){
		// A non-empty message is shown unchanged, and an empty one is replaced only when the
		// stored window shows the end time has been reached.
		if (TextUtils.isEmpty(msg)){
			if (checkTimeBean != null){
				//判断是不是时间已过
				Date end = DateUtil.stringToDate(checkTimeBean.getEndTime(), DateStyle.T);
				Date now = DateUtil.stringToDate(checkTimeBean.getNow(), DateStyle.T);
				// For example, when now equals the end time the compare returns 0 and the
				// activity-ended text is shown; before the end, the empty message is passed to the
				// dialog as it is.
				if (DateUtil.compare(now, end) >= 0){
					//时间到
					msg = "红包已被抢完，本期活动已结束了喔";
				}
			}
		}
		HBDialog hbDialog = new HBDialog(mContext, msg);
		hbDialog.show();
	}
}
