/*
 * Turns a status code string into a user-facing message, with a generic authentication-failure
 * text when the code is missing or unknown; it keeps no state and needs no set-up.
 */
package com.elraro.media.pay.plugin;

public class MironoStatusCode {
	public static String getCodeInfo(String status) {
		// This default is returned for null, empty and any unlisted code: for example "5" or "120"
		// matches no branch and keeps this text.
		String res = "优朋鉴权失败,请稍后重试";
		// The null test comes first, so a null argument returns the default instead of throwing
		// from equals.
		if (status == null || status.equals("")) {
			return res;
		} else if (status.equals("1")) {
			res = "抱歉,此节目暂时无法观看或已移除,试试其它节目吧. 状态码  1";
		} else if (status.equals("2")) {
			res = "抱歉,系统出错啦,请稍后再尝试吧. 状态码  2";
		} else if (status.equals("3")) {
			res = "抱歉,网络出错啦,请检查外网连接是否正常后重试. 状态码  3";
		} else if (status.equals("4")) {
			res = "抱歉,操作超时啦,请稍后再尝试吧. 状态码  4";
		} else if (status.equals("101")) {
			res = "抱歉,服务器出错啦,请试试其它节目吧. 状态码  101";
		} else if (status.equals("102")) {
			res = "抱歉,登录认证平台失败,请稍后再尝试吧. 状态码  102";
		} else if (status.equals("103")) {
			res = "抱歉,您没有订购该产品,请试试其它节目吧. 状态码  103";
		} else if (status.equals("104")) {
			res = "抱歉, 访问http服务器失败. 状态码  104";
		} else if (status.equals("105")) {
			res = "抱歉,登录认证平台失败,请稍后重试. 状态码  105";
		} else if (status.equals("106")) {
			res = "抱歉,登录认证平台失败,请稍后重试. 状态码  106";
		} else if (status.equals("107")) {
			res = "抱歉,无效的终端类型. 状态码  107";
		} else if (status.equals("108")) {
			res = "抱歉,用户id分配出错. 状态码  108";
		} else if (status.equals("109")) {
			res = "抱歉,注册失败, OEMID与上次注册时不同. 状态码  109";
		} else if (status.equals("110")) {
			res = "抱歉,终端不存在. 状态码  110";
		} else if (status.equals("111")) {
			res = "抱歉,参数异常. 状态码  111";
		} else if (status.equals("112")) {
			res = "抱歉,此节目暂时无法观看,或已移除,请试试其它节目吧. 状态码  112";
		} else if (status.equals("113")) {
			res = "抱歉,当前节目不属于您的订购产品,请试试其它节目吧. 状态码  113";
		} else if (status.equals("114")) {
			res = "抱歉,余额不足,请您及时充值. 状态码  114";
		} else if (status.equals("115")) {
			res = "抱歉,服务器出错啦,请试试其它节目吧. 状态码  115";
		} else if (status.equals("119")) {
			res = "抱歉,服务器出错啦,请试试其它节目吧. 状态码  119";
		} else if (status.equals("121")) {
			res = "抱歉,服务器出错啦,请试试其它节目吧. 状态码  121";
		} else if (status.equals("123")) {
			res = "抱歉,您已被强制下线,请检查账号是否被滥用,如有疑问,请致电客服. 状态码  123";
		} else if (status.equals("256")) {
			res = "抱歉,未知错误. 状态码  256";
		}
		return res;
	}
}
