/*
 * Fills one goods row that shows up to two products side by side from a GoodsPair. createView
 * always inflates a fresh row and fills it through a new ViewHolder, without keeping or reusing
 * the row. fillHolder sizes each image as a square, loads it through the shared Picasso instance,
 * and writes the name and a "￥"-prefixed formatted original price. A pair without a right item
 * leaves that half invisible.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;

public class GoodsFiller implements ItemFiller {

    /**
     * Read on each fill; its left item must be non-null, while its right item may be null.
     */
    public GoodsPair pair ;

    public GoodsFiller(GoodsPair pair){
        this.pair = pair;
    }

    /**
     * Needs a non-null inflater, unlike the other fillers, which accept null for a refill.
     */
    @Override
    public View createView(LayoutInflater layoutParams) {
        View view = layoutParams.inflate(R.layout.discovery_goods_item, null);
        fillHolder(new ViewHolder(view));
        return view;
    }

    /**
     * Each image is half of the screen width minus 80 px, and its height equals that width. A 1080
     * px display gives (1080 - 80) / 2 = 500 px.
     */
    void adjustImageHeight(ImageView imageView){
        int imgWidth = (AppUtil.getAppDisplayMetrics().widthPixels - 80)/2;
        int imgHeight = imgWidth;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = imgHeight;
        imageView.setLayoutParams(params);
    }

    void fillHolder(ViewHolder holder){
        GoodVo left = pair.left;
        GoodVo right = pair.right;

        adjustImageHeight(holder.ivGoodLeft);

        Picasso p = ImageLoader.getInstance().getPicasso();
        p.load(left.getPicUrl())
                .placeholder(R.mipmap.default_good)
                .error(R.mipmap.default_good)
                .into(holder.ivGoodLeft);
        holder.tvLeftTitle.setText(left.getName());
        holder.tvLeftPrice.setText("￥"+PriceFormatter.getInstance().formatFenString(left.getOrginalPrice()));
        // INVISIBLE rather than GONE, so the empty right half still takes up its space in the row.
        if(right == null){
            holder.llRight.setVisibility(View.INVISIBLE);
        } else {
            holder.llRight.setVisibility(View.VISIBLE);

            adjustImageHeight(holder.ivGoodRight);

            p.load(right.getPicUrl())
                    .placeholder(R.mipmap.default_good)
                    .error(R.mipmap.default_good)
                    .into(holder.ivGoodRight);
            holder.tvRightTitle.setText(right.getName());
            holder.tvRightPrice.setText("￥"+PriceFormatter.getInstance().formatFenString(right.getOrginalPrice()));
        }
    }


    static class ViewHolder{
        @Bind(R.id.iv_good_left) ImageView    ivGoodLeft;
        @Bind(R.id.tv_left_title)TextView     tvLeftTitle;
        @Bind(R.id.tv_left_price)TextView     tvLeftPrice;
        @Bind(R.id.ll_left)      LinearLayout llLeft;

        @Bind(R.id.iv_good_right)ImageView    ivGoodRight;
        @Bind(R.id.tv_right_title)TextView     tvRightTitle;
        @Bind(R.id.tv_right_price)TextView     tvRightPrice;
        @Bind(R.id.ll_right)      LinearLayout llRight;

        ViewHolder(View view){ButterKnife.bind(this,view);}
    }
}
