/*
 * Maps an installed package name to one of the AppFeature constants, each of which carries a
 * display label. getAppFeature compares the name against a fixed chain of literals and falls back
 * to generic. BaseApplication stores the result in AppConfig.AppFeature_2 at startup. Any name
 * that matches no branch, including null, yields generic. This works because each comparison calls
 * equals on the literal, so a null argument simply returns false.
 */
package com.quanonix.ticket.common;

public class AppEnum {

	/**
	 * Matching is exact and case-sensitive, and the first equal literal wins. For example,
	 * "com.quanonix.ticket.ume" gives ume, while "com.quanonix.ticket.UME" or
	 * "com.quanonix.ticket.generic" gives generic. A new variant needs both a constant below and a
	 * branch here, or it falls through to generic.
	 */
	public static AppFeature getAppFeature(String packageName){
		  AppFeature appEnum = AppFeature.generic;
			if("com.quanonix.ticket.ume".equals(packageName)){
				appEnum = AppFeature.ume;
			}else if("com.quanonix.ticket.kewen".equals(packageName)){
				appEnum = AppFeature.kewen;
			}else if("com.quanonix.ticket.pl".equals(packageName)){
				appEnum = AppFeature.pl;
			}else if("com.quanonix.ticket.cinecube".equals(packageName)){
				appEnum = AppFeature.cinecube;
			}else if("com.quanonix.ticket.capital".equals(packageName)){
				appEnum = AppFeature.capital;
			}else if("com.quanonix.ticket.rivegauche".equals(packageName)){
				appEnum = AppFeature.rivegauche;
			}else if("com.quanonix.ticket.ua".equals(packageName)){
				appEnum = AppFeature.ua;
			}else if("com.quanonix.ticket.luxin".equals(packageName)){
				appEnum = AppFeature.luxin;
			}else if("com.quanonix.ticket.coastalcity".equals(packageName)){
				appEnum = AppFeature.coastalcity;
			}else if("com.quanonix.ticket.zysztheatre".equals(packageName)){
				appEnum = AppFeature.zysztheatre;
			}else if("com.quanonix.ticket.sunwah".equals(packageName)){
				appEnum = AppFeature.sunwah;
			}else if("com.quanonix.ticket.galaxycinema".equals(packageName)){
				appEnum = AppFeature.galaxycinema;
			}else if("com.quanonix.ticket.bona".equals(packageName)){
				appEnum = AppFeature.bona;
			}else if("com.quanonix.ticket.hpyd".equals(packageName)){
				appEnum = AppFeature.hpyd;
			}else if("com.quanonix.ticket.hzzyng".equals(packageName)){
				appEnum = AppFeature.hzzyng;
			}else if("com.quanonix.ticket.whhy".equals(packageName)){
				appEnum = AppFeature.whhy;
			}else if("com.quanonix.ticket.polyshibo".equals(packageName)){
				appEnum = AppFeature.polyshibo;
			}else if("com.quanonix.ticket.sjhq".equals(packageName)){
				appEnum = AppFeature.sjhq;
			}else if("com.quanonix.ticket.tzxsd".equals(packageName)){
				appEnum = AppFeature.tzxsd;
			}else if("com.quanonix.ticket.qpyl".equals(packageName)){
				appEnum = AppFeature.qpyl;
			}else if("com.quanonix.ticket.aona".equals(packageName)){
				appEnum = AppFeature.aona;
			}else if("com.quanonix.ticket.jinyi".equals(packageName)){
				appEnum = AppFeature.jinyi;
			}else if("com.quanonix.ticket.huayi".equals(packageName)){
				appEnum = AppFeature.huayi;
			}else if("com.quanonix.ticket.xingguang".equals(packageName)){
				appEnum = AppFeature.xingguang;
			}else if("com.quanonix.ticket.wanhua".equals(packageName)){
				appEnum = AppFeature.wanhua;
			}else if("com.quanonix.ticket.zjg".equals(packageName)){
				appEnum = AppFeature.zjg;
			}else if("com.quanonix.ticket.meihao".equals(packageName)){
				appEnum = AppFeature.meihao;
			}else if("com.quanonix.ticket.eegua".equals(packageName)){
				appEnum = AppFeature.eegua;
			}else if("com.quanonix.ticket.chonghe".equals(packageName)){
				appEnum = AppFeature.chonghe;
			}else if("com.quanonix.ticket.shimao".equals(packageName)){
				appEnum = AppFeature.shimao;
			}
			
			return appEnum ;

	}
	
	/**
	 * Declaration order differs from the branch order in getAppFeature, so code relying on
	 * ordinal() follows the order listed here. The constant generic has no branch and is reached
	 * only through the default.
	 */
	public static enum AppFeature{
		generic("Sample Cinema A"),ume("Sample Cinema B"),kewen("Sample Cinema C"),pl("Sample Cinema D"),capital("Sample Cinema E"),rivegauche("Sample Cinema F"),cinecube("Sample Cinema G"),huayi("Sample Cinema H"),ua("Sample Cinema I"),
		eegua("Sample Cinema J"),luxin("Sample Cinema K"),coastalcity("Sample Cinema L"),zysztheatre("Sample Cinema M"),sunwah("Sample Cinema N"),galaxycinema("Sample Cinema O"),bona("Sample Cinema P"),
		hpyd("Sample Cinema Q"),hzzyng("Sample Cinema R"),whhy("Sample Cinema R"),polyshibo("Sample Cinema S"),tzxsd("Sample Cinema T"),qpyl("Sample Cinema U"),
		aona("Sample Cinema V"),sjhq("Sample Cinema W"),xingguang("Sample Cinema X"),chonghe("Sample Cinema Y"),zjg("Sample Cinema Z"),
		wanhua("Sample Cinema AA"),meihao("Sample Cinema AB"),shimao("Sample Cinema AC"),jinyi("Sample Cinema AD");
		/**
		 * Holds the display label, which is separate from Enum.name(). For example, ume.name()
		 * returns "ume", while ume.getName() returns "Sample Cinema B".
		 */
		private final String name;
		public String getName() {
			return name;
		}
		AppFeature(String name) {
			this.name = name;
		}
		
	}
}
