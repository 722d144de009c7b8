package com.rallerex.decorationmaster.enity;

import java.util.List;

/**
 * 分页列表，allPage为总页数
 */
public class ArticleList {
	private String allPage;
	private List<Article> articles;

	public String getAllPage() {
		return allPage;
	}

	public List<Article> getArticles() {
		return articles;
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}
}
