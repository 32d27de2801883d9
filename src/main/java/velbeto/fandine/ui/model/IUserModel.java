/*
 * Contract for blocking user profile edits and reloads; unlike the other models it does not extend
 * IModelInterface.
 */
package velbeto.fandine.ui.model;

import velbeto.fandine.helpers.HttpException;
import velbeto.fandine.model.User;

import java.io.IOException;

public interface IUserModel {
  User updateUser(String userId, String dispName, String avatarPath, String email) throws Exception;

  User refreshUser() throws IOException, HttpException;
}
