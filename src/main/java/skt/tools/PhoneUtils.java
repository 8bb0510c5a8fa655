/*
 * Reads the SIM operator, network operator and device id from the system TelephonyManager, and
 * maps the SIM's MCC+MNC code to one of three Chinese operators.
 */
package skt.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {
	public enum OperatorName {
		CHINA_MOBILE, CHINA_TELECOM, CHINA_UNICOM
	}

	/** The SIM's operator, from its MCC and MNC; null with no SIM or another operator. */
	public static OperatorName getOperatorName(Context context) {
		String operator = telephony(context).getSimOperator();
		if (operator == null)
			return null;
		// Codes are matched exactly: e.g. 46008 gives CHINA_MOBILE, while an empty string or a
		// foreign code such as 31026 falls to default and gives null.
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return OperatorName.CHINA_MOBILE;
		case "46001":
		case "46006":
		case "46009":
			return OperatorName.CHINA_UNICOM;
		case "46003":
		case "46005":
		case "46011":
			return OperatorName.CHINA_TELECOM;
		default:
			return null;
		}
	}

	public static String getNetworkOperator(Context context) {
		return telephony(context).getNetworkOperator();
	}

	public static String getIMEI(Context context) {
		return telephony(context).getDeviceId();
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
