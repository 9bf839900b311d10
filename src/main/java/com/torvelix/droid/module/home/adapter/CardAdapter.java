/*
 * Adapts a list of package entities to a RecyclerView of cards, all inflated from one layout
 * whatever the viewType. onCreateViewHolder inflates a card and lets CardAdapterHelper adjust it.
 * onBindViewHolder lets the helper adjust it again for its position and then wires the submit view
 * to open that position's package. The list given to the constructor is kept and read directly, so
 * getItemCount and binding see later changes to it, though the adapter itself sends no change
 * notification. Binding fills none of the card's text views; it only sets the submit listener.
 */
package com.torvelix.droid.module.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lx.box.R;
import com.torvelix.droid.model.entity.PackageEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.widget.GradientTextView;
import com.view.jameson.library.CardAdapterHelper;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with its argument, so the empty list lasts only until
     * construction ends. A null argument would make getItemCount throw.
     */
    private List<PackageEntity> packages = new ArrayList<>();
    /**
     * One helper serves every card this adapter creates and binds.
     */
    private CardAdapterHelper cardAdapterHelper = new CardAdapterHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardViewHolder is the only place holders come from, and it
        // always returns this adapter's ViewHolder.
        bindCardViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public CardAdapter(List<PackageEntity> packages) {
        this.packages = packages;
    }

    public ViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_view, parent, false);
        // The helper sees the parent and the new card before the card is wrapped in a holder.
        cardAdapterHelper.onCreateViewHolder(parent, view);
        return new ViewHolder(view);
    }

    public void bindCardViewHolder(final ViewHolder holder, final int position) {
        cardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        // position must lie in 0 to size minus 1. The entity is captured here so the listener
        // opens the package shown at this bind; when a recycled holder is bound again, its new
        // listener replaces the old one.
        final PackageEntity packageEntity = packages.get(position);
        holder.mTvItemPaySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the RecyclerView to sit in a view tree built with an Activity
                // context.
                Navigator.startPackageType((Activity) holder.itemView.getContext(),packageEntity);
            }
        });
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * CardAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.gtv_item_pay_type)
        GradientTextView mGtvItemPayType;
        @Bind(R.id.tv_item_pay_tiem)
        TextView mTvItemPayTiem;
        @Bind(R.id.gtv_item_pay_money)
        GradientTextView mGtvItemPayMoney;
        @Bind(R.id.tv_pice_old)
        TextView mTvPiceOld;
        @Bind(R.id.tv_can_start)
        TextView mTvCanStart;
        @Bind(R.id.tv_item_pay_platform)
        TextView mTvItemPayPlatform;
        @Bind(R.id.tv_line_can)
        TextView mTvLineCan;
        @Bind(R.id.tv_item_pay_line)
        TextView mTvItemPayLine;
        @Bind(R.id.tv_terminal_num)
        TextView mTvTerminalNum;
        @Bind(R.id.tv_item_pay_num)
        TextView mTvItemPayNum;
        @Bind(R.id.tv_item_pay_submit)
        TextView mTvItemPaySubmit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
