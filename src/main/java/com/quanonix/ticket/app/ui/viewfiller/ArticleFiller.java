/*
 * Builds and fills one article list row: an image scaled to a fixed aspect ratio, a title, and an
 * optional tag label with an icon. Given an inflater, createView inflates a new row; given null,
 * it refills the last row it created or was handed through bindView. Either way, the ViewHolder
 * stored in the row's tag supplies the views. The data comes from whatever ArticleVo the
 * constructor or setArticle last provided, so the article must be set before any fill.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;

public class ArticleFiller implements ItemFiller{

    /**
     * Read on every fill, so changing it and then calling createView(null) redraws the same row
     * with the new article.
     */
    private ArticleVo article;

     /**
      * The row from the last inflate or bindView call; it is null until one of those happens.
      */
     private View rootView;

    public ArticleFiller(){

    }
    public ArticleFiller(ArticleVo article){
        this.article=article;
    }

    public void setArticle(ArticleVo article) {
        this.article = article;
    }

    /**
     * With a null inflater and no row yet, nothing is filled and null is returned.
     */
    @Override
    public View createView(LayoutInflater layoutParams) {
        if(layoutParams != null){
            // The fresh holder is stored as the tag, so a later refill with a null inflater
            // can reuse it.
            rootView = layoutParams.inflate(R.layout.discovery_news_item, null);
            ViewHolder viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
            fillHolder(viewHolder);
        } else if (rootView != null){
            fillHolder((ViewHolder)rootView.getTag());
        }
        return rootView;
    }

    /**
     * Adopts an existing row and gives it a holder only when its tag is empty, so an already
     * tagged row keeps its holder. It does not fill the row; a following createView(null) does.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        if(rootView.getTag() == null){
            ViewHolder viewHolder = new ViewHolder(rootView);
            rootView.setTag(viewHolder);
        }
    }

    /**
     * The image height keeps a 592:240 ratio to a width of screen width minus 48 px. For a 1080 px
     * wide display, 1032 * 240 / 592 = 418 px. Multiplying before dividing limits the integer
     * truncation to the final step.
     */
    void fillHolder(final ViewHolder holder){
        int orginalWidth = 592;
        int orginalHeight = 240;
        int imgWidth = AppUtil.getAppDisplayMetrics().widthPixels - 48;
        int imgHeight = imgWidth * orginalHeight/orginalWidth ;
        ViewGroup.LayoutParams params = holder.ivNewsImg.getLayoutParams();
        params.height = imgHeight;
        holder.ivNewsImg.setLayoutParams(params);

        Picasso p = ImageLoader.getInstance().getPicasso();
        p.load(article.getImgUrl())
                .placeholder(R.mipmap.default_article_img)
                .error(R.mipmap.default_article_img)
                .into(holder.ivNewsImg);

        holder.tvNewsTitle.setText(article.getTitle());

        String falgName = article.getArtcleFlag();
        int flagBackground = article.getArticleFlagBackground();
        // An empty or null flag hides both the tag text and the tag icon.
        if(!TextUtils.isEmpty(falgName)){
            holder.tvNewsTag.setVisibility(View.VISIBLE);
            holder.ivNewsTag.setVisibility(View.VISIBLE);
            holder.tvNewsTag.setText(falgName);
            // A zero background leaves the icon the tag view already shows, which on a refilled
            // row may come from the previous article.
            if(flagBackground!=0){
                holder.ivNewsTag.setImageResource(flagBackground);

            }
        }else{
            holder.tvNewsTag.setVisibility(View.GONE);
            holder.ivNewsTag.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the parsed value, or the given default if parsing throws. For example, "12" gives
     * 12, while "abc" gives the default after the stack trace is printed.
     */
    long parseLongOrDefault(String str,long defaultValue){
        try{
            defaultValue = Long.parseLong(str);
        }catch(Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Its four fields are filled by ButterKnife from the row passed to the constructor, through
     * ArticleFiller$ViewHolder$$ViewBinder.
     */
    static class ViewHolder{
        @Bind(R.id.iv_news_img)ImageView  ivNewsImg;
        @Bind(R.id.tv_news_title)TextView tvNewsTitle;
        @Bind(R.id.iv_news_tag)ImageView  ivNewsTag;
        @Bind(R.id.tv_news_tag)TextView  tvNewsTag;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
