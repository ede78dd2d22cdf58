/*
 * Collects one request's URL, headers, body parts and options, and decides from those parts
 * whether the body should be multipart. A request can carry form fields, a JSON object, named byte
 * arrays and file entries at the same time, and isMultipartEntity counts them. The request key,
 * extra data and data element are read back by OKHttpConnector, which uses them to parse and tag
 * the ResponseResult.
 */
package com.za.house.network.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
	
	public final static String APPLICATION_OCTET_STREAM = "application/octet-stream";

	/**
	 * Fixed at construction; there is no setter.
	 */
	private final String requestUrl;
	
	private Map<String, String> headers;
	
	private Map<String, String> requestDataMap;
	private Map<String, String> requestFormPartDataMap;
	private Map<String, byte[]> requestByteMap;
	private JSONObject requestJsonData;
	private List<FileWrapper> fileParams;
	private Object requestExtData;
	private String requestKey;
	/**
	 * Second header map, passed alongside headers on GET requests.
	 */
	private Map<String, String> headersExt;
	
	private String resultDataElement;
	
	private boolean fastMode;
	private boolean encryption;
	private boolean forceMultipartEntity = false;

	/**
	 * No headers, and multipart is not forced.
	 */
	public RequestParams(String url) {
		this.requestUrl = url;
		this.headers = null;
		this.forceMultipartEntity = false;
	}

	public RequestParams(String url, Map<String, String> headers,boolean forceMultipartEntity) {
		this.requestUrl = url;
		this.headers = headers;
		this.forceMultipartEntity = forceMultipartEntity;
	}

	public RequestParams(String url, Map<String, String> headers) {
		this(url,headers,false);
	}
	
	public String getRequestUrl() {
		return requestUrl;
	}
	
	public Map<String, String> getRequestDataMap() {
		return requestDataMap;
	}
	
	public void setRequestDataMap(Map<String, String> requestDataMap) {
		this.requestDataMap = requestDataMap;
	}
	
	public Map<String, String> getRequestFormPartDataMap() {
		return requestFormPartDataMap;
	}

	public void setRequestFormPartDataMap(Map<String, String> requestFormPartDataMap) {
		this.requestFormPartDataMap = requestFormPartDataMap;
	}

	public Map<String, byte[]> getRequestByteMap() {
		return requestByteMap;
	}
	
	public void setRequestByteMap(Map<String, byte[]> requestByteMap) {
		this.requestByteMap = requestByteMap;
	}
	
	public JSONObject getRequestJsonData() {
		return requestJsonData;
	}
	
	public void setRequestJsonData(JSONObject requestJsonData) {
		this.requestJsonData = requestJsonData;
	}
	
	List<FileWrapper> getFileParams() {
		return fileParams;
	}
	
	public String getRequestKey() {
		return requestKey;
	}
	
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}
	
	public Object getRequestExtData() {
		return requestExtData;
	}
	
	public void setRequestExtData(Object requestExtData) {
		this.requestExtData = requestExtData;
	}
	
	/**
	 * Silently skips a null or missing file; the list is created on first use.
	 */
	public void putFile(String key, File file, String contentType, String customFileName) throws FileNotFoundException {
		if (file != null && file.exists()) {
			if (fileParams == null)
				fileParams = new ArrayList<FileWrapper>();
			fileParams.add(new FileWrapper(key, file, contentType,customFileName));
		}
	}
	
	/**
	 * Adds an entry with no File, which still counts as a file part in isMultipartEntity.
	 */
	public void putNullFile(String key, String contentType, String customFileName) throws FileNotFoundException {
		if (fileParams == null)
			fileParams = new ArrayList<FileWrapper>();
		fileParams.add(new FileWrapper(key, null, contentType,customFileName));
	}

	/**
	 * Multipart is chosen when forced, when byte entries, the JSON object and file entries
	 * together number more than one, or when at least one of them appears with a non-empty
	 * requestDataMap; requestFormPartDataMap is not counted. Example: one file plus form fields
	 * {id=1} gives a count of 1 with a non-empty map, so the result is true. A JSON object alone
	 * gives 1 with no map, so the result is false.
	 */
	public boolean isMultipartEntity() {
		
		if (forceMultipartEntity) {
			return true;
		}

		int byteMapCount = requestByteMap != null ? requestByteMap.size() : 0;
		if (byteMapCount > 1) {
			return true;
		}
		
		// The JSON object counts as one more part.
		int count = requestJsonData != null ? byteMapCount + 1 : byteMapCount;
		if (count > 1) {
			return true;
		}
		
		int fileParamCount = fileParams != null ? count + fileParams.size() : count;
		if (fileParamCount > 1) {
			return true;
		}
		
		if (fileParamCount > 0 && requestDataMap != null && requestDataMap.size() > 0) {
			return true;
		}
		
		return false;
	}

	public boolean isEncryption() {
		return encryption;
	}

	public void setEncryption(boolean encryption) {
		this.encryption = encryption;
	}

	public boolean isFastMode() {
		return fastMode;
	}

	public void setFastMode(boolean fastMode) {
		this.fastMode = fastMode;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getExtHeaders() {
		return headersExt;
	}

	public void setExtHeaders(Map<String, String> headers) {
		this.headersExt = headers;
	}


	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public void setForceMultipartEntity(boolean forceMultipartEntity) {
		this.forceMultipartEntity = forceMultipartEntity;
	}


	public String getResultDataElement() {
		return resultDataElement;
	}

	public void setResultDataElement(String resultDataElement) {
		this.resultDataElement = resultDataElement;
	}

	/**
	 * One file part: the form key, the file (null when added by putNullFile), the content type and
	 * customFileName.
	 */
	static class FileWrapper {
		public final String key;
		public final File file;
		public final String contentType;
		public final String customFileName;

		public FileWrapper(String key, File file, String contentType,String customFileName) {
			super();
			this.key = key;
			this.file = file;
			this.contentType=contentType;
			this.customFileName=customFileName;
		}
	}

}
