/*
 * Process-wide holder for market types, areas, app configuration and the selected country. init
 * starts two loads on the io scheduler and delivers them on the Android main thread, logging any
 * error. setAreaList and setAppConfigure update their objects in place under the instance lock, so
 * a list or configuration handed out earlier by a getter sees later changes. setMarketTypes
 * instead swaps the reference, and clear empties both lists but keeps the configuration and
 * country.
 */
package velbeto.fandine.services;

import velbeto.fandine.model.AppConfigure;
import velbeto.fandine.model.Area;
import velbeto.fandine.model.MarketType;
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl;
import velbeto.fandine.utils.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GlobalDataService {

  private static volatile GlobalDataService instance;

  /**
   * Double-checked locking; volatile makes sure a thread that sees a non-null instance sees a
   * fully built one.
   */
  public static GlobalDataService getInstance() {
    if (instance == null) {
      synchronized (GlobalDataService.class) {
        if (instance == null) {
          instance = new GlobalDataService();
        }
      }
    }
    return instance;
  }

  public void init() {
    // fromCallable passes any exception thrown by getMarketList to onError.
    Observable.fromCallable(new Callable<List<MarketType>>() {
      @Override
      public List<MarketType> call() throws Exception {
        return new GlobalDataModelImpl().getMarketList();
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<List<MarketType>>() {
          @Override
          public void onNext(List<MarketType> value) {
          }

          @Override
          public void onError(Throwable e) {
            L.e(e);
          }

          @Override
          public void onComplete() {
          }
        });

    // The explicit try/catch forwards a failure of getAppConfigure to onError instead of letting
    // it escape subscribe.
    Observable.create(new ObservableOnSubscribe<AppConfigure>() {
      @Override
      public void subscribe(ObservableEmitter<AppConfigure> e) throws Exception {
        try {
          AppConfigure appConfigure = new GlobalDataModelImpl().getAppConfigure();
          e.onNext(appConfigure);
          e.onComplete();
        } catch (Exception exception) {
          e.onError(exception);
        }
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableObserver<AppConfigure>() {
          @Override
          public void onNext(AppConfigure value) {
          }

          @Override
          public void onError(Throwable e) {
            L.e(e);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  private List<Area> areaList = new ArrayList<>();
  private List<MarketType> marketTypes = new ArrayList<>();
  private AppConfigure appConfigure = new AppConfigure();
  /**
   * The country value until setSwitchedCountry is called.
   */
  private String switchedCountry = "Canada";

  public List<Area> getAreaList() {
    return areaList;
  }

  /**
   * Null or empty input is ignored, so the previous areas stay. Otherwise the same list object is
   * refilled.
   */
  public synchronized void setAreaList(List<Area> areas) {
    if (areas == null || areas.isEmpty()) return;

    areaList.clear();
    areaList.addAll(areas);
  }

  public AppConfigure getAppConfigure() {
    return appConfigure;
  }

  /**
   * Copies exactly these nine fields into the existing object rather than swapping it, so earlier
   * getAppConfigure callers see the new values.
   */
  public synchronized void setAppConfigure(AppConfigure configure) {
    appConfigure.setRegion_replace_city(configure.getRegion_replace_city());
    appConfigure.setCan_withdraw(configure.getCan_withdraw());
    appConfigure.setFans_url(configure.getFans_url());
    appConfigure.setNew_yueba_url(configure.getNew_yueba_url());
    appConfigure.setLatest_version(configure.getLatest_version());
    appConfigure.setPromotions(configure.getPromotions());
    appConfigure.setRedeem(configure.getRedeem());
    appConfigure.setYueba(configure.getYueba());
    appConfigure.setActivity(configure.getActivity());
  }

  public List<MarketType> getMarketTypes() {
    return marketTypes;
  }

  /**
   * Unlike setAreaList, this replaces the list reference and takes no lock, so a list fetched
   * earlier keeps its old contents.
   */
  public void setMarketTypes(List<MarketType> marketTypes) {
    this.marketTypes = marketTypes;
  }

  public String getSwitchedCountry() {
    return switchedCountry;
  }

  public void setSwitchedCountry(String switchedCountry) {
    this.switchedCountry = switchedCountry;
  }

  /**
   * Empties both lists in place; appConfigure and switchedCountry are left unchanged.
   */
  public synchronized void clear(){
    areaList.clear();
    marketTypes.clear();
  }
}
