/*
 * Keeps one MQTT connection per process and routes the signed-in user's messages to push handlers.
 * connect opens the link on a new thread. startWork subscribes to /user/<id> once connected;
 * otherwise it sets needSubscribe, so that the next successful connect subscribes. A successful
 * subscribe registers the stored device push token with the backend, which then switches push on,
 * while stopWork unsubscribes and switches it off. Messages on the current user's topic are parsed
 * into Push and handed to the strategy from PushStrategyBuilder.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.model.Push;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {
    /**
     * Created lazily by getInstance. The synchronized getter stops two threads from each building
     * a client.
     */
    private static MqttManager instance;
    /**
     * Set by startWork when it is called before the connection is up, and cleared after a
     * subscribe succeeds. connect's completion checks it to run the deferred subscribe.
     */
    private final AtomicBoolean needSubscribe = new AtomicBoolean();
    /**
     * Bound once, at construction, to the broker URI from MqttConstants, with the device ID as
     * client ID. A later environment change does not move this client.
     */
    private final MqttAndroidClient mqttAndroidClient;

    public synchronized static MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    private MqttManager() {
        this.mqttAndroidClient = new MqttAndroidClient(FanDineApplication.getAppContext(), MqttConstants.SERVER_URI, Utils.getDeviceID());
        mqttAndroidClient.setCallback(new MyMqttCallbackExtended());
    }

    /**
     * Wraps Paho's asynchronous connect in an Observable run on a fresh thread. The emitter
     * completes or errors only from the Paho callback, not when connect returns.
     */
    public void connect() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> subscriber) throws Exception {

                MqttConnectOptions options = new MqttConnectOptions();
                // Automatic reconnect lets Paho restore a dropped link without another connect
                // call. With clean session off, the broker keeps this client ID's subscriptions
                // and queued QoS 1 messages.
                options.setAutomaticReconnect(true);
                options.setCleanSession(false);
                options.setUserName(MqttConstants.USERNAME);
                // PASSWORD must already be set by MqttConstants.changeEnv. A null value throws
                // here, and Observable.create routes that exception to the onError below.
                options.setPassword(MqttConstants.PASSWORD.toCharArray());
                options.setKeepAliveInterval(MqttConstants.KEEP_ALIVE_INTERVAL);
                options.setConnectionTimeout(MqttConstants.CONNECTION_TIMEOUT);

                L.i("MQTT server connecting...");
                try {
                    mqttAndroidClient.connect(options, null,
                            new IMqttActionListener() {
                                @Override
                                public void onSuccess(IMqttToken asyncActionToken) {
                                    // After connecting, messages published while the link is down
                                    // are held in memory, up to 100, and not persisted. With
                                    // delete-oldest off, a full buffer refuses new messages
                                    // instead of dropping old ones.
                                    DisconnectedBufferOptions buffer = new DisconnectedBufferOptions();
                                    buffer.setBufferEnabled(true);
                                    buffer.setBufferSize(100);
                                    buffer.setPersistBuffer(false);
                                    buffer.setDeleteOldestMessages(false);
                                    mqttAndroidClient.setBufferOpts(buffer);
                                    subscriber.onComplete();
                                }

                                @Override
                                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                    L.e(exception);
                                    subscriber.onError(exception);
                                }
                            });
                } catch (MqttException e) {
                    // A synchronous MqttException is only logged, so this Observable neither
                    // completes nor errors for it.
                    L.e(e);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                L.e("MQTT server connect failed :" + e);
            }

            @Override
            public void onComplete() {
                L.i("MQTT server connected");
                // A startWork call that arrived before the link was up is carried out here.
                if (needSubscribe.get()) {
                    startWork();
                }
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Needs a connected client; otherwise it only records the request and returns, relying on
     * connect's completion to call it again. For user 42 the topic is /user/42, the same format
     * messageArrived compares incoming topics against.
     */
    public void startWork() {
        if (!mqttAndroidClient.isConnected()) {
            needSubscribe.set(true);
            return;
        }
        final String userId = AuthService.getInstance().getUser().getId();
        final String subscribeTopic = String.format("/user/%s", userId);
        L.i("MQTT subscribeTopic:"+subscribeTopic);

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                try {
                    mqttAndroidClient.subscribe(subscribeTopic, MqttConstants.QOS_LEVEL, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            // The flag is cleared only on success, so a pending request stays set
                            // if the subscribe fails.
                            needSubscribe.set(false);
                            // Token registration follows the subscribe, so the backend receives
                            // the device token only once this user's topic is live.
                            registerPushToken(userId);
                            e.onComplete();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            // A failure is only logged, and the emitter is left open.
                            L.e(exception);
                        }
                    });
                } catch (MqttException e1) {
                    L.e(e1);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                L.i("MQTT subscribe onFailure  " + subscribeTopic);
            }

            @Override
            public void onComplete() {
                L.i("MQTT subscribe onSuccess  " + subscribeTopic);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * Takes the user ID as an argument instead of reading AuthService, and does not check the
     * connection first. Once the broker confirms the unsubscribe, push is switched off for that
     * user on the backend.
     */
    public void stopWork(final String userId) {
        final String unSubscribeTopic = String.format("/user/%s", userId);
        L.i("MQTT subscribeTopic:"+unSubscribeTopic);

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                try {
                    mqttAndroidClient.unsubscribe(unSubscribeTopic, null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            togglePushStatus(userId, false);
                            e.onComplete();
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                            L.e(exception);
                        }
                    });
                } catch (MqttException e1) {
                    L.e(e1);
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                L.i("MQTT unsubscribe onFailure  " + unSubscribeTopic);
            }

            @Override
            public void onComplete() {
                L.i("MQTT unsubscribe onSuccess  " + unSubscribeTopic);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * The connection callbacks only log, since reconnecting is left to Paho's automatic reconnect.
     * messageArrived is where pushes enter the app.
     */
    private class MyMqttCallbackExtended implements MqttCallbackExtended {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            L.i("MQTT connectComplete");
        }

        @Override
        public void connectionLost(Throwable throwable) {
            L.e("MQTT connectionLost" + throwable);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // MqttMessage.toString returns the payload bytes decoded as a string. An empty payload
            // is dropped before any parsing.
            String content = message.toString();

            if (TextUtils.isEmpty(content)) return;

            L.i(String.format("got message from topic: %s, content:\n%s", topic, content));
            try {
                // Drops messages from any topic other than the signed-in user's own. If reading
                // the user throws, the message is dropped too.
                String currentTopic = String.format("/user/%s", AuthService.getInstance().getUser().getId());
                if (!currentTopic.equals(topic)) {
                    L.i("MQTT 订阅主题不同，不处理");
                    return;
                }
            } catch (Exception e) {
                L.e(e);
                return;
            }
            handlePush(content);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    }

    /**
     * Asks the backend through the OAuth API to turn push on or off for a user. The outcome is
     * only logged on the main thread, with no retry.
     */
    private void togglePushStatus(final String userId, final boolean isEnable) {
        HttpClient.getInstance().oauthApiService.togglePush(userId, isEnable ? "on" : "off")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        L.i("User:" + userId + "  , togglePushStatus status success:" + isEnable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.i("User:" + userId + "  , togglePushStatus status failed:" + isEnable);
                    }
                });
    }


    private void registerPush(final String userId) {
        final String baiduUserId = Utils.getDeviceID();
        final String baiduChannelId = Utils.getDeviceID();
        final String registerDescription = String.format("userId: %s, baiduUserId: %s, baiduChannelId: %s", userId, baiduUserId, baiduChannelId);

        if (TextUtils.isEmpty(userId)) return;
        String locale = FanDineApplication.getAppContext().getResources().getConfiguration().locale.toString().contains("en_US") ? "en_US" : "zh_CN";
        HttpClient.getInstance().oauthApiService.registerPush(userId, baiduUserId, baiduChannelId, locale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        L.d("Register baidu push for %s success", registerDescription);
                        togglePushStatus(userId, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("Register baidu push for %s failed", registerDescription);
                        L.e(e);
                        Utils.showErrorHint(e);
                    }
                });
    }

    /**
     * Reads the token that the vendor receivers store under extra_push_token. When the user ID or
     * the token is empty it sends nothing, so a call made from startWork before a token exists
     * does nothing, and the receivers call again once they have stored one.
     */
    public void registerPushToken(final String userId) {

        final String deviceToken = WebService.getSharedPrefs().getString("extra_push_token", "");

        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(deviceToken)) return;
        final String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        // The brand is sent upper-cased, so a Build.BRAND of oppo goes out as OPPO. deviceId comes
        // from the cloud push service, not from Utils.
        final String mobileBrand = Build.BRAND.toUpperCase();
        final String registerDescription = String.format("userId: %s, deviceToken: %s, deviceId: %s, mobileBrand: %s", userId, deviceToken, deviceId, mobileBrand);

        HttpClient.getInstance().oauthApiService.registerPushToken(userId, deviceToken, deviceId, mobileBrand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        L.d("Register push token for %s success", registerDescription);
                        // Push is enabled only after registration succeeds, so the backend holds
                        // the token before the enable request reaches it.
                        togglePushStatus(userId, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.d("Register push token for %s failed", registerDescription);
                        L.e(e);
                        // A failed registration is also reported to the user through an error
                        // hint.
                        Utils.showErrorHint(e);
                    }
                });
    }

    /**
     * Parses the JSON payload into Push and runs the strategy PushStrategyBuilder returns for it.
     * Any exception from parsing, choosing or executing is logged and the message is dropped, so
     * no bad payload escapes into the MQTT callback.
     */
    private static void handlePush(String message) {

        try {
            Push push = new Gson().fromJson(message, Push.class);
            IPushStrategy pushStrategy = PushStrategyBuilder.INSTANCE.build(push);
            pushStrategy.execute(push);
        } catch (Exception e) {
            L.e(e);
        }

    }
}
