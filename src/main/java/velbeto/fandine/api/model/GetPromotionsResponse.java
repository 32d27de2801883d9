package velbeto.fandine.api.model;

import velbeto.fandine.model.Promotion;

/**
 * One promotion of the promotions list, also parsed from the JSON the promotion pages hand over.
 */
public class GetPromotionsResponse {

    private String start_time;
    private Promotion promotion_page;

    public String getStart_time() {
        return start_time;
    }

    public Promotion getPromotion_page() {
        return promotion_page;
    }
}
