/*
 * Requests category, album and album show lists from the FM web API. Each request puts its
 * parameters in a map, signs that map with QQFMSigner against the endpoint path, and appends the
 * signature to a query string built from the same map. It then issues a GET through
 * PlainHttpClient with the default headers. Replies are parsed from the HttpResult text with
 * GsonUtil: ret 0 passes the list to QQFMCallback.onSuccess, while a null reply, parse failure or
 * non-zero ret goes through the inner onError to onFailure.
 */
package com.galsaza.view.pagesmsccontent.qqfm.api;

import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpClientBase;
import com.galsaza.utils.http.HttpDefaults;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.utils.http.PlainHttpClient;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumShowListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.action.log.LogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QQFMApi {

	static String logTag = "qqfm";

	public static void getAlbumList(String categoryId, final QQFMCallback callback) {
		HashMap<String,String> params = new HashMap();
		params.put("appid", "YOUR_QQFM_APP_ID");
		params.put("category_id", categoryId);
		// The album list is always the first page of at most 30 entries; the caller cannot pass a
		// cursor.
		params.put("pagination_cursor",String.valueOf(0));
		params.put("pagination_size", String.valueOf(30));

		QQFMSigner signer = QQFMSigner.getInstance();
		// The signature and the query string come from the same map, so a parameter added after
		// this line would be sent unsigned.
		String sig = signer.generateSignature("/v1/category/get_album_list",params);

		String queryString = buildQueryString(params);
		// The signature from QQFMSigner is already URL-encoded, so it is appended unchanged.
		String url = String.format("http://api.fm.qq.com%s?%s&sig=%s", "/v1/category/get_album_list",queryString,sig);
		
		List<HttpClientBase.Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList,url, new EmptyCallback(){
			@Override
			public void onSuccess(Object t) {
				String body = null;
				if(t == null){
					// onError here is the anonymous callback's own method, so a null reply is
					// logged and forwarded to callback.onFailure just like a transport error.
					onError(new Exception("response == null"));
					return;
				}

				// The cast requires the client to deliver an HttpResult.
				body = ((HttpResult)t).text;
				LogManager.Logger.write(logTag, "getAlbumList --> onSuccess(): body " + body);

				AlbumListResult result = GsonUtil.parseJsonToBean(body, AlbumListResult.class);
				// An unparsable body is reported as a failure through onError.
				if (result != null) {
					// ret 0 means success; any other value is reported only as "server return
					// error", without the code.
					if (result.getRet() == 0) {
						if (callback != null) {
							// A null callback silently drops the result, on success and failure
							// alike.
							callback.onSuccess(result.getAlbum_list());
						}
					}else{
						onError(new Exception("server return error"));
					}
				} else {
					onError(new Exception("response parse error"));
				}
			}
			@Override
			public void onError(Exception error) {
				LogManager.Logger.write(logTag, "getAlbumList --> onError(): "+error.getMessage());
				if (callback != null) {
					callback.onFailure(error);
				}
			}
		});
	

	}
	
	
	public static void getAlbumShowList(String albumId,int pageToken,int pageSize,final QQFMCallback callback){
		HashMap<String,String> params = new HashMap();
		params.put("appid", "YOUR_QQFM_APP_ID");
		params.put("album_id", albumId);
		params.put("pagination_cursor", String.valueOf(pageToken));
		// Page size is capped at 30, so 50 requests 30 and 10 requests 10; the cursor is passed
		// through unchanged.
		params.put("pagination_size", String.valueOf(pageSize > 30 ? 30 : pageSize));
		
		QQFMSigner signer = QQFMSigner.getInstance();
		String sig = signer.generateSignature("/v1/detail/get_album_show_list",params);
		
		String queryString = buildQueryString(params);
		String url = String.format("http://api.fm.qq.com%s?%s&sig=%s", "/v1/detail/get_album_show_list",queryString,sig);
		
		List<HttpClientBase.Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList,url, new EmptyCallback(){
			@Override
			public void onSuccess(Object t) {
				String body = null;
				if(t == null){
					onError(new Exception("response == null"));
					return;
				}

				body = ((HttpResult)t).text;
				LogManager.Logger.write(logTag, "getAlbumShowList --> onSuccess(): body " + body);

				AlbumShowListResult result = GsonUtil.parseJsonToBean(body, AlbumShowListResult.class);
				if (result != null) {
					if (result.getRet() == 0) {
						if (callback != null) {
							callback.onSuccess(result.getShow_list());
						}
					}else{
						onError(new Exception("server return error"));
					}
				} else {
					onError(new Exception("response parse error"));
				}
			}
			@Override
			public void onError(Exception error) {
				LogManager.Logger.write(logTag, "getAlbumShowList --> onError(): "+error.getMessage());
				if (callback != null) {
					callback.onFailure(error);
				}
			}
		});
	}

	/**
	 * Builds the same signed show-list URL without sending it; unlike getAlbumShowList, pageSize
	 * is not capped here.
	 */
	public static String buildAlbumShowListUrl(String albumID,int pageToken,int pageSize){
		HashMap<String,String> params = new HashMap();
		params.put("appid", "YOUR_QQFM_APP_ID");
		params.put("album_id", albumID);
		params.put("pagination_cursor", String.valueOf(pageToken));
		params.put("pagination_size", String.valueOf(pageSize));

		QQFMSigner signer = QQFMSigner.getInstance();
		String sig = signer.generateSignature("/v1/detail/get_album_show_list",params);

		String quertString = buildQueryString(params);
		String jsonUrl = String.format("http://api.fm.qq.com%s?%s&sig=%s", "/v1/detail/get_album_show_list", quertString, sig);

		return jsonUrl;
	}


	public static void getCategoryList(String pid, final QQFMCallback callback) {
		HashMap<String, String> params = new HashMap();
		params.put("appid", "YOUR_QQFM_APP_ID");
		// Only appid and the parent category id are sent; this endpoint takes no pagination.
		params.put("category_id", pid);

		QQFMSigner signer = QQFMSigner.getInstance();
		String sig = signer.generateSignature("/v1/category/get_category_list", params);

		String queryString = buildQueryString(params);
		String url = String.format("http://api.fm.qq.com%s?%s&sig=%s", "/v1/category/get_category_list", queryString, sig);
		List<HttpClientBase.Header> headerList = HttpDefaults.defaultHeaderList();
		PlainHttpClient.getInstance().getWithHeaders(headerList, url, new EmptyCallback() {
			@Override
			public void onError(Exception arg0) {
				LogManager.Logger.write(logTag, "getCategoryList --> onError(): " + arg0.getMessage());
				if (callback != null) {
					callback.onFailure(arg0);
				}
			}
			@Override
			public void onSuccess(Object t) {
				String body = null;
				if (t == null) {
					onError(new Exception("response == null"));
					return;
				}

				body = ((HttpResult) t).text;
				LogManager.Logger.write(logTag, "getCategoryList --> onSuccess(): body " + body);

				// As with the other requests, a null parse result is reported through onError.
				CategoryListResult result = GsonUtil.parseJsonToBean(body, CategoryListResult.class);
				if (result != null) {
					if (result.getRet() == 0) {
						if (callback != null) {
							List<CategoryListResult.CategoryListBean> list = result.getCategoryList();
							callback.onSuccess(list);
						}
					}else{
						onError(new Exception("server return error"));
					}
				} else {
					onError(new Exception("response parse error"));
				}
			}
		});


	}
	
	
	/**
	 * Keys and values are URL-encoded and joined with '&' in the map's own iteration order, which
	 * need not match the sorted order used for the signature. The trailing '&' is removed at the
	 * end, so an empty map makes deleteCharAt(-1) throw; every caller here adds at least appid.
	 */
	public static String buildQueryString(Map<String,String> params){
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<String,String>entry:params.entrySet()){
			sb.append(QQFMSigner.urlEncode(entry.getKey()));
			sb.append("=");
			sb.append(QQFMSigner.urlEncode(String.valueOf(entry.getValue())));
			sb.append("&");
		}
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
}
