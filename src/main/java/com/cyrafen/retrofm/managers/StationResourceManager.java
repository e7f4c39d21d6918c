/*
 * Supplies six-entry lists of Android resource ids for six numbered buttons. There are full-size
 * and mini drawables in selected and disabled states, plus a colour list. Each call builds and
 * returns a new ArrayList, so a caller can change its copy without affecting later calls. All five
 * lists share one order, so the same index means the same button number in every list.
 */
package com.cyrafen.retrofm.managers;

import com.cyrafen.retrofm.R;

import java.util.ArrayList;
import java.util.List;

public class StationResourceManager {

    /**
     * Index 0 holds button 1 and index 5 holds button 6, which is the same numbering the other
     * getters use.
     */
    public static List<Integer> getEnabled(){
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.btn_1_selected);
        res.add(R.drawable.btn_2_selected);
        res.add(R.drawable.btn_3_selected);
        res.add(R.drawable.btn_4_selected);
        res.add(R.drawable.btn_5_selected);
        res.add(R.drawable.btn_6_selected);
        return res;
    }

    /**
     * These are disabled counterparts in the same order, so getDisabled().get(k) is the off state
     * of getEnabled().get(k).
     */
    public static List<Integer> getDisabled(){
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.btn_1_disabled);
        res.add(R.drawable.btn_2_disabled);
        res.add(R.drawable.btn_3_disabled);
        res.add(R.drawable.btn_4_disabled);
        res.add(R.drawable.btn_5_disabled);
        res.add(R.drawable.btn_6_disabled);
        return res;
    }

    /**
     * Mini variants follow the same order as the full-size lists, so a caller can swap one list
     * for another by index.
     */
    public static List<Integer> getMiniEnabled(){
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.btn_1_mini_selected);
        res.add(R.drawable.btn_2_mini_selected);
        res.add(R.drawable.btn_3_mini_selected);
        res.add(R.drawable.btn_4_mini_selected);
        res.add(R.drawable.btn_5_mini_selected);
        res.add(R.drawable.btn_6_mini_selected);
        return res;
    }

    public static List<Integer> getMiniDisabled(){
        List<Integer> res = new ArrayList<>();
        res.add(R.drawable.btn_1_mini_disabled);
        res.add(R.drawable.btn_2_mini_disabled);
        res.add(R.drawable.btn_3_mini_disabled);
        res.add(R.drawable.btn_4_mini_disabled);
        res.add(R.drawable.btn_5_mini_disabled);
        res.add(R.drawable.btn_6_mini_disabled);
        return res;
    }

    /**
     * These are colour resource ids, not ARGB values, so they must be resolved through resources
     * before use. Index 0 (orange) sits at the same position as button 1 in the drawable lists.
     */
    public static List<Integer> getColor(){
        List<Integer> res = new ArrayList<>();
        res.add(R.color.orange);
        res.add(R.color.green);
        res.add(R.color.pink);
        res.add(R.color.blue);
        res.add(R.color.yellow);
        res.add(R.color.violet);
        return res;
    }
}
