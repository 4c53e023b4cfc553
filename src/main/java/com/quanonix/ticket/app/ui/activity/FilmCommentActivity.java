/*
 * Screen where the user rates a film with a star bar and writes a text review, then publishes it
 * through a film-comment service. onCreate binds the views, looks up the service and reads the
 * film from the intent. initViews then restores any unsent draft text and rating from preferences.
 * The publish button validates the rating, text length and film id before posting. On success the
 * stored draft is cleared and the screen finishes with RESULT_OK; onDestroy cancels any pending
 * request and saves non-blank text and the rating as the next draft.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.order.impl.FilmCommentServiceImpl;
import com.quanonix.ticket.biz.requestMo.AddFilmCommentRequestMo;
import com.quanonix.ticket.biz.service.FilmCommentService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 影片评价页面
 */
public class FilmCommentActivity extends TicketBaseActivity implements RatingBar.OnRatingBarChangeListener{
	
	@Bind(R.id.btn_header_left)
	IconfontTextView btnHeaderLeft;
	@Bind(R.id.tv_header_name)
	TextView tvHeaderName;
	@Bind(R.id.line_header_bottom)
	View lineHeaderBottom;
	@Bind(R.id.btn_header_right)
	TextView btnHeaderRight;
	@Bind(R.id.tv_evaluate)
	TextView tvEvaluate;
	@Bind(R.id.rb_film_comment_rating)
	RatingBar rbFilmCommentRating;
	@Bind(R.id.layout_rating_info)
	LinearLayout layoutRatingInfo;
	@Bind(R.id.tv_film_comment)
	EditText tvFilmComment;
	@Bind(R.id.layout_comment)
	LinearLayout layoutComment;
	@Bind(R.id.tv_rating)
	TextView tvRating;
	/**
	 * Star value from the rating bar, converted with starsToIndex whenever it is displayed or
	 * sent.
	 */
	private float rating = 0;
	/**
	 * Filled by validateComment from the text box and read by submitComment right after, so it
	 * holds the text as of the last validation.
	 */
	private String commentContent;
	
