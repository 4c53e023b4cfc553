/*
 * Supplies one card view per FilmSimpleVo to a gallery that takes EcoGallery layout params, and
 * reuses inflated cards through a ViewHolder kept in each view's tag. Each getView call rebinds
 * the card from the film at that position: its name, its rating or show date, and its buy or
 * pre-sell button, with the layout chosen by the film's filmType string. setSelectedIndex stores
 * the current card and triggers a redraw, and getView draws that card fully opaque and every other
 * card at 0.8 alpha. A tap on a card's buy button sends that holder's last bound position to the
 * OnCountChangeListener passed to the constructor.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.callback.OnCountChangeListener;
import com.quanonix.ticket.app.ui.widget.RotateTextView;
import com.quanonix.ticket.app.ui.widget.gallery.EcoGallery;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.ImageLoader;
import com.quanonix.ticket.common.widget.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilmGalleryAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Activity activity;

    private List<FilmSimpleVo> films;

    private Map<Integer, ImageView> imageCache = new HashMap<Integer, ImageView>();

    private List<WeakReference<View>> viewRefs = new ArrayList<>();

    /**
     * Starts at 0, so the first card is drawn as selected until setSelectedIndex gives another
     * index.
     */
    private int selectedIndex;

    private boolean scrollingForward = true;


    private Drawable placeholderDrawable;


    private List<View> views = new ArrayList<View>();

    private OnCountChangeListener buyTicketListener;

    private int itemWidth;
    private int itemHeight;

    /**
     * The card width comes from 268 dp converted to pixels for this activity's display, so it
     * matches the screen density.
     */
    public FilmGalleryAdapter(Activity activity, List<FilmSimpleVo> films,OnCountChangeListener buyTicketListener) {

        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.films = films;

        this.buyTicketListener=buyTicketListener;

        AppUtil.getInstance().getScreenSize(activity);
        itemWidth = AppUtil.getInstance().dpToPx(268, activity);
        itemHeight = AppUtil.getInstance().dpToPx(401, activity);
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged so the gallery reads the new
     * count and items.
     */
    public void setFilms(List<FilmSimpleVo> films){
        this.films = films;
    }


    public void recycle() {
    }

    /**
     * Nothing happens when the index is unchanged. Otherwise the direction is recorded: going from
     * 3 to 1 sets scrollingForward to true, and going from 1 to 3 sets it to false.
     * notifyDataSetChanged then reruns getView so the alpha values follow the new selection.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            if (selectedIndex > index) {
                scrollingForward = true;
            } else {
                scrollingForward = false;
            }

            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the gallery asks for no views.
        return films != null ? films.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return films != null ? films.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout is inflated with no parent, so layout params are set by hand: the fixed card
        // width and the full height of the gallery.
        if (convertView == null) {
            EcoGallery.LayoutParams layoutParams = new EcoGallery.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            convertView = inflater.inflate(R.layout.gallery_item_film, null);
            convertView.setLayoutParams(layoutParams);
            // Each new card is also put into DrawableCache under the string form of its hash code.
            DrawableCache.getCache(activity).put(String.valueOf(convertView.hashCode()), convertView);
            viewRefs.add(new WeakReference<View>(convertView));

            holder = new ViewHolder(convertView,buyTicketListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A reused card may now show a different film, so the position has to be refreshed here
        // for the buy-ticket click to report the right film.
        holder.setPosition(position);

        if (!AppUtil.getInstance().isEmpty2(films.get(position).getFilmName())) {
            holder.tvFilmNameVersion.setVisibility(View.VISIBLE);
            holder.tvFilmNameVersion.setText(films.get(position).getFilmName());
        } else {
            // INVISIBLE rather than GONE keeps the name's space, so the card layout does not
            // shift.
            holder.tvFilmNameVersion.setVisibility(View.INVISIBLE);
        }

        // A coming film never shows a rating; its button appears only for pre-sale, with the
        // pre-sell text and background.
        if ("filmTypeComing".equals(films.get(position).filmType)) {
            holder.layoutRating.setVisibility(View.GONE);
            if (films.get(position).isPreSell()) {
                holder.layoutBuyTicket.setVisibility(View.VISIBLE);
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string.pre_sell));
                holder.tvBuyTicket.setBackgroundResource(R.drawable.bg_film_gallery_pre_buy_selector);
            } else {
                holder.layoutBuyTicket.setVisibility(View.INVISIBLE);
            }

            // The show date is used only when it is non-empty and at least 0. It is read as epoch
            // milliseconds, formatted as yyyy-MM-dd, and put into the coming_show_time pattern.
            if (!AppUtil.getInstance().isEmpty2(films.get(position).getShowDate()) && films.get(position).getShowDate() > -1) {
                holder.layoutShowDate.setVisibility(View.VISIBLE);
                String pattern = activity.getText(R.string.coming_show_time).toString();
                holder.tvShowDate.setText(String.format(pattern, DateUtils.formatMillis(String.valueOf(films.get(position).getShowDate()), "yyyy-MM-dd")));
            } else {
                holder.layoutShowDate.setVisibility(View.INVISIBLE);
            }
        } else if ("filmTypeHot".equals(films.get(position).filmType)) {
            holder.layoutShowDate.setVisibility(View.GONE);
            // isHot is checked first, so a film that is both hot and on pre-sale gets the
            // buy-ticket button.
            if (films.get(position).isHot()) {
                holder.tvBuyTicket.setBackgroundResource(R.drawable.bt_next_selector);
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string.buy_ticket));
                holder.layoutBuyTicket.setVisibility(View.VISIBLE);
            } else if (films.get(position).isPreSell()) {
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string.pre_sell));
                holder.layoutBuyTicket.setVisibility(View.VISIBLE);
                holder.tvBuyTicket.setBackgroundResource(R.drawable.bg_film_gallery_pre_buy_selector);
            } else {
                holder.layoutBuyTicket.setVisibility(View.INVISIBLE);
            }

            if (!AppUtil.getInstance().isEmpty2(films.get(position).getRating())) {
                holder.layoutRating.setVisibility(View.VISIBLE);
                // A rating string that is not a number, such as "N/A", gives zero stars, while the
                // raw string is still shown in tvRating; "8.5" is passed to ratingToStars as 8.5f.
                try{
                    holder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat(films.get(position).getRating())));
                }catch (NumberFormatException nef){
                    holder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float.parseFloat("0")));
                }

                holder.tvRating.setText(films.get(position).getRating());
            } else {
                holder.layoutRating.setVisibility(View.INVISIBLE);
            }
        }else{
            // For any other filmType only the button is hidden; the rating and show-date
            // visibility stay as a reused card last had them.
            holder.layoutBuyTicket.setVisibility(View.INVISIBLE);
        }

        if(!AppUtil.getInstance().isEmpty2(films.get(position).getActivityTags())){
            holder.layoutActivityTag.setVisibility(View.VISIBLE);
        }else{
            holder.layoutActivityTag.setVisibility(View.INVISIBLE);
        }

        // The default poster is decoded once and kept in DrawableCache under its resource id, then
        // used both while the poster loads and if loading fails.
        Drawable placeholder = (Drawable) DrawableCache.getCache(activity).get(String.valueOf(R.mipmap.film_gallery_default));
        if(placeholder==null){
            placeholder=activity.getResources().getDrawable(R.mipmap.film_gallery_default);
            DrawableCache.getCache(activity).put(String.valueOf(R.mipmap.film_gallery_default),placeholder);
        }
        ImageLoader.getInstance().config().load(films.get(position).getExtPoster()).cache().placeholder(placeholder)
                .error(placeholder)
                .into(holder.ivFilm);
        // The tag rotation is applied again on every bind, so the -45 degree angle holds on reused
        // cards.
        holder.tvActivityTag.setDegrees(-45);
        // With selectedIndex 2, only the card at position 2 gets alpha 1; the poster, the tag icon
        // and the shadow of every other card get 0.8.
        if (selectedIndex == position) {
            holder.ivFilm.setAlpha(1f);
            holder.icActivityTag.setAlpha(1f);
            holder.shadowBottomInfo.setAlpha(1f);
        } else {
            holder.ivFilm.setAlpha(0.8f);
            holder.icActivityTag.setAlpha(0.8f);
            holder.shadowBottomInfo.setAlpha(0.8f);
        }

        return convertView;
    }

    /**
     * Holds the looked-up views of one card, the position it currently shows and the listener that
     * buy-ticket clicks go to.
     */
    static class ViewHolder {
        private int position;

        private OnCountChangeListener listener;

        @Bind(R.id.tv_film_name_version)
        TextView tvFilmNameVersion;

        @Bind(R.id.layout_film_name)
        LinearLayout layoutFilmName;

        @Bind(R.id.rb_film_rating)
        RatingBar rbFilmRating;

        @Bind(R.id.tv_rating)
        TextView tvRating;

        @Bind(R.id.layout_rating)
        LinearLayout layoutRating;

        @Bind(R.id.tv_buy_ticket)
        TextView tvBuyTicket;

        @Bind(R.id.layout_buy_ticket)
        LinearLayout layoutBuyTicket;

        @Bind(R.id.layout_film_gallery_item)
        RelativeLayout layoutFilmGalleryItem;

        @Bind(R.id.film_gallery_item_image)
        CircleImageView ivFilm;

        @Bind(R.id.shadow_bottom_info)
        CircleImageView shadowBottomInfo;

        @Bind(R.id.ic_activity_tag)
        CircleImageView icActivityTag;

        @Bind(R.id.layout_activity_tag)
        RelativeLayout layoutActivityTag;

        @Bind(R.id.tv_activity_tag)
        RotateTextView tvActivityTag;

        @Bind(R.id.tv_show_date)
        TextView tvShowDate;

        @Bind(R.id.layout_show_date)
        LinearLayout layoutShowDate;

        ViewHolder(View view,OnCountChangeListener listener) {
            this.listener=listener;
            // The listener is stored before binding so it is ready before any click can arrive.
            ButterKnife.bind(this, view);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @OnClick(R.id.layout_buy_ticket)
        public void onClickBtnBuyTicket(final View v){
            // Reports the position from the latest getView call for this card, not the position
            // the card was first created for.
            listener.onCountChanged(position);
        }
    }
}
