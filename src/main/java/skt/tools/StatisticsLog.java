package skt.tools;

import com.skt.sdk.main.CplusAndJavaInteraction;
import com.skt.sdk.main.MainActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import skt.eliminate.magiccube.R;

public class StatisticsLog {
	/**
	 * Sends one statistics record as an HTTP GET, with getTJNeedInfo()'s fields after the three
	 * values, and returns when the server has answered.
	 */
	public static void sendLog(String type, String item, String content) throws IOException {
		String url = MainActivity.myMainActivity.getString(R.string.statistics_url)
				+ "?type=" + URLEncoder.encode(type, "UTF-8")
				+ "&item=" + URLEncoder.encode(item, "UTF-8")
				+ "&content=" + URLEncoder.encode(content, "UTF-8")
				+ CplusAndJavaInteraction.getTJNeedInfo();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
				throw new IOException("statistics server answered " + code);
		} finally {
			connection.disconnect();
		}
	}
}
