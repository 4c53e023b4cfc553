/*
 * Parses and formats money amounts for display through one lazily created shared instance. Amounts
 * are in fen and become yuan strings via fenToYuan, which divides by 100, rounds half up to two
 * places and drops trailing zeros. calcPriceTotal sums price parts in fen before that conversion.
 * The parse and divide helpers return -1 or "" instead of throwing on bad input.
 */
package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.common.util.AppUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 转换金额类
 */
public class PriceFormatter {

  private static class InstanceHolder {
    private static PriceFormatter instance = new PriceFormatter();
  }

  private PriceFormatter() {
  }

  /**
   * 获取单例
   *
   * @return
   */
  public static PriceFormatter getInstance() {
    return InstanceHolder.instance;
  }

  /**
   * 转换成Int数据
   *
   * @param str
   * @return
   */
  public int parseIntOrDefault(String str) {
    // Null, empty, non-numeric or decimal input such as "12.5" yields -1, which callers cannot
    // tell apart from a real -1.
    int data = -1;
    try {
      data = Integer.parseInt(str);
    } catch (Exception e) {
    }
    return data;
  }

  /**
   * Input that isEmpty2 accepts is not parsed and yields -1, as does any unparseable text.
   */
  public double parseDoubleOrDefault(String str) {
    double data = -1;
    if (!AppUtil.getInstance().isEmpty2(str)) {
      try {
        data = Double.parseDouble(str);
      } catch (Exception e) {
      }
    }
    return data;
  }

  /**
   * 格式化分转成元数据
   *
   * @param str
   * @return
   */
  public String formatFenString(String str) {
    // Non-empty input is converted from fen to yuan, e.g. "1250" gives "12.5"; unparseable input
    // gives "", and input isEmpty2 accepts is returned unchanged.
    String priceStr = str;
    if (!AppUtil.getInstance().isEmpty2(str)) {
      try {
        priceStr = fenToYuan(Double.parseDouble(str));
      } catch (Exception e) {
        priceStr = "";
      }

    }

    return priceStr;
  }

  /**
   * 计算总费用
   *
   * @param price
   * @param assessPrice
   * @param discountPrice
   * @return
   */
  public String calcPriceTotal(String price, String assessPrice, String discountPrice) {
    // discountPrice为空，或price和assessPrice都为空时，不计算总费用
    if (AppUtil.getInstance().isEmpty2(discountPrice) || (AppUtil.getInstance().isEmpty2(price)
        && AppUtil.getInstance().isEmpty2(assessPrice))) {
      return "";
    }

    String priceStr = "";
    try {
      // Every part is a whole number of fen. An empty price or assess price counts as 0, and any
      // other part that fails to parse counts as -1. For example 3000 + 200 - 500 = 2700 gives "27".
      priceStr = fenToYuan(
          (AppUtil.getInstance().isEmpty2(price) ? 0 : parseIntOrDefault(price))
              + (AppUtil.getInstance().isEmpty2(assessPrice) ? 0 : parseIntOrDefault(assessPrice))
              - parseIntOrDefault(discountPrice));
    } catch (Exception e) {
    }

    return priceStr;
  }

  /**
   * new BigDecimal(double) keeps the exact binary value, so the value is divided to four places
   * and then rounded half up to two. "0.##" drops trailing zeros: 2700 gives "27", 1999 gives
   * "19.99", 1 gives "0.01" and -300 gives "-3". NaN or infinity makes BigDecimal throw, and the
   * result is then "". The decimal separator follows the default locale.
   */
  public String fenToYuan(double fen) {
    String priceStr = "";
    try {
      BigDecimal b = new BigDecimal(fen);
      BigDecimal rate = new BigDecimal("100");
      b = b.divide(rate, 4, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);

      double d = b.doubleValue();
      DecimalFormat decimalFormat = new DecimalFormat("0.##");
      priceStr = decimalFormat.format(d);
    } catch (Exception e) {
    }

    return priceStr;
  }

  /**
   * Uses the same rounding and format as fenToYuan but divides a decimal string by 10, e.g. "125"
   * gives "12.5"; null or non-numeric input gives "".
   */
  public String divideByTenToString(String price) {
    String priceStr = "";
    try {
      BigDecimal b = new BigDecimal(price);
      BigDecimal rate = new BigDecimal("10");
      b = b.divide(rate, 4, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);

      double d = b.doubleValue();
      DecimalFormat decimalFormat = new DecimalFormat("0.##");
      priceStr = decimalFormat.format(d);
    } catch (Exception e) {
    }

    return priceStr;
  }

  /**
   * Rounds half up straight to two places, e.g. "10" divided by "3" gives "3.33". A zero divisor
   * throws ArithmeticException and an unparseable argument throws while parsing; both are caught
   * and leave "".
   */
  public String divideToString(String price, String num) {
    String priceStr = "";
    try {
      BigDecimal b = new BigDecimal(price);
      BigDecimal rate = new BigDecimal(num);
      b = b.divide(rate, 2, BigDecimal.ROUND_HALF_UP);
      double d = b.doubleValue();
      DecimalFormat decimalFormat = new DecimalFormat("0.##");
      priceStr = decimalFormat.format(d);
    } catch (Exception e) {
    }

    return priceStr;
  }

  /**
   * Behaves the same as parseDoubleOrDefault.
   */
  public double parseDoubleOrNegative(String str) {
    double data = -1;

    if (!AppUtil.getInstance().isEmpty2(str)) {
      try {
        data = Double.parseDouble(str);
      } catch (Exception e) {
      }
    }

    return data;
  }
}
