/*
 * Shows a search box that narrows a list of cinemas passed in through the launching Intent.
 * onCreate inflates the layout, binds the views, reads the cinema list from the extras and loads
 * the no-match text. Only then does it attach the text watcher to the search field. filterCinemas
 * is a static helper that returns the cinemas whose names contain the typed text. Leaving through
 * the cancel button or pausing the screen hides the soft keyboard.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.adapter.CinemaListAdapter;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCinemaActivity extends TicketBaseActivity {


    String noMatchTips;


    /**
     * Full list read from the Intent extras; stays null when the Intent carries no extras.
     */
    List<CinemaVo> cinemaVos;
    List<CinemaVo> searchResults;


    @Bind(R.id.edit_search)
    EditText editSearch;

    @Bind(R.id.ic_search)
    ImageView icSearch;

    @Bind(R.id.layout_hint)
    RelativeLayout layoutHint;


    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    @Bind(R.id.layout_search)
    RelativeLayout layoutSearch;

    @Bind(R.id.bottom_line)
    View bottomLine;

    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;

    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;

    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;

    @Bind(R.id.listview_search_cinema)
    ListView listviewSearchCinema;
    @Bind(R.id.layout_search_cinema)
    LinearLayout layoutSearchCinema;
    private TextWatcher textWatcher;

    CinemaListAdapter cinemaAdapter;

    public SearchCinemaActivity(){
        // The watcher is built before any view exists and is given this activity; it is attached
        // to editSearch only in onCreate.
        textWatcher=new SearchCinemaTextWatcher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cinema);
        // Binding must come before the listener registration below, because editSearch is null
        // until bind fills it.
        ButterKnife.bind(this);
        processIntentData();

        noMatchTips=getString(R.string.no_match_cinema_tips);
        editSearch.addTextChangedListener(textWatcher);

    }

    private void processIntentData() {
        Bundle bundleExtras=getIntent().getExtras();
        if(bundleExtras!=null){
            // Expects a serialized ArrayList under the key cinemaVoList; a missing key leaves
            // cinemaVos null.
            cinemaVos=(ArrayList)bundleExtras.getSerializable("cinemaVoList");
        }
    }


    @OnClick(R.id.tv_cancel)
    public void onClickBackBtn() {
        // Hides the keyboard first, then runs the normal back navigation through the superclass.
        AppUtil.getInstance().hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Returns a new list holding the cinemas from cinemaCache whose name contains constraint,
     * case-sensitively, in cache order. When isEmpty2 reports the text or the cache empty, the
     * list comes back empty. constraint must not be null, since toString is called on it. Example:
     * "Star" keeps "Star City" but not "star plaza".
     */
    public static List<CinemaVo> filterCinemas(CharSequence constraint, List<CinemaVo> cinemaCache)
    {
        List<CinemaVo> filterCinemas=new ArrayList<>();
        String filterString = constraint.toString();

        if(!AppUtil.getInstance().isEmpty2(filterString) && !AppUtil.getInstance().isEmpty2(cinemaCache)) {

            for (CinemaVo cinemaVo : cinemaCache) {

                if(cinemaVo.getName().contains(constraint)){
                    filterCinemas.add(cinemaVo);
                }
            }
        }

        return filterCinemas;
    }



    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the keyboard is also dismissed when another screen covers this
        // one.
        AppUtil.getInstance().hideKeyboard(this);
    }





}
