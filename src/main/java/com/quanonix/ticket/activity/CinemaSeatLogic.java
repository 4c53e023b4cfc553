/*
 * Decides whether the selected seats leave an acceptable pattern of free seats, using a single
 * seat list in which neighbours are found by list position and confirmed by row and column
 * numbers. checkSelectSeat walks the list and, for each selected seat, runs checkLeftAndRight once
 * with the two entries before it and once with the two after it. If either side fails, the whole
 * selection fails. checkLeftAndRight looks at a free adjacent seat and the seat beyond it, and
 * falls back to getMaxSelectNum to bound a scan when the seat beyond is not adjacent.
 */
package com.quanonix.ticket.activity;

import com.quanonix.ticket.model.Seat;

import java.util.List;

public class CinemaSeatLogic {
	
	private List<Seat> listSeat;
	
	public CinemaSeatLogic(List<Seat> argListSeat){
		this.listSeat = argListSeat;
	}
	
	public boolean checkSelectSeat()
	{
		for(int j=0; j<listSeat.size(); j++){
			Seat seatObject = listSeat.get(j);
            Seat leftOneSeat = null;
            Seat leftTwoSeat = null;
            Seat RightOneSeat =null;
            Seat RightTwoSeat =null;
            if(j-1>=0){
            	 leftOneSeat = listSeat.get(j-1);
            }
            if(j-2>=0){
            	 leftTwoSeat = listSeat.get(j-2);
            }
            if(j+1 <listSeat.size()){
            	RightOneSeat = listSeat.get(j+1);
            }
            if(j+2 <listSeat.size()){
            	RightTwoSeat = listSeat.get(j+2);
            }
			// Only selected seats are checked. Neighbours are taken by list position, and
			// checkLeftAndRight decides from row and column numbers whether they are really
			// adjacent.
			if(seatObject.getSelectMark()){
				int currentRowNum = seatObject.getRowNum().intValue();
				int currentColNum = seatObject.getColumnNum().intValue();
				boolean leftMark = checkLeftAndRight(j, currentRowNum, currentColNum, leftOneSeat, leftTwoSeat, "left");
				boolean rightMark = checkLeftAndRight(j, currentRowNum, currentColNum, RightOneSeat, RightTwoSeat, "right");
				if(leftMark==false || rightMark==false){
					return false;
				}
			}
		}
		return true;
	}
	
	private boolean checkLeftAndRight(int position, int currentRowNum, int currentColNum, Seat oneSeat, Seat twoSeat, String type)
	{
        // tempNum is 1 for the left side and -1 for the right, so currentColNum == col + tempNum
        // means the neighbour sits directly beside the current seat. List indexes of the form
        // position + tempNum point to the opposite side.
        int tempNum = 0;
        if(type.equals("left")){
        	tempNum = 1;
        }else if(type.equals("right")){
        	tempNum = -1;
        }
        // Only a free neighbour (neither selected nor sold) directly beside the current seat needs
        // further checks; any other neighbour passes.
        if(oneSeat !=null && (currentRowNum == oneSeat.getRowNum().intValue()) && (currentColNum==oneSeat.getColumnNum().intValue()+(tempNum)) 
				&& oneSeat.getSelectMark()==false&&oneSeat.getSoldMark()==false){
            // Holds when the second seat exists, is in the same row, and sits directly beyond the
            // first. Example in row 3 with column 3 selected and column 2 free: a free column 1
            // passes, while a selected column 1 fails.
            if(twoSeat !=null && (currentRowNum != twoSeat.getRowNum().intValue() || (currentColNum == twoSeat.getColumnNum().intValue()+(tempNum)*2))
            		&&(currentRowNum == twoSeat.getRowNum().intValue())){
				if(twoSeat !=null && (currentRowNum == twoSeat.getRowNum().intValue()) && (currentColNum == twoSeat.getColumnNum().intValue()+(tempNum)*2) 
						&& twoSeat.getSelectMark()==false&&twoSeat.getSoldMark()==false){
					return true;
				}else if(twoSeat !=null && (currentRowNum == twoSeat.getRowNum().intValue()) && (currentColNum == twoSeat.getColumnNum().intValue()+(tempNum)*2) && twoSeat.getSelectMark()){
					return false;
				}else{
					// Reached when the seat beyond is sold. The check passes only if the
					// opposite-side list slot is off the list, null, in another row, sold, or not
					// the adjacent column.
					return (position+tempNum<0 || position+tempNum>=listSeat.size()) || listSeat.get(position+tempNum) ==null || listSeat.get(position+tempNum).getRowNum().intValue() != currentRowNum
							|| listSeat.get(position+tempNum).getSoldMark() || (listSeat.get(position+tempNum).getRowNum().intValue() == currentRowNum && listSeat.get(position+tempNum).getColumnNum().intValue()-tempNum!=currentColNum);
				}
			}else if((position+tempNum>0 && position+tempNum<listSeat.size()) && listSeat.get(position+tempNum).getSoldMark()){
				return true;
			}else{
				// Otherwise, every slot from the current seat, stepping by tempNum for the count
				// given by getMaxSelectNum, must be selected or sold.
				int maxColNum = getMaxSelectNum(position, currentRowNum, currentColNum, tempNum);
				for(int h=0; h<maxColNum; h++){
					if(listSeat.get(h * tempNum + position).getSelectMark()==false && listSeat.get(h * tempNum + position).getSoldMark()==false){
						return false;
					}
				}
			}
        }
		return true;
	}
	
	/**
	 * Counts the same-row seats with a greater column (tempNum 1) or a smaller column (tempNum
	 * -1). It then walks that many list slots and returns the first step h whose slot is null or
	 * breaks column continuity, or the count plus one if none does; a count of 0 returns 0.
	 */
	private int getMaxSelectNum(int position, int currentRowNum, int currentColNum, int tempNum)
	{
		int result = 0;
		int maxColNum = 0;
		for(int j=0; j<listSeat.size(); j++){
			if(listSeat.get(j).getRowNum().intValue()== currentRowNum){
				if(tempNum==-1 && (listSeat.get(j).getColumnNum().intValue() < currentColNum)){
					maxColNum++;
				}
				if(tempNum==1 && (listSeat.get(j).getColumnNum().intValue() > currentColNum)){
					maxColNum++;
				}
			}
		}
		for(int h=1; h<=maxColNum; h++){
			if((listSeat.get(h * tempNum + position)==null) 
					|| (listSeat.get(h * tempNum + position).getRowNum().intValue() == currentRowNum 
					&& listSeat.get(h*tempNum+position).getColumnNum().intValue()-( h*tempNum )!=currentColNum)){
				
				result=h;
				break;
			}else{
				result=maxColNum+1;
			}
		}
		return result;
	}
}
