/*
 * Drives a screen where goods, shown in groups, are picked for purchase, with or without locked
 * seats. The cinema, schedule, seat lock and selection come from saved state or the launching
 * intent. Goods are requested through GoodsService, keyed by this presenter's hashCode, and
 * GoodsLoadCallback feeds each result into updateGoods. Each pick goes through trySelect and
 * checkSelectStatus, which apply per-goods and privilege limits, then through updateSelectedGoods
 * and calculateTotalPrice, which keep selectedGoods, the two counters and the total in step before
 * the view is refreshed. gotoNextStep asks the model whether to proceed, then passes a goods
 * parameter string to the goods-only or mixed pay view.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroup;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroupBuilder;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.biz.order.impl.GoodsServiceImpl;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodListPresenter extends com.quanonix.ticket.app.presenter.base.GoodListPresenter {
    private GoodsService goodsService;
    private LockSeatsVo lockSeats;
    private CinemaVo cinema;
    private ScheduleVo schedule;
    /**
     * Row groups built on the first load and refreshed in place on later loads; the callback reads
     * them, so they are package-private.
     */
    GoodsGroupBuilder goodsGroups;
    GoodsMo goods;
    /**
     * Rows whose select count is above zero; after a reload refreshSelectedGoods replaces them
     * with the matching new rows.
     */
    private ArrayList<GoodVo> selectedGoods = new ArrayList();
    /**
     * Unit totals for rows without and with privilege tags; calculateTotalPrice resets and
     * recomputes both on every call.
     */
    private int normalSelectCount = 0;
    private int privilegeSelectCount = 0;
    private String giveGoodsServiceName = null;
    private String goodsParas = null;
    String selectedGoodId = null;
    /**
     * Seat count passed to the view, or -1 unless the model is on its final step and a seat lock
     * exists; set in loadData.
     */
    int seatCount;
    /**
     * Results of checkSelectStatus; trySelect shows a message only for statusTooMuch and
     * privilegeTooMuch.
     */
    private int statusOk = 0;
    private int statusTooMuch = 1;
    private int statusNotSelectable = 2;
    private int privilegeTooMuch = 3;
    private ResultCallback<GoodsMo> goodsCallback;

    @Override
    public void attach(AGoodListVInterface vInterface, Bundle savedInstanceState, Intent intent) {
        // The service and the callback are set before the base attach runs, so both exist by the
        // time loading is started.
        goodsService = (GoodsService) ShawshankServiceManager.getSafeShawshankService(GoodsService.class.getName(), GoodsServiceImpl.class.getName());
        initCallback();
        super.attach(vInterface, savedInstanceState, intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // Restored state wins over the intent; these four fields are filled only if still null,
        // while the selection and the preselect id are always overwritten.
        if (savedInstanceState != null) {
            if (lockSeats == null) {
                lockSeats = (LockSeatsVo) savedInstanceState.getSerializable("lockSeatBack");
            }
            if (giveGoodsServiceName == null) {
                giveGoodsServiceName = savedInstanceState.getString("giveGoodsServiceName");
            }
            if (cinema == null) {
                cinema = (CinemaVo) savedInstanceState.get("selectCinema");
            }
            if (schedule == null) {
                schedule = (ScheduleVo) savedInstanceState.get("schudele");
            }
            selectedGoods = (ArrayList) savedInstanceState.get("selectGoods");
            selectedGoodId = savedInstanceState.getString("selectGoodId");
        } else if (intent != null) {
            lockSeats = (LockSeatsVo) intent.getSerializableExtra("lockSeatBack");
            giveGoodsServiceName = intent.getStringExtra("giveGoodsServiceName");
            cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
            schedule = (ScheduleVo) intent.getSerializableExtra("schudele");
            selectedGoodId = intent.getStringExtra("selectGoodId");
        }
    }

    @Override
    protected String currentCategory() {
        return giveGoodsServiceName;
    }

    @Override
    public Bundle saveState(Bundle outState) {
        outState.putSerializable("selectGoods", selectedGoods);
        outState.putSerializable("lockSeatBack", lockSeats);
        outState.putSerializable("giveGoodsServiceName", giveGoodsServiceName);
        outState.putSerializable("selectCinema", cinema);
        outState.putSerializable("schudele", schedule);
        return outState;
    }

    @Override
    public void loadData() {
        // Computed on every load, so a later step change or seat lock changes the count sent to
        // the view.
        seatCount = model.isFinalStep() && lockSeats != null ? lockSeats.getSeatCount() : -1;
        if (isViewAttached() && model != null) {
            getView().setPosBuyText(model.getSkipText());
            // Goods load when no payment is needed, or when it is and the seat lock has a positive
            // end time; otherwise nothing is requested.
            if ((model.needsPayment() && lockSeats != null && lockSeats.getEndTime() > 0 || !model.needsPayment())) {
                loadGoods();
            }
        }
    }

    @Override
    public void startCountDown() {
        // Runs only for skippable steps; without a seat lock the view is told the state is illegal
        // rather than given a deadline.
        if (isViewAttached() && model.isSkipAllowed()) {
            if (lockSeats != null) {
                getView().startCountDownTime(lockSeats.getEndTime());
            } else {
                getView().illegal();
            }
        }
    }

    private void initCallback() {
        goodsCallback = new GoodsLoadCallback(this);
    }

    /**
     * Reached from GoodsLoadCallback.onFail for error code 3: step 301 hands the cinema and film
     * id to the view's login-cancel path, step 302 just goes back, and any other step does
     * nothing.
     */
    final void handleLoginResult() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            switch (model.getStepType()) {
                case 301:
                    bundle.putSerializable("selectCinema", cinema);
                    // schedule is dereferenced here, so step 301 relies on it having been restored
                    // or passed in.
                    bundle.putSerializable("filmId", schedule.getFilmId());
                    getView().loginCancel(bundle);
                    break;
                case 302:
                    getView().justBack();
                    break;
                default:
                    break;
            }
        }
    }

    void updateGoods(GoodsMo goods) {
        if (goodsGroups == null) {
            goodsGroups = new GoodsGroupBuilder(goods, model.isVisible());
        } else {
            goodsGroups.refresh(goods, model.isVisible());
        }
        // Selections must be moved onto the new rows, or the counts shown would point at rows the
        // view no longer holds.
        refreshSelectedGoods();
    }

    private void refreshSelectedGoods() {
        // With nothing selected the view is not refreshed here; the callback then shows the list
        // itself.
        if (!AppUtil.getInstance().isEmpty2(selectedGoods)) {
            ArrayList<GoodVo> selectedGoodVos = new ArrayList();
            for (GoodVo oA : selectedGoods) {
                boolean isFind = false;
                for (GoodsGroup oldG : goodsGroups.getGroups()) {
                    for (GoodVo oB : oldG.getGoodVos()) {
                        if (oA.getGoodsId().equals(oB.getGoodsId())) {
                            // Counts are capped at the new maxCanBuy: an old count of 3 against a
                            // new limit of 2 sets both objects to 2.
                            if (oB.getMaxCanBuy() >= oA.getSelectCount()) {
                                oB.setSelectCount(oA.getSelectCount());
                            } else {
                                oA.setSelectCount(oB.getMaxCanBuy());
                                oB.setSelectCount(oA.getSelectCount());
                            }
                            // The new row, not the old object, is kept, so later contains/remove
                            // in updateSelectedGoods compare against it.
                            selectedGoodVos.add(oB);
                            isFind = true;
                            // Only the first row with a matching id takes the count; selected rows
                            // whose id is gone from the new groups are dropped.
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
            }
            selectedGoods = selectedGoodVos;
            int totalAmount = calculateTotalPrice();
            boolean canBuy = totalAmount > 0 && model.isRequiredStep();
            // Positions -1, -1 mark a whole-list refresh rather than one changed row.
            getView().refreshSelectPos(-1, -1, String.valueOf(totalAmount), goodsGroups.getGroups(), privilegeSelectCount, normalSelectCount, goodsParas, canBuy, false, seatCount);
        }
    }

    @Override
    public void gotoNextStep() {
        if (isViewAttached()) {
            HashMap<String, Object> nextState = model.buildNextState(selectedGoods);
            // The model decides; a false flag comes with a tip string that is shown instead of
            // moving on.
            if (((Boolean) nextState.get("canGoToNext")).booleanValue()) {
                gotoPay(model.getStepCode());
            } else {
                getView().cantGoToNext((String) nextState.get("canNotGoToNextTip"));
            }
        }
    }

    @Override
    public void loadGoods() {
        if (isViewAttached()) {
            String seats = null;
            if (lockSeats != null) {
                seats = lockSeats.selectedSeatIds;
            }
            String scheduleId = null;
            if (schedule != null) {
                scheduleId = schedule.getScheduleId();
            }
            // cinema must be set here, while schedule and seat lock may be absent and are then
            // sent as null; the hashCode key is what detachView cancels with.
            goodsService.getGoods(hashCode(), cinema.getCinemaLinkId(), scheduleId, seats, goodsCallback);
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Adds one unit to every row whose id matches selectedGoodId, with limit messages suppressed;
     * it runs after a successful load to preselect goods.
     */
    void deselectGoodsById(List<GoodsGroup> groups, String selectedGoodId) {
        if (!AppUtil.getInstance().isEmpty2(selectedGoodId)) {
            for (int i = 0; i < groups.size(); i++) {
                if (!AppUtil.getInstance().isEmpty2(groups.get(i).getGoodVos())) {
                    for (int j = 0; j < groups.get(i).getGoodVos().size(); j++) {
                        if (selectedGoodId.equals(groups.get(i).getGoodVos().get(j).getGoodsId())) {
                            // Passing false means a refused add stays silent and a successful one
                            // asks the view to redraw its groups.
                            trySelect(i, j, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void addGood(int groupPosition, int position) {
        trySelect(groupPosition, position, true);
    }

    private void trySelect(int groupPosition, int position, boolean isMsg) {
        int status = checkSelectStatus(goodsGroups.getGroups().get(groupPosition).getGoodVos().get(position));
        if (status == statusOk) {
            goodsGroups.getGroups().get(groupPosition).getGoodVos().get(position).addSelectCount();
            // The view redraws its groups only for silent adds, i.e. the preselection path.
            notifySelectChanged(groupPosition, position, !isMsg);
        } else if (isViewAttached() && isMsg) {
            if (status == statusTooMuch) {
                getView().selectTooMuch();
            } else if (status == privilegeTooMuch) {
                getView().selectTooMuchPrivilege();
            }
        }
    }

    private int checkSelectStatus(GoodVo goodVo) {
        // Returns statusTooMuch once the row alone reaches maxCanBuy; otherwise the limit also
        // counts same-id rows of the other kind.
        if (goodVo.getSelectCount() < goodVo.getMaxCanBuy()) {
            int totalSelect = goodVo.getSelectCount();
            // A row without privilege tags adds the counts of selected privileged rows with the
            // same id; maxCanBuy 4, own count 1, privileged count 2 gives 3 < 4, so OK, and the
            // next add gives 4, so too much.
            if (AppUtil.getInstance().isEmpty2(goodVo.getPrivilegeTags())) {
                for (GoodVo oldSelected : selectedGoods) {
                    if (!(AppUtil.getInstance().isEmpty2(oldSelected.getPrivilegeTags()) || !goodVo.getGoodsId().equals(oldSelected.getGoodsId()))) {
                        totalSelect += oldSelected.getSelectCount();
                    }
                }
                if (totalSelect < goodVo.getMaxCanBuy()) {
                    return statusOk;
                }
                return statusTooMuch;
            }
            // A privileged row: same-id normal rows add their counts, any selected privileged row
            // of another id blocks it outright, and a same-id privileged row triggers the
            // privilege cap check.
            for (GoodVo oldSelected2 : selectedGoods) {
                if (AppUtil.getInstance().isEmpty2(oldSelected2.getPrivilegeTags())) {
                    if (goodVo.getGoodsId().equals(oldSelected2.getGoodsId())) {
                        totalSelect += oldSelected2.getSelectCount();
                    }
                } else if (!goodVo.getGoodsId().equals(oldSelected2.getGoodsId())) {
                    return statusNotSelectable;
                } else {
                    // With privilegeMinCount 1 and privilegeMaxCount 2, a count of 2 gives 3 > 2
                    // and is refused with privilegeTooMuch.
                    if (goodVo.getSelectCount() + goodVo.getPrivilegeMinCount() > goodVo.getPrivilegeMaxCount()) {
                        return privilegeTooMuch;
                    }
                }
            }
            // Here the limit is inclusive, with privilegeMinCount reserved on top of the counted
            // units.
            if (goodVo.getPrivilegeMinCount() + totalSelect <= goodVo.getMaxCanBuy()) {
                return statusOk;
            }
            return statusTooMuch;
        }
        return statusTooMuch;
    }

    @Override
    public void removeGood(int groupPosition, int positionPosition) {
        // A zero count is left untouched, so the count never goes negative and the view is not
        // refreshed.
        if (hasSelected(goodsGroups.getGroups().get(groupPosition).getGoodVos().get(positionPosition))) {
            goodsGroups.getGroups().get(groupPosition).getGoodVos().get(positionPosition).minusSelectCount();
            notifySelectChanged(groupPosition, positionPosition, false);
        }
    }

    private boolean hasSelected(GoodVo goodVo) {
        return goodVo.getSelectCount() > 0;
    }

    private void notifySelectChanged(int groupPosition, int position, boolean isNeedRefreshGroups) {
        if (isViewAttached()) {
            int totalAmount = updateSelectedGoods(groupPosition, position);
            // Buying is enabled only for a positive total on a required step.
            getView().refreshSelectPos(groupPosition, position, String.valueOf(totalAmount), goodsGroups.getGroups(), privilegeSelectCount, normalSelectCount, goodsParas, totalAmount > 0 && model.isRequiredStep(), isNeedRefreshGroups, seatCount);
        }
    }

    private int updateSelectedGoods(int groupPosition, int position) {
        GoodVo goodVo = goodsGroups.getGroups().get(groupPosition).getGoodVos().get(position);
        if (goodVo.getSelectCount() > 0) {
            // The contains check stops a row from being listed twice when its count goes up again.
            if (!selectedGoods.contains(goodVo)) {
                selectedGoods.add(goodVo);
            }
        } else {
            // A row whose count fell to zero leaves the selection and so drops out of the totals
            // and goods parameters.
            selectedGoods.remove(goodVo);
        }
        return calculateTotalPrice();
    }

    private int calculateTotalPrice() {
        int totalPrice = 0;
        this.normalSelectCount = 0;
        this.privilegeSelectCount = 0;
        for (GoodVo selected : selectedGoods) {
            // Prices are integer strings; rows priced "30" with count 2 and "15" with count 1 give
            // 75, and a blank price adds nothing.
            if (!AppUtil.getInstance().isEmpty2(selected.getPrice())) {
                totalPrice += selected.getSelectCount() * Integer.parseInt(selected.getPrice());
            }
            if (AppUtil.getInstance().isEmpty2(selected.getPrivilegeTags())) {
                this.normalSelectCount += selected.getSelectCount();
            } else {
                this.privilegeSelectCount += selected.getSelectCount();
            }
        }
        // The buy button shows the model's skip text with nothing selected and its confirm text
        // otherwise.
        if (AppUtil.getInstance().isEmpty2(selectedGoods)) {
            getView().setPosBuyText(model.getSkipText());
        } else {
            getView().setPosBuyText(model.getConfirmText());
        }
        return totalPrice;
    }

    @Override
    public void backToSeat() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCinema", cinema);
            bundle.putSerializable("schudele", schedule);
            getView().backToSeat(bundle);
        }
    }

    private void gotoPay(int stepType) {
        Bundle bundle = new Bundle();
        // Step code 201 opens goods-only payment with the cinema; 202 opens mixed payment and also
        // passes the schedule and seat lock; other codes do nothing.
        switch (stepType) {
            case 201:
                if (isViewAttached()) {
                    bundle.putSerializable("selectCinema", cinema);
                    // The goods parameter is left out of the bundle when nothing is selected.
                    if (!AppUtil.getInstance().isEmpty2(selectedGoods)) {
                        bundle.putString("goodsParas", buildGoodsParas());
                    }
                    getView().gotoGoodsPay(bundle);
                    return;
                }
                return;
            case 202:
                if (isViewAttached()) {
                    bundle.putSerializable("selectCinema", cinema);
                    bundle.putSerializable("schudele", schedule);
                    bundle.putSerializable("lockSeatBack", lockSeats);
                    if (!AppUtil.getInstance().isEmpty2(selectedGoods)) {
                        bundle.putString("goodsParas", buildGoodsParas());
                    }
                    getView().gotoMixPay(bundle);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Builds "goodsId-count" pairs joined by '|', summing counts of the same goods id.
    private String buildGoodsParas() {
        if (AppUtil.getInstance().isEmpty2(selectedGoods)) {
            return null;
        }
        // Rows A with count 2, A with count 1 and B with count 1 give "A-3|B-1"; the pair order
        // follows HashMap iteration and is not fixed.
        Map<String, Integer> selectList = new HashMap();
        for (GoodVo selectedGood : selectedGoods) {
            if (selectList.containsKey(selectedGood.getGoodsId())) {
                selectList.put(selectedGood.getGoodsId(), Integer.valueOf(((Integer) selectList.get(selectedGood.getGoodsId())).intValue() + selectedGood.getSelectCount()));
            } else {
                selectList.put(selectedGood.getGoodsId(), Integer.valueOf(selectedGood.getSelectCount()));
            }
        }
        String goodsParas = "";
        for (String goodsId : selectList.keySet()) {
            goodsParas = goodsParas + goodsId + "-" + selectList.get(goodsId) + "|";
        }
        // At least one pair exists here, so removing the trailing '|' never cuts into an id.
        return goodsParas.substring(0, goodsParas.length() - 1);
    }

    @Override
    public void detachView(boolean tmpIsRefresh) {
        super.detachView(tmpIsRefresh);
        // Cancels any pending goods request under the same hashCode key used in loadGoods.
        goodsService.cancel(hashCode());
    }
}
