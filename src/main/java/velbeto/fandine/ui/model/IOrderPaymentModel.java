/*
 * Contract for a blocking fetch of a user's gold dollar balance.
 */
package velbeto.fandine.ui.model;

import velbeto.fandine.helpers.HttpException;

import java.io.IOException;

public interface IOrderPaymentModel extends IModelInterface {

  double getGoldDollars(String userId) throws IOException, HttpException;

}
