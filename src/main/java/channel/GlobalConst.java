/*
 * Holds app constants loaded from the main activity's string resources, and converts between
 * purchase amounts and operator-specific pay codes. getPayCode turns an amount and pay type into
 * the code sent with an order. getPayRmb reverses that lookup when a billing result reports a
 * code. Both branch on Channel.curOperator, so Channel.init must have set it first. All static
 * fields are initialised when the class loads, which requires Single.myMainActivity to be set by
 * then.
 */
package channel;

import skt.board.single.Single;
import skt.eliminate.magiccube.R;
import skt.tools.PhoneUtils;

public class GlobalConst {
	
	public static final byte VERSION_DEV = 0;
	public static final byte VERSION_MM = 1;
	public static final byte VERSION_AIGAME = 2;
	public static final byte VERSION_UNICOM = 3;
	public static final byte currentVersion = VERSION_MM;
	
	/**
	 * Runs during class initialisation; if Single.myMainActivity is still null, the first use of
	 * GlobalConst fails with ExceptionInInitializerError.
	 */
	public static final String MM_APPID = Single.myMainActivity.getString(R.string.mm_app_id);
	public static final String MM_APPKEY = Single.myMainActivity.getString(R.string.mm_app_key);
	
	public static final String softcode = Single.myMainActivity.getString(R.string.unicom_soft_code);
	public static final String company = Single.myMainActivity.getString(R.string.company);
	public static final String gamename = Single.myMainActivity.getString(R.string.app_name);
	public static final String softkey = Single.myMainActivity.getString(R.string.unicom_soft_key);
	public static final String servicephone = Single.myMainActivity.getString(R.string.servicephone);
	