    // the info of film that which to be commented.
	private FilmSimpleVo film;
	/**
	 * Looked up in onCreate by the interface and implementation class names.
	 */
	private FilmCommentService filmCommentService;
	private String commentSizeWarn;
	private String ratingFirstWarn;
	private String noFilmInfoWarn;
	String commentFailMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_comment);
		ButterKnife.bind(this);
		
		filmCommentService = (FilmCommentService) ShawshankServiceManager.getSafeShawshankService(FilmCommentService.class.getName(),
				FilmCommentServiceImpl.class.getName());
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// The film arrives serialized under the key "film"; without extras it stays null.
			film = (FilmSimpleVo) bundle.getSerializable("film");
		}
		
        initViews();
	}
	
	@OnClick(R.id.btn_header_right)
    public void onClickCommentBtn(){
        submitComment();
    }
	
	@OnClick(R.id.btn_header_left)
    public void onClickBackBtn(){
        super.onBackPressed();
    }
	
	/**
	 * Runs for both user and programmatic changes, since fromUser is ignored; it stores the value
	 * and refreshes the grade text and the evaluation word.
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		String grade = getResources().getString(R.string.grades);
		this.rating = rating;
		int index = AppUtil.getInstance().starsToIndex(this.rating);
		// R.string.grades is a format string filled with the integer index.
		String gradeFormat = String.format(grade, index);
		tvRating.setText(gradeFormat);
		
		tvEvaluate.setText(getEvaluateText(this.rating));
	}
	
	/**
	 * Maps the index to one of five strings by range: below 3, 3 to 5, 6 and 7, 8 and 9, and 10 or
	 * more. For example, an index of 7 fails the first two tests and yields R.string.haixing.
	 */
	private String getEvaluateText(float rating) {
		String evaluateText = null;
		int index = AppUtil.getInstance().starsToIndex(rating);
		if(index < 3){
			evaluateText = getResources().getString(R.string.jicha);
		}else if(index < 6){
			evaluateText = getResources().getString(R.string.jiaocha);
		}else if(index < 8){
			evaluateText = getResources().getString(R.string.haixing);
		}else if(index < 10){
			evaluateText = getResources().getString(R.string.henhao);
		}else{
			evaluateText = getResources().getString(R.string.wanmei);
		}
		
		return evaluateText;
	}
	
	private void initViews(){
		if(!AppUtil.getInstance().isEmpty2(film)){
			tvHeaderName.setText(film.getFilmName());
		}
		
		// Restores the draft saved by onDestroy under the same keys; the rating falls back to 0
		// when none was stored.
		String savedContent = PreferenceHelper.getInstance(this).getString("commentContent");
		if(!AppUtil.getInstance().isEmpty2(savedContent)){
			tvFilmComment.setText(savedContent);
		}
		rating = PreferenceHelper.getInstance(this).getFloat("commentRating", 0);
		
		btnHeaderRight.setText(getResources().getString(R.string.publish));

		commentFailMsg = getResources().getString(R.string.comment_fail);
		commentSizeWarn = getResources().getString(R.string.comment_size_warn_tips);
		ratingFirstWarn = getResources().getString(R.string.rating_first);
		noFilmInfoWarn = getResources().getString(R.string.no_film_info_warn_tips);
		
		// The grade text, bar and evaluation word are set explicitly from the restored rating, in
		// the same way onRatingChanged sets them.
		rbFilmCommentRating.setOnRatingBarChangeListener(this);
		String grade = getResources().getString(R.string.grades);
		int index = AppUtil.getInstance().starsToIndex(rating);
		String gradeFormat = String.format(grade, index);
		tvRating.setText(gradeFormat);
		rbFilmCommentRating.setRating(rating);
		tvEvaluate.setText(getEvaluateText(rating));
	}
	
	private void submitComment() {
		if(validateComment()){
			// Reached only after validateComment passes, so film and its id have passed the
			// emptiness check; the rating is sent as the starsToIndex integer.
			AddFilmCommentRequestMo addFilmCommentRequestMo = new AddFilmCommentRequestMo(film.getFilmId(),
					AppUtil.getInstance().starsToIndex(rating), commentContent);
			
			// hashCode() tags the request so that onDestroy can cancel it with the same value.
			filmCommentService.postFilmComment(hashCode(),addFilmCommentRequestMo,
					new FilmCommentRequestCallback(this));
		}
		
	}

	/**
	 * Clears the stored draft and the text box before finish, so the non-empty check in onDestroy
	 * fails and the published text is not saved again.
	 */
	final void onCommentSuccess() {
		PreferenceHelper.getInstance(this).putString("commentContent","");
		PreferenceHelper.getInstance(this).putFloat("commentRating",0);
		
		tvFilmComment.setText("");
		rating = 0;
		AppUtil.getInstance().showToast(this, getString(R.string.comment_success));
		setResult(RESULT_OK);
		finish();
	}
    
    /**
     * Checks in a fixed order and shows a toast only for the first failure: a positive rating,
     * then text of 5 to 120 characters inclusive, then a film with an id. For example, rating 3.0
     * with the text "nice" (4 characters) passes the first test, fails the length test and returns
     * false with the size warning.
     */
    private boolean validateComment() {
    	boolean isValid = false;
    	
    	if(AppUtil.getInstance().isEmpty2(tvFilmComment.getText())){
        	commentContent = "";
        }else {
        	commentContent = tvFilmComment.getText().toString();
        }
    	
		if (AppUtil.getInstance().isEmpty2(rating) || rating <= 0) {
			AppUtil.getInstance().showToast(this, ratingFirstWarn);
		} else if (AppUtil.getInstance().isEmpty2(commentContent) 
				|| commentContent.length() < 5 
				|| commentContent.length() > 120) {
			AppUtil.getInstance().showToast(this, commentSizeWarn);
		} else if (AppUtil.getInstance().isEmpty2(film)
				|| AppUtil.getInstance().isEmpty2(film.getFilmId())) {
			AppUtil.getInstance().showToast(this, noFilmInfoWarn);
		} else {
			isValid = true;
		}
		
		return isValid;
	}

	/**
	 * Cancels any pending post by this activity's hash tag. It saves the text and rating as a
	 * draft only when the text is not blank after trimming; otherwise the stored draft is left
	 * unchanged.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DialogManager.getInstance().dismissLoading();
		filmCommentService.cancel(hashCode());
		
		if(!AppUtil.getInstance().isEmpty2(tvFilmComment.getText())
				&& !AppUtil.getInstance().isEmpty2(tvFilmComment.getText().toString().trim())
				){
			commentContent = tvFilmComment.getText().toString();
			PreferenceHelper.getInstance(this).putString("commentContent",commentContent);
			PreferenceHelper.getInstance(this).putFloat("commentRating",rating);
		}
	}
	
}
