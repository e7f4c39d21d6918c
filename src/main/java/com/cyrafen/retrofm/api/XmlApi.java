/*
 * Retrofit endpoints for banner and news documents, each fetched from a full URL supplied by the
 * caller.
 */
package com.cyrafen.retrofm.api;

import com.cyrafen.retrofm.model.banner.MainRoot;
import com.cyrafen.retrofm.model.news.Feed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface XmlApi {

	@GET
	Call<MainRoot> getBanner(@Url String url);

	@GET
	Call<Feed> getNews(@Url String url);
}
