package com.cydezo.gobumprpartner.support;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This class is used to create an object for Retrofit.
 */
public class RetrofitClient {

  /**
   * Used to create and return the retrofit object.
   */
  public static Retrofit createRetrofit() {
    Retrofit retrofit = null;
    // Returns null if the builder throws, for example on an invalid base URL. A new instance is
    // built on every call.
    try {
      retrofit = new Retrofit
          .Builder()
          .baseUrl(AppHelper.BASE_URL)
          .addConverterFactory(GsonConverterFactory.create())
          .build();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return retrofit;
  }
}
