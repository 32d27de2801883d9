/*
 * Contract for app-wide data: blocking fetches of app configuration, city areas, market types and
 * the new-message flag, which throw on I/O or HTTP failure, plus local country and currency
 * lookups.
 */
package velbeto.fandine.ui.model;

import velbeto.fandine.helpers.HttpException;
import velbeto.fandine.model.AppConfigure;
import velbeto.fandine.model.Area;
import velbeto.fandine.model.MarketType;

import java.io.IOException;
import java.util.List;

public interface IGlobalDataModel extends IModelInterface {

  AppConfigure getAppConfigure() throws IOException, HttpException;

  List<Area> getCityList() throws IOException, HttpException;

  boolean isHasNewMessage(String userId, String merchantOrderId) throws IOException, HttpException;

  String getCountryCode();

  String getCurrency();

  List<MarketType> getMarketList() throws IOException, HttpException;

}
