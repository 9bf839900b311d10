/*
 * Binds SystemMeFrament's three display fields by id and sends clicks on five views to its
 * onViewClicked handler, which tells them apart by id. Each required lookup fails with a message
 * naming the field or method when the id is missing or the view has the wrong type. unbind clears
 * the three fields but leaves the click listeners in place.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lx.box.R;

public class SystemMeFrament$$ViewBinder<T extends SystemMeFrament>
  implements ButterKnife.ViewBinder<T>
{

  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
	// castView returns the field's type, so a view of the wrong type fails here with the field
	// named in the message.
	TextView mTvClear = finder.castView((View) finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'"), R.id.tv_clear, "field 'mTvClear'");
	target.mTvClear = mTvClear;

	ImageView mivTouxiang = finder.castView((View) finder.findRequiredView(source, R.id.iv_touxiang, "field 'mivTouxiang'"), R.id.iv_touxiang, "field 'mivTouxiang'");
	target.mivTouxiang = mivTouxiang;

	TextView tvAccountName = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'"), R.id.tv_account_name, "field 'tvAccountName'");
	target.tvAccountName = tvAccountName;

	((View) finder.findRequiredView(source, R.id.rl_change_account, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
	{
	  // Debounced listeners filter out rapid repeat taps before they reach the fragment.
	  public void doClick(View view)
	  {
		target.onViewClicked(view);
	  }
	});
  ((View) finder.findRequiredView(source, R.id.rl_clear, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
	{
	  public void doClick(View view)
	  {
		target.onViewClicked(view);
	  }
	});
  ((View) finder.findRequiredView(source, R.id.rl_about_me, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
	{
	  public void doClick(View view)
	  {
		target.onViewClicked(view);
	  }
	});
  ((View) finder.findRequiredView(source, R.id.tv_go_out, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
	{
	  public void doClick(View view)
	  {
		target.onViewClicked(view);
	  }
	});
  ((View) finder.findRequiredView(source, R.id.rl_account_guanli, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener()
	{
	  public void doClick(View view)
	  {
		target.onViewClicked(view);
	  }
	});
  }

  public void unbind(T target)
  {
	target.mTvClear = null;
	target.mivTouxiang = null;
	target.tvAccountName = null;
  }
}
