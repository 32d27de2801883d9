package velbeto.fandine.api;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services of the backend. The api host ("https://api" + BASE_URL) serves all
 * services but the OAuth one, which is on the oauth host as in WebService. Every request carries
 * the stored access token; when the token has run out, WebService.getToken() refreshes it first.
 */
public class HttpClient {

    private static HttpClient instance;

    public OrderApiService orderApiService;
    public RestaurantApiService restaurantApiService;
    public OauthApiService oauthApiService;
    public CommentsApiService commentsApiService;
    public NewsfeedApiService newsfeedApiService;
    public PaymentApiService paymentApiService;
    public RewardsApiService rewardsApiService;
    public SearchApiService searchApiService;
    public MemberApiService memberApiService;

    private WebService webService;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private HttpClient() {
        Retrofit api = buildRetrofit("api" + ConstantsNetwork.BASE_URL);
        orderApiService = api.create(OrderApiService.class);
        restaurantApiService = api.create(RestaurantApiService.class);
        commentsApiService = api.create(CommentsApiService.class);
        newsfeedApiService = api.create(NewsfeedApiService.class);
        paymentApiService = api.create(PaymentApiService.class);
        rewardsApiService = api.create(RewardsApiService.class);
        searchApiService = api.create(SearchApiService.class);
        memberApiService = api.create(MemberApiService.class);
        oauthApiService = buildRetrofit("oauth" + ConstantsNetwork.BASE_URL).create(OauthApiService.class);
    }

    private Retrofit buildRetrofit(String host) {
        OkHttpClient client = getUnsafeOkHttpClient(host)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(withToken(chain.request()));
                    }
                })
                .build();
        // Callbacks of enqueued calls run on the main thread, as Retrofit does by itself on
        // Android (which it tells by the VM's name, not so under a JVM host).
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://" + host)
                .client(client)
                .callbackExecutor(main::post)
                .build();
    }

    private Request withToken(Request request) throws IOException {
        SharedPreferences prefs = WebService.getSharedPrefs();
        String token = prefs.getString("prefs_token", "");
        if (!TextUtils.isEmpty(token) && prefs.getLong("prefs_expire", 0L) <= new Date().getTime()) {
            token = getWebService().getToken();
        }
        if (TextUtils.isEmpty(token)) {
            return request;
        }
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    private synchronized WebService getWebService() {
        if (webService == null) {
            webService = new WebService();
        }
        return webService;
    }

    /**
     * A client for "host[:port]" that checks the host's certificate and name against the
     * platform's trusted certificates, as OkHttp does by default. Names under ".localhost" resolve
     * to this machine (RFC 6761).
     */
    public OkHttpClient.Builder getUnsafeOkHttpClient(String host) {
        return new OkHttpClient.Builder()
                .dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String name) throws UnknownHostException {
                        if (name.equals("localhost") || name.endsWith(".localhost")) {
                            return Collections.singletonList(InetAddress.getLoopbackAddress());
                        }
                        return Dns.SYSTEM.lookup(name);
                    }
                });
    }
}
