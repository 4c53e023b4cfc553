/*
 * Lists articles and forwards the chosen one to a presenter. onCreate binds the views and sets the
 * header title through showLoading. It then creates ArticleListPresenterImpl with this activity as
 * its view and hands it the launching intent. showArticles keeps the list and shows it through an
 * ArticleAdapter. A row tap passes the ArticleVo at that position to presenter.selectArticle,
 * while hideLoading and showEmpty show and dismiss the shared loading dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.ArticleListPresenterImpl;
import com.quanonix.ticket.app.presenter.contract.ArticleListContract.ArticleListPresenter;
import com.quanonix.ticket.app.presenter.contract.ArticleListContract.ArticleListView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.adapter.ArticleAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import java.util.List;

/**
 * 资讯列表目录Activity
 *
 */
public class ArticleListActivity extends TicketBaseActivity implements ArticleListView{
    ArticleListPresenter presenter;

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.lv_articles)
    ListView lvArticles;

    List<ArticleVo> articles;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);

        // Here showLoading only writes the header title, so it needs the bound tvHeaderName and
        // runs before the presenter exists.
        showLoading();

        this.presenter = new ArticleListPresenterImpl(this);
        this.presenter.attachView(this);

        this.presenter.handleIntent(getIntent());
    }

    @OnItemClick(R.id.lv_articles)
    public void articleSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list handed to showArticles, which is also the adapter's data. A
        // tap before showArticles finds articles still null.
        this.presenter.selectArticle(articles.get(position));
    }

    @OnClick(R.id.btn_header_left)
    void back() {
        finish();
    }

    @Override
    public void showLoading() {
        tvHeaderName.setText(R.string.articles_title);
    }

    @Override
    public void showArticles(List<ArticleVo> articleVos) {
        // The same list reference is kept and given to the adapter, so tapped positions map to the
        // right ArticleVo.
        this.articles = articleVos;
        lvArticles.setAdapter(new ArticleAdapter(this, articleVos));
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

    @Override
    public void hideLoading() {
        DialogManager.getInstance().showLoading(this, getString(R.string.loading_articles),false);
    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().dismissLoading();

    }
}