	public static String getPayCode(int rmb, int payType) {
		// Stays null when the operator, pay type or amount has no entry. For example,
		// getPayCode(5, 5) on CHINA_MOBILE returns null.
		String payName = null;
		
		// A null curOperator throws here.
		if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_MOBILE)) {
			// Only pay types 0, 4, 5 and 6 get a code; the first-recharge types 1, 2 and 3 fall
			// through and yield null.
			switch (payType) {
				case Pay.PAYT_NONE:
				case Pay.PAYT_LIMIT_FAVOUTABLE:
				case Pay.PAYT_NORMAL_PAY:
				case Pay.PAYT_COVERT_PAY:
					// Each supported amount has its own string resource; other amounts leave
					// payName null.
					switch (rmb) {
						case 1:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_1);
							break;
						case 10:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_10);
							break;
						case 100:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_100);
							break;
						case 200:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_200);
							break;
						case 600:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_600);
							break;
						case 1000:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_1000);
							break;
						case 1500:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_1500);
							break;
						case 1800:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_1800);
							break;
						case 2000:
							payName = Single.myMainActivity.getString(R.string.mm_pay_cost_2000);
							break;
					}
					break;
			}
		} else if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_TELECOM)) {
			// This branch ignores payType and maps amounts 2, 4, 6, 10, 15 and 20 to literal
			// codes.
			switch (rmb) {
			case 2:
				payName = "161522";
				break;
			case 4:
				payName = "161523";
				break;
			case 6:
				payName = "161524";
				break;
			case 10:
				payName = "161525";
				break;
			case 15:
				payName = "161526";
				break;
			case 20:
				payName = "161527";
				break;
			}
		} else if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_UNICOM)) {
			// Same pay-type filter as the mobile branch, with amounts from 200 to 2000.
			switch (payType) {
			case Pay.PAYT_NONE:
			case Pay.PAYT_LIMIT_FAVOUTABLE:
			case Pay.PAYT_NORMAL_PAY:
			case Pay.PAYT_COVERT_PAY:
				switch (rmb) {
				case 200:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_200);
					break;
				case 400:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_400);
					break;
				case 600:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_600);
					break;
				case 1000:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_1000);
					break;
				case 1500:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_1500);
					break;
				case 2000:
					payName = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_2000);
					break;
				}
				break;
			}
			
		}
		return payName;
	}
	
	public static int getPayRmb(String payCode, int payType) {
		// Every branch below assigns payRmb, with -1 meaning the code or pay type was not
		// recognised.
		int payRmb = 10;
		
		if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_MOBILE)) {
			switch (payType) {
				case Pay.PAYT_NONE:
				case Pay.PAYT_LIMIT_FAVOUTABLE:
				case Pay.PAYT_NORMAL_PAY:
				case Pay.PAYT_COVERT_PAY:
					// The code is compared with each resource in turn, and the first match gives
					// the amount. A code equal to mm_pay_cost_600 gives 600; an unknown or null
					// code gives -1.
					if (Single.myMainActivity.getString(R.string.mm_pay_cost_1).equals(payCode)) {
						payRmb = 1;
					} else {
						payRmb = Single.myMainActivity.getString(R.string.mm_pay_cost_10).equals(payCode) ? 10 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_100).equals(payCode) ? 100 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_200).equals(payCode) ? 200 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_600).equals(payCode) ? 600 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_1000).equals(payCode) ? 1000 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_1500).equals(payCode) ? 1500 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_1800).equals(payCode) ? 1800 : (
								Single.myMainActivity.getString(R.string.mm_pay_cost_2000).equals(payCode) ? 2000 : -1
								)))))));
					}
					break;
				// Pay types outside the four supported ones give -1, even if the code itself is
				// valid.
				default:
					payRmb = -1;
					break;
			}
		} else if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_TELECOM)) {
			// Reverses getPayCode's table for this operator: for example, "161525" gives 10 and
			// unknown codes give -1. payType is not checked.
			if ("161522".equals(payCode)) {
				payRmb = 2;
			} else if ("161523".equals(payCode)) {
				payRmb = 4;
			} else if ("161524".equals(payCode)) {
				payRmb = 6;
			} else if ("161525".equals(payCode)) {
				payRmb = 10;
			} else if ("161526".equals(payCode)) {
				payRmb = 15;
			} else if ("161527".equals(payCode)) {
				payRmb = 20;
			} else {
				payRmb = -1;
			}
		} else if (Channel.curOperator.equals(PhoneUtils.OperatorName.CHINA_UNICOM)) {
			switch (payType) {
			case Pay.PAYT_NONE:
			case Pay.PAYT_LIMIT_FAVOUTABLE:
			case Pay.PAYT_NORMAL_PAY:
			case Pay.PAYT_COVERT_PAY:
				// Same first-match chain over this operator's six amount resources, ending in -1.
				payRmb = Single.myMainActivity.getString(R.string.self_unicom_pay_cost_200).equals(payCode) ? 200 : (
						Single.myMainActivity.getString(R.string.self_unicom_pay_cost_400).equals(payCode) ? 400 : (
						Single.myMainActivity.getString(R.string.self_unicom_pay_cost_600).equals(payCode) ? 600 : (
						Single.myMainActivity.getString(R.string.self_unicom_pay_cost_1000).equals(payCode) ? 1000 : (
						Single.myMainActivity.getString(R.string.self_unicom_pay_cost_1500).equals(payCode) ? 1500 : (
								Single.myMainActivity.getString(R.string.self_unicom_pay_cost_2000).equals(payCode) ? 2000 : -1
								)))));
				break;
			default:
				payRmb = -1;
				break;
		}
		} else {
			payRmb = -1;
		}
		
		return payRmb;
	}
	
	/**
	 * Keys match the amounts in getPayCode's telecom table; any other amount returns null.
	 */
	public static String getGoodName(int rmb) {
		String goodName = null;
		
		switch (rmb) {
		case 2:
			goodName = "15钻";
			break;
		case 4:
			goodName = "40钻";
			break;
		case 6:
			goodName = "60钻";
			break;
		case 10:
			goodName = "120钻";
			break;
		case 15:
			goodName = "180钻";
			break;
		case 20:
			goodName = "260钻";
			break;
		}
		
		return goodName;
	}
}
