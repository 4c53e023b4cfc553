/*
 * Fills a ListView with film comments, each row showing a nickname, a star rating, the text, an
 * avatar and a creation time from a FilmCommentVo. Rows are recycled through a ViewHolder kept in
 * the view's tag, so every field is set again on each getView. setComments only swaps the list
 * reference; the caller must call notifyDataSetChanged for the list to redraw.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

/**
 * 类CommentListAdapter的功能说明:
 * 功能    影片评论适配器
 */

public class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Activity activity;
    private List<FilmCommentVo> comments;

    public CommentListAdapter(Activity activity, List<FilmCommentVo> comments) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.comments = comments;
    }

    /**
     * Replaces the reference only; nothing is redrawn until the adapter is notified.
     */
    public void setComments(List<FilmCommentVo> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return comments != null ? comments.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow a comment when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // With a null parent the inflated root gets no layout params, so full width and wrapped
        // height are set explicitly.
        if (null == convertView) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setLayoutParams(lp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // getView is only asked for positions below getCount, which is zero when the list is null,
        // so the list is non-null here.
        FilmCommentVo comment = comments.get(position);

        // Each field sets its visibility in both branches because a recycled row may still show
        // the previous comment's state.
        if (!AppUtil.getInstance().isEmpty2(comment.getShowName())) {
            viewHolder.tvNickname.setText(comment.getShowName());
            viewHolder.tvNickname.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNickname.setVisibility(View.GONE);
        }

        // A missing rate hides the bar with INVISIBLE so it keeps its space. A rate that is not a
        // number is shown as the star count for 0.
        if (!AppUtil.getInstance().isEmpty2(comment.getRate())) {
            viewHolder.rbFilmRating.setVisibility(View.VISIBLE);
            try {
                viewHolder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat(comment.getRate())));
            } catch (NumberFormatException e) {
                viewHolder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat("0")));
            }
        } else {
            viewHolder.rbFilmRating.setVisibility(View.INVISIBLE);
        }

        if (!AppUtil.getInstance().isEmpty2(comment.getContent())) {
            viewHolder.tvContent.setText(comment.getContent());
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContent.setVisibility(View.INVISIBLE);
        }

        // An empty avatar URL shows the default avatar on the recycled row.
        if (!AppUtil.getInstance().isEmpty2(comment.getHeaderImageUrl())) {
            ImageLoader.getInstance().getLoader().load(comment.getHeaderImageUrl())
                    .placeholder(R.mipmap.comment_touxiang).error(R.mipmap.comment_touxiang).into(viewHolder.icMemberAvatar);
        } else {
            ImageLoader.getInstance().getLoader().load((String) null)
                    .placeholder(R.mipmap.comment_touxiang).error(R.mipmap.comment_touxiang).into(viewHolder.icMemberAvatar);
        }

        // The time is formatted as, for example, "2015-06-01 18:30:00".
        if (!AppUtil.getInstance().isEmpty2(comment.getCreateTime())) {
            viewHolder.tvCreateTime.setVisibility(View.VISIBLE);
            viewHolder.tvCreateTime.setText(DateUtils.formatMillis(comments.get(position).getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            viewHolder.tvCreateTime.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }


    /**
     * Fields are filled by ButterKnife from the row view passed to the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.ic_member_avatar)
        ImageView icMemberAvatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.rb_film_rating)
        RatingBar rbFilmRating;
        @Bind(R.id.layout_member_header)
        LinearLayout layoutMemberHeader;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_create_time)
        TextView tvCreateTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
