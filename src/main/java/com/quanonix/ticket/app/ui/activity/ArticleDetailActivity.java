/*
 * Shows one article in detail. onCreate inflates the page, binds the header title and scroll
 * container, creates an ArticlePresenter with this activity as its view, and hands it the
 * launching intent. The view callback showArticle keeps the ArticleVo and picks one of two
 * templates by article type. That template is inflated into the scroll container and filled
 * through a small holder class. Loading and message callbacks map to the shared loading dialog and
 * a toast.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.ArticlePresenter;
import com.quanonix.ticket.app.presenter.contract.ArticleContract;
import com.quanonix.ticket.app.presenter.contract.ArticleContract.ArticleView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ImageLoader;

/**
 * 资讯详情Activity
 *
 */
public class ArticleDetailActivity extends TicketBaseActivity implements ArticleView{
    ArticleContract.ArticlePresenter presenter;
    @Bind(R.id.tv_header_name)
    TextView title;
    @Bind(R.id.layout_content)
    ScrollView content;

    /**
     * Set by showArticle before either layout method runs, and both layout methods read it, so
     * they must not be called before showArticle.
     */
    ArticleVo article;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_article_detail);
        // Views are bound before the presenter receives the intent, so any view callback it makes
        // can already use title and content.
        ButterKnife.bind(this);

        this.presenter = new ArticlePresenter(this);
        this.presenter.attachView(this);

        this.presenter.handleIntent(getIntent());
    }

    @OnClick(R.id.btn_header_left)
    void back() {
        finish();
    }

    void setHeaderTitle(int titleRes) {
        this.title.setText(titleRes);
    }

    @Override
    public void showArticle(ArticleVo articleVo) {
        this.article = articleVo;
        // Type 0 gets the news template and type 1 the activity template. Any other value leaves
        // the scroll container empty and the header title unchanged.
        if (articleVo.getArticleType() == 0) {
            this.showArticleLayout();
        } else if (articleVo.getArticleType() == 1) {
            this.showActivityLayout();
        }
    }

    @Override
    public void showLoading() {
        DialogManager.getInstance().showLoading(this, null, false);
    }

    @Override
    public void hideLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        AppUtil.getInstance().showToast(this, message);
    }

    void adjustImageHeight(ImageView iv) {
        // 图片高度随屏幕宽度按比例缩放
        int screenWidth = AppUtil.getAppDisplayMetrics().widthPixels;
        // Worked case: on a 1080-pixel-wide screen this is 1080 * 240 / 592 = 259200 / 592, which
        // integer division truncates to 437 pixels.
        int imgHeight = screenWidth * 240 / (740-80-68);

        // Relies on the image view already carrying layout params from the template it was
        // inflated in.
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        lp.height = imgHeight;
        iv.setLayoutParams(lp);
    }

    void showArticleLayout() {
        setHeaderTitle(R.string.news_article_title);
        View view = getLayoutInflater().inflate(R.layout.discovery_article_detail_tmp1, null);
        // A ScrollView accepts a single direct child. This method and showActivityLayout together
        // must therefore run at most once per activity, or addView throws.
        content.addView(view);
        ArticleViewHolder holder = new ArticleViewHolder(view);
        articleHolder = holder;

        // The height is fixed before the load starts, so the placeholder, the error image and the
        // loaded image all show at the scaled height.
        adjustImageHeight(holder.ivImg);
        ImageLoader.getInstance().getLoader()
                .load(article.getImgUrl())
                .placeholder(R.mipmap.default_article_img)
                .error(R.mipmap.default_article_img)
                .into(holder.ivImg);

        holder.tvTitle.setText(article.getTitle());
        holder.tvAuthor.setText(article.getAuthor());
        // The body is HTML and is parsed only when present. A null body leaves the template's own
        // text in the view.
        if (article.getContent() != null) {
            holder.tvContent.setText(Html.fromHtml(article.getContent()));
        }
    }

    void showActivityLayout() {
        setHeaderTitle(R.string.activity_article_title);
        View view = getLayoutInflater().inflate(R.layout.discovery_article_detail_tmp2, null);
        content.addView(view);
        ActivityViewHolder holder = new ActivityViewHolder(view);
        activityHolder = holder;

        adjustImageHeight(holder.ivImg);
        ImageLoader.getInstance().getLoader()
                .load(article.getImgUrl())
                .placeholder(R.mipmap.default_article_img)
                .error(R.mipmap.default_article_img)
                .into(holder.ivImg);


        holder.tvTitle.setText(article.getTitle());
        holder.tvSlogan.setText(article.getSlogans());
        // Begin and end are joined by " - " through string concatenation, so a null value shows as
        // the word null.
        holder.tvTime.setText(article.getBeginTime() + " - " + article.getEndTime());
        holder.tvIntro.setText(article.getBriefing());
        holder.tvRules.setText(article.getRule());
    }

    void reset() {

    }

    @Override
    public void showLoading(boolean visible) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable t, boolean shouldFinish) {

    }

    @Override
    public void setData(Object result) {

    }

    @Override
    public void loadData(boolean refreshing) {

    }

    /**
     * Holds the news template's bound views once showArticleLayout has run; otherwise it stays
     * null.
     */
    ArticleViewHolder articleHolder;

    /**
     * The constructor binds against the inflated template view rather than the activity window, so
     * ids such as tv_title and iv_img resolve inside that template even though both holders use
     * them.
     */
    static class ArticleViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_author)
        TextView tvAuthor;

        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_content)
        TextView tvContent;

        @Bind(R.id.tv_author_label)
        TextView tvAuthorLabel;

        ArticleViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    ActivityViewHolder activityHolder;

    static class ActivityViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_slogan)
        TextView tvSlogan;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_intro)
        TextView tvIntro;
        @Bind(R.id.tv_rules)
        TextView tvRules;
        @Bind(R.id.iv_img)
        ImageView ivImg;

        @Bind(R.id.tv_slogan_label)
        TextView tvSloganLabel;
        @Bind(R.id.tv_time_label)
        TextView tvTimeLabel;
        @Bind(R.id.tv_intro_title)
        TextView tvIntroTitle;
        @Bind(R.id.tv_rules_title)
        TextView tvRulesTitle;

        ActivityViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
