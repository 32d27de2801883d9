/*
 * Reports a promotion outcome: a winning flag, a reward code, three state flags and a list of
 * Promotion items to share. Java serialization also writes share_contents, so that list and its
 * Promotion elements must be serializable for an instance to serialize.
 */
package velbeto.fandine.api.model;

import velbeto.fandine.model.Promotion;

import java.io.Serializable;
import java.util.List;

public class PromotionResult implements Serializable {

    private boolean winning;
    /**
     * Null when the reply carries no reward_code key.
     */
    private String reward_code;
    private boolean is_reward;
    private boolean is_redeemed;
    private boolean is_expired;

    private List<Promotion> share_contents;

    public boolean isWinning() {
        return winning;
    }

    public void setWinning(boolean winning) {
        this.winning = winning;
    }

    public String getReward_code() {
        return reward_code;
    }

    public void setReward_code(String reward_code) {
        this.reward_code = reward_code;
    }

    public List<Promotion> getShare_contents() {
        return share_contents;
    }

    public void setShare_contents(List<Promotion> share_contents) {
        this.share_contents = share_contents;
    }

    /**
     * The getter keeps the field's own name, is_reward(), instead of the isIs_reward form.
     */
    public boolean is_reward() {
        return is_reward;
    }

    public void setIs_reward(boolean is_reward) {
        this.is_reward = is_reward;
    }

    public boolean is_redeemed() {
        return is_redeemed;
    }

    public void setIs_redeemed(boolean is_redeemed) {
        this.is_redeemed = is_redeemed;
    }

    public boolean is_expired() {
        return is_expired;
    }

    public void setIs_expired(boolean is_expired) {
        this.is_expired = is_expired;
    }
}
