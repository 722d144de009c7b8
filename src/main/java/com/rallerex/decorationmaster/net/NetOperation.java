package com.rallerex.decorationmaster.net;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 以POST方式访问服务器，返回响应内容
 */
public class NetOperation {
	private static final String CHARSET = "UTF-8";

	// 提交UTF-8编码的表单
	public static String httpPost(String url, List<NameValuePair> params)
			throws ClientProtocolException, IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, CHARSET));
		return execute(post);
	}

	// 不带参数提交
	public static String httpPost(String url) throws ClientProtocolException, IOException {
		return httpPost(url, new ArrayList<NameValuePair>());
	}

	// 以multipart方式提交文字参数和图片文件
	public static String uploadSubmit(String url, Map<String, String> params, File... files)
			throws ClientProtocolException, IOException {
		ContentType text = ContentType.create("text/plain", Charset.forName(CHARSET));
		MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setCharset(Charset.forName(CHARSET));
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addTextBody(param.getKey(), param.getValue() == null ? "" : param.getValue(), text);
		}
		for (File file : files) {
			builder.addBinaryBody("file", file, ContentType.create("image/jpeg"), file.getName());
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(builder.build());
		return execute(post);
	}

	private static String execute(HttpPost post) throws ClientProtocolException, IOException {
		CloseableHttpClient client = HttpClients.createDefault();
		try {
			CloseableHttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			return entity == null ? null : EntityUtils.toString(entity, CHARSET);
		} finally {
			client.close();
		}
	}
}
