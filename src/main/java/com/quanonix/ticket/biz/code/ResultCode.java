/*
 * Holds integer result codes as public static final constants, each named after its own value, so
 * callers compare a returned int against ResultCode.CODE_xxx. The constants are not declared in
 * numeric order, and in code they carry nothing beyond the number itself.
 */
package com.quanonix.ticket.biz.code;

/**
 * These are compile-time constants, so each value is copied into every class that uses it when
 * that class is compiled, and changing a number here only reaches those classes once they are
 * recompiled too.
 */
public class ResultCode {

	public static final int CODE_302 = 302;
	public static final int CODE_303 = 303;
	
	public static final int CODE_401 = 401;
	public static final int CODE_402 = 402;
	public static final int CODE_403 = 403;
	public static final int CODE_404 = 404;
	public static final int CODE_405 = 405;
	public static final int CODE_406 = 406;
	public static final int CODE_407 = 407;
	public static final int CODE_408 = 408;
	public static final int CODE_409 = 409;
	public static final int CODE_410 = 410;
	public static final int CODE_411 = 411;
	
	public static final int CODE_501 = 501;
	public static final int CODE_502 = 502;
	public static final int CODE_503 = 503;
	
	public static final int CODE_701 = 701;
	public static final int CODE_702 = 702;
	public static final int CODE_703 = 703;
	public static final int CODE_704 = 704;
	public static final int CODE_705 = 705;
	public static final int CODE_706 = 706;
	public static final int CODE_707 = 707;
	public static final int CODE_708 = 708;

	public static final int CODE_1000 = 1000;

	public static final int CODE_201 = 201;

	/**
	 * CODE_211_ALT has this same value, 211, so a switch cannot list both as case labels, and a
	 * code compared by value never shows which of the two names was meant.
	 */
	public static final int CODE_211 = 211;

	public static final int CODE_212 = 212;
	// same value as CODE_211
	public static final int CODE_211_ALT = 211;
	public static final int CODE_215 = 215;
	public static final int CODE_216 = 216;

	public static final int CODE_221 = 221;

	public static final int CODE_222 = 222;
	public static final int CODE_223 = 223;

	public static final int CODE_2101 = 2101;

	public static final int CODE_231 = 231;

	public static final int CODE_233 = 233;
	public static final int CODE_234 = 234;
	public static final int CODE_235 = 235;

	public static final int CODE_236 = 236;

	public static final int CODE_271 = 271;
	public static final int CODE_272 = 272;
	public static final int CODE_276 = 276;

	public static final int CODE_273 = 273;

	public static final int CODE_274 = 274;
	public static final int CODE_275 = 275;

	public static final int CODE_277 = 277;

	public static final int CODE_278 = 278;

	public static final int CODE_292 = 292;

	public static final int CODE_293 = 293;

	public static final int CODE_301 = 301;

}
