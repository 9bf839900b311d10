/*
 * The app's main screen: a FragmentTabHost with four bottom tabs (home, eat, community, profile),
 * built by pairing the fragment, icon and title arrays by index. The community tab at index 2 can
 * switch into a back-to-top style. SwitchState events from EventBus set backToTopMode and restyle
 * that tab at once if it is shown. Otherwise the tab-change listener applies the style when the
 * user returns to it. In back-to-top mode, clicking the tab while it is already shown posts
 * VisibilityState(true). A second back press within two seconds ends the process.
 */
package com.torvelix.droid.module.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.event.SwitchState;
import com.torvelix.droid.event.VisibilityState;
import com.torvelix.droid.ActivityManager;
import com.torvelix.droid.module.home.fragment.CommunityFragment;
import com.torvelix.droid.module.home.fragment.EatFragment;
import com.torvelix.droid.module.home.fragment.HomeFragment;
import com.torvelix.droid.module.profile.fragent.ProfileFragment;
import com.torvelix.droid.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAppActivity {
  private LayoutInflater inflater;
  private String[] tabTitles;// 底部tab名称
  private FragmentTabHost tabHost;
  private boolean backToTopMode;// 回到顶部模式标志(true时社区tab显示为回到顶部按钮)
  /***********************底部图标区*************************/
  private int[] tabIcons = new int[] {
      R.drawable.main_tab_home,
      R.drawable.main_tab_eat,
      R.drawable.main_tab_bbs,
      R.drawable.main_tab_record
  };
  /**
   * Index order must match tabIcons and the main_tab_txt string array. Index 2 is
   * CommunityFragment, which the listeners below address by the literal 2.
   */
  private final Class[] tabFragments = new Class[] {
      HomeFragment.class,
      EatFragment.class,
      CommunityFragment.class,
      ProfileFragment.class
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration is needed for onMessageEvent to receive SwitchState. It is undone in onDestroy.
    EventBus.getDefault().register(this);

    // From API 19 on, the window draws content under a translucent status bar. Older versions keep
    // the normal bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  @Override protected void initView() {
    super.initView();
    setSwipeBackEnable(false);
    tabTitles = getResources().getStringArray(R.array.main_tab_txt);
    tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
    inflater = LayoutInflater.from(this);
    // setup has to run before any addTab call. R.id.contentPanel is the container the tab
    // fragments are placed in.
    tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);

    // The count comes from tabFragments, so tabTitles and tabIcons need at least four entries
    // each, or the loop fails on a missing index.
    int count = tabFragments.length;
    for (int i = 0; i < count; i++) {
      // The title doubles as the tab's tag, which is the tabId passed to onTabChanged.
      TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
          createTabView(i));
      tabHost.addTab(tabSpec, tabFragments[i], null);
      tabHost.getTabWidget().setDividerDrawable(null);
    }
    tabHost.setCurrentTab(0);
    // The listener is attached after setCurrentTab(0), so the initial selection does not run it.
    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

      @Override public void onTabChanged(String tabId) {
        // 根据当前选中的tab和回到顶部模式更新社区tab的样式
        final View communityView = tabHost.getTabWidget().getChildAt(2);
        LinearLayout bgImg = (LinearLayout) communityView.findViewById(R.id.ll_bg);
        TextView tabTv = (TextView)communityView.findViewById(R.id.tab_tv);
        ImageView icon = (ImageView)communityView.findViewById(R.id.tab_icon);
        // Leaving tab 2 restores the default community icon, background, name and grey text. On
        // tab 2 the back-to-top style is applied only when the mode is on. Otherwise only the text
        // colour changes.
        if(tabHost.getCurrentTab() != 2){
          bgImg.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
          icon.setImageResource(R.drawable.main_tab_bbs);
          tabTv.setTextColor(getResources().getColor(R.color.color_a2a2a2));
          tabTv.setText(tabTitles[2]);
        }else if(backToTopMode){
          bgImg.setBackground(getResources().getDrawable(R.drawable.go_top_bg));
          icon.setImageResource(R.drawable.icon_post_top);
          tabTv.setTextColor(getResources().getColor(R.color.white));
          tabTv.setText("回到顶部");
        }else{
          tabTv.setTextColor(getResources().getColor(R.color.color_a2a2a2));
        }
      }
    });
    // Replacing the tab view's click listener means this code does the switch itself, hence
    // setCurrentTab(2). wasCurrent is read before the switch, so it tells whether the tab was
    // already shown.
    tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        boolean wasCurrent = tabHost.getCurrentTab() == 2;
        tabHost.setCurrentTab(2);
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.requestFocus(2);
        View tab = tabWidget.getChildAt(2);
        TextView tabTv = (TextView) tab.findViewById(R.id.tab_tv);

        if (backToTopMode) {
          tabTv.setTextColor(getResources().getColor(R.color.white));
          // A click on the community tab, when it was already shown in back-to-top mode, posts
          // VisibilityState(true).
          if (wasCurrent) EventBus.getDefault().post(new VisibilityState(true));
        }else{
          // In normal mode the title gets focus and turns black to mark the tab as selected.
          tabTv.setFocusable(true);
          tabTv.requestFocus();
          tabTv.setTextColor(getResources().getColor(R.color.black));
        }

      }
    });
  }

  /**
   * 底部导航栏view
   */
  private View createTabView(int position) {
    // Each call inflates a fresh tab_content view with no parent, filled with the title and icon
    // at the same index.
    View tabIndicatorView = inflater.inflate(R.layout.tab_content, null);
    ImageView iconImg = (ImageView) tabIndicatorView.findViewById(R.id.tab_icon);
    TextView tabTv = (TextView) tabIndicatorView.findViewById(R.id.tab_tv);
    tabTv.setText(tabTitles[position]);
    iconImg.setImageResource(tabIcons[position]);
    return tabIndicatorView;
  }

  /**************************** 点击两次"返回"键退出APP的功能 *****************************/

  private long lastBackPressTime = 0;// 上次backs按钮回调时间

  /**
   * Example: lastBackPressTime starts at 0, so the first press always shows the toast and stores
   * the time. A press 1500 ms later exits. A press 2500 ms later shows the toast again and resets
   * the time. Either way the back key is consumed.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (System.currentTimeMillis() - lastBackPressTime > 2000) {// 按下的如果是BACK，同时没有重复
        ToastUtils.showToast("再按一次退出");
        lastBackPressTime = System.currentTimeMillis();
      } else {// 两次按下的操作
        this.finish();
        // finish() alone would only close this activity. System.exit(0) then ends the whole
        // process.
        System.exit(0);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is also forwarded to UMShareAPI, so share flows started from this screen
    // receive their activity results.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  /**************************** EventBus回调 *****************************/

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops this activity from the ActivityManager list and stops EventBus delivery to the
    // destroyed activity.
    ActivityManager.getInstance().removeActivity(this);
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread, so views can be changed directly. The flag is always stored. The tab
   * is restyled here only when it is the current tab; otherwise onTabChanged applies the style
   * later.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessageEvent(SwitchState event) {
    backToTopMode = event.isOn();
    // 社区tab被选中的时候发生滚动，立即做出改变
    if (tabHost.getCurrentTab() == 2) {
      View tab = tabHost.getTabWidget().getChildAt(2);
      LinearLayout bgImg = (LinearLayout) tab.findViewById(R.id.ll_bg);
      TextView tabTv = (TextView) tab.findViewById(R.id.tab_tv);
      ImageView icon = (ImageView) tab.findViewById(R.id.tab_icon);
      if (event.isOn()) {
        bgImg.setBackground(getResources().getDrawable(R.drawable.go_top_bg));
        icon.setImageResource(R.drawable.icon_post_top);
        tabTv.setTextColor(getResources().getColor(R.color.white));
        tabTv.setText("回到顶部");
      } else {
        bgImg.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        icon.setImageResource(R.drawable.main_tab_bbs);
        tabTv.setTextColor(getResources().getColor(R.color.black));
        tabTv.setText("社区");
      }
    }
  }
}
