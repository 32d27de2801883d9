/*
 * Edits and reloads the signed-in user through blocking calls. Both methods store the result
 * through AuthService and then notify its listeners, so the cached user and any screen that
 * watches it match the server's answer. Any non-2xx response stops the method with an
 * HttpException.
 */
package velbeto.fandine.ui.model.impl;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.helpers.HttpException;
import velbeto.fandine.model.User;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.model.IUserModel;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserModelImpl implements IUserModel {
  @Override
  public User updateUser(String userId, String dispName, String avatarPath, String email) throws Exception {
    String filePath = null;
    // A non-empty avatarPath is first uploaded as a JPEG form part named file, and the url in the
    // reply becomes the new avatar. If the upload fails, the profile edit is never sent.
    if (!TextUtils.isEmpty(avatarPath)) {
      File file = new File(avatarPath);
      MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
      RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
      builder.addFormDataPart("file", file.getName(), photoBody);
      MultipartBody mBody = builder.build();

      Call<Map<String, String>> multiCall = HttpClient.getInstance().commentsApiService.uploadPhoto("MENU_ITEM", userId, mBody);
      Response<Map<String, String>> multiResp = multiCall.execute();
      if (!multiResp.isSuccessful()) {
        throw new HttpException(multiResp);
      } else {
        Map<String, String> map = multiResp.body();
        filePath = map.get("url");
      }

    }
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("dispName", dispName);
    // Without a new upload, avatarPath is left out of the request; dispName and email are always
    // put in the map, even when null.
    if (!TextUtils.isEmpty(filePath))
      map.put("avatarPath", filePath);
    map.put("email", email);
    Call<User> call = HttpClient.getInstance().oauthApiService.editUserProfile(userId, map);
    Response<User> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      User result = response.body();
      // Copies only the three edited fields onto the user that AuthService already holds, keeping
      // its other fields, then stores it and notifies listeners.
      User user = AuthService.getInstance().getUser();
      user.setDispName(result.getDispName());
      user.setAvatarPath(result.getAvatarPath());
      user.setEmail(result.getEmail());
      AuthService.getInstance().storeUser(user);
      AuthService.getInstance().notifyUserInfoReceived();
      return user;
    }
  }

  @Override
  public User refreshUser() throws IOException, HttpException {
    Call<User> call = HttpClient.getInstance().oauthApiService.getCurrentUser();
    Response<User> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      User user = response.body();
      AuthService.getInstance().storeUser(user);
      AuthService.getInstance().notifyUserInfoReceived();
      return user;
    }
  }
}
