/*
 * Feeds ArticleVo rows into a list widget. When no recycled row is offered it inflates
 * discovery_news_item. Every row then goes through one shared ArticleFiller, which is pointed at
 * the row's article, bound to the row view and then asked to fill it.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.ui.viewfiller.ArticleFiller;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	Context context;
	List<ArticleVo> articles;
	/**
	 * One filler serves every row, so each getView call resets it by running setArticle, bindView
	 * and createView in turn on the current row.
	 */
	ArticleFiller filler = new ArticleFiller();

	public ArticleAdapter(Context context,List<ArticleVo> articles){
		this.context=context;
		this.articles=articles;
	}


	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row is ever requested in that case.
		return  articles==null?0:articles.size();
	}

	public ArticleVo getArticle(int position){
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null){
			convertView= LayoutInflater.from(this.context).inflate(R.layout.discovery_news_item,null);
		}
		filler.setArticle(getArticle(position));
		filler.bindView(convertView);
		filler.createView((LayoutInflater) null);

		return convertView;
	}


}
