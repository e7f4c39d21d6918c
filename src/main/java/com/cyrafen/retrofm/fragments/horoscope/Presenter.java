/*
 * Fetches the horoscope list over the app's API and hands it to an IView after attaching icons.
 * onCreate starts a request and onDestroy cancels it through the stored horoscopeCall. On success,
 * entries 1 through 12 get selected, disabled and share icon resources by position. Entry 0 is
 * then removed and the remaining list goes to the view.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.managers.RetrofitCallManager;
import com.cyrafen.retrofm.model.Horoscope;

import java.util.List;

import retrofit2.Call;

class Presenter {

    /**
     * Reassigned by each getHoroscope call, so onDestroy cancels only the most recent request.
     */
    private Call<List<Horoscope>> horoscopeCall;

    private IView view;

    Presenter(IView view) {
        this.view = view;
    }

    void onCreate() {
        getHoroscope();
    }

    void onDestroy() {
        // Null when onDestroy runs before any onCreate has started a request.
        if (horoscopeCall != null) {
            horoscopeCall.cancel();
        }
    }

    private void getHoroscope() {
        // The request URL comes from stored preferences rather than a fixed path.
        horoscopeCall = RetroFmApplication
                .getApi()
                .getHoroscope(RetroFmApplication.getInstance().getPreferences().getHoroscopeUrl());
        new RetrofitCallManager<List<Horoscope>>(horoscopeCall) {
            @Override
            public void onResult(List<Horoscope> result) {
                // icons for the selected state
                result.get(1).setSelectedIconId(R.drawable.selected_1);
                result.get(2).setSelectedIconId(R.drawable.selected_2);
                result.get(3).setSelectedIconId(R.drawable.selected_3);
                result.get(4).setSelectedIconId(R.drawable.selected_4);
                result.get(5).setSelectedIconId(R.drawable.selected_5);
                result.get(6).setSelectedIconId(R.drawable.selected_6);
                result.get(7).setSelectedIconId(R.drawable.selected_7);
                result.get(8).setSelectedIconId(R.drawable.selected_8);
                result.get(9).setSelectedIconId(R.drawable.selected_9);
                result.get(10).setSelectedIconId(R.drawable.selected_10);
                result.get(11).setSelectedIconId(R.drawable.selected_11);
                result.get(12).setSelectedIconId(R.drawable.selected_12);
                // icons for the unselected state
                result.get(1).setDisabledIconId(R.drawable.disabled_1);
                result.get(2).setDisabledIconId(R.drawable.disabled_2);
                result.get(3).setDisabledIconId(R.drawable.disabled_3);
                result.get(4).setDisabledIconId(R.drawable.disabled_4);
                result.get(5).setDisabledIconId(R.drawable.disabled_5);
                result.get(6).setDisabledIconId(R.drawable.disabled_6);
                result.get(7).setDisabledIconId(R.drawable.disabled_7);
                result.get(8).setDisabledIconId(R.drawable.disabled_8);
                result.get(9).setDisabledIconId(R.drawable.disabled_9);
                result.get(10).setDisabledIconId(R.drawable.disabled_10);
                result.get(11).setDisabledIconId(R.drawable.disabled_11);
                result.get(12).setDisabledIconId(R.drawable.disabled_12);
                // is used to set icon on sharing
                result.get(1).setShareIconId(R.drawable.zodiac_1);
                result.get(2).setShareIconId(R.drawable.zodiac_2);
                result.get(3).setShareIconId(R.drawable.zodiac_3);
                result.get(4).setShareIconId(R.drawable.zodiac_4);
                result.get(5).setShareIconId(R.drawable.zodiac_5);
                result.get(6).setShareIconId(R.drawable.zodiac_6);
                result.get(7).setShareIconId(R.drawable.zodiac_7);
                result.get(8).setShareIconId(R.drawable.zodiac_8);
                result.get(9).setShareIconId(R.drawable.zodiac_9);
                result.get(10).setShareIconId(R.drawable.zodiac_10);
                result.get(11).setShareIconId(R.drawable.zodiac_11);
                result.get(12).setShareIconId(R.drawable.zodiac_12);
                // the first entry gets no icons and is dropped
                result.remove(0);
                view.setHoroscope(result);
            }
        };
    }
}
