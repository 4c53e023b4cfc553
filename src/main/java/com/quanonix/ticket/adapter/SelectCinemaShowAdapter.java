/*
 * Shows one film's cinemas for one date as a list in which each row is a header that folds open or
 * shut, with a grid of show times under it. getView builds each row once and keeps it by position;
 * loadCinemaShow then fills the grid either from the shared cinema_listshow map or from a
 * background query, whose raw result is also sent to activityHandler. Shows go through filter, are
 * padded by initItemView to whole rows, and are drawn by generateLayout. A tap on a show runs
 * gotoSelectSeatActivity, which checks login and loads the cinema config before opening seat
 * selection.
 */
package com.quanonix.ticket.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.SelectSeatActivity;
import com.quanonix.ticket.activity.UserLoginActivity;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.model.Price;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.Shows;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers rowViews, a HashMap keyed by Integer positions.
 */
@SuppressLint("UseSparseArrays")
public class SelectCinemaShowAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private Activity activity;
    private List<Cinema> listCinema;
    private Film film;
    private String date;

    /**
     * Receives one Message per finished show query, carrying the cache key under "name" and a
     * Shows wrapper under "shows".
     */
    private Handler activityHandler;
    // 每行显示的放映时刻个数
    private int colNum = 2;
    /**
     * Bound to the activity's main looper so rendering posted from loadCinemaShow runs on the UI
     * thread.
     */
    private Handler handler;

    /**
     * Each position's row is inflated once and returned again on later calls, with convertView
     * ignored, so a row keeps its open or closed state and its drawn shows while scrolling.
     */
    private Map<Integer, View> rowViews = new HashMap<Integer, View>();
    /**
     * Keyed as film id + "_" + cinema link id + "_" + date. A missing or null entry means the
     * cinema has not been queried yet, and an empty list means it was queried and had no shows.
     * This adapter only reads it.
     */
    private Map<String, List<Show>> cinema_listshow;

    /**
     * Holds one row's subviews; the row's click listeners capture it directly instead of reading
     * it from a view tag.
     */
    static class ViewHolder {
        TextView cinemaName;
        ImageView showImage;
        LinearLayout filmCinemaShowLay;
        RelativeLayout filmCinemaLay;
        RelativeLayout loadingLayout;
        ImageView loadingIV;
        LinearLayout show_refresh;
        ImageView refresh_image;
        TextView nodata;
    }

    /**
     * The activity supplies the inflater, resources, the main looper and the context for starting
     * the login and seat screens.
     */
    public SelectCinemaShowAdapter(Activity argActivity, List<Cinema> argListCinema, Film film, String date, Handler activityHandler,
            Map<String, List<Show>> cinema_listshow) {

        this.mInflater = LayoutInflater.from(argActivity);
        this.activity = argActivity;
        this.listCinema = argListCinema;
        this.film = film;
        this.date = date;
        this.handler = new Handler(activity.getMainLooper());
        this.cinema_listshow = cinema_listshow;
        this.activityHandler = activityHandler;
    }

    /**
     * Spins the loading icon one full turn about its centre every 500 ms, forever, at a constant
     * speed because of the linear interpolator.
     */
    private Animation createAnimation() {
        Animation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    @Override
    public int getCount() {
        return (listCinema != null) ? listCinema.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (listCinema != null) ? listCinema.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds each row only on its first request. It picks the initial fold state from the app
     * config, sets the cinema name, starts loading shows and wires the header and refresh taps;
     * later calls return the stored view unchanged.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView = rowViews.get(position);
        if (rowView == null) {
            final ViewHolder holder = new ViewHolder();
            // The row is inflated with a null parent, so the XML root's layout params are not
            // applied and list params are set by hand.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            rowView = mInflater.inflate(R.layout.select_cinema_show_item, null);
            rowView.setLayoutParams(lp);
            holder.cinemaName = (TextView) rowView.findViewById(R.id.filmCinemaName);
            holder.showImage = (ImageView) rowView.findViewById(R.id.filmCinemaImage);
            holder.filmCinemaShowLay = (LinearLayout) rowView.findViewById(R.id.filmCinemaShowLay);
            holder.filmCinemaShowLay.setPadding(2, 5, 2, 0);
            holder.filmCinemaLay = (RelativeLayout) rowView.findViewById(R.id.filmCinemaLay);
            holder.loadingLayout = (RelativeLayout) rowView.findViewById(R.id.loadingLayout);
            holder.loadingIV = (ImageView) rowView.findViewById(R.id.loadingIV);
            holder.show_refresh = (LinearLayout) rowView.findViewById(R.id.show_refresh);
            holder.refresh_image = (ImageView) rowView.findViewById(R.id.refresh_image);
            holder.nodata = (TextView) rowView.findViewById(R.id.nodata);

            // 影院展开是"Y"或者N,显示的场次
            if (SessionManager.appConfig != null && SessionManager.appConfig.getUnfoldShowFlag() != null
                    && SessionManager.appConfig.getUnfoldShowFlag().equals("N")) {
                setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "close");
            } else if (SessionManager.appConfig != null && SessionManager.appConfig.getUnfoldShowFlag() != null
                    && SessionManager.appConfig.getUnfoldShowFlag().equals("Y") && (SessionManager.appConfig.getUnfoldShowNum() != null)) {
                // Integer.parseInt throws on a non-numeric value. 0 folds every row and 9999 opens
                // every row; any other value opens rows whose position is below it, so 3 opens
                // positions 0, 1 and 2 and folds the rest.
                int unfoldShowNum = Integer.parseInt(SessionManager.appConfig.getUnfoldShowNum());
                if (unfoldShowNum == 0) {
                    setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "close");
                } else if (unfoldShowNum == 9999) {
                    setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "open");
                } else {
                    if (position < unfoldShowNum) {
                        setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "open");
                    } else {
                        setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "close");
                    }
                }
            } else {

                // With no usable config, the row count decides: 6 or more cinemas start with every
                // row folded, while 5 or fewer start with every row open.
                if (listCinema != null && listCinema.size() > 5) {
                    setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "close");
                } else {
                    setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "open");
                }
            }

            holder.cinemaName.setText(listCinema.get(position).getName());

            // 获取影院的场次信息,并在holder.filmCinemaShowLay中显示
            loadCinemaShow(holder, listCinema.get(position), date);

            // 控制影院的放映时刻栏目的开启与关闭
            holder.filmCinemaLay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is always set by setCinemaLayVisibility before the listener is
                    // attached, so getTag is not null here.
                    if (holder.filmCinemaLay.getTag().equals("open"))
                        setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "close");
                    else
                        setCinemaLayVisibility(holder.filmCinemaLay, holder.filmCinemaShowLay, holder.showImage, "open");
                }
            });

            // 获取影院的场次信息,并在holder.filmCinemaShowLay中显示(刷新)
            holder.refresh_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Retrying goes through the same cache check, so a key stored in
                    // cinema_listshow since the first try is used without a new query.
                    loadCinemaShow(holder, listCinema.get(position), date);
                }
            });

            // Stored only after the row is fully wired, so a later getView for this position skips
            // all of the setup above.
            rowViews.put(position, rowView);
        }

        return rowView;
    }

    /**
     * 获取影院的场次信息,并在holder.filmCinemaShowLay中显示
     */
    private void loadCinemaShow(final ViewHolder holder, final Cinema cinema, final String date) {
        // 初始化加载图标的动画
        holder.loadingIV.startAnimation(createAnimation());

        // 已缓存的场次
        if (cinema_listshow.get(film.getId() + "_" + cinema.getLinkId() + "_" + date) != null) {
            // An empty cached list shows the no-data text and hides the refresh icon, because the
            // cinema is known to have no shows.
            if (!cinema_listshow.get(film.getId() + "_" + cinema.getLinkId() + "_" + date).isEmpty()) {
                // save shows
                cinema.setListShow(filter(cinema_listshow.get(film.getId() + "_" + cinema.getLinkId() + "_" + date)));

                // Drawing waits 100 ms on the main handler; the loading views stay until then.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        holder.loadingLayout.setVisibility(View.GONE);
                        holder.show_refresh.setVisibility(View.GONE);
                        // 显示影院的场次信息
                        initItemView(holder, holder.filmCinemaShowLay, cinema);
                    }
                }, 100);

            } else {
                holder.loadingLayout.setVisibility(View.GONE);
                holder.show_refresh.setVisibility(View.VISIBLE);
                holder.refresh_image.setVisibility(View.GONE);
                holder.nodata.setVisibility(View.VISIBLE);

            }
            // Any cached entry, even an empty one, ends here, so the cinema is never queried
            // again.
            return;
        }

        new AsyncTaskEx<Void, Void, List<Show>>(activity, false) {

            // Runs before the query starts, swapping the refresh area for the spinning loader.
            protected void onPreExecute() {
                super.onPreExecute();
                // 显示加载的图标,隐藏刷新
                holder.loadingLayout.setVisibility(View.VISIBLE);
                holder.show_refresh.setVisibility(View.GONE);
            };

            // On failure the refresh icon is shown without the no-data text, so the user can retry
            // through the refresh_image listener.
            @Override
            protected void onCancelled(Exception error) // 任务取消时加载图标隐藏，显示刷新图标
            {
                super.onCancelled(error);
                holder.loadingLayout.setVisibility(View.GONE);
                holder.show_refresh.setVisibility(View.VISIBLE);
                holder.refresh_image.setVisibility(View.VISIBLE);
                holder.nodata.setVisibility(View.GONE);
            }

            @Override
            protected List<Show> doInBackground(Void... params) throws Exception {
                // 异步查询该影院的场次
                return CinemaService.qrySearchShow("L;C;D;FU", SharedPreferencesService.getLocal(activity) + ";" + cinema.getLinkId() + ";" + date + ";"
                        + film.getId());
            }

            @Override
            protected void onPostExecute(List<Show> result) {
                super.onPostExecute(result);

                // Save shows
                Message msg = new Message();
                Bundle data = new Bundle();
                // Uses the same key format that loadCinemaShow reads from cinema_listshow.
                data.putSerializable("name", film.getId() + "_" + cinema.getLinkId() + "_" + date);
                Shows shows = new Shows();
                shows.setShows(result);
                data.putSerializable("shows", shows);
                msg.setData(data);
                // Sent before the emptiness check and before filter, so the activity gets a
                // message even for null or empty results.
                activityHandler.sendMessage(msg);

                // filter removes items from result itself, so expired shows are dropped from the
                // list held by the Shows sent just above.
                if (!AndroidUtil.isEmpty(result)) {
                    // save shows
                    cinema.setListShow(filter(result));

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            holder.loadingLayout.setVisibility(View.GONE);
                            holder.show_refresh.setVisibility(View.GONE);
                            // 显示影院的场次信息
                            initItemView(holder, holder.filmCinemaShowLay, cinema);
                        }
                    }, 100);

                } else {
                    holder.loadingLayout.setVisibility(View.GONE);
                    holder.show_refresh.setVisibility(View.VISIBLE);
                    holder.refresh_image.setVisibility(View.GONE);
                    holder.nodata.setVisibility(View.VISIBLE);

                }
            };
        }.execute();

    }

    // 过滤掉已经过期的场次
    private List<Show> filter(List<Show> listShow) {
        // Changes the given list in place and returns it. A list taken from cinema_listshow
        // therefore loses its expired shows inside the shared map as well.
        boolean status;
        for (int j = 0; j < listShow.size(); j++) {
            Show showObject = listShow.get(j);
            String showTimeStr = AndroidUtil.getShowDateTime(showObject);
            status = AndroidUtil.checkDateTime(showTimeStr);
            if (!status) { // 已过期
                listShow.remove(j);
                // Stepping back one keeps the show that moved into slot j from being skipped. For
                // [a, b] with a expired, a is removed, j goes to -1 and then 0, and b is checked.
                j--;
            }
        }

        return listShow;
    }

    /**
     * The "open" or "close" tag records the state that the header click reads. Any flag other than
     * "open" folds the row and shows the right-pointing icon.
     */
    private void setCinemaLayVisibility(RelativeLayout layout, LinearLayout linear, ImageView image, String flag) {
        if ("open".equals(flag)) {
            linear.setVisibility(View.VISIBLE);
            layout.setTag("open");

            image.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_turn_down));
        } else {
            linear.setVisibility(View.GONE);
            layout.setTag("close");

            image.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_turn_right));
        }
    }

    /**
     * Lays out the cinema's shows in rows of colNum. It writes into showLay and also changes the
     * cinema's stored list.
     */
    private void initItemView(ViewHolder holder, LinearLayout showLay, final Cinema cinema) {
        int temp;

        List<Show> listShow = cinema.getListShow();

        if (listShow == null || cinema.getListShow().isEmpty()) {
            holder.loadingLayout.setVisibility(View.GONE);
            holder.show_refresh.setVisibility(View.VISIBLE);
            holder.refresh_image.setVisibility(View.GONE);
            holder.nodata.setVisibility(View.VISIBLE);

            return;
        }
        // 用空场次补齐最后一行
        final int n = (listShow.size() - (listShow.size() / colNum) * colNum);
        // n is the list size modulo colNum. With colNum 2, five shows give n = 1, and one blank
        // Show (with no hall id) is added to the cinema's own list, making six.
        for (int k = 0; k < n; k++) {
            listShow.add(new Show());
        }
        // The row count is the size divided by colNum, rounded up: 6 / 2 gives 3 rows.
        for (int i = 0; i < Math.ceil((float) listShow.size() / colNum); i++) {

            LinearLayout hLay = new LinearLayout(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hLay.setLayoutParams(lp);
            hLay.setOrientation(LinearLayout.HORIZONTAL);
            hLay.setGravity(Gravity.CENTER);
            lp.setMargins(0, 0, 0, 5);

            // Every full row gets colNum items and the last row gets the rest. With size 6 and i =
            // 2, 2 * 3 = 6 is not below 6, so temp = 6 - 4 = 2.
            if (colNum * (i + 1) < listShow.size())
                temp = colNum;
            else
                temp = listShow.size() - colNum * i;

            for (int j = 0; j < temp; j++) {
                final Show showObject = listShow.get(colNum * i + j);

                final LinearLayout showTimeItem = generateLayout(showObject);
                showTimeItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag is set by generateLayout only for shows that have a hall id, and
                        // blank shows are hidden, so every visible item carries its Show.
                        Show showObject = (Show) showTimeItem.getTag();
                        gotoSelectSeatActivity(showObject, cinema);
                    }
                });
                if (showObject.getHallId() == null) {
                    // INVISIBLE instead of GONE keeps the blank's weighted width, so a lone real
                    // show in the last row still takes only one column.
                    showTimeItem.setVisibility(View.INVISIBLE);
                }
                hLay.addView(showTimeItem);
            }

            showLay.addView(hLay);
        }
    }

    /**
     * Inflates one show cell with its start time, hall, language, highest price and a format icon,
     * and tags the cell with the Show when it has a hall id.
     */
    private LinearLayout generateLayout(Show showObject) {
        LinearLayout lay = (LinearLayout) mInflater.inflate(R.layout.select_cinema_show_view, null);
        // A weight of 1 makes the cells in a row share the width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(2, 0, 2, 0);
        lay.setLayoutParams(lp);

        ((TextView) lay.findViewById(R.id.showTime)).setText(AndroidUtil.getTimeFormate(showObject.getTime()));

        // Left-pads the stored time to four digits, for example "930" becomes "0930". The
        // start-time text above was set from the unpadded value; only the end-time lookup uses the
        // padded one.
        if (showObject.getTime() != null) {
            if (showObject.getTime().length() == 3) {
                showObject.setTime("0" + showObject.getTime());
            } else if (showObject.getTime().length() == 2) {
                showObject.setTime("00" + showObject.getTime());
            } else if (showObject.getTime().length() == 1) {
                showObject.setTime("000" + showObject.getTime());
            }
            // The end time comes from the padded start time and the film duration; when the helper
            // returns null, the end-time view keeps its layout text.
            if (AndroidUtil.getShowEndTime(showObject.getTime(), showObject.getFilm().getDuration()) != null) {
                ((TextView) lay.findViewById(R.id.endTime)).setText(" -" + AndroidUtil.getShowEndTime(showObject.getTime(), showObject.getFilm().getDuration()));
            }
        }

        ((TextView) lay.findViewById(R.id.showHall)).setText(showObject.getHallName());
        ((TextView) lay.findViewById(R.id.showLanguage)).setText(showObject.getFilm().getLanguage());
        ((TextView) lay.findViewById(R.id.showPrice)).setText(getHighestPrice(showObject.getPrice()));
        // The icon depends on the dimension and imax flag: 2D or 3D, each with "0" or "1", or imax
        // alone when the dimension is neither. Other combinations keep the layout's default image.
        if (showObject.getHallId() != null) {
            String d = showObject.getFilm().getDimensional();
            String i = showObject.getFilm().getImax();
            ImageView siv = (ImageView) lay.findViewById(R.id.showS);
            if (d.equals("2D") && i.equals("0")) {
                siv.setImageResource(R.drawable.icon_2d);
            } else if (d.equals("2D") && i.equals("1")) {
                siv.setImageResource(R.drawable.icon_2dimax);
            } else if (d.equals("3D") && i.equals("0")) {
                siv.setImageResource(R.drawable.icon_3d);
            } else if (d.equals("3D") && i.equals("1")) {
                siv.setImageResource(R.drawable.icon_3dimax);
            } else if (!d.equals("3D") && !d.equals("2D") && i.equals("1")) {
                siv.setImageResource(R.drawable.icon_imax);
            }
            lay.setTag(showObject);
        }
        return lay;
    }

    /**
     * Returns the largest Section standard value, parsed as a float and prefixed with the
     * fullwidth yen sign. Standards "35" and "48.5" give "￥48.5"; an empty list gives "￥0.0", and
     * a non-numeric value makes parseFloat throw.
     */
    private String getHighestPrice(Price price) {
        List<Section> sections = price.getListSection();
        float highest = 0;
        for (Section s : sections) {
            if (highest < Float.parseFloat(s.getStandard())) {
                highest = Float.parseFloat(s.getStandard());
            }
        }
        return "\uffe5" + highest;

    }

    /**
     * Without a logged-in user, the login screen opens unless the config's login time is "2"; a
     * missing config also leads to login. Otherwise the cinema config is loaded first, and only
     * then is seat selection opened.
     */
    private void gotoSelectSeatActivity(final Show showObject, final Cinema cinema) {
        User user = SessionManager.getLoginUser();

        // 未登录且配置的登录时机不为"2"时需要先登录
        if (user == null && (SessionManager.appConfig == null || SessionManager.appConfig.getLoginTime() == null
                || !SessionManager.appConfig.getLoginTime().equals("2"))) {
            Intent intent = new Intent();
            intent.setClass(activity, UserLoginActivity.class);
            activity.startActivityForResult(intent, 0);
            activity.overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
        } else {
            // 获取影院的配置信息,包括影院配置的支付方式等
            Global.sharedGlobal(activity).loadCinemaConfig(cinema, new ServiceCallback() {
                @Override
                public void onPrevious() {
                    // Shows a blocking loading dialog while the cinema config loads.
                    AndroidUtil.ShowLoadingDialog(activity, "正在加载...", false);
                }

                @Override
                public void onComplete(Object o) {
                    AndroidUtil.cancellLoadingDialog();

                    List<Show> listShow = cinema.getListShow();
                    // Removes the blank padding shows (with no hall id) that initItemView added,
                    // before the cinema is passed to the seat screen. As in filter, i steps back
                    // after each removal.
                    for (int i = 0; i < listShow.size(); i++) {
                        if (listShow.get(i).getHallId() == null) {
                            listShow.remove(i);
                            i--;
                        }
                    }

                    // 添加Intent跳转
                    Intent intent = new Intent();
                    intent.putExtra("cinema", cinema);
                    intent.putExtra("showObject", showObject);
                    intent.setClass(activity, SelectSeatActivity.class);
                    activity.startActivity(intent);
                }

                @Override
                public void onCancelled(Exception error) {
                    // If loading fails, only the dialog is closed and the user stays on this list.
                    AndroidUtil.cancellLoadingDialog();
                }
            });
        }
    }
}
