/*
 * Hosts the article detail screen by reading the "id" string extra from the launching Intent and
 * passing it to InformationDetailsFragment.newInstance as the first fragment.
 */
package com.torvelix.droid.module.tab.activity;

import android.content.Intent;

import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.torvelix.droid.module.tab.fragment.InformationDetailsFragment;

/**
 * 文章详情容器Activty
 */
public class InformationDetailsActivity extends BaseCommonActivity {
	@Override
	protected BaseFragment createFirstFragment() {
		Intent intent = getIntent();
		String articleId = intent.getStringExtra("id");
		return InformationDetailsFragment.newInstance(articleId);
	}
}
