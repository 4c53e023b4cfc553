/*
 * Binds the six view fields of CommentListAdapter.ViewHolder for ButterKnife. bind finds each id
 * in the source and casts it to the field's type, and unbind nulls the same fields.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the inflated layout; its message names
     * the quoted field. Any layout that drops one of these ids therefore fails when the holder is
     * created.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ic_member_avatar, "field 'icMemberAvatar'");
        target.icMemberAvatar = finder.castView(view, R.id.ic_member_avatar, "field 'icMemberAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'");
        target.rbFilmRating = finder.castView(view, R.id.rb_film_rating, "field 'rbFilmRating'");
        view = finder.findRequiredView(source, R.id.layout_member_header, "field 'layoutMemberHeader'");
        target.layoutMemberHeader = finder.castView(view, R.id.layout_member_header, "field 'layoutMemberHeader'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    }

    /**
     * Nulls every field bind set, dropping the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
        target.icMemberAvatar = null;
        target.tvNickname = null;
        target.rbFilmRating = null;
        target.layoutMemberHeader = null;
        target.tvContent = null;
        target.tvCreateTime = null;
    }
}
