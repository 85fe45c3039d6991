/*
 * Produces the request signature and the URL encoding used by QQFMApi. generateSignature copies
 * the parameters into key-sorted order and joins them into a base string with the encoded path. It
 * signs that string with HMAC-SHA1 and returns the result Base64- and URL-encoded. getInstance
 * creates the single instance on its first call.
 */
package com.galsaza.view.pagesmsccontent.qqfm.api;

import com.galsaza.action.log.LogManager;
import com.galsaza.action.ximalaya.sign.Base64Encoder;
import com.galsaza.action.ximalaya.sign.HmacSha1Signer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class QQFMSigner {

	private static QQFMSigner instance;

	private QQFMSigner() {
	}

	String logTag = "qqfm";

	public String signature = "";

	public static QQFMSigner getInstance() {
		if (instance == null) {
			instance = new QQFMSigner();
		}
		return instance;
	}

	/**
	 * TreeMap orders keys by String natural order, so the signature does not depend on the
	 * caller's map order; null or empty input yields an empty map.
	 */
	private Map<String, String> sortParams(Map<String, String> params) {
		Map<String, String> sortedParams = new TreeMap<String, String>();
		if (params != null && params.size() > 0) {
			sortedParams.putAll(params);
		}
		return sortedParams;
	}

	/**
	 * Form encoding in UTF-8, so a space becomes '+'; the encoding-error path returns an empty
	 * string.
	 */
	public static String urlEncode(String s) {
		String encodeS = "";
		try {
			encodeS = URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeS;
	}

	// HMAC-SHA1 over "GET&uri&sortedQuery", then Base64 and URL-encoded.
	public String generateSignature(String uri, Map<String, String> params) {
		Map<String, String> oauthParams = sortParams(params);
		StringBuffer buffer = new StringBuffer();
		for (Map.Entry<String, String> e : oauthParams.entrySet()) {
			buffer.append(e.getKey()).append("=").append(e.getValue())
					.append("&");
		}
		// Drops the trailing '&'; with no parameters the buffer is empty and this throws.
		buffer.deleteCharAt(buffer.length() - 1);
		// For /v1/category/get_category_list this starts with
		// GET&%2Fv1%2Fcategory%2Fget_category_list& followed by the encoded parameter string, in
		// which '=' and '&' become %3D and %26.
		String sourceStr = String.format("GET&%s&%s", urlEncode(uri),
				urlEncode(buffer.toString()));

		LogManager.Logger.write(logTag, "QQFMUtil --> generateSigature(): sourceStr " + sourceStr);

		String sig = null;
		try {
			sig = Base64Encoder.encode(HmacSha1Signer.hmacSha1(
					sourceStr.getBytes(),  "YOUR_QQFM_APP_SECRET&".getBytes()));
			sig = QQFMSigner.urlEncode(sig);
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogManager.Logger.write(logTag, "QQFMUtil --> generateSigature(): sig " + sig);

		return sig;
	}
}
