/*
 * Builds the Retrofit ApiService lazily and rebuilds it whenever the stored base URL differs from
 * the one it was built for, so setBaseUrl only takes effect at the next getApi call. Every request
 * gets a uid header from an OkHttp interceptor. Every response body passes through
 * EnvelopeConverterFactory, which is added before the Gson factory; Retrofit asks converter
 * factories in order, so the envelope converter handles all bodies and the Gson factory is never
 * reached for responses.
 */
package com.meldatra.tmyl.comm.helper;

import com.comm.lib.prefs.PreferenceManager;
import com.comm.lib.network.callback.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.meldatra.tmyl.R;
import com.meldatra.tmyl.comm.ToastHelper;
import com.meldatra.tmyl.comm.UserManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client. Its base URL is the "api_base_url" preference, by default R.string.api_base_url.
 * Answers come as {"code":0,"message":"","data":...}: the data is decoded, a non-zero code becomes
 * an ApiError carrying the server's message.
 */
public class ApiClient {
    public static final String KEY_BASE_URL = "api_base_url";
    private static ApiService api;
    private static String apiUrl;

    public static synchronized ApiService getApi() {
        // Read on every call, so a preference change is picked up at once; the fallback text needs
        // ToastHelper.init to have run.
        String url = PreferenceManager.getInstance().getString(KEY_BASE_URL,
                ToastHelper.getAppContext().getString(R.string.api_base_url));
        // apiUrl is the URL the cached service was built with; a mismatch forces a full rebuild.
        if (api == null || !url.equals(apiUrl)) {
            // The rebuild makes a new OkHttpClient too. The interceptor looks the user up on each
            // request, so a later setUser changes the uid header without a rebuild.
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    // The signed-in user's id goes with every call (no sign-in token in this build).
                    .client(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("uid", String.valueOf(UserManager.getInstance().getUser().getId())).build())).build())
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(JsonHelper.getInstance().getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiUrl = url;
        }
        return api;
    }

    /** Points the client at another backend (the start and tests give their server's URL). */
    public static void setBaseUrl(String url) {
        PreferenceManager.getInstance().putString(KEY_BASE_URL, url);
    }

    static class EnvelopeConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Resolved once per declared response type, when Retrofit builds that method's
            // converter, and reused for every body.
            TypeAdapter<?> adapter = JsonHelper.getInstance().getGson().getAdapter(TypeToken.get(type));
            return body -> {
                try {
                    JsonObject answer = JsonParser.parseString(body.string()).getAsJsonObject();
                    // The answer must hold code and message; for example {"code":3,"message":"no
                    // seat"} ends in ApiError("no seat"), and data is never read.
                    if (answer.get("code").getAsInt() != 0) {
                        throw new ApiError(answer.get("message").getAsString());
                    }
                    JsonElement data = answer.get("data");
                    // A missing or JSON-null data decodes from an empty object, so an
                    // Observable<Object> call still emits a value instead of null, which RxJava 2
                    // would not accept.
                    return adapter.fromJsonTree(data == null || data.isJsonNull() ? new JsonObject() : data);
                } finally {
                    // Closes the body whether decoding succeeds or throws.
                    body.close();
                }
            };
        }
    }
}
