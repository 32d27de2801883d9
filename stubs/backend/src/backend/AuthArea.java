// Stands in for the app's backend: accounts, sign-in and OAuth tokens (OauthApiService).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Registration stores a user and a password hash; signing in checks them and issues access and
 * refresh tokens that expire. Captcha and SMS codes are made per request and written to the log.
 */
class AuthArea implements BackendServer.Area {

    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final State s;

    AuthArea(State state) {
        this.s = state;
    }

    @Override
    public void register(BackendServer r) {
        r.on("POST", "/oauth/token", this::token);
        r.on("POST", "/oauth/logout", c -> {
            s.accessTokens.remove(c.field("access_token"));
            s.refreshTokens.remove(c.field("refresh_token"));
            return null;
        });
        r.on("GET", "/v1/me", Call::user);
        r.on("PUT", "/v1/users/{user_id}", c -> {
            JsonObject user = c.user("user_id");
            for (String key : new String[]{"dispName", "avatarPath", "email", "city", "mobType"}) {
                if (c.field(key) != null) user.addProperty(key, c.field(key));
            }
            return user;
        });
        r.on("GET", "/v1/captcha", this::captcha);
        r.on("POST", "/v1/mobiles/{mobile}/verification_codes", c -> {
            checkCaptcha(c);
            if (s.userByMobile(c.path("mobile")) != null) throw new ApiError(409, "mobile_registered", "this mobile is already registered");
            return sendCode(c.path("mobile"));
        });
        r.on("POST", "/v1/users/check", c -> {
            if (s.userByMobile(c.required("mobile")) != null) throw new ApiError(409, "mobile_registered", "this mobile is already registered");
            c.required("dispName");
            c.required("password");
            return null;
        });
        r.on("POST", "/v1/users", this::signUp);
        r.on("POST", "/v1/mobiles/{mobile}/password_reset_codes", c -> {
            checkCaptcha(c);
            if (s.userByMobile(c.path("mobile")) == null) throw new ApiError(404, "not_found", "no account with this mobile");
            return sendCode(c.path("mobile"));
        });
        r.on("PUT", "/v1/mobiles/{mobile}/password", c -> {
            JsonObject user = s.userByMobile(c.path("mobile"));
            if (user == null) throw new ApiError(404, "not_found", "no account with this mobile");
            checkCode(c.path("mobile"), c.field("verification_code"));
            s.passwordHashes.put(State.str(user, "id"), s.hash(c.required("new_password")));
            return null;
        });
        r.on("POST", "/v1/mobiles/{mobile}/merge_code", c -> {
            checkCaptcha(c);
            sendCode(c.path("mobile"));
            JsonObject answer = new JsonObject();
            answer.addProperty("has_registered", s.userByMobile(c.path("mobile")) != null);
            return answer;
        });
        r.on("POST", "/v1/bind_mobile", this::bindMobile);
        r.on("PUT", "/v1/users/{user_id}/push/{status}", c -> {
            c.user("user_id").addProperty("push", c.path("status"));
            s.log("push " + c.path("status") + " for user " + c.path("user_id"));
            return null;
        });
        r.on("POST", "/v1/users/{user_id}/push_tokens", c -> {
            JsonObject user = c.user("user_id");
            user.addProperty("push_device_token", c.query("device_token"));
            user.addProperty("push_device_id", c.query("device_id"));
            s.log("push token for user " + c.path("user_id") + ": " + c.query("device_token") + " (" + c.query("mobile_brand") + ")");
            return null;
        });
        r.on("POST", "/v1/users/{user_id}/invitation_code", this::enterInvitationCode);
        r.on("PUT", "/v1/users/{user_id}/read_message", c -> {
            c.user("user_id").addProperty("read_message_time", State.now());
            return null;
        });
        r.on("GET", "/v1/users/{user_id}/invited_friends", c -> {
            String me = State.str(c.user("user_id"), "id");
            JsonArray list = new JsonArray();
            for (JsonObject u : s.users.values()) {
                if (!me.equals(State.str(u, "inviter_id"))) continue;
                JsonObject friend = new JsonObject();
                friend.addProperty("invitee_user_id", State.str(u, "id"));
                friend.addProperty("invitee_time", State.str(u, "invitation_time"));
                friend.addProperty("invitee_user_name", State.str(u, "dispName"));
                friend.addProperty("invitee_user_avatar_path", State.str(u, "avatarPath"));
                friend.addProperty("invitee_flag", true);
                list.add(friend);
            }
            return list;
        });
    }

