/*
 * Pairs a list of day strings with a map from string keys to lists of strings; both start null and
 * are stored and returned by reference.
 */
package velbeto.fandine.model.restaurant;

import java.util.List;
import java.util.Map;

public class OpeningHour {

    private List<String> days;

    private Map<String, List<String>> data;

    public void setDays(List<String> days){
        this.days = days;
    }
    public List<String> getDays(){
        return this.days;
    }
    public void setData(Map<String, List<String>> data){
        this.data = data;
    }
    public Map<String, List<String>> getData(){
        return this.data;
    }

}
