package com.torvelix.droid.module.web.activity;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.home.fragment.WebEatFragment;

/**
 * The web page of the chicken-image (game capture) generator, where a long press saves the made
 * image. WebEatFragment loads its own page, so it is given no WebEntity.
 */
public class WebviewFromCapture extends BaseCommonActivity {

    @Override
    protected BaseFragment createFirstFragment() {
        return WebEatFragment.newInstance(null);
    }
}
