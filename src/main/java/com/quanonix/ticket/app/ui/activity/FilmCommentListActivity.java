/*
 * Shows a paged list of comments for one film, passed in as the "film" extra, with a header button
 * for writing a new comment. onCreate binds the views, gets the comment service, builds the login
 * callback and requests page 1, and the service replies through a callback that holds this
 * activity. pageNo and the accumulated comments list are shared by the first load, refresh,
 * load-more and post-comment paths. Each reset path sets pageNo back to 1 before calling
 * loadComments. Requests are tagged with the activity's hashCode, and the same tag is cancelled in
 * onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.CommentListAdapter;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.order.impl.FilmCommentServiceImpl;
import com.quanonix.ticket.biz.requestMo.GetFilmCommentListRequestMo;
import com.quanonix.ticket.biz.service.FilmCommentService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 影评列表
 */
public class FilmCommentListActivity extends TicketBaseActivity implements CommentListView.CommentListViewListener {

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.btn_header_right)
    TextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.listview_comment)
    CommentListView listviewComment;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    private LoginStateListener loginCallback;
    private FilmSimpleVo film;
    /**
     * Holds every page received so far and is also the list given to the adapter; it stays null
     * until the first non-empty page arrives.
     */
    private List<FilmCommentVo> comments;
    /**
     * The 1-based page that loadComments requests next; onLoadMore raises it, and refresh and a
     * successful post reset it to 1.
     */
    private int pageNo = 1;
    private CommentListAdapter commentAdapter;
    private FilmCommentService filmCommentService;
    /**
     * Read from resources in initViews and used as the message of the Exception passed to the
     * error views when there is nothing to show.
     */
    String noCommentsMessage;

    /**
     * Matches the write-comment screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_WRITE_COMMENT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        // The service is fetched by interface name, with the implementation class name also given;
        // the same instance sends the requests and cancels them in onDestroy.
        filmCommentService = (FilmCommentService) ShawshankServiceManager.getSafeShawshankService(FilmCommentService.class.getName(), FilmCommentServiceImpl.class.getName());
        Bundle extras = getIntent().getExtras();
        // Without extras, film stays null, and loadComments then shows the no-comments message
        // instead of sending a request.
        if (extras != null) {
            film = (FilmSimpleVo) extras.getSerializable("film");
        }

        // initViews must run before loadComments, because loadComments can read noCommentsMessage,
        // which initViews sets.
        initLoginCallback();
        initViews();
        loadComments();
    }


    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        // Drops the pages already shown so that the reloaded page 1 starts a fresh list instead of
        // being appended to the old one.
        if (comments != null) {
            comments.clear();
        }
        pageNo = 1;
        loadComments();
    }

    /**
     * 登录回调
     */
    private void initLoginCallback() {
        loginCallback = new FilmCommentListLoginCallback(this);
    }

    private void initViews() {
        if (!AppUtil.getInstance().isEmpty2(film)) {
            tvHeaderName.setText(film.getFilmName());
        }
        btnHeaderRight.setText(getResources().getString(R.string.write_comment));
        noCommentsMessage=getResources().getString(R.string.no_found_comment_list);
        listviewComment.setPullLoadEnable(true);
        listviewComment.setFastScrollEnabled(true);
        listviewComment.scrollView = scrollView;
        listviewComment.setCommentListViewListener(this);
    }

    private void loadComments() {
        // With no film or no film id no request can be built; the message replaces the list only
        // if no comments are held yet.
        if (AppUtil.getInstance().isEmpty2(film) || AppUtil.getInstance().isEmpty2(film.getFilmId())) {
            showErrorIfEmpty(new Exception(noCommentsMessage), false);
            return;
        }
        GetFilmCommentListRequestMo requestMo = new GetFilmCommentListRequestMo(film.getFilmId(), pageNo);
        // The hashCode tag passed here is the same value that onDestroy passes to cancel.
        filmCommentService.getFilmComments(hashCode(), requestMo, new FilmCommentListRequestCallback(this));
    }


    final void stopLoadMore() {
        listviewComment.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading: after page 1, the pull-up gesture requests page 2, and
        // showComments appends its items.
        pageNo++;
        loadComments();
    }

    private void setLoadMoreEnabled(boolean enabled) {
        listviewComment.setPullLoadEnable(enabled);
    }

    /**
     * 显示电影评论列表
     *
     * @param filmCommentListVo 电影评论列表信息
     */
    void showComments(FilmCommentListVo filmCommentListVo) {
        // An empty page shows the error only when nothing was loaded before, so an empty later
        // page leaves the existing list on screen.
        if (AppUtil.getInstance().isEmpty2(filmCommentListVo) || AppUtil.getInstance().isEmpty2(filmCommentListVo.getFilmCommentVos())) {
            if (AppUtil.getInstance().isEmpty2(comments)) {
                showError(new Exception(noCommentsMessage), false);
            }
            return;
        }
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // Pages are appended in the order they arrive, so the list grows with each load-more.
        comments.addAll(filmCommentListVo.getFilmCommentVos());

        // The adapter is created once around the comments list; later pages hand the list over
        // again and trigger a redraw.
        if (commentAdapter == null) {
            commentAdapter = new CommentListAdapter(this, comments);
            listviewComment.setAdapter(commentAdapter);
        } else {
            commentAdapter.setComments(comments);
            commentAdapter.notifyDataSetChanged();
        }
        // Load-more stays on until the accumulated count reaches the server's total: with a total
        // of 25 and 10 items per page it stays on at 10 and 20 items and turns off at 25.
        if (comments.size() >= filmCommentListVo.getTotalCount()) {
            setLoadMoreEnabled(false);
        } else {
            setLoadMoreEnabled(true);
        }
        listviewComment.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }


    /**
     * Acts only when no comments are held, so a failure does not hide comments already shown; in
     * that case it swaps the list for the error panel and shows the refresh button.
     */
    public void showErrorIfEmpty(Throwable t, boolean showBtn) {
        if (AppUtil.getInstance().isEmpty2(comments)) {
            listviewComment.setVisibility(View.GONE);
            ifrRefreshLayout.setVisibility(View.VISIBLE);
            ifrErrorMessage.setText(t.getMessage() + "");
            ifrRefreshBt.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Always replaces the list with the error panel, whatever has been loaded; showBtn decides
     * whether the refresh button is offered.
     */
    public void showError(Throwable t, boolean showBtn) {
        listviewComment.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(t.getMessage() + "");

        if (showBtn) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btn_header_right)
    public void onClickWriteCommentBtn() {
        // A logged-out user goes through a session refresh with loginCallback instead of opening
        // the editor directly.
        if (isLoggedIn()) {
            gotoWriteComment();
        } else {
            LoginManager.getInstance().refreshSession(true, loginCallback);
        }
    }

    private boolean isLoggedIn() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    /**
     * Opens the editor for the same film and waits for its result, so that a successful post can
     * reload the list.
     */
    final void gotoWriteComment() {
        Intent intent = new Intent();
        intent.setClass(FilmCommentListActivity.this, FilmCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("film", film);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_WRITE_COMMENT);
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Cancels outstanding requests under the same hashCode tag that loadComments sends, after
        // dismissing any loading dialog.
        filmCommentService.cancel(this.hashCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the write-comment screen reloads. A non-null list is
        // replaced with an empty one so page 1 is not appended after the old pages, and a null
        // list is left for showComments to create.
        if (REQUEST_CODE_WRITE_COMMENT == requestCode && Activity.RESULT_OK == resultCode) {
            if (comments != null) {
                comments = new ArrayList<>();
            }
            pageNo = 1;
            loadComments();
        }
    }
}
