/*
 * Draws one hall section's seat grid on a canvas. The user can pan it by dragging, zoom it by
 * pinching or with a zoom button, and toggle seats by tapping; the chosen seats appear as tappable
 * labels in a horizontal scroll strip. The pan offset startPoint, the scale multiple and the gap
 * sizes are shared by drawing, hit testing and the sibling views that every draw repositions: two
 * row-number column views, the screen bar and a pair of crosshair lines. initView, or a first
 * RefreshSeatView, must run before anything appears, since onDraw returns early until a section is
 * set and the setup flag is on. Which cells hold a seat comes from the map given to
 * setSeatPanList.
 */
package com.quanonix.ticket.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.HallSection;
import com.quanonix.ticket.model.Point;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CinemaSeatView extends View implements View.OnClickListener {
    /**
     * Gesture modes: MOVE for a one-finger drag or tap, ZOOM once two fingers start more than
     * SCOPE pixels apart, NONE after a second finger lifts or a tap has been handled.
     */
    private static final int NONE=0;
    private static final int MOVE=1;
    private static final int ZOOM=2; 
    private static final float SCOPE = 10.0f;               //移动偏移范围
    /**
     * MAX and MIN are the starting values of the grid bound points; MIN, which is zero, is also
     * the edge that onDraw clamps pan offsets against.
     */
    private static final int MAX = 10000;
    private static final int MIN = 0;
    private int mode;                                       //移动模式
    private float oldDistance;                              //两指相距
    private Resources res;
    private HallSection selectHallSection ;
    private CinemaSeatColView lcscv,rcscv;//左列数显缩小视图,右列数显缩小视图
    private View horizontalLine,verticalLine;//横线，竖线
    private Bitmap pic_sell,pic_sold,pic_select;            //三个负载在内存的原始图片对象
    private Bitmap pic_love,pic_disabled,pic_repair;        //三个负载在内存的原始图片对象
    private Bitmap showPicSell,showPicSold,showPicSelect;   //三个显示到屏幕上的图片对象
    private Bitmap showPicLove,showPicDisabled,showPicRepair;   //三个显示到屏幕上的图片对象
    private LinearLayout selectSeatScreen;  //屏幕视图
    private HorizontalScrollView selectSeatShowLay; //已选座位显示区域
    private ImageView selectSeatZoom;  //放大缩小按钮
    private boolean isEnlarge = false;
    private Paint paintSell,paintSold,paintSelect;          //针对不同状态的座位的画笔
    private int picWith;               //图片宽
    private int picHeight;             //图片高
    private int maxSelectSeats = 6;    //最大选择座位数
    private int gapW = 10;               //空隙宽度
    private int gapH = 10;               //空隙高度
    private float maxMultiple = 3f;      //最大放大倍数
    private float minMultiple = 0.6f;      //最大缩小倍数
    private float multiple = 1f;         //当前缩放倍数
    /**
     * Canvas position of the grid's origin cell; onDraw keeps both coordinates at or below zero,
     * so panning only moves the grid left or up from its resting place.
     */
    private final Point startPoint = new Point(0d, 0d);
    /**
     * Value of startPoint when the current finger went down; each move sets startPoint to this
     * plus the finger's travel from downPoint.
     */
    private final Point initialPoint = new Point( 0d,0d );
    private final Point downPoint = new Point();
    private Point touchAreaPoint = null;  //触摸位置所在行列对象
    /**
     * Row count is the last seat's row number plus one and column count is the largest column
     * number; drawing lays out positions from 1, leaving one empty cell before the first row and
     * column.
     */
    private int SeatMapRowLength = 0;  //座位Y轴长度
    private int SeatMapColLength = 0;  //座位X轴长度
    private boolean initMark = false;  //初始化标记
    private static final int GAP = 10;
    private Activity activity;
    private RelativeLayout cinemaSeatViewLay;
    private List<Seat> selectSeatList  = new ArrayList<Seat>();//已选列表
    /**
     * Decides at ACTION_UP whether the gesture was a tap, which selects a seat, or a drag, which
     * does not.
     */
    private boolean deviatedFromDownPoint;  //不再最开始按下的位置
    /**
     * Bounds of the drawn grid in view coordinates, recomputed on every draw; centerPoint places
     * the crosshair lines.
     */
    private Point minPoint = new Point(MAX,MAX); //点阵表最小位置
    private Point maxPoint = new Point(MIN,MIN); //点阵表最大位置
    private Point centerPoint = new Point(MAX,MAX); //点阵表中心位置
    /**
     * Scale used for the last bitmap resize; starting at zero makes the first draw always build
     * the scaled bitmaps.
     */
    private float multipleEx = 0f; //之前倍数
    /**
     * Keyed by section id, then by a "row_col" grid position; the value is that seat's index in
     * the section's seat list. Cells with no entry are left empty.
     */
    private Map<String, Map<String, Integer>> seatPanSeatList = new HashMap<String, Map<String, Integer>>();
    
    public CinemaSeatView(Context argContext) {
        super(argContext);
    }

    public CinemaSeatView(Context argContext, AttributeSet argAttrs) {
        super(argContext, argAttrs);
    }

    public CinemaSeatView(Context argContext, AttributeSet argAttrs, int argDefStyle) {
        super(argContext, argAttrs, argDefStyle);
    }

    /**
     * The fields that showPrompt needs (resources, strip, activity) are set before initSeatMapData
     * calls it. The bitmaps are loaded before initSectionSeatObject, which sizes the grid from
     * their unscaled size.
     */
    public void initView(Activity activity,HallSection selectHallSection,HorizontalScrollView selectSeatShowLay){
        res = getResources();
        this.selectHallSection = selectHallSection;
        this.selectSeatShowLay = selectSeatShowLay;
        this.activity = activity;
        horizontalLine = activity.findViewById(R.id.horizontalLine);
        verticalLine = activity.findViewById(R.id.verticalLine);
        selectSeatScreen = (LinearLayout)activity.findViewById(R.id.selectSeatScreenLay);
        lcscv = (CinemaSeatColView) activity.findViewById(R.id.cinema_seat_left_view);
        rcscv = (CinemaSeatColView) activity.findViewById(R.id.cinema_seat_right_view);
        (selectSeatZoom = (ImageButton)activity.findViewById(R.id.selectSeatZoom)).setOnClickListener(this);
         // The configured per-booking limit replaces the default of 6 only when the config and its
         // value exist and the value is not an empty string; AndroidUtil.stringChangeNum parses
         // the string.
         if(Global.sharedGlobal(activity).getCinemaConfig() != null &&
         Global.sharedGlobal(activity).getCinemaConfig().getMaxTicketsPerBooking() != null
         && !Global.sharedGlobal(activity).getCinemaConfig()
         .getMaxTicketsPerBooking().equals(""))
         maxSelectSeats = AndroidUtil.stringChangeNum(Global.sharedGlobal(activity).getCinemaConfig().getMaxTicketsPerBooking());
        // This flag lets onDraw proceed; nothing in this class clears it again.
        initMark = true;
        initImageResources();
        initPaint();
        initSeatMapData();
        if(this.selectHallSection!=null)
            initSectionSeatObject();
        setFocusable(true);
        setFocusableInTouchMode(true);
        postInvalidate();
    }

    public void RefreshSeatView(Activity acitivty,HallSection selectHallSection,HorizontalScrollView selectSeatShowLay)
    {
        // The first call runs the full setup. Later calls on a live activity swap the section,
        // fit it to the layout and redraw.
        if(activity==null){
            activity = acitivty;
          
            if(activity!=null && !activity.isFinishing()){
                initView(activity,selectHallSection,selectSeatShowLay);
            }
        }else if(activity!=null && !activity.isFinishing()){
            // Without a strip from earlier calls, the map data is reset. Otherwise the prompt
            // replaces the selections, which the caller has cleared through clearSelectSeatList.
            if(this.selectSeatShowLay==null){
                this.selectSeatShowLay = selectSeatShowLay;
                initSeatMapData();
            }
            else { showPrompt(); }
            this.selectHallSection = selectHallSection;
            if(this.selectHallSection!=null){
                // onDraw overwrites picWith and picHeight with the scaled size, so reloading here
                // restores the unscaled size before the section is fitted again.
                initImageResources();
                initSectionSeatObject();
            }
            postInvalidate();
        }
    }

    /**
     * Resets zoom, pan and gaps to their unscaled starting values and starts a new, empty
     * selection list, then puts the hint back in the strip.
     */
    private void initSeatMapData(){
        multiple = 1f;
        startPoint.x = 0d;
        startPoint.y = 0d;
        initialPoint.set(startPoint);
        gapW = GAP;
        gapH = GAP;
        selectSeatList = new ArrayList<Seat>();
        showPrompt();
    }

    /**
     * Each source bitmap is decoded only on the first call and kept; the cell size is reset to the
     * unscaled sell bitmap's size on every call.
     */
    private void initImageResources(){
        if(pic_sell==null)
            pic_sell = BitmapFactory.decodeResource(res, R.drawable.seat_sell_large);
        if(pic_sold==null)
            pic_sold = BitmapFactory.decodeResource(res, R.drawable.seat_sold_large);
        if(pic_select==null)
            pic_select= BitmapFactory.decodeResource(res, R.drawable.seat_select_large);
        if(pic_repair==null)
            pic_repair = BitmapFactory.decodeResource(res, R.drawable.seat_repair_large);
        if(pic_disabled==null)
            pic_disabled = BitmapFactory.decodeResource(res, R.drawable.seat_disabled_large);
        if(pic_love==null)
            pic_love = BitmapFactory.decodeResource(res, R.drawable.seat_love_large);
        picWith = pic_sell.getWidth();
        picHeight = pic_sell.getHeight();
    }

    /**
     * Fits the whole section into the container: the width allows the columns plus two margin
     * cells, the height allows the rows. Example: 1080 px wide, 40 px bitmap, 25 columns gives
     * 1080/(50*27)=0.8; 800 px high with 10 rows gives 1.6; the smaller value, 0.8, becomes the
     * scale and the zoom floor, the ceiling becomes 2.4, and both gaps become 8. The container's
     * current size feeds the ratio, so it must already be laid out.
     */
    private void initSectionSeatObject(){
        cinemaSeatViewLay = (RelativeLayout)activity.findViewById(R.id.cinemaSeatView);
        SeatMapRowLength=getSeatMapRowLength(selectHallSection);
        SeatMapColLength=getSeatMapColLength(selectHallSection);
        float tempW = (float)cinemaSeatViewLay.getWidth()/((picWith+GAP)*(SeatMapColLength + 2));
        float tempH = (float)cinemaSeatViewLay.getHeight()/((picHeight+GAP)*SeatMapRowLength);
        multiple = (tempW<tempH)?tempW:tempH;
        minMultiple = multiple;
        maxMultiple = multiple*3f;
        gapH = (int)(multiple*GAP);
        gapW = (int)(multiple*GAP);
    }

    /**
     * When these paints exist, free, sold and selected seats are filled as coloured rectangles;
     * bitmaps are then used only for love and "W" seats.
     */
    private void initPaint(){
        if(getResources()!=null){
            paintSell = new Paint();
            paintSell.setStyle(Paint.Style.FILL);
            paintSell.setAntiAlias(true);
            paintSell.setColor(getResources().getColor(R.color.seat_sell));
            paintSold = new Paint();
            paintSold.setStyle(Paint.Style.FILL);
            paintSold.setAntiAlias(true);
            paintSold.setColor(getResources().getColor(R.color.seat_sold));
            paintSelect = new Paint();
            paintSelect.setStyle(Paint.Style.FILL);
            paintSelect.setAntiAlias(true);
            paintSelect.setColor(getResources().getColor(R.color.seat_select));
        }
    }
    
    /**
     * Stores the caller's map itself rather than a copy, so clearSeatPanList empties the caller's
     * map too.
     */
    public void setSeatPanList(Map<String, Map<String, Integer>> argseatPanSeatList){
        seatPanSeatList = argseatPanSeatList;
    }
    
    public void clearSeatPanList(){
        seatPanSeatList.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawARGB(MIN, MIN, MIN, MIN); //切换背景,初始背景为透明
        if(selectHallSection==null || !initMark )return;
        // Bitmaps are rebuilt only when the scale has changed, so a pan does not rebuild them; the
        // sell, sold and select bitmaps are scaled only when there is no paint to fill those cells
        // with.
        if(multipleEx != multiple){
            multipleEx = multiple;
            if(paintSell==null){
                showPicSell = resizedBitmap(pic_sell,multiple);
                showPicSold = resizedBitmap(pic_sold,multiple);
                showPicSelect = resizedBitmap(pic_select,multiple);
            }
            showPicLove = resizedBitmap(pic_love,multiple);
            showPicDisabled = resizedBitmap(pic_disabled,multiple);
            showPicRepair = resizedBitmap(pic_repair,multiple);
        }
        // The cell size follows the scaled love bitmap, so clamping, visibility, hit testing and
        // the row views all work in on-screen pixels.
        picWith = showPicLove.getWidth();
        picHeight = showPicLove.getHeight();
        // Grid extent including its margin cells. gapH and gapW are always assigned together and
        // to the same value, so the height gives the same result with either gap.
        int seatWidth = (SeatMapColLength+2)*(picWith + gapW);
        int seatHeight = (SeatMapRowLength+1)*(picHeight + gapW);
        // Clamps the pan. An offset above zero is pulled back to zero, a grid smaller than the
        // container is held at zero, and a larger grid may move left only until its far edge meets
        // the container's edge. Example: a 1350 px grid in a 1080 px container allows x from -270
        // to 0.
        if(seatWidth<cinemaSeatViewLay.getWidth() && startPoint.x < MIN ) startPoint.x = MIN;
        if(seatHeight<cinemaSeatViewLay.getHeight() && startPoint.y < MIN ) startPoint.y = MIN;
        if(startPoint.x > MIN ) startPoint.x = MIN;
        if(startPoint.y > MIN ) startPoint.y = MIN;
        if(seatWidth>=cinemaSeatViewLay.getWidth() && startPoint.x+seatWidth < cinemaSeatViewLay.getWidth() )
            startPoint.x = -(seatWidth - cinemaSeatViewLay.getWidth());
        if(seatHeight>=cinemaSeatViewLay.getHeight() && startPoint.y+seatHeight < cinemaSeatViewLay.getHeight() )
            startPoint.y = -(seatHeight - cinemaSeatViewLay.getHeight());
        // startx and endx bound the visible rows, and starty and endy the visible columns; each
        // one falls back to 1.
        int startx = 1,starty = 1,endx = 1,endy = 1,startpy,Endpy,startpx,Endpx;
        // Looks for the first column whose right edge lies past the left edge and the last column
        // whose left edge lies before the container's right edge. The first and last columns are
        // checked on their own, and the loop stops at the first inner column chosen as the end.
        for (int i = 1; i < SeatMapColLength +1; i++) {
            startpy = (int) (startPoint.x+ (picWith + gapW)*i );
            Endpy = (int) (startPoint.x+ (picWith + gapW)*i ) + picWith;
            if(i == 1 && Endpy>MIN){
                starty = i;
            }else if(i == SeatMapColLength && startpy<cinemaSeatViewLay.getWidth()){
                endy = SeatMapColLength;
            }else if( i == 1 || i==SeatMapColLength ){
                
            }else if(Endpy>MIN && startPoint.x+ (i-1)*(picWith + gapW)+picWith<=MIN){
                starty = i;
            }else if(startpy<cinemaSeatViewLay.getWidth() && startPoint.x+ (i+1)*(picWith + gapW)>=cinemaSeatViewLay.getWidth()){
                endy = i;
                break;
            }
        }
        // Same search over rows, against the container's height.
        for (int i = 1; i < SeatMapRowLength+1; i++) {
            startpx = (int) (startPoint.y+ (picHeight + gapH)*i );
            Endpx = (int) (startPoint.y+ (picHeight + gapH)*i ) + picHeight;
            if(i == 1 && Endpx>MIN){
                startx = i;
            }else if(i == SeatMapRowLength && startpx<cinemaSeatViewLay.getHeight()){
                endx = SeatMapRowLength;
            }else if( i == 1 || i==SeatMapRowLength ){
                
            }else if(Endpx>MIN && startPoint.y+ (i-1)*(picWith + gapW)+picWith<=MIN){
                startx = i;
            }else if(startpx<cinemaSeatViewLay.getHeight() && startPoint.y+ (i+1)*(picWith + gapW)>=cinemaSeatViewLay.getHeight()){
                endx = i;
                break;
            }
        }
        // Only cells in the visible range are drawn, and of those only the ones the pan map lists
        // for this section.
        for (int i = startx; i < (endx+1); i++) {
            for (int j = starty; j < (endy+1); j++) {
                int px = (int) (startPoint.x+ (picWith + gapW)*j );
                int py = (int) (startPoint.y+ (picHeight + gapH)*i );
                Map<String, Integer> map = seatPanSeatList.get(selectHallSection.getId());
                if(map==null || map.get(i+"_"+j)==null) continue;
                drawSeatMap(canvas, i, j, px, py, showPicSell, showPicSold, showPicSelect, showPicLove, showPicDisabled, showPicRepair, selectHallSection, seatPanSeatList);
            }
        }
        // Example with zero pan, 40 px cells, 10 px gaps and 20 columns: the first column starts
        // at 50, the last ends at 20*50+40=1040, and the centre is (1040-50)/2+50=545, the
        // midpoint of 50 and 1040.
        minPoint.x = startPoint.x + picWith + gapW;
        maxPoint.x = startPoint.x + SeatMapColLength * (picWith + gapW) + picWith;
        centerPoint.x = (maxPoint.x-minPoint.x)/2 + (picWith + gapW)+ startPoint.x;
        minPoint.y = startPoint.y + picHeight + gapH;
        maxPoint.y = startPoint.y + SeatMapRowLength * (picHeight + gapH) + picHeight;
        centerPoint.y = (maxPoint.y-minPoint.y)/2 + (picHeight + gapH)+ startPoint.y;
        // The crosshair, both row-number views and the screen bar are repositioned on every draw
        // so they follow the current pan and scale.
        refreshCoordinates();
        lcscv.initColView(selectHallSection, SeatMapRowLength, gapH, picHeight, startPoint.y);
        rcscv.initColView(selectHallSection, SeatMapRowLength, gapH, picHeight, startPoint.y);
        refreshScreen(multiple,(int) startPoint.x);
    }

    
    //绘制指定行列的座位
    private void drawSeatMap(Canvas canvas, int x, int y, int px, int py,
            Bitmap showPicSell, Bitmap showPicSold, Bitmap showPicSelect,
            Bitmap showPicLove, Bitmap showPicDisabled,
            Bitmap showPicRepair, HallSection argselectHallSection,
            Map<String, Map<String, Integer>> argseatPanSeatList) {
        // x is the row and y the column, matching the "row_col" key. An index past the end of the
        // seat list is skipped. The look is chosen in this order: sold, selected, love pair ("1"
        // or "2"), type "W", then free. Sold, selected and free seats use a filled rectangle when
        // their paint exists and the scaled bitmap otherwise.
        Seat tempSeatObject;
        List<Seat> tempListSeat = argselectHallSection.getListSeat();
        Map<String, Integer> map = argseatPanSeatList.get(argselectHallSection.getId());
        int i = map.get(x+"_"+y);
        if(i+1 > tempListSeat.size()) return;
        tempSeatObject = tempListSeat.get(i);
        if( tempSeatObject.getSoldMark() ){
            if(paintSold==null)
                canvas.drawBitmap(showPicSold,px, py, new Paint());
            else
                canvas.drawRect(px, py, px+picWith, py+picHeight, paintSold);
        }else if(tempSeatObject.getSelectMark()){
            if(paintSelect==null)
                canvas.drawBitmap(showPicSelect,px, py, new Paint());
            else
                canvas.drawRect(px, py, px+picWith, py+picHeight, paintSelect);
        }else if(tempSeatObject.getLoveInd().equals("1") || tempSeatObject.getLoveInd().equals("2")){
            canvas.drawBitmap(showPicLove ,px, py, new Paint());
        }else if(tempSeatObject.getTypeInd().equals("W")){
            canvas.drawBitmap(showPicDisabled,px, py, new Paint());
        }else if(paintSell==null){
            canvas.drawBitmap(showPicSell,px, py, new Paint());
        }else {
            canvas.drawRect(px, py, px+picWith, py+picHeight, paintSell);
        }
    }

    /**
     * The touch point holds the column in x and the row in y; every seat in the section is scanned
     * for an unsold one at that cell. A selected seat is released, and a free one is added if the
     * limit allows. A "1" love seat's partner is the next seat in the list and a "2" seat's
     * partner the previous one, and a pair needs two free slots. Example: with a limit of 6 and 5
     * chosen, a single seat goes in but a pair is rejected with the toast.
     */
    private void filterUseLessSeat(Point currenTouchPoint){
        Seat tempSeatObject;
        int temRowNum,temColNum;
        List<Seat> tempListSeat = selectHallSection.getListSeat();
        for (int j = 0; j < tempListSeat.size() ; j++) {
           tempSeatObject = tempListSeat.get(j);
           temRowNum = tempSeatObject.getRowNum();
           temColNum = tempSeatObject.getColumnNum();
           if(temRowNum == currenTouchPoint.y && temColNum == currenTouchPoint.x && !tempSeatObject.getSoldMark() ){
               if(tempSeatObject.getSelectMark()){
                   // The partner is released first, then the touched seat; createSelectSeatList
                   // flips each seat's mark, so both end up unselected.
                   if(tempSeatObject.getLoveInd().equals("1") && tempListSeat.get(j+1) != null){
                       createSelectSeatList(tempListSeat.get(j+1),false);
                   }else if(tempSeatObject.getLoveInd().equals("2") && tempListSeat.get(j-1) != null){
                       createSelectSeatList(tempListSeat.get(j-1),false);
                   }
                   createSelectSeatList(tempSeatObject,false);
               }else if(selectSeatList.size()>=maxSelectSeats){
                   AndroidUtil.showToast(activity, "选择的座位数不能超过"+maxSelectSeats+"张!");
               }else{
                   // Both pair branches append the seat that comes earlier in the section list
                   // first, so a pair sits side by side in selectSeatList in that order;
                   // getLoveOtherNum depends on it.
                   if(tempSeatObject.getLoveInd().equals("1")&& tempListSeat.get(j+1) != null){
                       if(selectSeatList.size()+2>maxSelectSeats)
                           AndroidUtil.showToast(activity, "选择的座位数不能超过"+maxSelectSeats+"张!");
                       else{
                           createSelectSeatList(tempSeatObject,true);
                           createSelectSeatList(tempListSeat.get(j+1),true);
                       }
                   }else if(tempSeatObject.getLoveInd().equals("2")&& tempListSeat.get(j-1) != null){
                       if(selectSeatList.size()+2>maxSelectSeats)
                           AndroidUtil.showToast(activity, "选择的座位数不能超过"+maxSelectSeats+"张!");
                       else{
                           createSelectSeatList(tempListSeat.get(j-1),true);
                           createSelectSeatList(tempSeatObject,true);
                       }
                   }else{
                       createSelectSeatList(tempSeatObject,true);
                   }
               }
           }
        }
    }
    
    
    /**
     * Flips the seat's mark, then either appends the seat (argType true) or removes the first
     * entry at the same row and column. The strip is rebuilt in both cases.
     */
    private void createSelectSeatList(Seat tempSeatObject, boolean argType) {
        tempSeatObject.setSelectMark(!tempSeatObject.getSelectMark());//标记座位选择状态
        Seat seatObject;
        int orgSeatListSize;
        if(argType==true){
            selectSeatList.add(tempSeatObject);
        }else{
            if( !selectSeatList.isEmpty()){
                orgSeatListSize = selectSeatList.size();
                for (int orgIndex = 0; orgIndex < orgSeatListSize; orgIndex++) {
                    // 根据选择与未选中操作来更新临时已选座位列表对象
                    seatObject = selectSeatList.get((orgIndex));
                    if (seatObject.getRowNum() == tempSeatObject.getRowNum()
                            && seatObject.getColumnNum() == tempSeatObject.getColumnNum()) {
                        selectSeatList.remove(orgIndex); 
                        showSelectSeat();
                        return; //移除后立即返回,不再遍历已改变的列表
                    }
                }
            }
        }
        showSelectSeat();
    }

    /**
     * Rebuilds the strip from scratch, with one label per selected seat in list order. Each
     * label's handler keeps the index it had when built; this stays correct because changes
     * through createSelectSeatList and the handlers rebuild the strip.
     */
    private void showSelectSeat(){
        selectSeatShowLay.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        LinearLayout lay = new LinearLayout(activity);
        lay.setLayoutParams(lp);
        lay.setPadding(3, 3, 3, 3);
        lay.setOrientation(LinearLayout.HORIZONTAL);
        lay.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < selectSeatList.size(); i++) {
            final Seat seatObject = selectSeatList.get(i);
            String seatRowId = seatObject.getRowId();
            String seatColId = seatObject.getColumnId();
            String showSeat=seatRowId+"排"+seatColId+"座";
            final int index = i;
            TextView tv = createSeatTextView(showSeat);
            tv.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The partner's index is worked out before the removal, as it will stand after
                    // it: a "1" seat's partner moves down into the freed slot, while a "2" seat's
                    // partner stays one before. Example: [A1 "1", A2 "2"]; tapping A1 gives 0, A1
                    // goes, then A2, now at 0, goes; tapping A2 gives 0, A2 at index 1 goes, then
                    // A1 at 0.
                    int cancelNum  = getLoveOtherNum(index);
                    seatObject.setSelectMark(false);
                    selectSeatList.remove(index);
                    if(cancelNum>=0) {
                        selectSeatList.get(cancelNum).setSelectMark(false);
                        selectSeatList.remove(cancelNum);
                    }
                    showSelectSeat();
                    postInvalidate();
                }
            });
            lay.addView(tv);
        }
        selectSeatShowLay.addView(lay);
        // Scrolls to the newest label after a 100 ms delay on a Handler for the calling thread, so
        // the rebuilt row is already added.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                selectSeatShowLay.fullScroll(View.FOCUS_RIGHT); //滚动到最右边
            }
        }, 100);
        // An empty selection shows the limit hint instead of a blank strip.
        if(selectSeatList.isEmpty()) showPrompt();
    }
    
    /**
     * 获取情侣座另一半在当前座位移出列表后所在的索引
     * @param index
     * @return
     */
    private int getLoveOtherNum( int index ) {
        // -1 means the seat is not part of a love pair and no second entry is removed.
        if(selectSeatList.get(index).getLoveInd().equals("1") && selectSeatList.get(index+1) != null){
            return index;
        }else if(selectSeatList.get(index).getLoveInd().equals("2") && selectSeatList.get(index-1) != null){
            return (index-1);
        }
        return -1;
    }

    private TextView createSeatTextView(String showMsg){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 2, 0);
        TextView tv = new TextView(activity);
        tv.setLayoutParams(lp);
        tv.setText(showMsg);
        tv.setTextColor(res.getColor(R.color.white));
        tv.setGravity(Gravity.LEFT|Gravity.CENTER);
        tv.setPadding(2, 2, 2, 2);
        tv.setBackgroundResource(R.drawable.bg_seat);
        return tv;
    }
    
    /**
     * Replaces whatever the strip holds with a single hint that states the per-booking limit.
     */
    private void showPrompt(){
        selectSeatShowLay.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        TextView tv = new TextView(activity);
        tv.setLayoutParams(lp);
        tv.setPadding(3, 3, 3, 3);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText("每次最多选择"+maxSelectSeats+"个座位");
        tv.setTextColor(res.getColor(R.color.white));
        selectSeatShowLay.addView(tv);
    }

    /***
     * 获取座位表列数
     * @param selectHallSection
     * @return
     */
    private int getSeatMapColLength(HallSection selectHallSection) {
        // Largest column number in the section; zero for a null section or an empty seat list.
        int resultColLength = 0;
        if(selectHallSection != null ){
                List<Seat> listSeat = selectHallSection.getListSeat();
                for (int j = 0; j < listSeat.size(); j++) {
                    resultColLength = (listSeat.get(j).getColumnNum()>resultColLength)?listSeat.get(j).getColumnNum():resultColLength;
                }
            return resultColLength;
        }
        return resultColLength;
    }
    
    /**
     * 获取座位表行数
     * @return
     */
    private int getSeatMapRowLength(HallSection selectHallSection ) {
        int resultRowLength = 0;
        if(selectHallSection != null ){
            List<Seat> listSeat = selectHallSection.getListSeat();
            // Expects a non-empty seat list whose last seat is in the highest row; the count is
            // that row number plus one.
            resultRowLength = (listSeat.get(listSeat.size()-1)).getRowNum()+1;
        }
        return resultRowLength;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point touchPoint = new Point(event.getX(),event.getY());
        // Masking with ACTION_MASK strips the pointer index, so second-finger events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch(event.getAction()&MotionEvent.ACTION_MASK){
        case MotionEvent.ACTION_DOWN:                           //按下
            mode = MOVE;
            deviatedFromDownPoint = false;                      //确认未离开起始点击位置
            initialPoint.set(startPoint);
            downPoint.set(touchPoint);
            break;
        case MotionEvent.ACTION_UP:                             //抬起
            // A tap is an up event that never moved beyond SCOPE and is still in MOVE mode, which
            // a pinch or a lifted second finger ends.
            if((!deviatedFromDownPoint) && mode==MOVE ){        //未滑动停留在起始位置
                selectSeatFunction(touchPoint);
                mode = NONE;
            }
            postInvalidate();
            break;
        case MotionEvent.ACTION_POINTER_UP:                     //多点抬起
            mode = NONE;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:                   //多点按下
            // A pinch starts from the distance between the two fingers; at SCOPE pixels or less
            // the mode stays as it was. There is no break, so this event also runs the move
            // handling below.
            oldDistance = (float)Math.sqrt(((event.getX(0)-event.getX(1))*(event.getX(0)-event.getX(1)) +
                                   (event.getY(0)-event.getY(1))*(event.getY(0)-event.getY(1))));
            if( oldDistance > SCOPE ){
                mode=ZOOM;
            }
        // ACTION_CANCEL is handled like a move.
        case MotionEvent.ACTION_MOVE:                           //移动
        case MotionEvent.ACTION_CANCEL:                         //CANCEL
            if(mode==MOVE){
                checkDeviationFromDownPoint(touchPoint);
                // The pan is the offset at touch-down plus the finger's travel since then, so the
                // grid stays under the finger without drift.
                startPoint.x = initialPoint.x+event.getX() - downPoint.x;
                startPoint.y = initialPoint.y+event.getY() - downPoint.y;
            }else if(mode==ZOOM){
                // Each move compares the current spread with the spread at the second finger's
                // touch-down and steps the scale by a fixed 3 percent in that direction, not by
                // the ratio. Holding the fingers wider keeps zooming in on every event.
                float newDistance =  (float)Math.sqrt(((event.getX(0)-event.getX(1))*(event.getX(0)-event.getX(1)) +
                                                      (event.getY(0)-event.getY(1))*(event.getY(0)-event.getY(1))));
                if(newDistance>SCOPE){
                    float scale = newDistance/oldDistance ;
                    if(scale>1){
                        dtEnlargeView();
                    }else if(scale<1){
                        dtReduceView();
                    }
                }
            }
            postInvalidate();
            break;
        }
        return true;
    }

    /**
     * Example: a scale of 0.8 becomes 0.824, and the gaps become (int)8.24 = 8. On reaching the
     * ceiling the scale is clamped to it and the button switches to its zoom-out icon.
     */
    public void dtEnlargeView(){
        multiple *= 1.03f;
        if( multiple >= maxMultiple ){
            multiple = maxMultiple;
            isEnlarge = true;
            changeZoomIcon();
        }
        gapH = (int)(multiple*GAP);
        gapW = (int)(multiple*GAP);
    }

    /**
     * Example: a scale of 1.0 becomes 0.97. On reaching the floor the scale is clamped to it and
     * the button switches to its zoom-in icon.
     */
    public void dtReduceView(){
        multiple *= 0.97f;
        if( multiple <= minMultiple ){
            multiple = minMultiple;
            isEnlarge = false;
            changeZoomIcon();
        }
        gapH = (int)(multiple*GAP);
        gapW = (int)(multiple*GAP);
    }
    
    /**
     * The allowed box reaches SCOPE pixels on each side of the touch-down point; once a move
     * leaves it, the flag stays set until the next ACTION_DOWN.
     */
    private boolean checkDeviationFromDownPoint(Point nowPoint) {
        if(!deviatedFromDownPoint){
            boolean xOutline = false,yOutline = false;
            if(nowPoint.x < downPoint.x-SCOPE || nowPoint.x > downPoint.x+SCOPE) xOutline = true;
            if(nowPoint.y < downPoint.y-SCOPE || nowPoint.y > downPoint.y+SCOPE) yOutline = true;
            deviatedFromDownPoint = (xOutline || yOutline)?true:false;
        }
        return deviatedFromDownPoint;
    }

    private void selectSeatFunction(Point touchPoint){
        touchAreaPoint = getMapLocation(new Point(touchPoint.x,touchPoint.y));
        //切换所点座位的选择状态
        if( touchAreaPoint != null ){
            filterUseLessSeat(touchAreaPoint);
        }
    }
    
    private Point getMapLocation(Point argEp){
        Point point = null;
        // Each cell spans its bitmap plus the gap after it, so a tap in a gap counts as the cell
        // before it. Example: offset -100, 50 px cells, tap at x 220 gives (220+100)/50 = 6.4,
        // which is column 6. Taps in the left margin give 0 and are rejected.
        int nx = (int)((argEp.x - startPoint.x) / (double)(picWith + gapW ) );
        if(SeatMapColLength >= nx && nx>0){
            int ny = (int)((argEp.y - startPoint.y) / (double)(picHeight + gapH ) );
            // The row count is the highest row number plus one, so this range ends at that highest
            // row.
            if(SeatMapRowLength >= ny && ny>0 && ny!=SeatMapRowLength){
                point = new Point(nx,ny);
            }
        }
        return point;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The new size is the source size times the scale, truncated; the scale factors come from
     * those truncated sizes, so the result has exactly that size. Example: a 40 px bitmap at 0.8
     * becomes 32 px. Filtering is on.
     */
    private Bitmap resizedBitmap(Bitmap argSourcePic, float argMultiple){
        int newWidth = (int) (argSourcePic.getWidth() * argMultiple);
        int newHeight = (int) (argSourcePic.getHeight() * argMultiple);
        int width = argSourcePic.getWidth();
        int height = argSourcePic.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(argSourcePic, 0, 0, width, height, matrix,true);
    }

   private void refreshScreen(float ratio, int mLeft){
        // The screen bar's width follows the zoom relative to the floor. At the floor f is 1, so
        // the bar spans the screen width with a right margin of minus the left offset. Example
        // with f above 1: screen 1080, f 1.5, left offset -200, left view 40 px gives width 1620
        // and right margin -(1620-1080-200-60) = -280.
        float f = ratio/minMultiple;
        int width = (int)((AndroidUtil.getScreenSize(activity).x)*f);
        int mRight;
        if(f<=1) mRight = AndroidUtil.getScreenSize(activity).x - mLeft - width;
        else mRight = -(width - AndroidUtil.getScreenSize(activity).x - Math.abs(mLeft) - (int)(lcscv.getWidth()*f));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)selectSeatScreen.getLayoutParams();
        lp.width = width;
        lp.setMargins(mLeft, 0, mRight, 0);
        selectSeatScreen.setLayoutParams(lp);
    }
    
   /**
    * Shows the crosshair lines if they are gone and moves them to cross at the grid centre,
    * through the top margin of the horizontal line and the left margin of the vertical one.
    */
   private void refreshCoordinates(){
       //刷新坐标横竖线
      if(horizontalLine.getVisibility() == View.GONE) horizontalLine.setVisibility(View.VISIBLE);
      if(verticalLine.getVisibility() == View.GONE) verticalLine.setVisibility(View.VISIBLE);
      int x = (int) centerPoint.x;
      int y = (int) centerPoint.y;
      RelativeLayout.LayoutParams lpH = (RelativeLayout.LayoutParams)horizontalLine.getLayoutParams();
      RelativeLayout.LayoutParams lpV = (RelativeLayout.LayoutParams)verticalLine.getLayoutParams();
      lpH.topMargin = y;
      lpV.leftMargin = x;
      horizontalLine.setLayoutParams(lpH);
      verticalLine.setLayoutParams(lpV);
   }

    @Override
    public void onClick(View v) {
        if(v == selectSeatZoom ){
            changeSize();
            changeZoomIcon();
        }
    }
    /**
     * The button jumps straight between floor and ceiling. isEnlarge is flipped after the jump, so
     * changeZoomIcon, which onClick calls next, shows the icon for the new state.
     */
    private void changeSize(){
        if( isEnlarge ){
            reduce();
        }else{
            enlarge();
        }
        isEnlarge = !isEnlarge;
    }
    
    private void reduce(){
        multiple = minMultiple;
        gapH = (int)(multiple*GAP);
        gapW = (int)(multiple*GAP);
        postInvalidate();
    }

    private void enlarge(){
        multiple = maxMultiple;
        gapH = (int)(multiple*GAP);
        gapW = (int)(multiple*GAP);
        postInvalidate();
    }
    
    /**
     * While enlarged the button offers zoom out; otherwise it offers zoom in.
     */
    private void changeZoomIcon(){
        if(selectSeatZoom != null){
            if( isEnlarge ){
                selectSeatZoom.setBackgroundResource(R.drawable.zoom_out_selector);
            }else{
                selectSeatZoom.setBackgroundResource(R.drawable.zoom_in_selector);
            }
        }
    }
    
    /**
     * Returns the field itself, so callers see later changes; initSeatMapData replaces it with a
     * new list.
     */
    public List<Seat> getSelectSeatList() {
        return selectSeatList;
    }

    /**
     * This clears the list and the select marks of the seats in it.
     */
    public void clearSelectSeatList(HorizontalScrollView selectSeatShowLay) {
        // Resetting the marks first makes the seats draw as free again. The strip is left empty
        // without the hint; a later RefreshSeatView, which finds a strip already stored, puts the
        // hint back.
        this.selectSeatShowLay = selectSeatShowLay;
        for(Seat seat : selectSeatList) seat.setSelectMark(false);
        selectSeatList.clear();
        this.selectSeatShowLay.removeAllViews();
    }
}