    /** The OAuth token endpoint: the password grant (username + password) and the refresh grant. */
    private Object token(Call c) {
        String grant = c.required("grant_type");
        if ("refresh_token".equals(grant)) {
            String[] t = s.refreshTokens.remove(c.required("refresh_token"));
            if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) {
                throw new ApiError(400, "invalid_grant", "the refresh token is not valid");
            }
            return s.issueTokens(s.userById(t[0]));
        }
        if (!"password".equals(grant)) throw new ApiError(400, "unsupported_grant_type", grant);
        String username = c.required("username");
        JsonObject user = null;
        for (JsonObject u : s.users.values()) {
            String mobile = State.str(u, "mobile");
            if (username.equals(State.str(u, "username")) || username.equals(mobile)
                    || mobile.startsWith("86") && username.equals(mobile.substring(2))) user = u;
        }
        if (user == null || !s.hash(c.required("password")).equals(s.passwordHashes.get(State.str(user, "id")))) {
            throw new ApiError(400, "invalid_grant", "wrong account or password");
        }
        return s.issueTokens(user);
    }

    private Object captcha(Call c) {
        String code = s.randomCode(CAPTCHA_LETTERS, 4);
        String id = s.randomToken();
        s.captchas.put(id, new String[]{code, c.query("type")});
        s.log("captcha " + id + " (" + c.query("type") + "): " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("catpchaId", id);
        answer.addProperty("svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">"
                + "<rect width=\"120\" height=\"40\" fill=\"#EEEEEE\"/>"
                + "<text x=\"14\" y=\"29\" font-size=\"24\" font-family=\"monospace\" fill=\"#333333\">" + code + "</text></svg>");
        return answer;
    }

    /** A captcha is good for one try. */
    private void checkCaptcha(Call c) {
        String[] captcha = s.captchas.remove(c.query("captcha_id") == null ? "" : c.query("captcha_id"));
        if (captcha == null || !captcha[0].equalsIgnoreCase(c.query("captcha"))) {
            throw new ApiError(400, "invalid_captcha", "the picture code is wrong");
        }
    }

    private Object sendCode(String mobile) {
        String code = s.randomCode("0123456789", 6);
        s.smsCodes.put(mobile, code);
        s.log("sms code for " + mobile + ": " + code);
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (code == null || !code.equals(s.smsCodes.get(mobile))) {
            throw new ApiError(400, "invalid_verification_code", "the verification code is wrong");
        }
        s.smsCodes.remove(mobile);
    }

    private Object signUp(Call c) {
        String mobile = c.required("mobile");
        if (s.userByMobile(mobile) != null) throw new ApiError(409, "mobile_registered", "this mobile is already registered");
        checkCode(mobile, c.field("verification_code"));
        JsonObject user = newUser(s, mobile, c.required("dispName"), c.field("email"), c.required("password"));
        if (c.field("mobType") != null) user.addProperty("mobType", c.field("mobType"));
        JsonObject answer = new JsonObject();
        answer.add("token", s.issueTokens(user));
        return answer;
    }

    private Object bindMobile(Call c) {
        JsonObject me = c.user();
        String mobile = c.required("mobile");
        checkCode(mobile, c.field("verification_code"));
        JsonObject owner = s.userByMobile(mobile);
        if (owner != null) {
            // The code sent to the mobile proves it is the caller's: the app asks no password then.
            me = owner;
        } else {
            me.addProperty("mobile", mobile);
            me.addProperty("username", "MOBILE:" + mobile);
            s.passwordHashes.put(State.str(me, "id"), s.hash(c.required("password")));
        }
        JsonObject answer = new JsonObject();
        answer.add("token", s.issueTokens(me));
        return answer;
    }

    /** The path names the signed-in user by mobile, else email, else id, as the app sends it. */
    private Object enterInvitationCode(Call c) {
        JsonObject me = c.user();
        String who = c.path("user_id");
        if (!who.equals(State.str(me, "mobile")) && !who.equals(State.str(me, "email")) && !who.equals(State.str(me, "id"))) {
            throw new ApiError(403, "forbidden", "not your account");
        }
        String code = c.query("code") == null ? "" : c.query("code").toUpperCase();
        JsonObject inviter = null;
        for (JsonObject u : s.users.values()) if (code.equals(State.str(u, "invitationCode")) && u != me) inviter = u;
        String shopName = null;
        for (JsonObject shop : s.shops.values()) {
            if (code.equals(State.str(shop, "owner_invitation_code"))) shopName = State.name(shop.get("longNames"), null);
        }
        JsonObject answer = new JsonObject();
        boolean valid = !State.bool(me, "is_invitation_code_entered") && (inviter != null || shopName != null);
        answer.addProperty("validResult", valid);
        if (!valid) return answer;
        me.addProperty("is_invitation_code_entered", true);
        JsonObject inviterInfo = new JsonObject();
        inviterInfo.addProperty("dispName", inviter != null ? State.str(inviter, "dispName") : shopName);
        inviterInfo.addProperty("invitationCode", code);
        me.add("inviter", inviterInfo);
        if (inviter != null) {
            me.addProperty("inviter_id", State.str(inviter, "id"));
            me.addProperty("invitation_time", State.now());
            inviter.addProperty("invited_user_count", inviter.get("invited_user_count").getAsInt() + 1);
        }
        return answer;
    }

    /** Stores a new user with the password's hash, in the app's User shape. */
    static JsonObject newUser(State s, String mobile, String name, String email, String password) {
        JsonObject user = new JsonObject();
        String id = s.newId();
        String code;
        do {
            code = s.randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (codeTaken(s.users, code));
        user.addProperty("id", id);
        user.addProperty("username", "MOBILE:" + mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("dispName", name);
        user.addProperty("email", email == null ? "" : email);
        user.addProperty("authType", "MOBILE");
        user.addProperty("mobType", "ANDROID");
        user.addProperty("avatarPath", "");
        user.addProperty("invitationCode", code);
        user.addProperty("short_invite_url", "https://h5" + s.server.baseUrl() + "/i/" + code);
        user.addProperty("has_registered", true);
        user.addProperty("is_invitation_code_entered", false);
        user.addProperty("blue_dollar", 0);
        user.addProperty("gold_dollar", 0);
        user.addProperty("invited_user_count", 0);
        user.addProperty("invited_restaurant_count", 0);
        JsonObject card = new JsonObject();
        card.addProperty("status", "INACTIVE");
        user.add("vip_card", card);
        s.users.put(id, user);
        s.passwordHashes.put(id, s.hash(password));
        s.message(id, "Welcome, " + name + "!", "欢迎你，" + name + "！", null);
        return user;
    }

    private static boolean codeTaken(Map<String, JsonObject> users, String code) {
        for (JsonObject u : users.values()) if (code.equals(State.str(u, "invitationCode"))) return true;
        return false;
    }
}
