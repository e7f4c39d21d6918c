/*
 * Retrofit endpoints: the config uses a fixed path under the client's base URL, while horoscope
 * requests take a full URL per call.
 */
package com.cyrafen.retrofm.api;

import com.cyrafen.retrofm.model.Config;
import com.cyrafen.retrofm.model.Horoscope;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Api {

	@GET("online/mobile_app/conf-https.json")
	Call<Config> getConfig();

	@GET
	Call<List<Horoscope>> getHoroscope(@Url String url);
}
