/*
 * Shows a grid of photos from the "photoList" string-list extra and titles it with a photo count
 * worded for the screen named in "skipSource". Tapping a cell opens FilmStillsPagerActivity with
 * the same list and the tapped position. Nothing is drawn unless both extras are present and
 * non-empty.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.adapter.FilmStillsGridAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.List;

public class FilmStillsActivity extends TicketBaseActivity {

    /**
     * skipSource must equal one of these two class names for the header to get a title.
     */
    private final String filmDetailClassName = FilmDetailActivity.class.getName();
    private final String cinemaDetailClassName = CinemaDetailActivity.class.getName();

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.gridview_film_stills)
    GridView gridviewFilmStills;

    private List<String> photoList;
    private FilmStillsGridAdapter adapter;
    private String skipSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_stills);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            photoList = extras.getStringArrayList("photoList");
            skipSource = extras.getString("skipSource");
        }

        // Both the list and the source name are required; otherwise the grid gets no adapter and
        // stays blank.
        if (!AppUtil.getInstance().isEmpty2(photoList) && !AppUtil.getInstance().isEmpty2(skipSource)){
            refreshView();
        }
    }

    @OnClick(R.id.btn_header_left)
    public void onClickLocationBtn(){
        super.onBackPressed();
    }

    @OnItemClick(R.id.gridview_film_stills)
    public void onGridItemClick(AdapterView<?> parent, View view,int position, long id){
        // Without a list there is nothing to page through, so the tap is ignored.
        if (!AppUtil.getInstance().isEmpty2(photoList)){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list and the tapped index go to the pager so it opens on the same photo: tapping
            // the third cell passes position 2.
            bundle.putStringArrayList("photoList", (ArrayList<String>) photoList);
            bundle.putInt("position",position);
            intent.setClass(FilmStillsActivity.this,FilmStillsPagerActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
    * 刷新界面
    * */
    private void refreshView(){
        String str;
        // The photo count fills the format string, for example 12 photos gives the film or cinema
        // total string with 12; any other source leaves the header text unchanged.
        if (filmDetailClassName.equals(skipSource)){
            str = getResources().getString(R.string.film_photo_total_number);
            tvHeaderName.setText(String.format(str, photoList.size()));
        }else if (cinemaDetailClassName.equals(skipSource)){
            str = getResources().getString(R.string.cinema_photo_total_number);
            tvHeaderName.setText(String.format(str, photoList.size()));
        }

        // The adapter is built once over photoList; a later call only asks it to redraw.
        if (adapter == null){
            adapter = new FilmStillsGridAdapter(FilmStillsActivity.this, photoList);
            gridviewFilmStills.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }
}
