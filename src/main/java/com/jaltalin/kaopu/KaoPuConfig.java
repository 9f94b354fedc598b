/*
 * Static, mutable strings for the game name and the custom currency name.
 */
package com.jaltalin.kaopu;

public class KaoPuConfig {
	public static String gameName = "口袋妖怪vs";
	public static String currencyName = "钻石";//自定义货币名称
}
