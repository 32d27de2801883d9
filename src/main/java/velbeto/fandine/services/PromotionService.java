/*
 * Holds the promotion list in a lazily created singleton; the first entry counts as the current
 * promotion.
 */
package velbeto.fandine.services;

import velbeto.fandine.model.Promotion;

import java.util.ArrayList;
import java.util.List;

public class PromotionService {

  public static final String EAT_TOGETHER_CODE = "0136af226d49679df07b7187c225f9f4";
  public static final String INVITE_GET_MONEY_CODE = "58bc4f8e04280090cf809ed02943ebe8";

  private static volatile PromotionService instance;

  public static PromotionService getInstance() {
    if (instance == null) {
      synchronized (PromotionService.class) {
        if (instance == null) {
          instance = new PromotionService();
        }
      }
    }
    return instance;
  }


  private List<Promotion> promotionList = new ArrayList<>();

  /**
   * Returns null for an empty list, otherwise the element at index 0.
   */
  public synchronized Promotion getCurrentPromotion() {
    if (promotionList.isEmpty()) {
      return null;
    } else {
      return promotionList.get(0);
    }
  }

  /**
   * Clears and refills the same list object rather than keeping the caller's list.
   */
  public synchronized void setPromotionList(List<Promotion> promotions) {
    promotionList.clear();
    promotionList.addAll(promotions);
  }

  /**
   * Reads the list without the lock the other two methods take.
   */
  public boolean hasPromotion() {
    return !promotionList.isEmpty();
  }
}
