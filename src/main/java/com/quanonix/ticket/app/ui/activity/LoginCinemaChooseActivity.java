/*
 * Lists cinemas for the city chosen on the card-login screen and returns the one the user taps.
 * onCreate binds views, obtains the cinema service and starts a request built from the city code
 * and coordinates stored in preferences. The list is drawn once showCinemaList is handed it. A tap
 * saves the chosen cinema to preferences, puts its name in the result Intent and finishes. The
 * request is tagged with this activity's hashCode so onDestroy can cancel that same request.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.adapter.SelectOptionAdapter;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.order.impl.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.JsonUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LoginCinemaChooseActivity extends TicketBaseActivity {
    static String tag = LoginCinemaChooseActivity.class.getSimpleName();
    private CinemaService cinemaService;
    /**
    * current cinema id
    */
    private String selectedCinemaLinkId = null;
    private SelectOptionAdapter optionAdapter;
    /**
     * Names are kept in the same order as the list rows and as cinemas, which lets
     * onOptionItemSelected map a row position back to a cinema.
     */
    private List<String> cinemaNames = new ArrayList<String>();
    private List<CinemaMo> cinemas = new ArrayList<CinemaMo>();
    @Bind(R.id.listview_options)
    ListView listviewOptions;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_header_back)
    IconfontTextView btnHeaderBack;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        ButterKnife.bind(this);
        // cinemaService must be set here, before loadCinemas uses it and before onDestroy cancels
        // through it.
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        initTitle();
        loadCinemas();
    }

    private void loadCinemas() {
        // LoginDefaultActivity opens this screen only after its city label has been set, and the
        // request is built from whatever these three keys hold.
        String choosedCityCode = PreferenceHelper.getInstance(this).getString("cardLoginSelectCityCode");
        String longitude = PreferenceHelper.getInstance(this).getString("cardLoginLongitude");
        String latitude = PreferenceHelper.getInstance(this).getString("cardLoginLatitude");
        CinemaListRequestMo requestMo = new CinemaListRequestMo(choosedCityCode, longitude, latitude);
        // hashCode() tags the request; onDestroy passes the same value to cancel it.
        cinemaService.getCinemas(hashCode(), requestMo, new CinemaListRequestCallback(this));
    }

    /**
     * A null list is ignored and the screen stays as it was. Otherwise each cinema adds its link
     * id to a set and its name to cinemaNames, so a repeated link id is stored once while names
     * keep one entry per cinema.
     */
    void showCinemaList(List<CinemaMo> cinemas) {
        if (cinemas != null) {
            this.cinemas = cinemas;
            HashSet<String> cinemaLinkIds = new HashSet<String>(cinemas.size());
            for (CinemaMo cinemaMo : cinemas) {
                cinemaLinkIds.add(cinemaMo.cinemaLinkId);
                cinemaNames.add(cinemaMo.cinemaName);
            }
            // The link-id set is written as JSON under this key before the list is drawn.
            PreferenceHelper.saveString(this, "com.quanonix.data.CINEMA_LINK_IDS", JsonUtils.toJson(cinemaLinkIds));
            updateOptionList();
        }
    }

    private void initTitle() {
        tvHeaderName.setText(getString(R.string.select_cinema));
    }

    private void updateOptionList() {
        // With no names the adapter is not created, so an empty result leaves the list unchanged.
        if (!AppUtil.getInstance().isEmpty2(cinemaNames)) {
            optionAdapter = new SelectOptionAdapter(this, cinemaNames, -1);
            listviewOptions.setAdapter(optionAdapter);
        }
    }

    @OnItemClick(R.id.listview_options)
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Shows the tapped row's ln_icon mark right away, before the screen finishes.
        view.findViewById(R.id.ln_icon).setVisibility(View.VISIBLE);
        String selectedCinemaName = cinemaNames.get(position);
        CinemaVo selectCinema = null;
        // Matches by name, so if two cinemas share a name the first in the list wins. If none
        // matches, selectCinema stays null and selectedCinemaLinkId keeps its earlier value.
        for (CinemaMo cinema : cinemas) {
            if (cinema.cinemaName.equals(selectedCinemaName)) {
                selectedCinemaLinkId = cinema.cinemaLinkId;
                selectCinema = new CinemaVo(cinema);
                break;
            }
        }
        // The chosen cinema is stored as JSON, and its link id under cinemaLinkId, which
        // LoginDefaultActivity.onLogin reads for card login.
        PreferenceHelper.saveString(this, "com.quanonix.data.CINEMA_VO", JsonUtils.toJson(selectCinema));
        PreferenceHelper.getInstance(this).putString("cinemaLinkId", selectedCinemaLinkId);
        Intent resultData = new Intent();
        // LoginDefaultActivity reads the ChooseCinema extra when request code 3 returns and shows
        // it as the selected cinema.
        resultData.putExtra("ChooseCinema", selectedCinemaName);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @OnClick(R.id.btn_header_back)
    public void onHeaderBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request started in loadCinemas, using the same hashCode tag.
        cinemaService.cancel(hashCode());
    }
}
