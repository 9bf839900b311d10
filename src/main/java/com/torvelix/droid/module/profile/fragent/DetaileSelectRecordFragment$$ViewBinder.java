/*
 * Connects a DetaileSelectRecordFragment to its inflated layout. bind looks up each required view
 * by resource id in source, casts it to the field's type and stores it on the target. It also
 * attaches debounced click listeners to the ll_reveal and rl_dian views, and both forward to
 * target.onViewClicked. unbind later sets the same fields back to null. bind must run after the
 * layout exists and before any bound field is read. The quoted description strings are what the
 * Finder reports when a view is absent or of another type, so a failure names the field or method
 * whose binding broke.
 */
package com.torvelix.droid.module.profile.fragent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.lx.box.R;
import com.torvelix.droid.widget.RadarChatView;

public class DetaileSelectRecordFragment$$ViewBinder<T extends DetaileSelectRecordFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every view assigned here is required, so the layout behind source must contain all of these
     * ids or binding fails before the fragment can use any field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line follows one pattern: findRequiredView fails if the id is missing from source,
        // then castView checks the type. A new bound field in the fragment needs a line like this
        // plus a matching null in unbind.
        target.spComment = (SpringView) finder.castView(finder.findRequiredView(source, R.id.sp_comment, "field 'spComment'"), R.id.sp_comment, "field 'spComment'");
        target.mRvSelectRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_select_record, "field 'mRvSelectRecord'"), R.id.rv_select_record, "field 'mRvSelectRecord'");
        target.mRadarChatView = (RadarChatView) finder.castView(finder.findRequiredView(source, R.id.RadarChat_view, "field 'mRadarChatView'"), R.id.RadarChat_view, "field 'mRadarChatView'");
        target.mRvZhandouRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_zhandou_record, "field 'mRvZhandouRecord'"), R.id.rv_zhandou_record, "field 'mRvZhandouRecord'");
        target.mRvExistRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_exist_record, "field 'mRvExistRecord'"), R.id.rv_exist_record, "field 'mRvExistRecord'");
        target.mRvZhiyuanRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_zhiyuan_record, "field 'mRvZhiyuanRecord'"), R.id.rv_zhiyuan_record, "field 'mRvZhiyuanRecord'");
        target.mRvQianjingRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_qianjing_record, "field 'mRvQianjingRecord'"), R.id.rv_qianjing_record, "field 'mRvQianjingRecord'");
        target.mRvRecordList = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_record_list, "field 'mRvRecordList'"), R.id.rv_record_list, "field 'mRvRecordList'");
        target.mTvMoshiName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_moshi_name, "field 'mTvMoshiName'"), R.id.tv_moshi_name, "field 'mTvMoshiName'");
        target.mIvRecordIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_record_icon, "field 'mIvRecordIcon'"), R.id.iv_record_icon, "field 'mIvRecordIcon'");
        View view;
        // ll_reveal is needed both as a field and as a click target, so it is fetched once into
        // the local view and reused for both.
        view = (View) finder.findRequiredView(source, R.id.ll_reveal, "field 'mllTop' and method 'onViewClicked'");
        target.mllTop = (LinearLayout) finder.castView(view, R.id.ll_reveal, "field 'mllTop'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's frame
        // has finished, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlBottom = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'"), R.id.rl_bottom, "field 'mRlBottom'");
        target.mllCenter = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_center, "field 'mllCenter'"), R.id.ll_center, "field 'mllCenter'");
        target.mRvMoshi = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_moshi, "field 'mRvMoshi'"), R.id.rv_moshi, "field 'mRvMoshi'");
        target.mIvExist = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_exist, "field 'mIvExist'"), R.id.iv_exist, "field 'mIvExist'");
        target.mIvZhiyuan = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_zhiyuan, "field 'mIvZhiyuan'"), R.id.iv_zhiyuan, "field 'mIvZhiyuan'");
        target.mIvQianjin = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_qianjin, "field 'mIvQianjin'"), R.id.iv_qianjin, "field 'mIvQianjin'");
        target.mIvLeida = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_leida, "field 'mIvLeida'"), R.id.iv_leida, "field 'mIvLeida'");
        target.mIvZhandou = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_zhandou, "field 'mIvZhandou'"), R.id.iv_zhandou, "field 'mIvZhandou'");
        target.mTvChangNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_chang_num, "field 'mTvChangNum'"), R.id.tv_chang_num, "field 'mTvChangNum'");
        target.mTvWinRateP = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_win_rate_p, "field 'mTvWinRateP'"), R.id.tv_win_rate_p, "field 'mTvWinRateP'");
        target.mTvRatP = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_rat_p, "field 'mTvRatP'"), R.id.tv_rat_p, "field 'mTvRatP'");
        target.mTvTotalP = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_total_p, "field 'mTvTotalP'"), R.id.tv_total_p, "field 'mTvTotalP'");
        target.mTvAssistP = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_assist_p, "field 'mTvAssistP'"), R.id.tv_assist_p, "field 'mTvAssistP'");
        target.mTvSurvivalP = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_survival_p, "field 'mTvSurvivalP'"), R.id.tv_survival_p, "field 'mTvSurvivalP'");
        target.llTopVis = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_top_vis, "field 'llTopVis'"), R.id.ll_top_vis, "field 'llTopVis'");
        // rl_dian has no field; it is fetched only to attach the click listener, and the reused
        // local view now points at it.
        view = (View) finder.findRequiredView(source, R.id.rl_dian, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears exactly the fields set in bind, in the same order; the two click listeners attached
     * in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.spComment = null;
        target.mRvSelectRecord = null;
        target.mRadarChatView = null;
        target.mRvZhandouRecord = null;
        target.mRvExistRecord = null;
        target.mRvZhiyuanRecord = null;
        target.mRvQianjingRecord = null;
        target.mRvRecordList = null;
        target.mTvMoshiName = null;
        target.mIvRecordIcon = null;
        target.mllTop = null;
        target.mRlBottom = null;
        target.mllCenter = null;
        target.mRvMoshi = null;
        target.mIvExist = null;
        target.mIvZhiyuan = null;
        target.mIvQianjin = null;
        target.mIvLeida = null;
        target.mIvZhandou = null;
        target.mTvChangNum = null;
        target.mTvWinRateP = null;
        target.mTvRatP = null;
        target.mTvTotalP = null;
        target.mTvAssistP = null;
        target.mTvSurvivalP = null;
        target.llTopVis = null;
    }
}
