/*
 * Shows photos one per page in a swipeable pager, starting at the index passed as "position", and
 * keeps a current/total counter in the header. onCreate reads the extras, and initPager builds the
 * adapter. After that, each page selection updates the counter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.adapter.FilmStillsPagerAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class FilmStillsPagerActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_header_right)
    IconfontTextView btnHeaderRight;
    @Bind(R.id.line_header_bottom)
    View lineHeaderBottom;
    @Bind(R.id.viewpager_film_still_list)
    ViewPager viewpageFilmStillList;
    @Bind(R.id.layout_banner_list)
    LinearLayout layoutBannerList;

    private int position;
    private FilmStillsPagerAdapter adapter;
    private List<String> photoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_stills_pager);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // If the key is absent, getInt returns 0, and position also stays 0 when there are no
            // extras, so the pager then starts at the first photo.
            position = extras.getInt("position");
            photoList = extras.getStringArrayList("photoList");
        }

        initPager();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickLocationBtn(){
        super.onBackPressed();
    }

    @OnPageChange(R.id.viewpager_film_still_list)
    public void onStillPageChange(int position){
        // Page indexes start at zero, so the header shows one more: index 0 of 8 photos reads 1/8.
        tvHeaderName.setText((position+1) + "/" + photoList.size());
    }

    /**
     * 初始化 viewpager
     */
    private void initPager(){
        // With an empty or missing list no adapter is set, and the pager stays empty.
        if (!AppUtil.getInstance().isEmpty2(photoList)){
            if (adapter == null){
                adapter = new FilmStillsPagerAdapter(FilmStillsPagerActivity.this,photoList);
                viewpageFilmStillList.setAdapter(adapter);
                viewpageFilmStillList.setCurrentItem(position);
                // The counter is set directly so the header shows the starting photo's number as
                // soon as the pager opens.
                onStillPageChange(position);
            }
        }
    }
}
